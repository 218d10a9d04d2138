/*
 * Lets the user search shared posts by text, page through the results and act on a chosen post.
 * Typing in the search field (after a 500 ms pause) or tapping one of the four recommended chips
 * calls searchPosts(true), which asks ShareServer for page 0 in pages of 20 and replaces the list.
 * Scrolling near the end calls searchPosts(false) for the next page, which appends. page,
 * isLastPage and working are shared between the scroll check and the search call, and setLoading
 * keeps working in step with the blocking overlay. A tap opens the post and the user button opens
 * its author's page. A long tap opens a delete sheet for the user's own posts, or a report/block
 * menu for other posts. Delete, block and a reload result from the user page each run a fresh
 * search.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.SharePostAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.ChipButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.SearchView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ShareContent;
import com.example.Onevoca.Items.ShareReport;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.ShareServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LibrarySearchAct extends AppCompatActivity {

    /**
     * Result code the user page returns to ask for a reload; userPageLauncher receives it and
     * passes the same code on to this activity's own caller.
     */
    public static final int RESULT_TYPE_RELOAD = 999;

    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    TopNavigationView topNavigationView;
    SearchView searchView;

    private ChipButton recommendedButton1;
    private ChipButton recommendedButton2;
    private ChipButton recommendedButton3;
    private ChipButton recommendedButton4;

    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; every change here is followed by notifyDataSetChanged so
     * the RecyclerView redraws.
     */
    ArrayList<ShareContent> posts = new ArrayList<>();
    /**
     * Zero-based page index sent to ShareServer.searchPosts; reset to 0 on a rebase search and
     * raised by one in detectLastScroll.
     */
    int page = 0;
    /**
     * Starts true and is set back to true on every rebase or clear, so no next-page request can
     * fire until a server response reports more pages.
     */
    boolean isLastPage = true;

    /**
     * Mirrors the loading overlay through setLoading; detectLastScroll checks it so a scroll does
     * not start a second page request while one is running.
     */
    boolean working = false;
    SharePostAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_library_search);
        // Content is drawn edge to edge, so the root view is padded by the system bar insets to
        // keep it out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        connectView();
        setView();
        searchView.showKeyboard();
    }

    // connect & set view
    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);

        topNavigationView = findViewById(R.id.top_navigation_view);
        searchView = findViewById(R.id.search_view);

        recommendedButton1 = findViewById(R.id.recommended_button_1);
        recommendedButton2 = findViewById(R.id.recommended_button_2);
        recommendedButton3 = findViewById(R.id.recommended_button_3);
        recommendedButton4 = findViewById(R.id.recommended_button_4);

        recyclerView = findViewById(R.id.recycler_view);
    }
    private void setView() {

        topNavigationView.setTitle(getString(R.string.TermShareSearchTitle));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(() -> {
            finish();
        });
        searchView.editText.setHint(getString(R.string.RecentTermsSearchPlaceHolder));
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void searchViewTextChanged(SearchView searchView, String text) {
                // Emptying the field drops the results and paging state at once instead of waiting
                // for the debounced search.
                if (text.isEmpty()) {
                    clearPosts();
                }
            }

            @Override
            public void searchViewFocusChanged(SearchView searchView, boolean isFocus) {

            }

            @Override
            public void searchViewTextReturned(SearchView searchView, String text) {

            }
        });

        // Each chip shows a fixed title; tapping it copies that title into the search field and
        // searches for it.
        recommendedButton1.setTitle("수능");
        recommendedButton1.setStyle(ChipButton.Style.DISABLE);
        recommendedButton1.setOnClickListener(v -> {
            onTapRecommendedButton(recommendedButton1);
        });
        recommendedButton2.setTitle("토익");
        recommendedButton2.setStyle(ChipButton.Style.DISABLE);
        recommendedButton2.setOnClickListener(v -> {
            onTapRecommendedButton(recommendedButton2);
        });
        recommendedButton3.setTitle("고등");
        recommendedButton3.setStyle(ChipButton.Style.DISABLE);
        recommendedButton3.setOnClickListener(v -> {
            onTapRecommendedButton(recommendedButton3);
        });
        recommendedButton4.setTitle("jlpt");
        recommendedButton4.setStyle(ChipButton.Style.DISABLE);
        recommendedButton4.setOnClickListener(v -> {
            onTapRecommendedButton(recommendedButton4);
        });

        // Every text change restarts a 500 ms timer, including a programmatic setText from a chip,
        // and a rebase search runs on the main thread only once typing pauses that long. A chip
        // tap therefore searches right away and again about 500 ms later.
        RxTextView.textChanges(searchView.editText)
                .map(CharSequence::toString)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((string) -> {
                    searchPosts(true);
                });

        adapter = new SharePostAdapter(this, posts, SharePostAdapter.SharePostType.SINGLE, null);
        adapter.setTappedAction(this::showTermDownloadAct);
        adapter.setLongTappedAction(this::longTappedAction);
        adapter.setUserButtonTappedAction(this::showUserPage);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // isFocusable reports whether the field can take focus, not whether it has it. So
                // focus is cleared and the keyboard hidden on each scroll state change while the
                // field is focusable.
                if (searchView.editText.isFocusable()) {
                    searchView.editText.clearFocus();
                    Faster.hideKeyboardInEditText(LibrarySearchAct.this, searchView.editText);
                }

                // Paging is checked only when scrolling comes to rest, not on every scroll
                // movement.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detectLastScroll(recyclerView);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(LibrarySearchAct.this, RecyclerView.VERTICAL, false);
        llm.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(llm);

    }

    // intent launchers
    ActivityResultLauncher<Intent> downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
            });
    ActivityResultLauncher<Intent> userPageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // On a reload result the code is passed up to this activity's caller and the
                // search is run again from page 0.
                if (result.getResultCode() == RESULT_TYPE_RELOAD) {
                    setResult(RESULT_TYPE_RELOAD);
                    searchPosts(true);
                }
            });

    // actions
    private void onTapRecommendedButton(ChipButton button) {
        String title = button.getTitle();
        searchView.editText.setText(title);
        searchView.hideKeyboard();
        searchPosts(true);
    }
    private void showTermDownloadAct(ShareContent post) {
        Intent i = new Intent(LibrarySearchAct.this, ShareTermsActivity.class);
        i.putExtra("pid", post.getPostId());
        i.putExtra("subject", post.getSubject());
        i.putExtra("terms_count", post.getTermCount());
        downloadLauncher.launch(i);
    }
    private void showUserPage(ShareContent post) {
        Intent i = new Intent(LibrarySearchAct.this, ShareUserPageActivity.class);
        i.putExtra("uid", post.getUid());
        i.putExtra("username", post.getUsername());
        userPageLauncher.launch(i);
    }
    private void showUserMenuBottomSheet(ShareContent post) {

        searchView.hideKeyboard();

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LibrarySearchAct.this, R.style.TransparentBottomSheetDialog);
        // The adapter's isLongTapping flag is cleared whenever the sheet goes away, including a
        // dismissal without choosing an item. The item actions also clear it directly before
        // opening the next dialog.
        bottomSheetDialog.setOnDismissListener(dialog -> adapter.isLongTapping = false);

        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(LibrarySearchAct.this, null);
        menuItemSelectView.setTitle(post.getUsername());
        menuItemSelectView.insertItem(getString(R.string.reportshare), ContextCompat.getDrawable(this, R.drawable.icon_img_all_report),
                () -> {
                    bottomSheetDialog.dismiss();
                    adapter.isLongTapping = false;
                    showReportPostBottomSheetWithPost(post);
                });
        menuItemSelectView.insertItem(getString(R.string.ShareUserBlock), ContextCompat.getDrawable(this, R.drawable.icon_img_all_block),
                () -> {
                    bottomSheetDialog.dismiss();
                    adapter.isLongTapping = false;
                    showUserBlockConfirmMessageDialog(post);
                });
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();

    }
    private void longTappedAction(ShareContent post) {
        // Own posts, matched by uid against the signed-in user, get the delete sheet; any other
        // post gets the report/block menu.
        if (post.getUid().equals(LoginServer.getUid())) {
            showPostDeleteBottomSheet(post);
        } else {
            showUserMenuBottomSheet(post);
        }
    }

    // data actions
    private void clearPosts() {
        posts.clear();
        page = 0;
        isLastPage = true;
        adapter.notifyDataSetChanged();
    }
    /**
     * Runs one server page request for the current field text. With rebase true it restarts at
     * page 0 and replaces the list when results arrive; with false it requests the current page
     * and appends. For example, after a first page of 20 and one detectLastScroll, page is 1 and
     * the next 20 items are added after the first 20.
     */
    private void searchPosts(boolean rebase) {

        // No request is made unless the SearchView reports that it is in searching mode.
        if (!searchView.isSearching) {
            return;
        }
        // An empty query never reaches the server; it just empties the list and resets paging.
        if(searchView.editText.getText().toString().isEmpty()){
            clearPosts();
            return;
        }

        if (rebase) {
            page = 0;
            isLastPage = true;
        }

        if(searchView.editText.getText().length()!=0){
            setLoading(true);
            ShareServer shareServer = new ShareServer();
            shareServer.searchPosts(page, 20, searchView.editText.getText().toString(), (error, items, isLastPage) -> runOnUiThread(() -> {
                setLoading(false);
                // isLastPage is taken from the response before the error check, so it is updated
                // even when an error is reported.
                this.isLastPage = isLastPage;
                if (error != null) {
                    Faster.toast(LibrarySearchAct.this, error);
                    return;
                }
                if (items != null) {
                    // The old list is cleared only when results arrive, so the previous results
                    // stay visible while the request is running.
                    if (rebase) {
                        posts.clear();
                    }
                    posts.addAll(items);
                    adapter.notifyDataSetChanged();
                }
            }));
        }


    }
    private void deletePost(ShareContent post) {
        setLoading(true);
        ShareServer.delete(post.getPostId(), (error)->{
            setLoading(false);
            if(error!=null){
                Faster.toast(LibrarySearchAct.this, error);
                return;
            }
            // After a successful delete the search is run again from page 0 so the removed post
            // leaves the list.
            searchPosts(true);
        });
    }

    // delete post
    private void showPostDeleteBottomSheet(ShareContent post) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LibrarySearchAct.this, R.style.TransparentBottomSheetDialog);
        bottomSheetDialog.setOnDismissListener(dialog -> adapter.isLongTapping = false);

        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(LibrarySearchAct.this, null);
        menuItemSelectView.setTitle(post.getSubject());
        menuItemSelectView.insertItem(getString(R.string.delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete),
                () -> {
                    bottomSheetDialog.dismiss();
                    adapter.isLongTapping = false;
                    deletePost(post);
                });
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    // report post
    private void reportWithPostAndWithReportType(ShareContent post, ShareReport.ReportType reportType) {
        ShareReport report = new ShareReport();
        // The report carries the post id, the signed-in user's uid as reporter and the chosen
        // type.
        report.postId = post.getPostId();
        report.reporterId = LoginServer.getUid();
        report.reportType = reportType;

        setLoading(true);
        // Success and failure both end with a toast and then the overlay being turned off.
        ShareServer.report(report, (error) -> {
            if (error != null) {
                Faster.toast(LibrarySearchAct.this, error);
            } else {
                Faster.toast(LibrarySearchAct.this, getString(R.string.ShareUserReportComplete));
            }
            setLoading(false);
        });
    }
    private void showReportPostBottomSheetWithPost(ShareContent post) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LibrarySearchAct.this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(LibrarySearchAct.this, null);
        radioItemSelectView.setTitle(post.getUsername());
        // Each radio item closes the sheet and sends a report with its own type.
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportAbusive), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(post, ShareReport.ReportType.abusive);
        });
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportInappropriate), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(post, ShareReport.ReportType.inappropriate);
        });
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportReckless), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(post, ShareReport.ReportType.reckless);
        });
        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }

    // user block
    private void blockUserWithPost(ShareContent post) {
        setLoading(true);
        ShareServer.userBlock(post.getUid(), (error) -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(LibrarySearchAct.this, error);
                return;
            }
            Faster.toast(LibrarySearchAct.this, getString(R.string.ShareUserBlockCompleteMessage));
            // A fresh search after blocking reloads the list from page 0.
            searchPosts(true);
        });
    }
    private void showUserBlockConfirmMessageDialog(ShareContent post) {
        Dialog dialog = new Dialog(LibrarySearchAct.this, R.style.TransparentCenterDialog);

        AlertDialogView alertDialogView = new AlertDialogView(LibrarySearchAct.this, null);
        alertDialogView.setTitle(getString(R.string.ShareUserBlockMessage));
        // Blocking happens only after the user presses confirm; cancel just closes the dialog.
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
            blockUserWithPost(post);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    // detect last scroll
    private void detectLastScroll(RecyclerView rv) {

        // Loads the next page when the last visible item is within five of the end. With 20 items
        // loaded, a last visible position of 15 gives 20 >= 20 and loads page 1; position 14 gives
        // 19 and does nothing. A missing layout manager yields itemCount 0, which never loads.
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        int itemCount = (llm != null) ? llm.getItemCount() : 0;
        int position = (llm != null) ? llm.findLastVisibleItemPosition() : 0;
        position += 5; // load the next page before reaching the end

        // working stops a duplicate request while one is pending, and isLastPage stops requests
        // past the final page.
        if (itemCount > 0 && position >= itemCount && !working && !isLastPage) {
            page++;
            searchPosts(false);
        }
    }

    // util
    private void setLoading(boolean working) {
        if (working) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            // The block view is made visible over the content while work runs, alongside the
            // animation.
            blockView.setVisibility(View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
        // This is the flag detectLastScroll reads to hold back paging.
        this.working = working;
    }
}
