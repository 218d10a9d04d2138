/*
 * Presents a term the learner answered wrongly, with its pronunciation, definition, memo and the
 * wrong answer, and asks them to type a correct answer before continuing. The caller supplies a
 * serializable GameTerm and the user's answer as intent extras. Back presses are swallowed, so the
 * screen closes only through a correct entry or the pass button, both ending with RESULT_OK.
 * enter() judges the typed text against the term and definition, colours the field, and after one
 * second either closes the screen or reopens input. Other controls speak the term, toggle its
 * bookmark through Word.toggleMarked, and show a pronunciation selector only for groups whose
 * language code is en.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.ChipView;
import com.example.Onevoca.CustomViews.IconButton;
import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.PronunciationSelectView;
import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.IconButtonState;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.GroupNetworkService;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LearningIncorrectActivity extends AppCompatActivity {
    /**
     * KEY_TERM must hold a GameTerm, because setView and updateMarkButton dereference term without
     * a null check.
     */
    public static final String KEY_TERM = "term";
    public static final String KEY_USER_ANSWER = "userAnswer";

    ConstraintLayout cardView;

    TopNavigationView topNavigationView;
    private PronunciationSelectView pronunciationSelectView;
    private ImageView markImageView;
    private Button markButton;
    private SpeakButton speakButton;
    private ChipView incorrectChipView;
    JPTextView pronunciationTextView;
    JPTextView termTextView;
    JPTextView defiTextView;
    private JPTextView memoTextView;

    JPTextView userAnswerTextView;
    PlaceHolderTextFieldView inputTextField;
    IconButton submitButton;
    BigButton passButton;

    boolean isDarkMode;

    private GroupNetworkService groupNetworkService;
    private SharedPrefManager manager;

    GameTerm term;

    String userAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_learning_incorrect);
        // An enabled callback with an empty body consumes every back press, keeping the learner on
        // this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    //do nothing
                }
        });

        this.groupNetworkService = new GroupNetworkService(this);
        this.manager = new SharedPrefManager(this);

        Configuration configuration = this.getResources().getConfiguration();
        // Masking uiMode keeps only the night-mode bits, so the comparison is true only when the
        // dark theme is active.
        int currentNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        isDarkMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES;

        term = (GameTerm) getIntent().getSerializableExtra(KEY_TERM);
        userAnswer = getIntent().getStringExtra(KEY_USER_ANSWER);

        connectView();
        setView();

        // Runs after connectView and setView, since both methods use the bound views and the term
        // read above.
        updateMarkButton();
        updatePronunciationSelectView(term);

        inputTextField.showInputKeyboard();
    }

    /**
     * While an answer is being checked, submit and typing are disabled, so the one-second delay in
     * enter() cannot be started twice.
     */
    private void setIsCheckingAnswer(boolean isChecking) {
        submitButton.setEnabled(!isChecking);
        inputTextField.setInputEnable(!isChecking);
    }

    private void speak() {
        speakButton.setStatus(SpeakButton.Status.SPEAKING);
        String textToSpeak;
        // Speaks the pronunciation when it is hiragana-only and the term text otherwise. The
        // button shows SPEAKING until the second callback sets it back to READY; the first
        // callback shows any error as a toast.
        if(StringManager.isHiraganaOnly(term.getPron())) {
            textToSpeak = term.getPron();
        } else {
            textToSpeak = term.getTerm();
        }

        SpeechService.speak_v2(this, textToSpeak, term.getGroup(), errorMessage -> {
            if (errorMessage != null) {
                Faster.toast(this, errorMessage);
            }
        }, () -> speakButton.setStatus(SpeakButton.Status.READY));
    }

    /**
     * Accepts either of two tests. Whole match: the input, lowercased and passed through
     * removeSpecialString, equals the term or the definition, each trimmed, lowercased and passed
     * through removeSpacingString. Piece match: input, term and definition are each split by
     * sanitizeAndSplitString, and every input piece, with spacing removed, must equal some term
     * piece or definition piece.
     */
    private void enter() {
        String userAnswer = StringManager.removeSpecialString(inputTextField.getText().toLowerCase());
        List<String> userAnswerList = StringManager.sanitizeAndSplitString(inputTextField.getText().trim());

        String term = StringManager.removeSpacingString(this.term.getTerm().trim().toLowerCase());
        String defi = StringManager.removeSpacingString(this.term.getDefi().trim().toLowerCase());

        List<String> termList = StringManager.sanitizeAndSplitString(this.term.getTerm().trim());
        List<String> defiList = StringManager.sanitizeAndSplitString(this.term.getDefi().trim());

        // Sets drop duplicate pieces; only membership matters for the piece match.
        Set<String> termSet = new HashSet<>(termList);
        Set<String> defiSet = new HashSet<>(defiList);

        boolean isAnswerCandidate = false;

        if(userAnswer.equals(term) || userAnswer.equals(defi)) {
            isAnswerCandidate = true;
        }

        boolean isCorrect = false;
        // isAllCorrect starts true and isPartialCorrect false, so input that yields no pieces
        // fails the piece test and can pass only through the whole match.
        boolean isAllCorrect = true;
        boolean isPartialCorrect = false;
        for(String answer: userAnswerList) {
            boolean isCurrentAnswerCorrect = false;
            String answerSpacing = StringManager.removeSpacingString(answer);
            for(String termElement: termSet) {
                String termElementSpacing = StringManager.removeSpacingString(termElement);
                if(termElementSpacing.equals(answerSpacing)) {
                    isCurrentAnswerCorrect = true;
                    break;
                }
            }

            for(String defiElement: defiSet) {
                String defiElementSpacing = StringManager.removeSpacingString(defiElement);
                if(defiElementSpacing.equals(answerSpacing)) {
                    isCurrentAnswerCorrect = true;
                    break;
                }
            }

            if(isCurrentAnswerCorrect) {
                isPartialCorrect = true;
            } else {
                isAllCorrect = false;
            }
        }

        // Worked case: if the definition splits into red and crimson, input pieces red and crimson
        // both match and pass. Pieces red and blue leave blue unmatched, which clears isAllCorrect
        // and fails unless the whole match holds.
        if(isAnswerCandidate || (isPartialCorrect && isAllCorrect)) {
            isCorrect = true;
        }

        if(isCorrect) {
            // Correct
            inputTextField.setTextColor(getColor(R.color.onevoca_level_three));
            // Auto speech happens only on a correct answer and only when the saved learning
            // preference enables it.
            if(manager.isLearningAutoSpeech()) {
                speak();
            }
        } else {
            // Incorrect
            inputTextField.setTextColor(getColor(R.color.onevoca_yellow_color));
        }

        setIsCheckingAnswer(true);

        // Copied to an effectively final local so the delayed lambda can capture it.
        boolean finalIsCorrect = isCorrect;
        // After 1000 ms a correct answer closes the screen; a wrong one re-enables input, resets
        // the text colour and shows a toast, and the typed text is not cleared here.
        new Handler().postDelayed(() -> {
            if (finalIsCorrect) {
                dismiss();
            } else {
                setIsCheckingAnswer(false);
                inputTextField.showInputKeyboard();
                inputTextField.setTextColor(getColor(R.color.textTertiary));
                Faster.toast(this, getString(R.string.LearningIncorrectViewIncorrectMessage));
            }
        }, 1000);
    }

    private void updatePronunciationSelectView(GameTerm term) {
        // The selector stays hidden when the preference turns it off or the term has no group;
        // otherwise visibility waits on the group's language lookup and is shown only for en.
        if(!manager.isShowingPronunciationSelectView()) {
            pronunciationSelectView.setVisibility(View.GONE);
            return;
        }

        if(term.getGroup().isEmpty()) {
            pronunciationSelectView.setVisibility(View.GONE);
            return;
        }

        groupNetworkService.getGroupLanguageCode(term.getGroup(), new GroupNetworkService.GetGroupLanguageCompletion() {
            @Override
            public void onSuccess(String languageCode) {
                if(languageCode.equals("en")) {
                    pronunciationSelectView.setVisibility(View.VISIBLE);
                } else {
                    pronunciationSelectView.setVisibility(View.GONE);
                }
            }

            // On lookup failure the selector's visibility is left unchanged.
            @Override
            public void onError(String error) {
            }
        });
    }

    private void updateMarkButton() {
        int imageId;
        imageId = term.isMarked() ? R.drawable.icon_img_all_book_mark : R.drawable.icon_img_all_book_mark_unchecked;
        int colorId;
        colorId = term.isMarked() ? R.color.icon_green : R.color.iconSecondary;

        this.markImageView.setImageDrawable(ContextCompat.getDrawable(this, imageId));
        this.markImageView.setColorFilter(ContextCompat.getColor(this, colorId));
    }

    private void onTapMarkButton() {
        // The flag is flipped and the icon redrawn before the server call returns, so the UI
        // responds at once. The error callback only shows a toast, and skips even that when the
        // activity is finishing or destroyed.
        boolean isMarked = !term.isMarked();

        term.setMarked(isMarked);

        updateMarkButton();

        Word.toggleMarked(this, term.getId(), isMarked, new CompactCompletion() {
            @Override
            public void onSuccess() {
    
            }
    
            @Override
            public void onError(String error) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Faster.toast(LearningIncorrectActivity.this, error);
            }
        });
    }

    /**
     * The correct-answer path and the pass button both end here with RESULT_OK and an empty
     * intent, so the result alone does not tell the caller which one happened.
     */
    private void dismiss() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        cardView = findViewById(R.id.card_view);
        pronunciationSelectView = findViewById(R.id.pronunciation_select_view);
        markImageView = findViewById(R.id.mark_image_view);
        markButton = findViewById(R.id.mark_button);
        speakButton = findViewById(R.id.button_speak);
        incorrectChipView = findViewById(R.id.incorrect_chip_view);
        pronunciationTextView = findViewById(R.id.text_view_pronunciation);
        termTextView = findViewById(R.id.text_view_question);
        defiTextView = findViewById(R.id.text_view_answer);
        memoTextView = findViewById(R.id.text_view_memo);
        userAnswerTextView = findViewById(R.id.text_view_user_answer);
        inputTextField = findViewById(R.id.text_field_input);
        submitButton = findViewById(R.id.button_submit);
        passButton = findViewById(R.id.button_pass);
    }

    private void setView() {

        // Card background is built in code with the surface colour and a corner radius of 16f.
        GradientDrawable shapeBackground = DrawableManager.makeBackgroundWithColorAndRadius(
                this,
                R.color.backgroundSurface,
                16f);
        this.cardView.setBackground(shapeBackground);
        this.inputTextField.setClearBackground();

        this.topNavigationView.setTitle(getString(R.string.LearningIncorrectViewTitle));

        this.pronunciationSelectView.setListener(this::speak);

        this.markButton.setOnClickListener(view -> {
            onTapMarkButton();
        });

        this.speakButton.setOnClickListener(view -> {
            speak();
        });

        this.incorrectChipView.setText(getString(R.string.Incorrect));
        this.incorrectChipView.setTextColor(getColor(R.color.buttonPrimaryText));
        this.incorrectChipView.setBackgroundColor(getColor(R.color.level_two));

        this.pronunciationTextView.setText(term.getPron());
        // The pronunciation and memo views are hidden when their text is empty; getPron and
        // getDesc are dereferenced, so they must not return null.
        this.pronunciationTextView.setVisibility(term.getPron().isEmpty() ? View.GONE : View.VISIBLE);

        this.memoTextView.setText(term.getDesc());
        this.memoTextView.setVisibility(term.getDesc().isEmpty() ? View.GONE : View.VISIBLE);

        termTextView.setText(term.getTerm());
        defiTextView.setText(term.getDefi());
        userAnswerTextView.setText(userAnswer);

        inputTextField.setHint(getString(R.string.LearningIncorrectViewHintMessage));
        // Pressing return in the field and tapping submit both run enter().
        inputTextField.setPlaceHolderTextFieldViewReturnedListener(text -> {
            enter();
        });
        // Submit is disabled whenever the field is empty, and it is also set disabled below to
        // match the initially empty field.
        inputTextField.setPlaceHolderTextFieldViewTextChangedListener(currentText -> {
            IconButtonState buttonState;
            if(currentText.isEmpty()) {
                buttonState = IconButtonState.disabled;
            } else {
                buttonState = IconButtonState.normal;
            }
            this.submitButton.setButtonState(buttonState);
        });

        this.submitButton.setIcon(ContextCompat.getDrawable(this, R.drawable.icon_img_all_submit));
        this.submitButton.setButtonState(IconButtonState.disabled);
        this.submitButton.setOnClickListener(view -> {
            enter();
        });

        this.passButton.setTitle(getString(R.string.LearningIncorrectViewPassButtonTitle));
        this.passButton.setStyle(BigButton.ButtonStyle.DISABLED);
        // Tapping pass dismisses without checking any answer, giving the same result as a correct
        // entry.
        this.passButton.setOnClickListener(view -> {
            dismiss();
        });
    }
}
