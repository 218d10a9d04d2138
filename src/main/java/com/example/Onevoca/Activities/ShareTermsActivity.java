/*
 * Shows the terms of one shared post in a paged list and lets the user download a single term or
 * all of them. onCreate reads the subject, post id and term count from the intent extras, builds
 * the views, then loads page 0. Scrolling to within five rows of the end loads the next page of
 * 50. A full download goes through a confirm dialog, then a one-group picker, then one of two save
 * paths chosen by account type. A no-slot error from either download offers a slot purchase.
 * setLoading drives a blocking overlay and the working flag that the scroll check uses to avoid
 * overlapping page requests.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
import android.app.Dialog;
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
import com.example.Onevoca.Adapters.TermDownloadAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Fragments.SlotExpandFragment;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermTestFromActivity;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.ShareServer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Objects;

public class ShareTermsActivity extends AppCompatActivity {

    /**
     * Extra keys that the caller must put in the launching intent; onCreate reads all three and
     * needs the extras bundle to be present.
     */
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_PID = "pid";
    public static final String KEY_TERMS_COUNT = "terms_count";

    FrameLayout blockView;
    LottieAnimationView loadingAnim;

    TopNavigationView topNavigationView;
    RecyclerView recyclerView;
    BigButton testButton;
    TermDownloadAdapter adapter;

    /**
     * Passed to the adapter in setView; fetchTerms changes this same list and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    ArrayList<TermItem> terms = new ArrayList<>();

    String subject = "";
    String pid = "";
    int termsCount = 0;
    /**
     * Zero-based page index sent to the server; detectLastScroll increments it before each
     * follow-up fetch.
     */
    int page = 0;
    /**
     * Starts true, so no further page is requested until a server response reports more pages.
     */
    boolean isLastPage = true;
    boolean working = false;

    SharedPrefManager manager;
    ActivityResultLauncher<Intent> groupSelectLauncher;
    ActivityResultLauncher<Intent> termTestLauncher;

    /**
     * Both launchers are registered in the constructor because AndroidX requires
     * registerForActivityResult to run before the activity reaches the started state.
     */
    public ShareTermsActivity() {
        groupSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getExtras() != null) {

                            // The picker is launched in single-group mode, so only the first entry
                            // is used as the target group.
                            ArrayList<String> res = data.getExtras().getStringArrayList("selected_groups");

                            if (res != null) {
                                downloadAllStart(res.get(0));
                            }
                        }
                    }
                });

        termTestLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Passes the test screen's result code through as this activity's result, so
                    // this screen's caller sees it.
                    setResult(result.getResultCode());
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_share_terms);

        // Edge-to-edge drawing is enabled above, so the root view is padded by the system bar
        // insets to keep content out from under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);
        // Throws if the activity was started without extras; the next two lines rely on this check
        // and call getExtras without one.
        subject = Objects.requireNonNull(getIntent().getExtras()).getString(KEY_SUBJECT);
        pid = getIntent().getExtras().getString(KEY_PID);
        termsCount = getIntent().getExtras().getInt(KEY_TERMS_COUNT);

        connectView();
        setView();
        fetchTerms(true);
    }

    /**
     * With isReset true it empties the list and starts over at page 0; with false it appends the
     * page already chosen by detectLastScroll. It requests 50 items per page.
     */
    private void fetchTerms(boolean isReset) {
        if (isReset) {
            terms.clear();
            page = 0;
            isLastPage = true;
        }

        setLoading(true);
        // The callback posts to the UI thread because it touches views and the adapter.
        new ShareServer().getUserPostTerms(pid, page, -1, 50, (error, items, isLastPage) -> runOnUiThread(() -> {
            setLoading(false);
            // The last-page flag is taken from the response before the error check, so it is
            // updated even when the request fails.
            this.isLastPage = isLastPage;

            if (error != null) {
                Faster.toast(this, error);
                return;
            }
            if (items != null) {
                terms.addAll(items);
            }
            adapter.notifyDataSetChanged();
        }));
    }

    /**
     * Asks whether a term that already exists should be saved anyway; confirming retries
     * singleDownload with the force flag set.
     */
    private void showTermDuplicatedMessageDialogWithTerm(TermItem item) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(getString(R.string.DuplicatedTermMessage));

        view.insertPrimaryButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
            singleDownload(item, true);
        });

        view.insertSecondaryButton(getString(R.string.cancel), v -> dialog.dismiss());

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Tracks the row's state: RUNNING while the request runs, then back to READY on an error or a
     * duplicate, or COMPLETE on success. Each change is followed by notifyDataSetChanged.
     */
    private void singleDownload(TermItem item, boolean isForceDownload) {
        item.setDownloadLoadingType(TermItem.DownloadLoadingType.RUNNING);
        adapter.notifyDataSetChanged();

        new ShareServer().singleDownload(this, pid, item, isForceDownload, (error, duplicated) -> runOnUiThread(() -> {

            if (error != null) {
                // The no-slot case is recognised by comparing the error text with the localized
                // no-slot message; any other error is only shown as a toast.
                if (error.equals(getString(R.string.noslotmessage))) {
                    showSlotPurchaseRequestMessageDialog();
                } else {
                    Faster.toast(this, error);
                }
                item.setDownloadLoadingType(TermItem.DownloadLoadingType.READY);
                adapter.notifyDataSetChanged();
                return;
            }

            // The term already exists: ask before saving it again
            if (duplicated != null) {
                item.setDownloadLoadingType(TermItem.DownloadLoadingType.READY);
                adapter.notifyDataSetChanged();
                showTermDuplicatedMessageDialogWithTerm(item);
                return;
            }

            item.setDownloadLoadingType(TermItem.DownloadLoadingType.COMPLETE);
            adapter.notifyDataSetChanged();
        }));
    }

    /**
     * The picker's extras restrict it to choosing exactly one group, hide percentages and allow
     * adding a new group.
     */
    private void presentGroupSelectActivityForDownload() {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", false);
        intent.putExtra("isSelectOneGroup", true);
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", false);
        intent.putExtra("isShowAddButton", true);

        groupSelectLauncher.launch(intent);
    }

    private void showDownloadAllTermsConfirmMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        // The confirm title is formatted with termsCount, the count passed in by the caller rather
        // than the number of terms loaded so far.
        view.setTitle(getString(R.string.ShareAllDownloadMessage, termsCount));

        view.insertPrimaryButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
            presentGroupSelectActivityForDownload();
        });

        view.insertSecondaryButton(getString(R.string.cancel), v -> dialog.dismiss());

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Online accounts save through Word.download_share. Other accounts fetch the items with
     * ShareServer.download and insert them into the default Realm. Both paths record the download
     * with termsCount on success.
     */
    private void downloadAllStart(String groupId) {
        if (manager.isOnlineAccount()) {
            setLoading(true);
            Word.download_share(this, pid, groupId, "abc", error -> {
                setLoading(false);
                if (error != null) {

                    // As in singleDownload, a no-slot error opens the purchase prompt instead of a
                    // toast.
                    if (error.equals(getString(R.string.noslotmessage))) {
                        showSlotPurchaseRequestMessageDialog();
                    } else {
                        Faster.toast(this, error);
                    }

                } else {
                    // Sets the result code KEY_TERM_LIST_RELOAD so the caller gets it when this
                    // screen closes.
                    setResult(MainActivity.KEY_TERM_LIST_RELOAD);
                    Faster.toast(this, getString(R.string.saved));
                    ShareServer.recordDownload(this, pid, null, termsCount, null);
                }
            });
        } else {
            setLoading(true);
            new ShareServer().download(this, groupId, pid, 0, (error, items, otherItems) -> {
                setLoading(false);

                if (error != null) {
                    Faster.toast(this, error);
                } else {
                    setResult(MainActivity.KEY_TERM_LIST_RELOAD);
                    // The insert runs asynchronously. The saved toast appears only after it
                    // commits, but the reload result is set and the download is recorded without
                    // waiting for it.
                    Realm.getDefaultInstance().executeTransactionAsync(
                            realm -> realm.insert(items),
                            () -> {
                                Faster.toast(this, getString(R.string.saved));
                            },
                            error1 -> {
                                Faster.toast(this, error1.toString());
                            }
                    );

                    ShareServer.recordDownload(this, pid, null, termsCount, null);
                }
            });
        }
    }

    private void presentSlotPurchaseFragment() {
        SlotExpandFragment fragment = new SlotExpandFragment();
        fragment.setPurchasedAction(new SlotExpandFragment.PurchasedAction() {
            @Override
            public void consumeFailed() {
                // When a purchase cannot be consumed, the user is shown a pending-purchase
                // message.
                DialogUtil.showPurchasePendingMessageDialog(ShareTermsActivity.this);
            }

            @Override
            public void purchased() {

            }
        });

        fragment.show(getSupportFragmentManager(), "slot_purchase");
    }

    private void showSlotPurchaseRequestMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(getString(R.string.SlotNeedMessage));

        view.insertPrimaryButton(getString(R.string.SlotExtendTitle), v -> {
            dialog.dismiss();
            presentSlotPurchaseFragment();
        });

        view.insertSecondaryButton(getString(R.string.cancel), v -> dialog.dismiss());

        dialog.setContentView(view);
        // The dialog cannot be cancelled from outside, so the user must tap one of its two buttons
        // to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Loads the next page when the last visible row is within five rows of the end. Example: with
     * 50 rows, last visible row 45 gives 45 + 5 = 50 >= 50, so page 1 is fetched; with row 40 it
     * gives 45, so nothing happens.
     */
    private void detectLastScroll(RecyclerView view) {
        int totalCount = 0;
        int lastPos = 0;

        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        if (manager != null) {
            totalCount = manager.getItemCount();
        }

        if (manager != null) {
            lastPos = manager.findLastVisibleItemPosition();
        }

        // totalCount > 0 stops a fetch before the first page arrives. The working and isLastPage
        // checks stop a second request while one is loading or after the last page.
        if ((lastPos + 5) >= totalCount && totalCount > 0 && !working && !isLastPage) {
            page += 1;
            fetchTerms(false);
        }
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
        testButton = findViewById(R.id.button_test);
    }

    private void setView() {
        topNavigationView.setTitle(subject);
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.StudyGroupAllDownloadButton));
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::showDownloadAllTermsConfirmMessageDialog);

        adapter = new TermDownloadAdapter(this, terms);
        adapter.setTermDownloadAdapterDownloadButtonTappedListener((item, position) -> {
            singleDownload(item, false);
        });

        recyclerView.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Item prefetch is turned off for this list's layout manager.
        manager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The check runs only when scrolling settles, so a single fling triggers at most
                // one page request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detectLastScroll(recyclerView);
                }
            }
        });

        testButton.setTitle(getString(R.string.TermTestButtonTitle));
        // Starts the term test for this post; termTestLauncher sends the test's result code back
        // as this screen's result.
        testButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, TermTestActivity.class);
            intent.putExtra("fromActivity", TermTestFromActivity.userPostTerm.name());
            intent.putExtra("postId", pid);
            termTestLauncher.launch(intent);
        });
    }

    /**
     * Shows or hides the animation and the blocking overlay together, and mirrors the state in
     * working for detectLastScroll.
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
