/*
 * Lists the members of the group passed in the "group" extra, reloading them from the server by
 * its gid. The list can be sorted by latest login or by total learned terms. The members list is
 * shared with the adapter, so sorting and removal happen in place and are followed by a notify. A
 * long tap lets the leader expel any member other than the leader through a bottom sheet and a
 * confirm dialog. A successful expulsion sets RESULT_EXILED for the opening screen.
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
import com.example.Onevoca.Adapters.TeamMemberAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.ChipButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ShareGroupItem;
import com.example.Onevoca.Items.ShareGroupMemberItem;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;
import com.example.Onevoca.Server.LoginServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Objects;

public class StudyGroupMemberListActivity extends AppCompatActivity {

    /**
     * Result set after at least one successful expulsion; the study-group screen refetches the
     * group when it receives this.
     */
    public static final int RESULT_EXILED = 100;

    private enum SortState {
        LATEST,
        LEARN_COUNT
    }

    /**
     * Remembered so that a refetch reapplies the sort the user last picked; starts at LATEST.
     */
    private SortState currentSort = SortState.LATEST;

    /**
     * Must come through the "group" extra, because setView and fetchMembers dereference it. Only
     * the members are taken from later fetches; this intent copy keeps supplying the gid and
     * leader id.
     */
    private ShareGroupItem group;

    ChipButton latestLoginSortButton;
    ChipButton learnCountSortButton;

    TopNavigationView topNavigationView;
    RecyclerView recyclerView;
    private final ArrayList<ShareGroupMemberItem> members = new ArrayList<>();
    private final ActivityResultLauncher<Intent> userLauncher =
            registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {}
    );

    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    private TeamMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_study_group_member_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        if (getIntent().getSerializableExtra("group") != null) this.group = (ShareGroupItem) getIntent().getSerializableExtra("group");
        connectView();
        setView();
        // setView has to run before fetchMembers, whose callback calls updateSort and thereby
        // notifies the adapter.
        fetchMembers();
    }

    /**
     * Clears the list before the request, so a failed fetch leaves it empty.
     */
    private void fetchMembers(){
        members.clear();

        setLoading(true);
        GroupShareServer.getStudyGroup(this, group.getGid(), (error, item) -> {
            setLoading(false);
            if (error != null){
                Faster.toast(this, error);
            }else{
                members.addAll(item.getMembers());
            }
            // Runs on success and on error, so the chip styles are always set after a fetch.
            updateSort(currentSort);
        });
    }

    /**
     * Sorts in place, largest first. LATEST: if A logged in after B, the comparator returns
     * dateB.compareTo(dateA) < 0, so A comes first. LEARN_COUNT: with counts 12 and 30,
     * compare(m12, m30) = Integer.compare(30, 12) = 1, so m30 comes first.
     */
    private void updateSort(SortState state) {
        currentSort = state;
        switch (state){
            case LATEST :
                // Last-login strings are parsed with this pattern through Date.parseSafe.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                members.sort((member, member2) -> {
                    LocalDateTime date = Date.parseSafe(member.getLastLoginAt(), formatter);
                    LocalDateTime date2 = Date.parseSafe(member2.getLastLoginAt(), formatter);
                    return date2.compareTo(date);
                });
                break;
            case LEARN_COUNT :
                members.sort((member, member2) -> Integer.compare(member2.getTotalLearningTermCount(), member.getTotalLearningTermCount()));
                break;
        }

        adapter.notifyDataSetChanged();
        updateSortButtonUI(state);
    }

    /**
     * Exactly one chip, the one for the active sort, is styled ABLE.
     */
    private void updateSortButtonUI(SortState state){
        if (state == SortState.LATEST){
            latestLoginSortButton.setStyle(ChipButton.Style.ABLE);
        }else{
            latestLoginSortButton.setStyle(ChipButton.Style.DISABLE);
        }

        if (state == SortState.LEARN_COUNT){
            learnCountSortButton.setStyle(ChipButton.Style.ABLE);
        }else{
            learnCountSortButton.setStyle(ChipButton.Style.DISABLE);
        }
    }

    /**
     * Expels by uid and gid. On success it sets RESULT_EXILED and removes the row at idx, the
     * position the adapter reported at long-tap time, used as-is.
     */
    private void exileMember(ShareGroupMemberItem member, int idx){
        setLoading(true);
        GroupShareServer.exile(member.getUid(), group.getGid(), error -> runOnUiThread(()->{
            setLoading(false);
            if (error != null){
                Faster.toast(this, error);
            }else{
                // Once set, the result stays RESULT_EXILED even if a later expulsion fails.
                setResult(RESULT_EXILED);
                members.remove(idx);
            }
            adapter.notifyDataSetChanged();
        }));
    }

    private void showUser(ShareGroupMemberItem member){
        Intent intent = new Intent(this, StudyGroupUserActivity.class);
        intent.putExtra("USER", member);
        intent.putExtra("GROUP", group);
        userLauncher.launch(intent);
    }

    private void showExileMemberConfirmDialog(ShareGroupMemberItem member, int idx){
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(getString(R.string.teamexpelmessage));
        view.insertPrimaryButton(getString(R.string.teamexpel), (v)->{
            dialog.dismiss();
            exileMember(member, idx);
        });
        view.insertSecondaryButton(getString(R.string.cancel), (v)->{
            dialog.dismiss();
        });

        dialog.setContentView(view);
        dialog.show();
    }

    private void showExileBottomSheet(ShareGroupMemberItem member, int idx){
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);

        MenuItemSelectView view = new MenuItemSelectView(this, null);
        view.setTitle(member.getUname());
        view.insertItem(getString(R.string.teamexpel), null, () -> {
            dialog.dismiss();
            showExileMemberConfirmDialog(member, idx);
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Only the leader (mid equals the signed-in uid) gets the sheet, and never for the leader's
     * own row. For example, a leader's long tap on another member opens it, while a long tap on
     * the leader's own row or by a non-leader does nothing.
     */
    private void exile(ShareGroupMemberItem item, int idx){
        if (Objects.equals(LoginServer.getUid(), group.getMid()) && !group.getMid().equals(item.getUid())) {
            showExileBottomSheet(item, idx);
        }
    }

    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.layout_block);
        topNavigationView = findViewById(R.id.top_navigation_view);
        latestLoginSortButton = findViewById(R.id.latest_sort_button);
        learnCountSortButton = findViewById(R.id.learn_count_sort_button);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setView(){
        topNavigationView.setTitle(getString(R.string.StudyGroupInfoDetailMemberTitleTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        latestLoginSortButton.setTitle(getString(R.string.StudyGroupMemberListLatestLoginSortTitle));
        latestLoginSortButton.setOnClickListener((v) -> updateSort(SortState.LATEST));

        learnCountSortButton.setTitle(getString(R.string.StudyGroupMemberListLearnCountSortTitle));
        learnCountSortButton.setOnClickListener((v) -> updateSort(SortState.LEARN_COUNT));

        // The adapter gets the shared members list and the leader uid from the intent's group.
        adapter = new TeamMemberAdapter(this, members, group.getMid());
        adapter.setTeamMemberAdapterTappedListener((item, idx) -> showUser(item) );
        adapter.setTeamMemberAdapterLongTappedListener(this::exile);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the animation with the block layer, or pauses and hides both.
     */
    private void setLoading(boolean state){
        if (state) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        }
        else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }
}
