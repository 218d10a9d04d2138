/*
 * Runs a written test over the terms of one shared group post. The post arrives as an intent
 * extra, and its terms are fetched from GroupShareServer, shuffled, and shown one at a time in the
 * WrittenView, which asks for the term from its definition. currentIndex and termList are the
 * shared state: updateCard reads both and shows the finish dialog once the index no longer fits
 * the list. A correct answer advances at once, while a wrong one opens LearningIncorrectActivity
 * and advances only when that screen returns RESULT_OK. Each answer is also sent to
 * GroupShareServer.recordLearningTerm.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.LearningProgressBar;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.CustomViews.WrittenView;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.QuestionMode;
import com.example.Onevoca.Items.ShareGroupPostItem;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.WrittenViewListener;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class StudyGroupTermTestActivity extends AppCompatActivity {
    public static final String KEY_POST = "POST";
    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;
    private ShareGroupPostItem post;
    private TopNavigationView topNavigationView;
    private LearningProgressBar progressBar;
    private WrittenView writtenView;
    /**
     * Zero-based position in termList of the card on screen; only nextCard moves it, and always by
     * one.
     */
    private int currentIndex = 0;
    /**
     * Filled once per fetch, in shuffled order, and stays empty if the post is missing or the
     * fetch fails.
     */
    private ArrayList<TermItem> termList = new ArrayList<>();
    private ActivityResultLauncher<Intent> incorrectLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Apply edge-to-edge
        SystemBarUtils.applyEdgeToEdge(this);
        
        setContentView(R.layout.activity_term_test);
        // Bottom padding takes the larger of the system bar and keyboard insets so the input stays
        // above the keyboard; for example, a 48px navigation bar with an 800px keyboard gives 800.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            int bottomPadding = Math.max(systemBars.bottom, ime.bottom);
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, bottomPadding);
            return insets;
        });
        // Order matters: the launcher is registered before the activity starts, the post must be
        // read before fetchTermList uses it, and views must be bound before setupView and the
        // fetch callback touch them.
        initLaunchers();
        getIntentValues();
        connectView();
        setupView();
        fetchTermList();
    }

    private void initLaunchers() {
        // registerForActivityResult may only be called before the activity is STARTED, so this
        // runs from onCreate; the null check turns the later call from showIncorrectPage into a
        // no-op.
        if (incorrectLauncher == null) {
            // Moves to the next card only when the incorrect page reports RESULT_OK; leaving it
            // any other way leaves the same card showing.
            incorrectLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() != RESULT_OK) {
                            return;
                        }
                        nextCard();
                    }
            );
        }
    }

    private void getIntentValues() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable post_serializable = intent.getSerializableExtra(KEY_POST);
            if (post_serializable != null) {
                post = (ShareGroupPostItem) post_serializable;
            }
        }
    }

    private void updateProgress() {
        int currentPosition = currentIndex + 1;   // position starts at 1
        int size = termList.size();

        // With currentIndex 2 and five terms, the title shows 3 and 5 around a slash (formatted by
        // StringManager), and the bar gets max 5 and value 3.
        String currentString = StringManager.toDecimal(currentPosition);
        String sizeString = StringManager.toDecimal(size);

        topNavigationView.setTitle(currentString + " / " + sizeString);
        progressBar.setMaxValue(size);
        progressBar.updateValue(currentPosition);
    }

    private void updateCard() {
        // When ListCalculator rejects currentIndex for the list size, the test ends here with the
        // finish dialog and nothing is read from the list.
        if (!ListCalculator.isValidPosition(currentIndex, termList.size())) {
            showTestingFinishedMessageDialog();
            return;
        }
        TermItem currentTerm = termList.get(currentIndex);
        updateProgress();
        writtenView.updateCard(currentTerm, QuestionMode.guessFromDefinition);
    }

    private void nextCard() {
        currentIndex++;
        updateCard();
    }

    private void fetchTermList() {
        // Without a post nothing is requested, so no card or dialog appears and the screen keeps
        // its initial title.
        if (post == null) {
            return;
        }
        termList.clear();
        setLoading(true);
        GroupShareServer.getwords(
                post.getPid(),
                post.getUid(),
                post.getGid(),
                (errorMessage, terms) -> {
                    // The response may arrive after the user has left; this guard keeps it from
                    // touching a finishing activity.
                    if (isFinishing() || isDestroyed()) return;
                    setLoading(false);
                    if (errorMessage != null) {
                        Faster.toast(this, errorMessage);
                    } else {
                        // Collections.shuffle reorders the received list in place before it is
                        // copied, so each run gets a new card order.
                        Collections.shuffle(terms);
                        termList.addAll(terms);
                    }
                    // Runs on both branches, so a failed fetch leaves termList empty and goes
                    // straight to updateCard's range check.
                    updateCard();
                });
    }

    /**
     * flag is true for a correct answer; the answer is also recorded to the group after navigation
     * is triggered.
     */
    private void recordWithNextCard(boolean flag) {
        // Range check for currentIndex
        if (!ListCalculator.isValidPosition(currentIndex, termList.size())) {
            return;
        }
        // The term is read before nextCard moves currentIndex, so the record sent afterwards is
        // for the answered card and not the next one.
        TermItem currentTerm = termList.get(currentIndex);

        // Correct: next card, incorrect: show the incorrect page
        if (flag == true) {
            nextCard();
        } else {
            showIncorrectPage(writtenView.getInputText());
        }

        // Record the result for the group
        GroupShareServer.recordLearningTerm(this, currentTerm, flag, post, null);
    }

    /**
     * Copies the current term into a GameTerm and passes it with the typed answer under the keys
     * term and userAnswer; the index is not moved here, since the launcher callback does that on
     * RESULT_OK.
     */
    private void showIncorrectPage(String userAnswer) {
        TermItem currentTerm = termList.get(currentIndex);

        GameTerm gameTerm = new GameTerm();
        gameTerm.setId(currentTerm.getId());
        gameTerm.setTerm(currentTerm.getTerm());
        gameTerm.setDefi(currentTerm.getDefi());
        gameTerm.setDesc(currentTerm.getDesc());
        gameTerm.setPron(currentTerm.getPron());
        gameTerm.setGroup("");

        Intent intent = new Intent(this, LearningIncorrectActivity.class);
        intent.putExtra("term", gameTerm);
        intent.putExtra("userAnswer", userAnswer);
        initLaunchers();
        incorrectLauncher.launch(intent);
    }

    private void showTestingFinishedMessageDialog() {
        Dialog dialog = new Dialog(
                this,
                R.style.TransparentCenterDialog
        );
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.FinishTermSimpleTestMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), (v) -> {
            dialog.dismiss();
            finish();
        });

        dialog.setContentView(alertDialogView);
        // Not cancelable, so back presses and outside taps don't close it; only the confirm button
        // closes it, and that also finishes the activity.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        progressBar = findViewById(R.id.progress_bar);
        writtenView = findViewById(R.id.written_view);
    }

    private void setupView() {
        topNavigationView.setTitle(getString(R.string.TermTestButtonNavTitle));
        topNavigationView.insertImageButton(
                ContextCompat.getDrawable(
                        this,
                        R.drawable.icon_img_all_back_dark_gray
                ),
                TopNavigationView.Direction.left
        );
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        // Both callbacks are ignored once the activity is finishing, so a late answer event
        // neither records nor navigates.
        writtenView.setWrittenViewListener(new WrittenViewListener() {
            @Override
            public void onCorrectAnswer() {
                if (isFinishing() || isDestroyed()) return;
                recordWithNextCard(true);
            }

            @Override
            public void onIncorrectAnswer() {
                if (isFinishing() || isDestroyed()) return;
                recordWithNextCard(false);
            }
        });
    }

    /**
     * Shows or hides the animation and blockView together; here it brackets the term fetch.
     */
    private void setLoading(boolean flag) {
        if (flag == true) {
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
