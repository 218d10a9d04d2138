/*
 * Shows the learner's history for today, this week and this month as three cards, each filled by
 * its own asynchronous fetch. onCreate binds the views and first configures every card with null
 * terms. It then starts one fetch per range, and each callback stores its result in that range's
 * field and reconfigures only that card. Tapping a card opens the learned-terms screen, and the
 * review button opens a review screen whose chosen learning type then starts a flashcard, spelling
 * or multiple-choice game. When a child screen reports changes, all three ranges are fetched again
 * and KEY_UPDATED_VALUE is set as this activity's own result.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.LearningHistoryCard;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.LearningHistoryTerms;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LearningDataHolder;
import com.example.Onevoca.Models.LearningHistoryTermsRange;
import com.example.Onevoca.Models.LearningMode;
import com.example.Onevoca.Models.LearningReviewDataHolder;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class LearningHistoryAct extends AppCompatActivity {

    private TopNavigationView topNavigationView;
    private TextView updateTimeTextView;
    private LearningHistoryCard historyCardToday;
    private LearningHistoryCard historyCardWeek;
    private LearningHistoryCard historyCardMonth;
    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;

    /**
     * These start as empty objects rather than null, so the fields hold a value before the first
     * fetch; each is replaced wholesale by the fetch callback for its range.
     */
    private LearningHistoryTerms todayLearningHistoryTerms = new LearningHistoryTerms();
    private LearningHistoryTerms weekLearningHistoryTerms = new LearningHistoryTerms();
    private LearningHistoryTerms monthLearningHistoryTerms = new LearningHistoryTerms();

    private BigButton reviewButton;

    /**
     * Custom result code exchanged with child screens and passed up to this activity's caller to
     * flag changed learning data; it is not one of Activity's RESULT_ constants, so callers must
     * compare against this value.
     */
    public static final int KEY_UPDATED_VALUE = 10014;

    /**
     * The launchers are registered as field initialisers, which run before onCreate as
     * registerForActivityResult requires. This one reacts only when the learned-terms screen
     * returns KEY_UPDATED_VALUE; any other result, including leaving with back, keeps the cards as
     * they are.
     */
    ActivityResultLauncher<Intent> learnedTermsLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {

            if(result.getResultCode() == KEY_UPDATED_VALUE) {
                // The flag is set before refetching, so it is already the result if this screen
                // finishes while the fetches are still running.
                setResult(KEY_UPDATED_VALUE);
                fetchLearningHistoryTerms(LearningHistoryTermsRange.day);
                fetchLearningHistoryTerms(LearningHistoryTermsRange.week);
                fetchLearningHistoryTerms(LearningHistoryTermsRange.month);
            }
          }
        );

    /**
     * The review screen signals a chosen game with result code 100 plus a serializable
     * learningType extra; a missing intent, a missing type or any other code does nothing.
     */
    ActivityResultLauncher<Intent> learningReviewLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {

                if(result.getResultCode() == 100) {
                    Intent intent = result.getData();
                    if (intent == null) {
                        return;
                    }

                    LearningType learningType = (LearningType) intent.getSerializableExtra("learningType");

                    if(learningType == null) {
                        return;
                    }

                    // The returning terms are read into LearningDataHolder.termList before
                    // initRetuningTerms is called on the review holder, so this read has to come
                    // first.
                    LearningDataHolder.termList = LearningReviewDataHolder.getRetuningTerms();
                    LearningReviewDataHolder.initRetuningTerms();

                    // Only the three listed types start a game; any other LearningType value
                    // leaves the switch without action.
                    switch (learningType) {
                        case FLASHCARDS: {
                            showFlashCardAct();
                            break;
                        }
                        case SPELLINGQUIZ: {
                            showSpellingQuizAct();
                            break;
                        }
                        case MULTIPLECHOICE: {
                            showMultipleChoiceAct();
                            break;
                        }
                    }
                }
            }
    );

    /**
     * Unlike the learned-terms launcher, this ignores the result code: returning from any game,
     * even by back, sets KEY_UPDATED_VALUE and refetches all three ranges.
     */
    ActivityResultLauncher<Intent> gameLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                setResult(KEY_UPDATED_VALUE);
                fetchLearningHistoryTerms(LearningHistoryTermsRange.day);
                fetchLearningHistoryTerms(LearningHistoryTermsRange.week);
                fetchLearningHistoryTerms(LearningHistoryTermsRange.month);
            }
    );


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_learning_history);
        // Pads the root by the system bar insets so content stays clear of the bars after
        // edge-to-edge is applied; returning the insets lets them continue to other listeners.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        connectView();
        setView();

        // Three independent requests that may finish in any order, since each callback writes only
        // its own range's field and card.
        fetchLearningHistoryTerms(LearningHistoryTermsRange.day);
        fetchLearningHistoryTerms(LearningHistoryTermsRange.week);
        fetchLearningHistoryTerms(LearningHistoryTermsRange.month);
    }

    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        updateTimeTextView = findViewById(R.id.text_view_update_time);
        historyCardToday = findViewById(R.id.history_card_today);
        historyCardWeek = findViewById(R.id.history_card_week);
        historyCardMonth = findViewById(R.id.history_card_month);
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        reviewButton = findViewById(R.id.review_button);
    }

    private void setView() {

        topNavigationView.setTitle(getString(R.string.LearningHistoryButton));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        updateTimeTextView.setText(getString(R.string.LearningHistoryHeaderTitle));

        // Cards are first configured with null terms and reconfigured with real data as each
        // range's fetch returns.
        historyCardToday.configure(null, LearningHistoryTermsRange.day);
        historyCardWeek.configure(null, LearningHistoryTermsRange.week);
        historyCardMonth.configure(null, LearningHistoryTermsRange.month);

        // The terms passed to the callback are ignored; the learned-terms screen receives only the
        // range extra.
        historyCardToday.setActions(((learningHistoryTerms, range) -> {
            showLearnedTermsAct(range);
        }));

        historyCardWeek.setActions(((learningHistoryTerms, range) -> {
            showLearnedTermsAct(range);
        }));

        historyCardMonth.setActions(((learningHistoryTerms, range) -> {
            showLearnedTermsAct(range);
        }));

        reviewButton.setTitle(getString(R.string.LearningReviewButton));
        reviewButton.setOnClickListener(v -> {
            showLearningReviewView();
        });
    }


    private void showLearningReviewView() {
        Intent intent = new Intent(this, LearningReviewActivity.class);
        learningReviewLauncher.launch(intent);
    }

    /**
     * Fetches one range and routes the result by range, e.g. week stores into
     * weekLearningHistoryTerms and then reconfigures historyCardWeek. On error a toast is shown
     * and the stored terms and card keep their previous state.
     */
    private void fetchLearningHistoryTerms(LearningHistoryTermsRange range) {

        setLoading(true);

        Learning.fetchLearningHistoryTerms(this, range, (error, learningHistoryTerms) -> {

            // Hidden before the error check, so a failed request also removes the blocking
            // overlay.
            setLoading(false);

            if (error != null) {
                Faster.toast(this, error);
                return;
            }

            switch (range) {
                case day: {
                    this.todayLearningHistoryTerms = learningHistoryTerms;
                    break;
                }
                case week: {
                    this.weekLearningHistoryTerms = learningHistoryTerms;
                    break;
                }
                case month: {
                    this.monthLearningHistoryTerms = learningHistoryTerms;
                    break;
                }
            }

            updateLearningHistoryTerms(range);
        });
    }

    /**
     * Reads from the fields rather than from a callback argument, so each card shows whatever was
     * last stored for its range.
     */
    private void updateLearningHistoryTerms(LearningHistoryTermsRange range) {

        switch (range) {
            case day: {
                historyCardToday.configure(this.todayLearningHistoryTerms, LearningHistoryTermsRange.day);
                break;
            }
            case week: {
                historyCardWeek.configure(this.weekLearningHistoryTerms, LearningHistoryTermsRange.week);
                break;
            }
            case month: {
                historyCardMonth.configure(this.monthLearningHistoryTerms, LearningHistoryTermsRange.month);
                break;
            }
        }
    }

    private void showLearnedTermsAct(LearningHistoryTermsRange range) {
        Intent intent = new Intent(this, LearnedTermsAct.class);
        // The enum value travels as a Serializable extra under the key range.
        intent.putExtra("range", range);

        learnedTermsLauncher.launch(intent);
    }

    private void showFlashCardAct() {
        Intent intent = new Intent(this, FlashcardsActivity.class);
        // Every game is started with LearningMode.restartFromLearningHistory and through
        // gameLauncher, so finishing any of them triggers the refresh.
        intent.putExtra("learningMode", LearningMode.restartFromLearningHistory);
        gameLauncher.launch(intent);
    }

    private void showMultipleChoiceAct() {
        Intent intent = new Intent(this, MultipleChoiceActivity.class);
        intent.putExtra("learningMode", LearningMode.restartFromLearningHistory);
        gameLauncher.launch(intent);
    }

    private void showSpellingQuizAct() {
        Intent intent = new Intent(this, SpellingQuizActivity.class);
        intent.putExtra("learningMode", LearningMode.restartFromLearningHistory);
        gameLauncher.launch(intent);
    }

    /**
     * block_view is shown together with the playing animation and hidden when it pauses; GONE also
     * removes both from layout.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }
}
