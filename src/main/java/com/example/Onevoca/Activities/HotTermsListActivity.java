/*
 * Shows a paged list of popular terms, fetched 50 at a time, and loads the next page when the list
 * stops scrolling near its end. fetchTerms appends each reply to terms on the UI thread and
 * records whether the server reported the last page. detectLastScroll uses that flag together with
 * working to decide whether to ask for more. Tapping a term opens TermActivity and the test button
 * opens TermTestActivity; each launcher sets this activity's own result, so the caller learns of
 * changes when it returns. setLoading both shows the overlay and sets working, which gates paging.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.HotTermsListAdapter;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermTestFromActivity;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;

import java.util.ArrayList;

public class HotTermsListActivity extends AppCompatActivity {
    FrameLayout blockView;
    LottieAnimationView loadingAnim;
    TopNavigationView topNavigationView;
    RecyclerView recyclerView;
    HotTermsListAdapter adapter;
    BigButton testButton;

    /**
     * Backing list for the adapter; it is cleared on a reset and appended to on each page.
     */
    ArrayList<PopularTerm> terms = new ArrayList<>();
    int page = 0;
    /**
     * Starts true, so no further page is requested until the first reply says otherwise.
     */
    boolean isLastPage = true;
    /**
     * Mirrors the loading state set by setLoading, and paging waits while it is true. Both
     * fetchTerms and fetchAllTermsCount change it, so a reply to either one clears it.
     */
    boolean working = false;

    /**
     * Any return from TermActivity, whatever its code, marks the result as KEY_TERM_LIST_RELOAD;
     * this screen itself stays open.
     */
    ActivityResultLauncher<Intent> termLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> setResult(MainActivity.KEY_TERM_LIST_RELOAD));

    /**
     * Passes the test screen's result code straight through as this screen's result.
     */
    ActivityResultLauncher<Intent> termTestLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> setResult(result.getResultCode()));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_hot_terms_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        connectView();
        setView();

        fetchTerms(true);
        fetchAllTermsCount();
    }

    /**
     * With remove set, paging resets to page 0 and the list is cleared before loading; without it
     * the current page value is requested and the reply is appended.
     */
    void fetchTerms(boolean remove){
        if (remove){
            terms.clear();
            page = 0;
            isLastPage = true;
        }
        setLoading(true);

        // Page size is 50. The reply is moved to the UI thread before any views or the list are
        // touched.
        Word.getTermsMustLearn(this, -1, page, 50, (error, termList, _isLastPage) -> HotTermsListActivity.this.runOnUiThread(() -> {
            HotTermsListActivity.this.setLoading(false);

            // isLastPage is updated even when error is set, using whatever value the callback
            // passes.
            isLastPage = _isLastPage;
            if (error != null){
                Faster.toast(this, error);
            }else {
                terms.addAll(termList);
                // Redraws the whole list after the append.
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Runs when scrolling stops. With 50 items loaded, a last visible position of 45 gives 45 + 5
     * = 50, which reaches the count and requests the next page, while position 44 gives 49 and
     * does not. Nothing happens while a request is pending, on the last page, or when the list is
     * empty.
     */
    private void detectLastScroll(RecyclerView r_view){
        LinearLayoutManager layoutManager = ((LinearLayoutManager) r_view.getLayoutManager());
        int lastPosition = (layoutManager != null) ? layoutManager.getItemCount() : 0;
        int currentPosition = (layoutManager != null) ? layoutManager.findLastVisibleItemPosition() : 0;

        if (lastPosition > 0 && currentPosition + 5 >= lastPosition){  //마지막 포지션 도착
            if (!working && !isLastPage){
                // The page advances before the fetch, so the request uses the new page number.
                page += 1;
                fetchTerms(false);
            }
        }
    }

    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
        testButton = findViewById(R.id.button_test);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.RealTimeListTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        adapter = new HotTermsListAdapter(this, terms);
        adapter.setTappedAction((item) -> {
            Intent intent = new Intent(HotTermsListActivity.this, TermActivity.class);
            intent.putExtra("fromActivity", TermTestFromActivity.popularTerm.name());
            intent.putExtra("term", item);

            termLauncher.launch(intent);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Paging is checked only when the scroll state becomes idle, not on every scroll offset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detectLastScroll(recyclerView);
                }
            }
        });

        testButton.setTitle(getString(R.string.TermTestButtonTitle));
        testButton.setOnClickListener(v -> {
            Intent intent = new Intent(HotTermsListActivity.this, TermTestActivity.class);
            intent.putExtra("fromActivity", TermTestFromActivity.popularTerm.name());
            termTestLauncher.launch(intent);
        });
    }

    /**
     * Shows the loading state until the total-count reply arrives.
     */
    private void fetchAllTermsCount(){
        setLoading(true);

        Word.getPopularListTotalCount((error, totalCount) -> setLoading(false));
    }

    private void setLoading(boolean work){
        if (work){
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        }else{
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
        // working follows every loading change, and it is what detectLastScroll reads.
        working = work;
    }
}
