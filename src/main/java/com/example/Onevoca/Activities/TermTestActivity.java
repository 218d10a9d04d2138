/*
 * Runs a written quiz over a paged list of terms, taken either from the popular-term feed or from
 * one shared post, as chosen by the "fromActivity" intent extra. onCreate reads the extras and
 * wires the views. fetchTerms(true) then resets the shared cursor state (seed, page, currentIndex,
 * isLastPage) and loads the first page from the source that fromActivity selects. A correct answer
 * calls nextCard, which advances currentIndex and then shows the next card, requests the next page
 * with the same seed, or shows the finish dialog. A wrong answer opens TermActivity, and returning
 * from it advances the quiz as well.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.LearningProgressBar;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.CustomViews.WrittenView;
import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Items.QuestionMode;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermTestFromActivity;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WrittenViewListener;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.ShareServer;

import java.util.ArrayList;
import java.util.Random;

public class TermTestActivity extends AppCompatActivity {

    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    TopNavigationView topNavigationView;

    /**
     * Only the list that matches fromActivity is filled. Pages are appended, so currentIndex
     * counts across every page loaded so far.
     */
    ArrayList<PopularTerm> popularTerms = new ArrayList<>();
    ArrayList<TermItem> userPostTerms = new ArrayList<>();
    TermTestFromActivity fromActivity;
    /**
     * Sent with every page request. It stays the same across the pages of one run and is drawn
     * again only when fetchTerms runs with needClear true.
     */
    int seed = 0;
    int page = 0;
    int currentIndex = 0;
    /**
     * Starts true, so until a page response sets it, running off the end of the list ends the test
     * instead of fetching more.
     */
    boolean isLastPage = true;

    private LearningProgressBar progressBar;
    private WrittenView writtenView;
    String postId;
    /**
     * The result is ignored however TermActivity closes. The caller is told to reload its term
     * list, and the quiz moves past the term that was answered wrongly.
     */
    ActivityResultLauncher<Intent> termLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        setResult(MainActivity.KEY_TERM_LIST_RELOAD);
        nextCard();
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(TermTestActivity.this);
        setContentView(R.layout.activity_term_test);

        // Bottom padding takes the larger of the system-bar and keyboard insets, so the answer
        // field stays above the keyboard. For example, a 48 nav bar and an 800 keyboard give 800.
        // The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            int bottom = Math.max(systemBars.bottom, imeInsets.bottom);
            v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    bottom
            );
            return insets;
        });

        getIntentValues();
        // getIntentValues has already called finish when the extra is missing. Returning here
        // skips view setup and loading for the closing activity.
        if (fromActivity == null) return;
        connectView();
        setView();
        fetchTerms(true);
    }

    private void getIntentValues() {
        String fromActivity = getIntent().getStringExtra("fromActivity");
        postId = getIntent().getStringExtra("postId");

        if (fromActivity == null) {
            finish();
            return;
        }
        // valueOf throws IllegalArgumentException unless the extra is exactly the name of an enum
        // constant.
        this.fromActivity = TermTestFromActivity.valueOf(fromActivity);
    }

    private void fetchTerms(boolean needClear) {
        if (needClear) {
            popularTerms.clear();
            userPostTerms.clear();
            // Gives a seed from 0 to 9999998.
            seed = new Random().nextInt(9999999);
            page = 0;
            currentIndex = 0;
            isLastPage = true;
        }

        switch (fromActivity) {
            case popularTerm:
                fetchPopularTerms();
                break;
            case userPostTerm:
                fetchUserPostTerms();
                break;
        }
    }

    private void fetchPopularTerms() {
        setLoading(true);
        Word.getTermsMustLearn(this, seed, page, 5000, (error, terms, isLast) -> {
            // The reply can arrive after the user has left, so views of a finishing or destroyed
            // activity are not touched.
            if (isFinishing() || isDestroyed()) return;
            setLoading(false);
            // isLastPage is taken from the reply before the error check, so a failed request still
            // decides whether nextCard asks for more pages.
            isLastPage = isLast;
            if (error != null) {
                Faster.toast(this, error);
                return;
            }

            // An empty page ends the test at once, whether it is the first page or a later one.
            if (terms.isEmpty()) {
                showTestingFinishedMessageDialog();
                return;
            }

            popularTerms.addAll(terms);

            // nextCard left currentIndex at the old list size, so it now points at the first term
            // of the new page. For example, with 30 loaded and index 30, if 20 more arrive, card
            // 31 of 50 is shown.
            if (currentIndex >= popularTerms.size()) {
                showTestingFinishedMessageDialog();
                return;
            }
            updateCard();
        });
    }

    private void fetchUserPostTerms() {
        setLoading(true);
        new ShareServer().getUserPostTerms(postId, page, seed, 5000, (error, terms, isLast) -> {
            if (isFinishing() || isDestroyed()) return;
            setLoading(false);
            isLastPage = isLast;
            if (error != null) {
                Faster.toast(this, error);
                return;
            }

            // Empty pages are not checked on their own here. If nothing new arrived, the index
            // check below ends the test.
            userPostTerms.addAll(terms);
            if (currentIndex >= userPostTerms.size()) {
                showTestingFinishedMessageDialog();
                return;
            }
            updateCard();
        });
    }

    /**
     * Shows the term at currentIndex with its definition as the prompt. A popular term's
     * definition is replaced by a dictionary lookup joined with commas, and it keeps the feed
     * definition if the lookup fails. Posted terms are shown directly, with their pronunciation.
     */
    private void updateCard() {
        // Runs before the card is built, so the counter already shows the new position while the
        // dictionary lookup is pending.
        updateProgress();

        TermItem term = new TermItem();
        switch (fromActivity) {
            case popularTerm:
                term.setTerm(popularTerms.get(currentIndex).getTerm());
                term.setDefi(popularTerms.get(currentIndex).getDefi());

                setLoading(true);
                Word.fetchTermFromDictionary(this, term.getTerm(), new Word.FetchTermDictionaryCompletion() {
                    @Override
                    public void onSuccess(ArrayList<String> definitions) {
                        setLoading(false);
                        term.setDefi(StringManager.joinWithComma(definitions));
                        writtenView.updateCard(term, QuestionMode.guessFromDefinition);
                    }

                    @Override
                    public void onError(String error) {
                        setLoading(false);
                        writtenView.updateCard(term, QuestionMode.guessFromDefinition);
                    }
                });

                break;
            case userPostTerm:
                term.setTerm(userPostTerms.get(currentIndex).getTerm());
                term.setDefi(userPostTerms.get(currentIndex).getDefi());
                term.setPron(userPostTerms.get(currentIndex).getPron());

                writtenView.updateCard(term, QuestionMode.guessFromDefinition);
                break;
        }

    }

    /**
     * When the loaded list is used up, this either ends the test (last page) or fetches the next
     * page without clearing. currentIndex stays at the old size so that the fetch callback shows
     * the first new term.
     */
    private void nextCard() {
        int total = 0;
        switch (fromActivity) {
            case popularTerm:
                total = popularTerms.size();
                break;
            case userPostTerm:
                total = userPostTerms.size();
                break;
        }

        currentIndex = currentIndex + 1;
        if (currentIndex >= total) {
            if (isLastPage) {
                showTestingFinishedMessageDialog();
            } else {
                page = page + 1;
                fetchTerms(false);
            }
            return;
        }
        updateCard();
    }

    private void updateProgress() {
        // The position is one-based and is measured against the count loaded so far, not the full
        // set. For example, index 4 with 50 loaded shows "5 / 50", and the total grows as pages
        // arrive.
        int processing = currentIndex + 1;
        int total = 0;
        switch (fromActivity) {
            case popularTerm:
                total = popularTerms.size();
                break;
            case userPostTerm:
                total = userPostTerms.size();
                break;
        }
        String processingString = StringManager.toDecimal(processing);
        String totalString = StringManager.toDecimal(total);
        topNavigationView.setTitle(processingString + " / " + totalString);

        progressBar.setMaxValue(total);
        progressBar.updateValue(processing);
    }

    private void showTestingFinishedMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.FinishTermSimpleTestMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
            finish();
        });

        dialog.setContentView(alertDialogView);
        // The dialog cannot be cancelled, so confirming is the only way out, and confirming also
        // finishes the activity.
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

    private void setView() {
        topNavigationView.setTitle(getString(R.string.TermTestButtonNavTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());

        writtenView.setWrittenViewListener(new WrittenViewListener() {
            @Override
            public void onCorrectAnswer() {
                // Answer events that arrive while the activity is closing are ignored.
                if (isFinishing() || isDestroyed()) return;
                nextCard();
            }

            @Override
            public void onIncorrectAnswer() {
                if (isFinishing() || isDestroyed()) return;
                // The quiz resumes in termLauncher's callback once the term screen returns.
                showTermView();
            }
        });
    }

    private void showTermView() {
        Intent intent = new Intent(this, TermActivity.class);
        switch (fromActivity) {
            case popularTerm:
                // If the index is out of range, nothing is launched and the quiz stays on the
                // current card.
                if (currentIndex < 0 || currentIndex >= popularTerms.size()) return;
                intent.putExtra("fromActivity", TermTestFromActivity.popularTerm.name());
                intent.putExtra("term", popularTerms.get(currentIndex));
                break;
            case userPostTerm:
                if (currentIndex < 0 || currentIndex >= userPostTerms.size()) return;
                intent.putExtra("fromActivity", TermTestFromActivity.userPostTerm.name());
                intent.putExtra("term", userPostTerms.get(currentIndex));
                break;
        }
        // TermActivity receives the id under "post_id". For popular terms, postId can be null
        // here.
        intent.putExtra("post_id", postId);
        termLauncher.launch(intent);
    }

    /*
           View Updates
     */
    private void setLoading(boolean loading) {
        // The block view and the animation are shown and hidden together, once around each
        // request.
        if (loading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(android.view.View.VISIBLE);
            blockView.setVisibility(android.view.View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(android.view.View.GONE);
            blockView.setVisibility(android.view.View.GONE);
        }
    }
}
