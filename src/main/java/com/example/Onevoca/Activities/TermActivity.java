/*
 * Shows the details of one term, received either as a popular term or as a term from a user post,
 * and lets the user listen to it, translate it and add it to their own list. The fromActivity
 * extra decides which source field is filled. getTerm() turns either source into a TermItem that
 * the label, speech, translation and add button all read. The translation goes from English into
 * the language stored in SharedPrefManager, and choosing a new language updates that preference
 * and fetches the translation again. Adding opens TermAddActivity, records a download for the post
 * id, and sets a result that asks the caller to reload its term list.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.ChipButton;
import com.example.Onevoca.CustomViews.ChipView;
import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermTestFromActivity;
import com.example.Onevoca.Models.TranService;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.ShareServer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nullable;

public class TermActivity extends AppCompatActivity {
    /**
     * Intent extra key holding the serialized term; its class is PopularTerm or TermItem depending
     * on fromActivity.
     */
    public static final String KEY_TERM = "term";
    /**
     * Intent extra key for the post id passed to the download record; the extra may be absent.
     */
    public static final String KEY_POST_ID = "post_id";

    SharedPrefManager manager;
    // 전달 받은 값
    TermTestFromActivity fromActivity;
    /**
     * Only the field matching fromActivity is filled from the intent; the other stays null.
     */
    PopularTerm popularTerm;
    TermItem userPostTerm;
    @Nullable
    String postId;

    // view
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    private LinearLayout termContainerView;
    private TextView termTextView;
    private TextView usersLearningTextView;
    private ChipView learningCountChipView;
    private SpeakButton speakButton;
    private LinearLayout translationContainerView;
    private ChipButton translationLanguageButton;
    TextView translateResultTextView;
    private TextView usersLearningTitleTextView;
    BigButton addButton;

    /**
     * Any return from TermAddActivity, whatever its result code, sets
     * MainActivity.KEY_TERM_LIST_RELOAD as this activity's result for its own caller.
     */
    ActivityResultLauncher<Intent> termAddLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    setResult(MainActivity.KEY_TERM_LIST_RELOAD);
                }
            });

    ActivityResultLauncher<Intent> languageSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Accepts only RESULT_OK with data. The language code is stored first because
                    // both refresh calls below read it back from SharedPrefManager. requireNonNull
                    // throws if the returned intent has no extras.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
                        String returnCode = Objects.requireNonNull(result.getData().getExtras())
                                .getString("return_code");
                        manager.setTermDetailLanguage(returnCode);
                        fetchTranslateTargetText();
                        fetchTranslateResult();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_term);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            Insets systemBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBarsInset.left, systemBarsInset.top, systemBarsInset.right, systemBarsInset.bottom);
            return insets;
        });

        // Intent values are read first because setView() and the fetches depend on fromActivity
        // and the term fields. manager is created before any method that reads the language
        // preference.
        getIntentValues();
        manager = new SharedPrefManager(this);
        connectView();
        setView();
        fetchTranslateTargetText();
        fetchTranslateResult();
    }

    // MARK: - private
    private void getIntentValues(){
        String fromActivityString = getIntent().getStringExtra("fromActivity");

        // Without a fromActivity extra the activity is finished and no term field is read from the
        // intent.
        if (fromActivityString == null) {
            finish();
            return;
        }

        // Enum.valueOf throws IllegalArgumentException for a name that matches no
        // TermTestFromActivity constant.
        fromActivity = TermTestFromActivity.valueOf(fromActivityString);
        switch (fromActivity){
            case popularTerm:
                popularTerm = (PopularTerm) getIntent().getSerializableExtra(KEY_TERM);
                break;
            case userPostTerm:
                userPostTerm = (TermItem) getIntent().getSerializableExtra(KEY_TERM);
                break;
        }

        // Read for both sources; null when the extra is absent.
        postId = getIntent().getStringExtra(KEY_POST_ID);
    }

    /**
     * Normalizes the source into a TermItem. For a popular term a new item is built on every call,
     * and only the first definition is copied: definitions ["run", "sprint"] give defi "run",
     * while null or empty definitions leave defi unset. A user post term is returned as the stored
     * instance. Any other value yields an empty item.
     */
    private TermItem getTerm(){
        TermItem result;
        switch (fromActivity) {
            case popularTerm:
                result = new TermItem();
                result.setTerm(popularTerm.getTerm());
                if (popularTerm.getDefinitions() != null && !popularTerm.getDefinitions().isEmpty()) {
                    result.setDefi(popularTerm.getDefinitions().get(0));
                }
                return result;
            case userPostTerm:
                return userPostTerm;
            default:
                return new TermItem();
        }
    }

    /**
     * Looks up the popular term in the dictionary. On success it replaces the definitions text
     * with the results joined by StringManager.joinWithComma; errors are ignored, so the text set
     * in setView stays. setView writes the same view after starting this call, so the user sees
     * whichever write happens last.
     */
    private void fetchDefinitionsFromDictionary() {
        Word.fetchTermFromDictionary(this, popularTerm.getTerm(), new Word.FetchTermDictionaryCompletion() {
            @Override
            public void onSuccess(ArrayList<String> wordResults) {
                String joined = StringManager.joinWithComma(wordResults);
                usersLearningTextView.setText(joined);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Shows the stored language code as a language name through Locale; for example "ja" displays
     * as "Japanese" under an English default locale.
     */
    private void fetchTranslateTargetText(){
        translationLanguageButton.setTitle(
                new Locale(manager.getTermDetailLanguage()).getDisplayLanguage()
        );
    }

    private void fetchTranslateResult(){
        // Translates the term text from English into the stored language. An error is toasted and
        // leaves the previous translation text in place.
        TranService.translate(this, getTerm().getTerm(), "en", manager.getTermDetailLanguage(), (translation, errorMessage) -> {
           if (errorMessage != null){
               Faster.toast(this, errorMessage);
               return;
           }

           translateResultTextView.setText(translation);
        });
    }

    /**
     * Marks the button as speaking until the completion callback resets it to READY. A
     * pronunciation made only of hiragana is spoken instead of the term itself; otherwise the term
     * text is used.
     */
    private void speak(){
        speakButton.setStatus(SpeakButton.Status.SPEAKING);

        TermItem term = getTerm();
        String sayText;
        if (StringManager.isHiraganaOnly(term.getPron())) {
            sayText = term.getPron();
        } else {
            sayText = term.getTerm();
        }

        SpeechService.speak_v2(this, sayText, "", null, () -> {
            speakButton.setStatus(SpeakButton.Status.READY);
        });

    }

    // MARK: - UI
    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        termContainerView = findViewById(R.id.term_container_view);
        termTextView = findViewById(R.id.text_view_term);
        usersLearningTextView = findViewById(R.id.text_view_users_learning_value);
        learningCountChipView = findViewById(R.id.learning_count_chip_view);
        speakButton = findViewById(R.id.button_speak);
        translationContainerView = findViewById(R.id.translation_container_view);
        translationLanguageButton = findViewById(R.id.translation_language_button);
        translateResultTextView = findViewById(R.id.text_view_translate_result);
        usersLearningTitleTextView = findViewById(R.id.text_view_users_learning_title);
        addButton = findViewById(R.id.button_add);
    }

    private void setView(){
        topNavigationView.insertImageButton(
                getDrawable(R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        topNavigationView.setTopNavigationLeftImageButton(() -> {finish();});

        // Both containers get the same surface color and a corner radius of 16.
        termContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(
                this,
                R.color.backgroundSurface,
                16
        ));

        translationContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(
                this,
                R.color.backgroundSurface,
                16
        ));

        speakButton.setOnClickListener(v -> {
            speak();
        });

        termTextView.setText(getTerm().getTerm());
        String color;
        String text;
        String content;
        switch (fromActivity) {
            case popularTerm:
                // The lookup starts before the local definitions below are written; the order of
                // the two writes to the same view is described at fetchDefinitionsFromDictionary.
                fetchDefinitionsFromDictionary();

                // The term inside the title string is highlighted in the accent color.
                text = getString(R.string.UsersRegisteredDefinitions, popularTerm.getTerm());
                content = popularTerm.getTerm();
                usersLearningTitleTextView.setText(
                        StringManager.setAttributedText(this, text, content, getColor(R.color.textAccent))
                );

                learningCountChipView.setVisibility(View.VISIBLE);

                // The learning count is formatted by StringManager.toDecimal and highlighted in a
                // fixed color inside the download text.
                content = StringManager.toDecimal(popularTerm.getLearningCount());
                text = getString(R.string.TermPostCellDownloadText, content);
                color = "#FF4500";
                learningCountChipView.setText(
                        StringManager.setAttributedText(this, text, content, Color.parseColor(color))
                );

                // Null and empty definition lists both fall back to the no-information message.
                if (popularTerm.getDefinitions() == null) {
                    usersLearningTextView.setText(getString(R.string.NoInformationAbouThisTerm));
                    break;
                }

                if (popularTerm.getDefinitions().isEmpty()) {
                    usersLearningTextView.setText(getString(R.string.NoInformationAbouThisTerm));
                    break;
                }

                usersLearningTextView.setText(StringManager.convertArrayToStringType1(popularTerm.getDefinitions()));
                break;
            // A user post term hides the count chip and shows the post's own definition, with no
            // dictionary lookup.
            case userPostTerm:
                learningCountChipView.setVisibility(View.GONE);
                usersLearningTitleTextView.setText(getString(R.string.TERM_VC_USER_POST_TERM_DEFINITION_TITLE));
                usersLearningTextView.setText(getTerm().getDefi());
                break;
        }

        translationLanguageButton.setStyle(ChipButton.Style.DISABLE);
        // The picker is opened with from_view OTHER, and languageSelectLauncher handles its
        // result.
        translationLanguageButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, LanguageSelectActivity.class);
            intent.putExtra("from_view", LanguageSelectFromView.OTHER.name());
            languageSelectLauncher.launch(intent);
        });

        addButton.setTitle(getString(R.string.WantToLearnMeNeighter));
        // Passes the term and its definition to TermAddActivity and asks it to close after saving.
        // The download is recorded on the tap, right after the launch, with postId possibly null.
        addButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, TermAddActivity.class);
            intent.putExtra("term", getTerm().getTerm());
            intent.putExtra("definition", getTerm().getDefi());
            intent.putExtra("is_close_after_save", true);
            termAddLauncher.launch(intent);

            ShareServer.recordDownload(this, postId, null, 1, null);
        });
    }
}
