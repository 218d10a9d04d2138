/*
 * Shows a paged list of recent shared posts that are fetched from ShareServer 20 at a time.
 * Another page is appended whenever scrolling stops near the end of the list. fetchPosts edits the
 * posts list given to SharePostAdapter and then calls notifyDataSetChanged; the page, isLastPage
 * and working fields decide when another page may be requested. A long tap opens a delete sheet
 * for the user's own post, or a report and block menu for anyone else's. Deleting, blocking, or a
 * reload result from the user page or share screens refetches from page zero and passes the reload
 * result up to this activity's caller.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ShareContent;
import com.example.Onevoca.Items.ShareReport;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.ShareServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class RecentTermsListActivity extends AppCompatActivity {
    /**
     * The value is 999, the same as ShareActivity.RESULT_ADDED. A successful upload from the share
     * screen therefore arrives here as a reload.
     */
    public static final int RESULT_TYPE_RELOAD = 999;
    /**
     * connection view
     */
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    RecyclerView recyclerView;
    BigButton addButton;

    /**
     * data model
     */
    SharePostAdapter adapter;
    SharedPrefManager manager;
    ArrayList<ShareContent> posts = new ArrayList<>();
    /**
     * Zero-based index of the last page requested. detectLastScroll raises it before
     * fetchPosts(false) sends the request, and fetchPosts lowers it again if that request fails.
     */
    int page = 0;
    /**
     * isLastPage starts true, so scroll paging stays off until a response reports more pages.
     * working mirrors the loading state from setLoading, and detectLastScroll reads it so that it
     * starts no new page while any request is in flight.
     */
    boolean isLastPage = true, working = false;


    /**
     * activity result launcher
     */
    ActivityResultLauncher<Intent> downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

    });
    ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

    });
    /**
     * A reload from the user page, for example after a block made there, is passed on to this
     * activity's caller, and the list is rebuilt from page zero.
     */
    ActivityResultLauncher<Intent> userPageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_TYPE_RELOAD) {
            setResult(RESULT_TYPE_RELOAD);
            fetchPosts(true);
        }
    });

    ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_TYPE_RELOAD) {
            setResult(RESULT_TYPE_RELOAD);
            fetchPosts(true);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_recent_terms_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);
        connectView();
        setView();

        fetchPosts(true);
    }

    /**
     * Because the caller may already have advanced page, the value to restore on failure depends
     * on reset. With reset, nothing has changed yet, so the current page is kept. Without reset,
     * detectLastScroll has already added one, so page - 1 is kept. For example, after pages 0 to 2
     * have loaded, a scroll raises page to 3; if that request fails, page returns to 2 and the
     * same page is retried on the next scroll.
     */
    void fetchPosts(boolean reset) {
        final int previousPage = reset ? this.page : this.page - 1;
        final boolean previousIsLastPage = this.isLastPage;
        // Setting isLastPage to true here stops scroll paging until the first page's response says
        // whether more pages exist.
        if (reset) {
            this.page = 0;
            this.isLastPage = true;
        }

        setLoading(true);
        // The callback is moved onto the UI thread because it changes views, the posts list and
        // the adapter.
        ShareServer.getPosts(this, this.page, 20, "Recent", (errMsg, posts, isLastPage) -> runOnUiThread(() -> {
            setLoading(false);
            // A failed request puts the page counter and paging state back to what matches the
            // list still on screen.
            if (errMsg != null) {
                this.page = previousPage;
                this.isLastPage = previousIsLastPage;
                Faster.toast(this, errMsg);
            } else {
                this.isLastPage = isLastPage;
                // With no error and a null list, nothing changes, not even on reset, so the old
                // rows stay on screen.
                if (posts != null) {
                    // The list is cleared only on a successful reset. A failed refresh therefore
                    // leaves the previous rows in place, matching the restored page state.
                    if (reset) this.posts.clear();
                    this.posts.addAll(posts);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * share post long tap action
     */
    private void showPostMenuBottomSheet(ShareContent post) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        // The adapter's isLongTapping flag is cleared however the sheet closes, whether by an item
        // tap or by swiping it away.
        bottomSheetDialog.setOnDismissListener(dialogInterface -> adapter.isLongTapping = false);

        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(post.getSubject());
        menuItemSelectView.insertItem(getString(R.string.reportshare), ContextCompat.getDrawable(this, R.drawable.icon_img_all_report), () -> {
            bottomSheetDialog.dismiss();
            adapter.isLongTapping = false;
            showReportPostBottomSheetWithPost(post);
        });
        menuItemSelectView.insertItem(getString(R.string.ShareUserBlock), ContextCompat.getDrawable(this, R.drawable.icon_img_all_block), () -> {
            bottomSheetDialog.dismiss();
            adapter.isLongTapping = false;
            showUserBlockConfirmDialog(post);

            //block user will fetch post
        });
        bottomSheetDialog.setContentView(menuItemSelectView);

        bottomSheetDialog.show();
    }


    /**
     * long tapped action to show post delete button
     */
    private void longTappedAction(ShareContent post) {
        // equals is called on post.getUid(), so every post must carry a non-null uid.
        if (post.getUid().equals(LoginServer.getUid())) {
            showPostDeleteBottomSheet(post);
        } else {
            showPostMenuBottomSheet(post);
        }
    }

    private void deletePost(ShareContent post) {
        setLoading(true);
        // On success the list is rebuilt from page zero, so the deleted post disappears and the
        // page count starts over.
        ShareServer.delete(post.getPostId(), errMsg -> {
            setLoading(false);
            if (errMsg != null) {
                Faster.toast(this, errMsg);
            } else {
                fetchPosts(true);
            }
        });
    }

    private void showPostDeleteBottomSheet(ShareContent post) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        bottomSheetDialog.setOnDismissListener(dialogInterface -> adapter.isLongTapping = false);

        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(post.getSubject());
        menuItemSelectView.insertItem(getString(R.string.delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), () -> {
            bottomSheetDialog.dismiss();
            adapter.isLongTapping = false;
            deletePost(post);
        });
        bottomSheetDialog.setContentView(menuItemSelectView);

        bottomSheetDialog.show();
    }

    /**
     * report report bottom dialog
     */
    private void reportWithPostAndWithReportType(ShareContent post, ShareReport.ReportType reportType) {
        // Builds a report from the post id, the signed-in uid and the chosen type. The report
        // leaves the list unchanged: nothing is refetched afterwards.
        ShareReport report = new ShareReport();
        report.postId = post.getPostId();
        report.reporterId = LoginServer.getUid();
        report.reportType = reportType;

        // report the post to the server
        setLoading(true);
        ShareServer.report(report, errMsg -> {
            if (errMsg != null) {
                Faster.toast(this, errMsg);
            } else {
                Faster.toast(this, getString(R.string.ShareUserReportComplete));
            }
            // Loading is cleared after the toast in both the error and success cases.
            setLoading(false);
        });
    }

    /**
     * The sheet is titled with the post author's name. Each of its three items closes the sheet
     * and sends a report of the matching type.
     */
    private void showReportPostBottomSheetWithPost(ShareContent post) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);

        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);
        radioItemSelectView.setTitle(post.getUsername());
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


    /**
     * block user dialog
     */
    private void blockUserWithPost(ShareContent post) {
        setLoading(true);
        // On success this shows a toast and reloads from page zero.
        ShareServer.userBlock(post.getUid(), errMsg -> {
            setLoading(false);
            if (errMsg != null) {
                Faster.toast(this, errMsg);
            } else {
                Faster.toast(this, getString(R.string.ShareUserBlockCompleteMessage));
                fetchPosts(true);
            }
        });
    }

    /**
     * The block request is sent only from the confirm button; cancel just closes the dialog.
     */
    private void showUserBlockConfirmDialog(ShareContent post) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);

        AlertDialogView dialogView = new AlertDialogView(this, null);
        dialogView.setTitle(getString(R.string.ShareUserBlockMessage));
        dialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            blockUserWithPost(post);
        });
        dialogView.insertSecondaryButton(getString(R.string.cancel), view -> {
            dialog.dismiss();
        });
        dialog.setContentView(dialogView);

        dialog.show();
    }

    private void detectLastScroll(RecyclerView currentRecyclerView) {
        // If there is no layout manager, both counts stay 0, and the totalItemCount > 0 check
        // below then blocks any fetch. The same check stops an empty list from requesting page 1.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) currentRecyclerView.getLayoutManager();
        int totalItemCount = 0, lastVisibleItemPosition = 0;
        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }

        // The next page is fetched once the last visible row is within five rows of the end. With
        // 20 rows, a last visible position of 15 gives 20 >= 20 and loads the next page; position
        // 14 gives 19 < 20 and waits.
        int lastItemPosition = lastVisibleItemPosition + 5;
        boolean isScrollReachEnd = totalItemCount > 0 && lastItemPosition >= totalItemCount;
        if (isScrollReachEnd && !this.working && !this.isLastPage) {
            this.page += 1;
            fetchPosts(false);
        }
    }

    private void connectView() {
        this.loadingAnim = findViewById(R.id.loading_anim);
        this.blockView = findViewById(R.id.block_view);
        this.topNavigationView = findViewById(R.id.top_navigation_view);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.addButton = findViewById(R.id.button_add);
    }

    private void setView() {
        this.topNavigationView.setTitle(getString(R.string.RecentTermsNavTitle));
        this.topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        this.topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_search), TopNavigationView.Direction.right);
        this.topNavigationView.setTopNavigationLeftImageButton(this::finish);
        this.topNavigationView.setTopNavigationViewRightImageButtonTapped(this::showSearchLibrary);

        this.adapter = new SharePostAdapter(this, this.posts, SharePostAdapter.SharePostType.SINGLE, null);
        this.adapter.setTappedAction(post -> {
            Intent intent = new Intent(this, ShareTermsActivity.class);
            intent.putExtra("pid", post.getPostId());
            intent.putExtra("subject", post.getSubject());
            intent.putExtra("terms_count", post.getTermCount());
            downloadLauncher.launch(intent);
        });
        this.adapter.setLongTappedAction(this::longTappedAction);
        this.adapter.setUserButtonTappedAction(post -> {
            Intent intent = new Intent(this, ShareUserPageActivity.class);
            intent.putExtra("uid", post.getUid());
            intent.putExtra("username", post.getUsername());
            userPageLauncher.launch(intent);
        });
        // The end check runs only when a scroll comes to rest, not on every scroll frame, so one
        // fling triggers at most one page request.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detectLastScroll(recyclerView);
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(false); //stop pre-load itemview
        this.recyclerView.setLayoutManager(linearLayoutManager);

        this.addButton.setTitle(getString(R.string.UploadPostToTeam));
        // ShareActivity finishes with 999 after a successful upload, which shareLauncher treats as
        // a reload.
        this.addButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, ShareActivity.class);
            shareLauncher.launch(intent);
        });
    }

    private void showSearchLibrary() {
        Intent intent = new Intent(this, LibrarySearchAct.class);
        searchLauncher.launch(intent);
    }

    /**
     * The animation and blockView are shown and hidden together, and working is updated last to
     * match. Delete, report and block also go through here, so scroll paging pauses while any of
     * them runs.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            this.loadingAnim.playAnimation();
            this.loadingAnim.setVisibility(View.VISIBLE);
            this.blockView.setVisibility(View.VISIBLE);
        } else {
            this.loadingAnim.pauseAnimation();
            this.loadingAnim.setVisibility(View.GONE);
            this.blockView.setVisibility(View.GONE);
        }

        this.working = isLoading;
    }
}
