/*
 * Lists the terms of one shared study-group post and copies them into the user's own word list,
 * either one term at a time or all at once. The post is identified by pid, gid and uid from the
 * intent extras, and every server call uses them. fetchTerms fills the terms list shown by the
 * adapter. A single download goes through GroupShareServer.singleDownload and moves the row's
 * state between READY, RUNNING and COMPLETE. Downloading everything first opens
 * GroupSelectActivity to pick a target group, then downloadStart either asks the server to do the
 * copy (online account) or writes Realm Word objects directly. Each successful download sets
 * RESULT_DOWNLOAD, and a no-slot error leads to a slot purchase offer.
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
import com.example.Onevoca.Items.ShareGroupPostItem;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class TeamDownloadActivity extends AppCompatActivity {

    // Custom View
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    RecyclerView recyclerView;
    private BigButton testButton;

    // Variable
    public static final int RESULT_DOWNLOAD = 100;
    SharedPrefManager manager;
    /**
     * Handed to the adapter in setView; every change to it is followed by notifyDataSetChanged so
     * the list redraws.
     */
    ArrayList<TermItem> terms = new ArrayList<>();
    TermDownloadAdapter adapter;
    /**
     * Filled only when the launching intent has extras; otherwise all four stay null and are
     * passed to the server as is.
     */
    String subject, uid, gid, pid;

    /**
     * Starts a download only when the picker returns RESULT_OK with extras and a "selected_groups"
     * list; a cancel or a missing list does nothing.
     */
    ActivityResultLauncher<android.content.Intent> groupSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getExtras() != null) {
                    ArrayList<String> selectedGroups = result.getData().getExtras().getStringArrayList("selected_groups");

                    if (selectedGroups != null) {
                        downloadStart(selectedGroups);
                    }
                }
            }
    );

    /**
     * Opens the term test; the result it returns triggers nothing on this screen.
     */
    ActivityResultLauncher<android.content.Intent> termTestLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        manager = new SharedPrefManager(this);

        // Extras are read before setView because subject becomes the top bar title.
        if (getIntent().getExtras() != null) {
            pid = getIntent().getExtras().getString("pid");
            gid = getIntent().getExtras().getString("gid");
            uid = getIntent().getExtras().getString("uid");
            subject = getIntent().getExtras().getString("subject");
        }

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_team_download);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        connectView();
        setView();
        // Runs after setView because its callback calls notifyDataSetChanged on the adapter
        // created there.
        fetchTerms();
    }

    /**
     * Only the first selected group is used, matching the isSelectOneGroup flag sent to the
     * picker.
     */
    private void downloadStart (ArrayList<String> selectedGroups) {
        if (manager.isOnlineAccount()) {
            setLoading(true);
            Word.download_group_share(this, pid, gid, selectedGroups.get(0), "abc", e -> {
                setLoading(false);
                if (e != null) {
                    // A missing slot is recognised by comparing the error text with the
                    // noslotmessage string, so that string and the server's message must match
                    // exactly.
                    if (e.equals(getString(R.string.noslotmessage))) {
                        showSlotPurchaseRequestMessageDialog();
                        return;
                    }

                    Faster.toast(this, e);
                    return;
                }

                setResult(RESULT_DOWNLOAD);
                DialogUtil.showSimpleMessageDialog(this, getString(R.string.downloadsuccess));
            });
            return;
        }

        // Offline account: save the terms locally, skipping duplicates
        setLoading(true);
        // The offline path fetches the terms again from the server instead of reusing the list
        // already on screen.
        GroupShareServer.getwords(pid, uid, gid, (error, terms) -> {
            setLoading(false);

            if (error != null) {
                Faster.toast(this, error);
                return;
            }

            Realm realm = Realm.getDefaultInstance();
            ArrayList<Word> saveItems = new ArrayList<>();
            // Sorting by number puts the highest number last, which is what lastID is derived
            // from.
            RealmResults<Word> result = realm.where(Word.class).findAll().sort("number");

            int lastID;
            if (!result.isEmpty()) {
                lastID = result.last().getNumber() + 1;
            } else {
                lastID = 0;
            }

            // Download Words
            for (TermItem t : terms) {
                Word w = new Word();

                // A null first entry is stored as an empty group name.
                if (selectedGroups.get(0) != null) {
                    w.setGroup(selectedGroups.get(0));
                } else {
                    w.setGroup("");
                }

                // Numbering resumes one above the current highest number; with an empty
                // store the first word gets 0, and after that each saved word increments the
                // counter.
                w.setNumber(lastID);
                w.setWord(t.getTerm());
                w.setMean(t.getDefi());
                w.setDesc(t.getDesc());
                w.setPron(t.getPron());

                WordDM dm = new WordDM(this);
                // A term that already exists with the same word, meaning and group is skipped and
                // does not use up a number. If the highest stored number is 9 and three terms
                // arrive with the middle one a duplicate, the other two are saved as 10 and 11.
                Word duplicatedWord = dm.getRealmDataWithGroup(w.getWord(), w.getMean(), w.getGroup());

                if (duplicatedWord == null) {
                    saveItems.add(w);
                    lastID++;
                }
            }

            // All new words are written in one transaction. If every term was a duplicate the list
            // is empty, and the success dialog still appears.
            realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealm(saveItems));
            setResult(RESULT_DOWNLOAD);
            DialogUtil.showSimpleMessageDialog(this, getString(R.string.downloadsuccess));
        });
    }

    /**
     * Opens the group picker limited to picking exactly one group, with an add button shown; its
     * result arrives in groupSelectLauncher.
     */
    void downloadAll () {
        android.content.Intent intent = new android.content.Intent(TeamDownloadActivity.this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", false);
        intent.putExtra("isSelectOneGroup", true);
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", false);
        intent.putExtra("isShowAddButton", true);
        groupSelectLauncher.launch(intent);
    }

    /**
     * Sends the post's ids to the test screen as a ShareGroupPostItem.
     */
    private void showTermTestActivity () {
        android.content.Intent intent = new android.content.Intent(TeamDownloadActivity.this, StudyGroupTermTestActivity.class);
        ShareGroupPostItem postItem = new ShareGroupPostItem();
        postItem.setGid(gid);
        postItem.setUid(uid);
        postItem.setPid(pid);
        intent.putExtra("POST", postItem);
        termTestLauncher.launch(intent);
    }

    /**
     * Clears the list first so a repeated fetch does not append a second copy. The callback's
     * terms parameter hides the field, hence this.terms. Work is moved to the UI thread, and the
     * adapter is notified even on error so the cleared list shows as empty.
     */
    void fetchTerms () {
        terms.clear();

        setLoading(true);
        GroupShareServer.getwords(pid, uid, gid, (error, terms) -> {
            runOnUiThread(() -> {
                setLoading(false);

                if (error != null) {
                    Faster.toast(this, error);
                } else {
                    this.terms.addAll(terms);
                }

                adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Confirming retries the same term with duplicateOption true; cancelling leaves the row READY.
     */
    private void showTermDuplicatedMessageDialog (TermItem item, int position) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.DuplicatedTermMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.download), v -> {
            dialog.dismiss();
            singleDownload(item, position, true);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * position indexes terms and must still point at the same item when the reply arrives. An
     * error resets the row to READY. A non-empty duplicatedWords list resets it to READY and asks
     * the user whether to download anyway. Any other reply marks it COMPLETE and sets
     * RESULT_DOWNLOAD.
     */
    void singleDownload (TermItem item, int position, boolean duplicateOption) {
        terms.get(position).setDownloadLoadingType(TermItem.DownloadLoadingType.RUNNING);
        adapter.notifyDataSetChanged();

        ShareGroupPostItem postItem = new ShareGroupPostItem();
        postItem.setGid(gid);
        postItem.setPid(pid);
        postItem.setUid(uid);
        GroupShareServer.singleDownload(this, postItem, item, duplicateOption, (error, duplicatedWords) -> {
            runOnUiThread(() -> {

                if (error != null) {
                    if (error.equals(getString(R.string.noslotmessage))) {
                        showSlotPurchaseRequestMessageDialog();
                    } else {
                        Faster.toast(this, error);
                    }

                    terms.get(position).setDownloadLoadingType(TermItem.DownloadLoadingType.READY);
                    adapter.notifyDataSetChanged();
                    return;
                }

                if (duplicatedWords != null && !duplicatedWords.isEmpty()) {
                    showTermDuplicatedMessageDialog(item, position);
                    terms.get(position).setDownloadLoadingType(TermItem.DownloadLoadingType.READY);
                } else {
                    setResult(RESULT_DOWNLOAD);
                    terms.get(position).setDownloadLoadingType(TermItem.DownloadLoadingType.COMPLETE);
                }

                adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * After a purchase nothing runs here; only a failed consume shows the pending-purchase dialog.
     */
    private void presentSlotPurchaseFragment () {
        SlotExpandFragment fragment = new SlotExpandFragment();
        fragment.setPurchasedAction(new SlotExpandFragment.PurchasedAction() {
            @Override
            public void purchased() {

            }

            @Override
            public void consumeFailed() {
                DialogUtil.showPurchasePendingMessageDialog(TeamDownloadActivity.this);
            }
        });
        fragment.show(getSupportFragmentManager(), "slot_purchase");
    }

    /**
     * The dialog cannot be cancelled, so the user must choose either to extend slots or to cancel.
     */
    private void showSlotPurchaseRequestMessageDialog () {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.SlotNeedMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.SlotExtendTitle), v -> {
            dialog.dismiss();
            presentSlotPurchaseFragment();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void connectView () {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
        testButton = findViewById(R.id.test_button);
    }

    private void setView () {
        topNavigationView.setTitle(subject);
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.StudyGroupAllDownloadButton));
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::downloadAll);

        adapter = new TermDownloadAdapter(this, terms);
        adapter.setTermDownloadAdapterDownloadButtonTappedListener((item, position) -> {
            singleDownload(item, position, false);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        testButton.setTitle(getString(R.string.TermTestButtonTitle));
        testButton.setOnClickListener(view -> {
            showTermTestActivity();
        });
    }

    /**
     * Each true call is matched by a false call in the request's callback, so the overlay is up
     * only while a request runs.
     */
    private void setLoading (boolean loading) {
        if (loading) {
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
