/*
 * Shows a paged list of shared posts filtered by a day range, which is week, month, year or all,
 * and starts from the range named in the launching intent. The views are wired in onCreate; the
 * day-select view's action and the scroll listener drive fetchPosts, which either appends the next
 * page of twenty posts or clears and restarts from page zero. The posts list is shared with the
 * adapter, and the page, isLastPage and working fields coordinate the paging requests. A long tap
 * on a post opens a delete sheet for the user's own post, or a report/block menu for anyone
 * else's; a successful delete or block reloads the list.
 */
package com.example.Onevoca.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.example.Onevoca.CustomViews.PopularTermsDaySelectView;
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
import java.util.Objects;

/**
 * Holds its paging state in plain fields, so every update to them runs on the main thread, either
 * directly from UI callbacks or through runOnUiThread in fetchPosts.
 */
public class PopularTermsListActivity extends AppCompatActivity {
    /**
     * Set as this activity's result when the user page returns code 999, so the caller can tell
     * that a reload is needed.
     */
    public static final int RESULT_TYPE_RELOAD = 999;
    /**
     * Intent extra read in onCreate: "week", "month" and "year" select those ranges, and any other
     * non-null string selects ALL.
     */
    public static final String KEY_DAY_RANGE = "day_range";
    enum CurrentDayRange {
        WEEK,
        MONTH,
        YEAR,
        ALL
    }

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    PopularTermsDaySelectView popularTermsDaySelectView;
    TopNavigationView topNavigationView;
    ImageView searchButton;
    RecyclerView recyclerView;

    /**
     * Stays null until onCreate or the day-select action assigns it; fetchPosts turns it into the
     * server's range string.
     */
    CurrentDayRange currentDayRange;
    SharePostAdapter adapter;
    /**
     * This same instance is handed to the adapter in setView, so it is mutated in place and then
     * followed by notifyDataSetChanged; it is never reassigned.
     */
    ArrayList<ShareContent> posts = new ArrayList<>();
    /**
     * Page index sent to ShareServer.getPosts; it is reset to 0 on reload and raised by one for
     * each scroll-triggered load.
     */
    int page = 0;
    /**
     * Starts true, and is reset to true on reload, so scrolling asks for no further page until a
     * server reply reports that more exist.
     */
    boolean isLastPage = true;
    /**
     * Mirrors the loading overlay through setLoading; while it is true, detectLastScroll starts no
     * request, which keeps the same page from being requested twice.
     */
    boolean working = false;

    /**
     * The result is ignored; the launcher only opens the post's term screen.
     */
    ActivityResultLauncher<Intent> downloadLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            }
    );

    ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            }
    );
    /**
     * Only result code 999 from the user page is forwarded, as RESULT_TYPE_RELOAD; any other code
     * leaves this activity's result unchanged.
     */
    ActivityResultLauncher<Intent> userPageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 999) {
                    setResult(RESULT_TYPE_RELOAD);
                }
            }
    );
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_popular_terms_list);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar in edge-to-edge mode.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        connectView();
        setView();
        // Throws if the intent carries no extras at all; if the extras exist but lack the key, the
        // result is null and the switch is skipped.
        String dayRangeString = Objects.requireNonNull(getIntent().getExtras()).getString(KEY_DAY_RANGE);
        if (dayRangeString != null) {
            switch (dayRangeString) {
                case "week":
                    currentDayRange = CurrentDayRange.WEEK;
                    popularTermsDaySelectView.setSelectedItem(PopularTermsDaySelectView.SelectedItem.WEEK);
                    break;
                case "month":
                    currentDayRange = CurrentDayRange.MONTH;
                    popularTermsDaySelectView.setSelectedItem(PopularTermsDaySelectView.SelectedItem.MONTH);
                    break;
                case "year":
                    currentDayRange = CurrentDayRange.YEAR;
                    popularTermsDaySelectView.setSelectedItem(PopularTermsDaySelectView.SelectedItem.YEAR);
                    break;
                default:
                    currentDayRange = CurrentDayRange.ALL;
                    popularTermsDaySelectView.setSelectedItem(PopularTermsDaySelectView.SelectedItem.ALL);
                    break;
            }
        }
    }

    /**
     * With reload true, the list restarts at page 0; with reload false, the page already chosen by
     * the caller is fetched and appended.
     */
    void fetchPosts(boolean reload) {
        if (reload) {
            // The old rows are cleared before the request, so they disappear at once instead of
            // lingering until the reply arrives.
            posts.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            isLastPage = true;
        }
        // Setting working here blocks further scroll-triggered requests until the reply has been
        // handled.
        setLoading(true);

        String dayRange;
        switch (currentDayRange) {
            case WEEK:
                dayRange = "week";
                break;
            case MONTH:
                dayRange = "month";
                break;
            case YEAR:
                dayRange = "year";
                break;
            case ALL:
                dayRange = "all";
                break;
            default:
                dayRange = "";
        }
        // Each request asks for twenty posts at index page, so the number of rows grows by at most
        // twenty per successful load.
        int size = 20;
        ShareServer.getPosts(this, page, size, dayRange, (errorString, postList, isLastPage) -> {
            // The server callback's thread is not controlled here, so all view and list updates
            // are posted to the UI thread.
            runOnUiThread(() -> {
                setLoading(false);
                // Taken from the reply even when it reports an error, so a failed reply also
                // decides whether scrolling may retry.
                this.isLastPage = isLastPage;
                if (errorString != null) {
                    // A failed page leaves the counter on the last page shown, so the next scroll
                    // asks for the same page again.
                    if (!reload) page -= 1;
                    Faster.toast(this, errorString);
                } else {
                    // Appends after the existing rows; on a reload the list was already emptied,
                    // so this becomes the first page.
                    posts.addAll(postList);
                    adapter.notifyDataSetChanged();
                }
            });
        });
    }

    // Loads the next page once the last visible item is within five of the end.
    private void detectLastScroll(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        int lastVisible = (layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0) + 5;
        // For example, with 20 items and a last visible position of 15, lastVisible is 20, which
        // is at least 20, so the end counts as reached; at position 14 it would be 19 and no load
        // starts.
        boolean endHasBeenReached = lastVisible >= totalItemCount;
        // Needs a non-empty list, no request in flight and more pages left; the first page comes
        // from a reload, never from here.
        if (totalItemCount > 0 && endHasBeenReached && !working && !isLastPage) {
            // The counter moves before the request; fetchPosts moves it back if this page fails.
            page += 1;
            fetchPosts(false);
        }
    }

    private void showPostMenuBottomSheet(ShareContent post) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        // Clears the adapter's long-tap flag however the sheet closes, including a swipe or an
        // outside tap.
        bottomSheetDialog.setOnDismissListener(dialog -> {
            adapter.isLongTapping = false;
        });

        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(post.getSubject());
        // Dismisses the menu, clears the long-tap flag, then opens the report-type sheet for the
        // same post.
        menuItemSelectView.insertItem(getString(R.string.reportshare), ContextCompat.getDrawable(this, R.drawable.icon_img_all_report), () -> {
            bottomSheetDialog.dismiss();
            adapter.isLongTapping = false;
            showReportPostBottomSheetWithPost(post);
        });
        // Dismisses the menu, then asks for confirmation before any block request is sent.
        menuItemSelectView.insertItem(getString(R.string.ShareUserBlock), ContextCompat.getDrawable(this, R.drawable.icon_img_all_block), () -> {
            bottomSheetDialog.dismiss();
            adapter.isLongTapping = false;
            showUserBlockConfirmMessage(post);
        });

        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    private void longTappedAction(ShareContent post) {
        // The post author's uid is compared with the logged-in uid: the user's own posts get only
        // the delete sheet, and others get report and block.
        if (post.getUid().equals(LoginServer.getUid())) showPostDeleteBottomSheet(post);
        else showPostMenuBottomSheet(post);
    }

    /**
     * Shows the overlay while deleting; on success the whole list is reloaded from page 0 rather
     * than the row being removed locally.
     */
    private void deletePost(ShareContent post) {
        setLoading(true);
        ShareServer.delete(post.getPostId(), errorString -> {
            setLoading(false);
            if (errorString != null) Faster.toast(this, errorString);
            else {
                fetchPosts(true);
            }
        });
    }

    private void showPostDeleteBottomSheet(ShareContent post) {
        BottomSheetDialog BottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);

        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(PopularTermsListActivity.this, null);
        menuItemSelectView.setTitle(post.getSubject());
        menuItemSelectView.insertItem(getString(R.string.delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), () -> {
            BottomSheetDialog.dismiss();
            deletePost(post);
        });

        BottomSheetDialog.setContentView(menuItemSelectView);
        BottomSheetDialog.show();
    }

    /**
     * Builds a report from the post id, the logged-in uid as reporter and the chosen type; the
     * outcome is only shown as a toast, and the list is left as it is.
     */
    private void reportWithPostAndWithReportType(ShareContent post, ShareReport.ReportType reportType) {
        ShareReport report = new ShareReport();
        report.postId = post.getPostId();
        report.reporterId = LoginServer.getUid();
        report.reportType = reportType;

        setLoading(true);
        ShareServer.report(report, errorString -> {
            if (errorString != null) {
                Faster.toast(this, errorString);
            } else {
                Faster.toast(this, getString(R.string.ShareUserReportComplete));
            }
            setLoading(false);
        });
    }

    /**
     * Offers three report types, none preselected, under the author's username; picking one closes
     * the sheet and sends that type at once.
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
     * Blocks the post's author; on success it shows a toast and reloads from page 0, so the list
     * is fetched again.
     */
    private void blockUserWithPost(ShareContent post) {
        setLoading(true);
        ShareServer.userBlock(post.getUid(), error -> {
            setLoading(false);
            if (error != null) Faster.toast(this, error);
            else {
                Faster.toast(this, getString(R.string.ShareUserBlockCompleteMessage));
                fetchPosts(true);
            }
        });
    }

    /**
     * Confirm closes the dialog and then starts the block; cancel only closes it.
     */
    private void showUserBlockConfirmMessage(ShareContent post) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.ShareUserBlockMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            blockUserWithPost(post);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> dialog.dismiss());

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        popularTermsDaySelectView = findViewById(R.id.popular_terms_day_select_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        searchButton = findViewById(R.id.button_search);
        recyclerView = findViewById(R.id.recycler_view);

        // The end of the list is checked only when scrolling comes to rest, so a single fling
        // leads to at most one check.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detectLastScroll(recyclerView);
                }
            }
        });
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void setView() {
        topNavigationView.setTitle(getString(R.string.PopularTermsNavTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        // A new range always restarts the list from page 0 with the posts for that range.
        popularTermsDaySelectView.setSelectedAction(item -> {
            switch (item) {
                case WEEK:
                    currentDayRange = CurrentDayRange.WEEK;
                    break;
                case MONTH:
                    currentDayRange = CurrentDayRange.MONTH;
                    break;
                case YEAR:
                    currentDayRange = CurrentDayRange.YEAR;
                    break;
                case ALL:
                    currentDayRange = CurrentDayRange.ALL;
                    break;
            }
            fetchPosts(true);
        });

        searchButton.setColorFilter(getColor(R.color.iconDefault));
        searchButton.setOnClickListener(view -> showLibrarySearch());

        // The adapter receives the shared posts list; later changes to posts reach the screen
        // through notifyDataSetChanged.
        adapter = new SharePostAdapter(this, posts, SharePostAdapter.SharePostType.LIST, null);
        // Opens the post's terms with its id, subject and term count as extras.
        adapter.setTappedAction(post -> {
            Intent intent = new Intent(this, ShareTermsActivity.class);
            intent.putExtra("pid", post.getPostId());
            intent.putExtra("subject", post.getSubject());
            intent.putExtra("terms_count", post.getTermCount());
            downloadLauncher.launch(intent);
        });
        adapter.setLongTappedAction(this::longTappedAction);
        // Opens the author's page; the result is handled by userPageLauncher.
        adapter.setUserButtonTappedAction(post -> {
            Intent intent = new Intent(this, ShareUserPageActivity.class);
            intent.putExtra("uid", post.getUid());
            intent.putExtra("username", post.getUsername());
            userPageLauncher.launch(intent);
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Disables item prefetch on the layout manager, so the RecyclerView does not bind rows
        // ahead of scrolling.
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void showLibrarySearch() {
        Intent intent = new Intent(this, LibrarySearchAct.class);
        searchLauncher.launch(intent);
    }

    /**
     * The block view is shown with the animation, and it is set to GONE again when loading stops.
     */
    private void setLoading(boolean isWorking) {
        if (isWorking) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
        // Updated last, so working always matches the overlay state that was just applied.
        working = isWorking;
    }
}
