/*
 * Shows one user's shared posts in a paged list, along with the actions available on them: report
 * the user or a post, block the user, or delete a post when the page belongs to the signed-in
 * user. onCreate reads the target uid and username from the intent extras, binds the views, builds
 * the adapter around the shared posts list and loads the first page. The scroll listener requests
 * further pages through detectLastScroll. Each server call runs between setLoading(true) and
 * setLoading(false), whose working flag stops a second page request from starting. Menus are
 * bottom sheets built in code, and each item dismisses its sheet before starting the next step.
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
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ShareContent;
import com.example.Onevoca.Items.ShareReport;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.ShareServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class ShareUserPageActivity extends AppCompatActivity {
    /**
     * Intent extra keys the caller uses to pass the profile owner's uid and display name; both are
     * read once in onCreate.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_USERNAME = "username";

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    RecyclerView recyclerView;

    SharePostAdapter adapter;
    /**
     * Backing list handed to the adapter in setView; fetchPosts clears or appends to this same
     * instance and then notifies the adapter.
     */
    ArrayList<ShareContent> posts = new ArrayList<>();
    /**
     * Zero-based page index sent to the server; reset to 0 on reload and incremented by
     * detectLastScroll before each follow-up request.
     */
    int page = 0;
    /**
     * Starts true, so the scroll listener requests nothing until the first response says more
     * pages exist; each response overwrites it.
     */
    boolean isLastPage = true;
    /**
     * Mirrors the loading state kept by setLoading, so detectLastScroll does nothing while any
     * request is in flight.
     */
    boolean working = false;

    String uid;
    String username;

    /**
     * Result code set after a successful block, telling the launching screen its data should be
     * reloaded.
     */
    public static final int RESULT_TYPE_RELOAD = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_share_user_page);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        if (getIntent().getExtras() != null) {
            uid = getIntent().getExtras().getString(KEY_UID);
            username = getIntent().getExtras().getString(KEY_USERNAME);
        }
        
        // Order matters: setView needs the views bound by connectView, and fetchPosts uses both
        // the adapter created in setView and the loading views.
        connectView();
        setView();
        fetchPosts(true);
    }

    /**
     * Loads one page of 20 posts for uid. With isReset, the list is emptied and paging starts
     * again at page 0. Otherwise the caller has already advanced page, and the results are
     * appended.
     */
    void fetchPosts(boolean isReset) {
        if (isReset) {
            posts.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            // Setting isLastPage while the reload is pending stops scroll-triggered requests from
            // running against the old paging state.
            isLastPage = true;
        }

        setLoading(true);
        // The callback is wrapped in runOnUiThread because it updates views and the adapter.
        ShareServer.getUserPost(uid, page, 20, (errorMessage, items, isLast) -> runOnUiThread(() -> {
            setLoading(false);
            // Set from the callback before the error check, so the reported last-page value
            // applies on both success and failure.
            isLastPage = isLast;
            if (errorMessage != null) {
                // A failed page leaves the counter on the last page shown, so the next scroll asks
                // for the same page again.
                if (!isReset) page--;
                Faster.toast(this, errorMessage);
            } else {
                posts.addAll(items);
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Menu behind the profile's more button, titled with the username; report leads to the reason
     * picker and block leads to the confirmation dialog.
     */
    private void showUserMenuBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(username);

        menuItemSelectView.insertItem(getString(R.string.reportshare), ContextCompat.getDrawable(this, R.drawable.icon_img_all_report), () -> {
            bottomSheetDialog.dismiss();
            showUserReportBottomSheet();
        });
        menuItemSelectView.insertItem(getString(R.string.ShareUserBlock), ContextCompat.getDrawable(this, R.drawable.icon_img_all_block), () -> {
            bottomSheetDialog.dismiss();
            showUserBlockConfirmMessageDialog();
        });
        
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    private void showPostMenuBottomSheet(ShareContent shareContent) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        // Clears the adapter's long-tap flag however the sheet closes, including swipe or back,
        // not only when an item is chosen.
        bottomSheetDialog.setOnDismissListener(dialog -> adapter.isLongTapping = false);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(shareContent.getSubject());

        menuItemSelectView.insertItem(getString(R.string.reportshare), ContextCompat.getDrawable(this, R.drawable.icon_img_all_report), () -> {
            bottomSheetDialog.dismiss();
            adapter.isLongTapping = false;
            showReportPostBottomSheetWithPost(shareContent);
        });
        menuItemSelectView.insertItem(getString(R.string.ShareUserBlock), ContextCompat.getDrawable(this, R.drawable.icon_img_all_block), () -> {
            bottomSheetDialog.dismiss();
            adapter.isLongTapping = false;
            showUserBlockConfirmMessageDialog();
        });

        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * Compares the page's uid with the signed-in uid: the owner of this page gets a delete sheet,
     * and anyone else gets the report and block menu.
     */
    private void postLongTapped(ShareContent shareContent) {
        if (uid.equals(LoginServer.getUid())) {
            showPostDeleteBottomSheet(shareContent);
        } else {
            showPostMenuBottomSheet(shareContent);
        }
    }

    /**
     * Deletes on the server, then reloads from page 0 instead of removing the single item, so both
     * the list and the paging restart from the server's state.
     */
    private void deletePost(ShareContent shareContent) {
        setLoading(true);
        ShareServer.delete(shareContent.getPostId(), errorMessage -> {
            setLoading(false);
            if (errorMessage != null) {
                Faster.toast(this, errorMessage);
            } else {
                fetchPosts(true);
            }
        });
    }

    private void showPostDeleteBottomSheet(ShareContent shareContent) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        bottomSheetDialog.setOnDismissListener(dialog -> adapter.isLongTapping = false);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(shareContent.getSubject());

        menuItemSelectView.insertItem(getString(R.string.delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), () -> {
            bottomSheetDialog.dismiss();
            adapter.isLongTapping = false;
            deletePost(shareContent);
        });

        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * Builds a user report, where userId is the page owner and postId is left unset;
     * reportWithPostAndWithReportType does the reverse and sets postId with no userId.
     */
    private void reportUserWithReportType(ShareReport.ReportType reportType) {
        ShareReport shareReport = new ShareReport();
        shareReport.userId = uid;
        shareReport.reporterId = LoginServer.getUid();
        shareReport.reportType = reportType;

        setLoading(true);
        ShareServer.report(shareReport, errorMessage -> {
            if (errorMessage != null) {
                Faster.toast(this, errorMessage);
            } else {
                Faster.toast(this, getString(R.string.ShareUserReportComplete)); 
            }
            setLoading(false);
        });
    }
    
    /**
     * Reason picker for reporting the user; each of the three items closes the sheet and sends the
     * matching ReportType.
     */
    private void showUserReportBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);
        radioItemSelectView.setTitle(username);

        radioItemSelectView.insertItem(getString(R.string.ShareUserReportAbusive), false, () -> {
            bottomSheetDialog.dismiss();
            reportUserWithReportType(ShareReport.ReportType.abusive);
        });
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportInappropriate), false, () -> {
            bottomSheetDialog.dismiss();
            reportUserWithReportType(ShareReport.ReportType.inappropriate);
        });
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportReckless), false, () -> {
            bottomSheetDialog.dismiss();
            reportUserWithReportType(ShareReport.ReportType.reckless);
        });
        
        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }

    private void reportWithPostAndWithReportType(ShareContent shareContent, ShareReport.ReportType reportType) {
        ShareReport shareReport = new ShareReport();
        shareReport.postId = shareContent.getPostId();
        shareReport.reporterId = LoginServer.getUid();
        shareReport.reportType = reportType;

        setLoading(true);
        ShareServer.report(shareReport, errorMessage -> {
            if (errorMessage != null) {
                Faster.toast(this, errorMessage);
            } else {
                Faster.toast(this, getString(R.string.ShareUserReportComplete));
            }
            setLoading(false);
        });
    }

    /**
     * Offers the same three reasons as the user picker, but each one sends a post report for
     * shareContent.
     */
    private void showReportPostBottomSheetWithPost(ShareContent shareContent) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);
        radioItemSelectView.setTitle(username);
        
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportAbusive), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(shareContent, ShareReport.ReportType.abusive);
        });
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportInappropriate), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(shareContent, ShareReport.ReportType.inappropriate);
        });
        radioItemSelectView.insertItem(getString(R.string.ShareUserReportReckless), false, () -> {
            bottomSheetDialog.dismiss();
            reportWithPostAndWithReportType(shareContent, ShareReport.ReportType.reckless);
        });
        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * Blocks the page owner. On success it sets RESULT_TYPE_RELOAD without finishing, so the
     * result reaches the caller when the user leaves this screen.
     */
    private void blockUser() {
        setLoading(true);
        ShareServer.userBlock(uid, errorMessage -> {
            setLoading(false);
            if (errorMessage != null) {
                Faster.toast(this, errorMessage);
            } else {
                Faster.toast(this, getString(R.string.ShareUserBlockCompleteMessage));
                setResult(RESULT_TYPE_RELOAD);
            }
        });
    }
    
    /**
     * Confirmation step before blocking; only the primary button calls blockUser, and cancel just
     * closes the dialog.
     */
    private void showUserBlockConfirmMessageDialog() {
        final Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.ShareUserBlockMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            blockUser();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> dialog.dismiss());
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Requests the next page when the last visible row is within five of the end. Example: with 20
     * items loaded and last visible position 15, 15 + 5 = 20 >= 20, so page becomes 1 and
     * fetchPosts(false) runs. At position 14 the sum is 19, which falls short, and nothing
     * happens.
     */
    private void detectLastScroll(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = linearLayoutManager != null ? linearLayoutManager.getItemCount() : 0;
        int lastVisiblePosition = (linearLayoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : 0) + 5;

        // totalItemCount > 0 skips an empty list, while working and isLastPage prevent overlapping
        // requests and requests past the end.
        if (totalItemCount > 0 && lastVisiblePosition >= totalItemCount && !working && !isLastPage) {
            // Incremented before the call because fetchPosts sends the current page value; on
            // failure fetchPosts steps it back.
            page++;
            fetchPosts(false);
        }
    }

    /**
     * Registered in a field initializer, which runs before onCreate, because the Activity Result
     * API requires registration before the activity is started.
     */
    ActivityResultLauncher<Intent> downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    });

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setView() {
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        // The adapter gets the same posts list and the page owner's uid, with the user-info layout
        // type.
        adapter = new SharePostAdapter(this, posts, SharePostAdapter.SharePostType.USERINFO, uid);
        adapter.setUserInfoMoreButtonTappedAction(openerUid -> showUserMenuBottomSheet());
        // Opening a post passes its id, subject and term count as extras to ShareTermsActivity.
        adapter.setTappedAction(shareContent -> {
            Intent intent = new Intent(ShareUserPageActivity.this, ShareTermsActivity.class);
            intent.putExtra("pid", shareContent.getPostId());
            intent.putExtra("subject", shareContent.getSubject());
            intent.putExtra("terms_count", shareContent.getTermCount());
            downloadLauncher.launch(intent);
        });
        adapter.setLongTappedAction(this::postLongTapped);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when scrolling comes to rest gives one check per gesture instead
                // of one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detectLastScroll(recyclerView);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Shows or hides the animation and the block view together and records the state in working,
     * which the pager reads before requesting a page.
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
        working = isLoading;
    }
}
