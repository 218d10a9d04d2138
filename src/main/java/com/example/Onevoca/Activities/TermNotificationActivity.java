/*
 * Shows one saved term, whose id comes in the launching intent, as the single row of a list so the
 * user can say whether they know it. onCreate sets up the managers, reads the id, registers the
 * result launchers, wires the views and then loads the term from the server. Most later actions
 * (speak, level change, edit, group change, sentence generation) change the shared term field and
 * then call a full notifyDataSetChanged on the adapter, which backs onto the one-element terms
 * list. Tapping an answer button waits half a second and reports the answer. A correct answer then
 * shows a congratulation dialog with today's count, and an incorrect one closes the screen. A
 * loading animation and block view are shown while server calls run.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.TermListAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.OnevocaDialogView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.NotificationLearningTermResult;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.Sentence;
import com.example.Onevoca.Models.SentenceGenerateButtonStatus;
import com.example.Onevoca.Models.SentenceManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Objects;

public class TermNotificationActivity extends AppCompatActivity {
    /**
     * The launching intent must put the term id under this key; without it nid stays null and
     * updateTerm asks for a null id.
     */
    public static final String KEY_NID = "nid";
    String nid;
    LanguageManager languageManager;
    TopNavigationView topNavigationView;
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    RecyclerView recyclerView;
    /**
     * Holds at most one item, the current term; when it becomes empty, the observer registered in
     * setView hides the answer buttons.
     */
    ArrayList<TermItem> terms = new ArrayList<>();
    TermListAdapter adapter;
    LinearLayout buttonContainerView;
    BigButton knowButton;
    BigButton stillLearningButton;
    /**
     * Null until updateTerm succeeds; finish(boolean) checks for this, while the adapter callbacks
     * can only fire once a row exists, which happens after it is set.
     */
    TermItem term;
    SharedPrefManager manager;
    SentenceManager sentenceManager;
    private ActivityResultLauncher<Intent> languageLauncher;
    private ActivityResultLauncher<Intent> notificationSettingsLauncher;
    private ActivityResultLauncher<Intent> termEditLauncher;
    private ActivityResultLauncher<Intent> groupChangeTermLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_term_notification);
        // Edge-to-edge drawing is turned on just above, so the root is padded by the system bar
        // insets to keep content out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        manager = new SharedPrefManager(this);
        sentenceManager = new SentenceManager(this);
        languageManager = new LanguageManager(this);
        // The order matters: nid must be read before updateTerm, launchers must be registered
        // while the activity is being created, and views must be connected before setView or
        // setLoading touch them.
        loadIntentDatas();
        initLauncher();
        connectView();
        setView();
        updateTerm();
    }

    /**
     * Shows the loading overlay while fetching by nid; on error it only toasts, so the list stays
     * empty and the answer buttons stay hidden.
     */
    private void updateTerm() {
        setLoading(true);
        Word.get_exist_word(this, nid, (error, termItem) -> {
            // Switched to the UI thread because the result touches views and the adapter.
            runOnUiThread(() -> {
                setLoading(false);
                if (error != null) {
                    Faster.toast(this, error);
                } else {
                    term = termItem;
                    // Flags the item as detail before it is handed to the adapter.
                    term.setDetail(true);
                    updateAdapter();
                }
            });
        });
    }

    /**
     * Replaces the list contents with the current term; the full notify also triggers the observer
     * that shows the answer buttons again.
     */
    private void updateAdapter() {
        terms.clear();
        terms.add(term);
        adapter.notifyDataSetChanged();
    }

    private void speak() {
        term.setSoundLoading(true);
        adapter.notifyDataSetChanged();
        // If the pronunciation consists only of hiragana, the pronunciation is spoken; otherwise
        // the term text is spoken.
        String speakWord = StringManager.isHiraganaOnly(term.getPron()) ? term.getPron() : term.getTerm();
        // The first callback only reports errors; the second clears the sound-loading flag set
        // above and refreshes the row.
        SpeechService.speak_v2(this, speakWord, term.getGroup(), errorMassage -> {
            if (errorMassage != null) {
                runOnUiThread(() -> Faster.toast(this, errorMassage));
            }
        }, () -> {
            runOnUiThread(() -> {
                term.setSoundLoading(false);
                adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Overload of the platform finish() used only by the answer buttons; it ignores taps before a
     * term is loaded. Code in this class that wants to close the screen must call finish() with no
     * argument or TermNotificationActivity.this.finish().
     */
    private void finish(boolean isCorrect) {
        if (term == null) {
            return;
        }
        setLoading(true);
        // The listeners run on the main thread, so this Handler posts back to it after 500 ms.
        new Handler().postDelayed(() -> {
            setLoading(false);
            updateAnswerToServer(isCorrect);
        }, 500);
    }

    /**
     * A correct answer also sets the term's level to 2 in a separate request whose result is
     * ignored; that request and the learning-record update are sent one after the other without
     * waiting for each other.
     */
    private void updateAnswerToServer(boolean isCorrect) {
        setLoading(true);
        if (isCorrect) {
            Word.edit_level(this, term.getId(), 2, term, error -> {

            });
        }
        Word.updateNotificationLearningTerm(this, term.getId(), isCorrect, new Word.UpdateNotificationLearningTermListener() {
            @Override
            public void onSuccess(NotificationLearningTermResult result) {
                // A correct answer shows the count dialog, whose button closes the activity; an
                // incorrect answer closes it right away.
                setLoading(false);
                if (isCorrect) {
                    showTodayLearnedTermDialog(result);
                } else {
                    TermNotificationActivity.this.finish();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // On error the screen stays open, so the user can tap an answer again.
                Faster.toast(TermNotificationActivity.this, errorMessage);
                setLoading(false);
            }
        });
    }

    private void showTodayLearnedTermDialog(NotificationLearningTermResult result) {
        // Returns early when the activity is going away, because showing a dialog on a finishing
        // window can throw.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        OnevocaDialogView dialogView = new OnevocaDialogView(this, null);
        String formattedCount = StringManager.toDecimal(result.getTodayCorrectTermCount());
        dialogView.setTitle(getString(R.string.NotificationLearningTermCountTitle, formattedCount), formattedCount);
        dialogView.setImage(ContextCompat.getDrawable(this, R.drawable.dialog_congratulations));
        dialogView.setButtonTitle(getString(R.string.done));
        dialogView.setActionButtonTappedAction(new OnevocaDialogView.ActionButtonTappedAction() {
            @Override
            public void onTapActionButton() {
                TermNotificationActivity.this.finish();
            }

            @Override
            public void onTapActionButton(int index) {
            }
        });
        // The dialog can't be cancelled, so its done button, which closes the activity, is the
        // only way out.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Cycles the level 0 to 1, 1 to 2, and 2 or any other value back to 0. The local term and row
     * are updated before the server call, and a server error only toasts without restoring the old
     * level.
     */
    private void levelChange() {
        int level = 0;
        if (term.getLevel() == 0) {
            level = 1;
        } else if (term.getLevel() == 1) {
            level = 2;
        } else {
            level = 0;
        }
        term.setLevel(level);
        adapter.notifyDataSetChanged();

        Word.edit_level(this, term.getId(), level, term, errorMassage -> {
            if (errorMassage != null) {
                Faster.toast(this, errorMassage);
            }
        });
    }

    private void editTerm() {
        Intent intent = new Intent(this, TermEditActivity.class);
        // TermEditActivity sends the edited item back under "after_term", which termEditLauncher
        // reads.
        intent.putExtra("term", term);
        termEditLauncher.launch(intent);
    }

    private void changeGroupTerm() {
        // Opens the group picker for a single group with the current group preselected;
        // groupChangeTermLauncher uses the first group the picker returns.
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", true);
        intent.putExtra("isSelectOneGroup", true);
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", false);
        ArrayList<String> selectedWords = new ArrayList<>();
        selectedWords.add(term.getGroup());
        intent.putExtra("selectedGroupNames", selectedWords);
        groupChangeTermLauncher.launch(intent);
    }

    private void deleteTerm() {
        setLoading(true);
        // On success only the local list is cleared, which hides the answer buttons through the
        // adapter observer; the activity stays open.
        Word.remove(this, term.getId(), term.getTerm(), term.getDefi(), term.getGroup(), errorMassage -> {
            runOnUiThread(() -> {
                setLoading(false);
                if (errorMassage != null) {
                    Faster.toast(this, errorMassage);
                    return;
                }
                terms.clear();
                adapter.notifyDataSetChanged();
            });
        });
    }

    private void showTermDeleteConfirmMessageDialog() {
        // Deletion runs only from the primary button, after the dialog is dismissed.
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView dialogView = new AlertDialogView(this, null);
        dialogView.setTitle(getString(R.string.areyousuremesssage));
        dialogView.insertPrimaryButton(getString(R.string.delete), view1 -> {
            dialog.dismiss();
            deleteTerm();
        });
        dialogView.insertSecondaryButton(getString(R.string.cancel), view1 -> dialog.dismiss());
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void loadIntentDatas() {
        // Leaves nid null when the intent has no extras.
        if (getIntent().getExtras() != null) {
            this.nid = getIntent().getExtras().getString(KEY_NID);
        }
    }

    private void connectView() {
        this.topNavigationView = findViewById(R.id.top_navigation_view);
        this.loadingAnim = findViewById(R.id.loading_anim);
        this.blockView = findViewById(R.id.block_view);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.buttonContainerView = findViewById(R.id.layout_buttons);
        this.knowButton = findViewById(R.id.button_know);
        this.stillLearningButton = findViewById(R.id.button_still_learning);
    }

    private void setView() {
        this.topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        this.topNavigationView.insertRightTextButton(getString(R.string.notiset));
        // Calls the no-argument platform finish(), so the screen closes without reporting an
        // answer.
        this.topNavigationView.setTopNavigationLeftImageButton(() -> finish());
        this.topNavigationView.setTopNavigationViewRightTextButtonTapped(this::showNotificationSetting);
        adapter = new TermListAdapter(this, terms, true);
        // onChanged fires on notifyDataSetChanged, which every update here uses; it keeps the
        // button row visible only while the list has a row.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                buttonContainerView.setVisibility(terms.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        adapter.setMoreButtonTapped((term, position) -> showTermMenuBottomSheet());
        adapter.setSpeakButtonTapped((term, position) -> speak());
        adapter.setLevelButtonTapped((term, position) -> levelChange());
        // Toggles: with no sentence one is generated, otherwise the current one is cleared
        // locally.
        adapter.setSentenceGenerateButtonTapped((term, position) -> {
            if (term.getSentence() == null) {
                generateSentence(term);
            } else {
                deleteSentence();
            }
        });
        adapter.setSentenceLanguageButtonTapped((term, position) -> presentLanguageSelectActivity());

        // No item animator and no prefetch, so each full rebind of the single row happens without
        // change animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        knowButton.setTitle(getString(R.string.PerfectKnowButton));
        knowButton.setStyle(BigButton.ButtonStyle.CORRECT_PAINT_FULL);
        // Both answer buttons go through finish(boolean), true for know and false for still
        // learning.
        knowButton.setOnClickListener(view -> finish(true));
        stillLearningButton.setTitle(getString(R.string.NotPerfectKnowButton));
        stillLearningButton.setStyle(BigButton.ButtonStyle.INCORRECT_PAINT_FULL);
        stillLearningButton.setOnClickListener(view -> finish(false));
    }

    private void presentLanguageSelectActivity() {
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        intent.putExtra("from_view", LanguageSelectFromView.AI_SENTENCE.name());
        languageLauncher.launch(intent);
    }

    private void showNotificationSetting() {
        Intent intent = new Intent(this, NotificationsSettingActivity.class);
        notificationSettingsLauncher.launch(intent);
    }

    private void showTermMenuBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(term.getTerm());
        menuItemSelectView.insertItem(getString(R.string.group_change), ContextCompat.getDrawable(this, R.drawable.icon_img_all_group), () -> {
            dialog.dismiss();
            changeGroupTerm();
        });
        menuItemSelectView.insertItem(getString(R.string.Edit), ContextCompat.getDrawable(this, R.drawable.icon_img_all_edit), () -> {
            dialog.dismiss();
            editTerm();
        });
        menuItemSelectView.insertItem(getString(R.string.delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), () -> {
            dialog.dismiss();
            showTermDeleteConfirmMessageDialog();
        });
        dialog.setContentView(menuItemSelectView);
        dialog.show();
    }

    /**
     * Marks the row as loading, looks up the language of the term's group, then asks for a
     * sentence for the term text; both completion paths update the row on the UI thread.
     */
    private void generateSentence(TermItem term) {
        term.setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.onLoading);
        adapter.notifyDataSetChanged();
        SentenceManager.RequestMakeSentenceCompletion completion = new SentenceManager.RequestMakeSentenceCompletion() {
            @Override
            public void success(Sentence sentence) {
                runOnUiThread(() -> {
                    term.setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.active);
                    term.setSentence(sentence);
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void failure(String error) {
                runOnUiThread(() -> {
                    term.setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
                    adapter.notifyDataSetChanged();
                    Faster.toast(TermNotificationActivity.this, error);
                });
            }
        };
        Group.get_language(this, term.getGroup(), (error, language) -> {
            sentenceManager.fetchSentence(term.getTerm(), language, completion);
        });
    }

    private void deleteSentence() {
        // Only local state is reset; no server request is made.
        term.setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
        term.setSentence(null);
        adapter.notifyDataSetChanged();
    }

    private void initLauncher() {
        // After a language is picked, the returned code is stored through LanguageManager and a
        // sentence is generated again for the current term. requireNonNull throws if an OK result
        // carries data without extras.
        languageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String returnCodeString = Objects.requireNonNull(result.getData().getExtras()).getString("return_code");
                languageManager.setLanguageCode(returnCodeString);
                generateSentence(term);
            }
        });

        // Nothing needs refreshing on return from notification settings.
        notificationSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        });
        // Whenever data comes back, whatever the result code, the term is replaced by the
        // "after_term" extra and the row is rebuilt.
        termEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() != null) {
                term = (TermItem) result.getData().getSerializableExtra("after_term");
                updateAdapter();
            }
        });
        // Saves the term with its current fields and the first selected group; the local group
        // changes only after the server accepts it, and a failure only toasts.
        groupChangeTermLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() != null && result.getData().getExtras() != null) {
                ArrayList<String> groups = result.getData().getExtras().getStringArrayList("selected_groups");
                if (groups != null) {
                    setLoading(true);
                    Word.edit(this, term.getId(), term.getTerm(), term.getDefi(), term.getPron(), term.getDesc(), groups.get(0), errorMassage -> {
                        setLoading(false);
                        if (errorMassage != null) {
                            Faster.toast(this, errorMassage);
                            return;
                        }
                        term.setGroup(groups.get(0));
                        updateAdapter();
                    });
                }
            }
        });
    }

    /**
     * Shows or hides the loading animation together with the block view; the animation is paused
     * rather than reset when hidden.
     */
    private void setLoading(boolean on) {
        if (on) {
            this.loadingAnim.playAnimation();
            this.loadingAnim.setVisibility(View.VISIBLE);
            this.blockView.setVisibility(View.VISIBLE);
        } else {
            this.loadingAnim.pauseAnimation();
            this.loadingAnim.setVisibility(View.GONE);
            this.blockView.setVisibility(View.GONE);
        }
    }
}
