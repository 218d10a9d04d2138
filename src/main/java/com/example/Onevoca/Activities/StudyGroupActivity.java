/*
 * Shows one study group, loaded by the "tid" extra, and decides from the leader id and member list
 * whether the signed-in user belongs to it. Members get the group's posts and an upload button.
 * Other users get the same button as a join-request control whose state comes from the server. The
 * posts list and the studyGroup item are shared with the adapter, so each refresh refills or
 * reassigns them and then notifies it. Child screens are opened through result launchers whose
 * callbacks refetch the group or its posts, and for group-level changes pass RESULT_INFO_CHANGED
 * back to the caller.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.StudyGroupPostAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ShareGroupItem;
import com.example.Onevoca.Items.ShareGroupMemberItem;
import com.example.Onevoca.Items.ShareGroupPostItem;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;
import com.example.Onevoca.Server.LoginServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Objects;

public class StudyGroupActivity extends AppCompatActivity {

    /**
     * Result code handed back to the opener when this screen or one of its children changed the
     * group or the user's membership. The value is 100.
     */
    public static final int RESULT_INFO_CHANGED = 100;

    /**
     * Group id read from the launching intent's "tid" extra. onCreate throws if the intent carries
     * no extras bundle at all.
     */
    String tid;
    /**
     * Starts as an empty item, which the adapter receives in setView. fetchStudyGroup replaces it
     * with the server result and assigns the new item to the adapter as well.
     */
    ShareGroupItem studyGroup = new ShareGroupItem();
    /**
     * Chooses what the share button does: true opens the upload screen, false sends a join
     * request. It is assigned only inside the group-fetch callback, so it stays false until the
     * first fetch succeeds.
     */
    boolean isMember;

    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    ArrayList<ShareGroupPostItem> posts = new ArrayList<>();
    ActivityResultLauncher<Intent> downloadLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Code 100 from the download screen reloads only the posts. The group is not
                // refetched and no result is set for the caller.
                if (result.getResultCode() == 100) fetchStudyGroupPosts(true);
            }
    );
    ActivityResultLauncher<Intent> manageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // From the management screen, 100 flags a change and refetches the group, while
                // 101 flags a change and closes this screen without refetching.
                if (result.getResultCode() == 100) {
                    setResult(RESULT_INFO_CHANGED);
                    fetchStudyGroup(true);
                } else if (result.getResultCode() == 101) {
                    setResult(RESULT_INFO_CHANGED);
                    finish();
                }
            }
    );
    ActivityResultLauncher<Intent> membersLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only RESULT_EXILED refetches the group, because the member list drives the
                // membership check in fetchStudyGroup.
                if (result.getResultCode() == StudyGroupMemberListActivity.RESULT_EXILED) {
                    setResult(RESULT_INFO_CHANGED);
                    fetchStudyGroup(true);
                }
            }
    );
    ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A 100 from the share screen refetches the group; for members that also reloads
                // the posts, so a new post appears.
                if (result.getResultCode() == 100) {
                    setResult(RESULT_INFO_CHANGED);
                    fetchStudyGroup(true);
                }
            }
    );
    ActivityResultLauncher<Intent> joinRequestListLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A 100 from the join-request list refetches the group and with it the member
                // list.
                if (result.getResultCode() == 100) {
                    setResult(RESULT_INFO_CHANGED);
                    fetchStudyGroup(true);
                }
            }
    );

    /**
     * The profile screen's result is ignored; the launcher only opens it.
     */
    ActivityResultLauncher<Intent> userLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {}
    );


    TopNavigationView topNavigationView;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    BigButton shareButton;
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    StudyGroupPostAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tid = Objects.requireNonNull(getIntent().getExtras()).getString("tid");

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activit_study_group);
        // Pads the root view by the system-bar insets so that content stays clear of the status
        // and navigation bars after edge-to-edge is enabled.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Views must be bound before setView wires listeners and builds the adapter. The adapter
        // must exist before fetchStudyGroup, whose callback notifies it.
        connectView();
        setView();

        fetchStudyGroup(true);
    }

    /**
     * Loads the group, pushes it to the adapter, then resolves membership and starts the next
     * fetch: posts for the leader or a member, join-request state for anyone else. isLoading is
     * passed through to that follow-up call, so a pull-to-refresh (false) shows no overlay across
     * both requests.
     */
    void fetchStudyGroup(boolean isLoading){
        if (isLoading) setLoading(true);
        GroupShareServer.getStudyGroup(this, tid, (error, item) -> runOnUiThread(()->{
            setLoading(false);
            // Stops the pull-to-refresh spinner on success and on error alike.
            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
            if (error != null){
                Faster.toast(this, error);
                return;
            }

            // The adapter keeps its own reference to the group, so it has to be updated separately
            // from this field.
            studyGroup = item;
            adapter.studyGroup = item;
            adapter.notifyDataSetChanged();


            //팀장인 경우 isMember = true 보정.
            if (studyGroup.getMid().equals(LoginServer.getUid())){
                isMember = true;
                shareButton.setTitle(getString(R.string.UploadPostToTeam));
                shareButton.setVisibility(View.VISIBLE);
                // The leader skips both the member scan and the join-request lookup, and isMember
                // is set before the posts load.
                fetchStudyGroupPosts(isLoading);
                return;
            }
            //일반 팀원은 팀원 목록에서 확인하여 확실한 팀원 여부 판단
            boolean isMember_ = false;
            // Compares each member's uid with the signed-in uid and stops at the first match.
            for (ShareGroupMemberItem member : studyGroup.getMembers()){
                if (member.getUid().equals(LoginServer.getUid())){
                    isMember_ = true;
                    break;
                }
            }
            if (isMember_){
                fetchStudyGroupPosts(isLoading);
                shareButton.setTitle(getString(R.string.UploadPostToTeam));
                shareButton.setVisibility(View.VISIBLE);
            }else{
                // Non-members get no post fetch; the share button instead reflects whether a join
                // request is already pending.
                updateRequestStatus(isLoading);
            }
            isMember = isMember_;
        }));
    }

    /**
     * Clears the list and notifies first, so old posts disappear before the response arrives; on
     * error the list stays empty. Passing false skips the overlay during a pull-to-refresh.
     */
    void fetchStudyGroupPosts(boolean loading){
        posts.clear();
        adapter.notifyDataSetChanged();
        if (loading) setLoading(true);

        GroupShareServer.getposts(this, tid, (error, posts_) -> runOnUiThread(()->{
            if (loading) setLoading(false);
            if (error != null){
                Faster.toast(this, error);
            }else{
                posts.addAll(posts_);
            }
            adapter.notifyDataSetChanged();
        }));
    }

    /**
     * Asks the server, by the group's gid rather than tid, whether the user already has a pending
     * join request. NOREQUEST makes the button an enabled join button and ALREADYREQUEST disables
     * it. On error the button keeps its previous state and visibility.
     */
    void updateRequestStatus(boolean isLoading){
        if (isLoading) setLoading(true);
        GroupShareServer.getRequestState(this, studyGroup.getGid(), (error, state)->{
            if (isLoading) setLoading(false);

            if (error != null){
                Faster.toast(this, error);
                return;
            }


            switch (state){
                case NOREQUEST:
                    shareButton.setTitle(getString(R.string.TeamRequestJoin));
                    shareButton.setStyle(BigButton.ButtonStyle.DEFAULT);
                    shareButton.setEnabled(true);
                    break;
                case ALREADYREQUEST:
                    shareButton.setTitle(getString(R.string.TeamAlreadyRequested));
                    shareButton.setStyle(BigButton.ButtonStyle.DISABLED);
                    shareButton.setEnabled(false);
                    break;
            }
            // Reached after either case, so the button appears once a state has been received.
            shareButton.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The dialog cannot be cancelled, so confirming is the only way out. Confirming rechecks the
     * request state, which normally switches the button to its already-requested form.
     */
    private void showRequestCompletedMessageDialog(){
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(getString(R.string.CompleteRequestTeamJoinMessage));
        view.insertPrimaryButton(getString(R.string.confirm), (v)->{
            dialog.dismiss();
            updateRequestStatus(true);
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * On success the button is not updated here; that happens only after the user confirms the
     * completion dialog.
     */
    private void requestJoin(){
        setLoading(true);
        GroupShareServer.requestJoin(this, studyGroup.getGid(), (error) -> {
            setLoading(false);
            if (error != null){
                Faster.toast(this, error);
                return;
            }
            showRequestCompletedMessageDialog();
        });
    }

    /**
     * After a successful leave, the screen closes and RESULT_INFO_CHANGED is passed back. On error
     * it stays open and shows a toast.
     */
    private void leaveTeam(){
        setLoading(true);
        GroupShareServer.joinout_group(studyGroup.getGid(), error -> {
            setLoading(false);
            if (error != null){
                Faster.toast(this, error);
                return;
            }

            setResult(RESULT_INFO_CHANGED);
            finish();
        });
    }

    /**
     * Only the primary button sends the leave request. Cancel, or dismissing the dialog (it stays
     * cancelable), does nothing else.
     */
    private void showTeamLeaveConfirmMessageDialog(){
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(getString(R.string.areyousuremesssage));
        view.insertPrimaryButton(getString(R.string.leaveteam), (v)->{
            dialog.dismiss();
            leaveTeam();
        });
        view.insertSecondaryButton(getString(R.string.cancel), (v)->{
            dialog.dismiss();
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * After deleting by post id, all posts are reloaded with the overlay instead of removing the
     * row locally.
     */
    private void deletePost(ShareGroupPostItem item){
        setLoading(true);
        GroupShareServer.delete_post(item.getPid(), error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
                return;
            }
            fetchStudyGroupPosts(true);
        });
    }

    private void showPostDeleteConfirmMessageDialog(ShareGroupPostItem item){
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(getString(R.string.areyousuremesssage));
        view.insertPrimaryButton(getString(R.string.delete), (v)->{
            dialog.dismiss();
            deletePost(item);
        });
        view.insertSecondaryButton(getString(R.string.cancel), (v)->{
            dialog.dismiss();
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Long-tap handler from the adapter. Both the dismiss listener and the delete item reset
     * adapter.isLongTapping, so the list leaves its long-press state whether the sheet is closed
     * or the action is chosen.
     */
    private void showPostDeleteBottomSheet(ShareGroupPostItem item, int idx){
        //본인 게시물 또는 팀장인 경우에만 삭제가 가능함
        if (!item.getUid().equals(LoginServer.getUid()) && !studyGroup.getMid().equals(LoginServer.getUid())) return;
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        dialog.setOnDismissListener(dialogInterface -> {
            adapter.isLongTapping = false;
        });

        MenuItemSelectView view = new MenuItemSelectView(this, null);
        view.setTitle(item.getSubject());
        view.insertItem(getString(R.string.delete), ContextCompat.getDrawable(this,R.drawable.icon_img_all_delete), () -> {
            dialog.dismiss();
            adapter.isLongTapping = false;
            showPostDeleteConfirmMessageDialog(item);
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Passes the member and the whole current group as extras; the result is ignored by
     * userLauncher.
     */
    private void showUser(ShareGroupMemberItem item){
        Intent intent = new Intent(this, StudyGroupUserActivity.class);
        intent.putExtra("USER", item);
        intent.putExtra("GROUP", studyGroup);
        userLauncher.launch(intent);
    }

    /**
     * "group" is the key the member list reads; its RESULT_EXILED comes back through
     * membersLauncher.
     */
    private void showMembers(){
        Intent intent = new Intent(this, StudyGroupMemberListActivity.class);
        intent.putExtra("group", studyGroup);
        membersLauncher.launch(intent);
    }


    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.layout_block);
        topNavigationView = findViewById(R.id.top_navigation_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        shareButton = findViewById(R.id.button_share);
    }

    /**
     * Passes the gid, name and introduction; results 100 and 101 are handled by manageLauncher.
     */
    private void presentTeamManageActivity(){
        Intent intent = new Intent(this, TeamManageActivity.class);
        intent.putExtra("gid", studyGroup.getGid());
        intent.putExtra("group_name", studyGroup.getSubject());
        intent.putExtra("group_introduction", studyGroup.getIntroduction());
        manageLauncher.launch(intent);
    }

    /**
     * Everyone gets the members entry, the leader also gets team management, and others get leave
     * only if found in the member list. Membership is recomputed here from studyGroup rather than
     * read from the isMember field.
     */
    private void showMoreMenuBottomSheet(){
        if (isDestroyed() || isFinishing()) return;

        // studyGroup 미초기화 상태에서 방어
        if (studyGroup == null) return;

        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);

        MenuItemSelectView view = new MenuItemSelectView(this, null);
        view.setTitle(studyGroup.getSubject());

        view.insertItem(getString(R.string.StudyGroupInfoDetailMemberTitleTitle), null, () -> {
            dialog.dismiss();
            showMembers();
        });
        //팀장인 경우 팀장권한 메뉴아이템 모달
        if (studyGroup.getMid().equals(LoginServer.getUid())){
            view.insertItem(getString(R.string.TeamManagement), null, () -> {
                dialog.dismiss();
                presentTeamManageActivity();
            });
        }else {
            //팀원인 경우 탈퇴 메뉴아이템 모달
            boolean isMember = studyGroup.getMembers().stream().anyMatch((member -> member.getUid().equals(LoginServer.getUid())));
            if (isMember) {
                view.insertItem(getString(R.string.leaveteam), null, () -> {
                    dialog.dismiss();
                    showTeamLeaveConfirmMessageDialog();
                });
            }
        }



        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Runs once from onCreate: wires the navigation bar, the adapter callbacks, pull-to-refresh
     * and the share button. The adapter receives the shared posts list and the initial empty
     * studyGroup.
     */
    private void setView(){
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_more), TopNavigationView.Direction.right);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightImageButtonTapped(()->{
            if (studyGroup == null) return;
            showMoreMenuBottomSheet();
        });


        adapter = new StudyGroupPostAdapter(this, posts, studyGroup);
        adapter.setStudyGroupPostUserButtonTappedListener((post, idx)->{
            if (isDestroyed() || isFinishing()) return;
            // Finds the post's author in the current member list by uid; if no member matches, the
            // tap is ignored.
            ShareGroupMemberItem user = studyGroup.getMembers().stream()
                    .filter((u)-> post.getUid().equals(u.getUid()))
                    .findFirst()
                    .orElse(null);
            if (user == null) return;
            showUser(user);
        });
        adapter.setStudyGroupPostMembersButtonTappedListener(this::showMembers);
        adapter.setStudyGroupPostJoinRequestButtonTappedListener(()->{
            Intent intent = new Intent(this, TeamRequestListActivity.class);
            intent.putExtra("gid", studyGroup.getGid());
            joinRequestListLauncher.launch(intent);
        });
        // Opens the post with its ids and subject; a 100 result reloads the posts through
        // downloadLauncher.
        adapter.setStudyGroupPostTappedListener((post, idx)->{
            Intent intent = new Intent(this, TeamDownloadActivity.class);
            intent.putExtra("pid", post.getPid());
            intent.putExtra("gid", post.getGid());
            intent.putExtra("uid", post.getUid());
            intent.putExtra("subject", post.getSubject());
            downloadLauncher.launch(intent);
        });

        adapter.setStudyGroupPostLongTappedListener(this::showPostDeleteBottomSheet);

        // Passes false so the overlay stays hidden; the refresh spinner is the only indicator, and
        // fetchStudyGroup stops it.
        swipeRefreshLayout.setOnRefreshListener(()->fetchStudyGroup(false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // INVISIBLE keeps the button's layout space but hides it until membership is known, so it
        // never shows before it has a title and role.
        shareButton.setVisibility(View.INVISIBLE);
        // Branches on isMember at tap time. For non-members a tap sends a join request, and
        // updateRequestStatus disables the button once a request is pending.
        shareButton.setOnClickListener((v)->{
            if (isMember) {
                Intent intent = new Intent(this, TeamShareActivity.class);
                intent.putExtra("gid", studyGroup.getGid());
                shareLauncher.launch(intent);

            }else {
                requestJoin();
            }
        });
    }

    /**
     * Shows the animation together with the block layer, or pauses and removes both; it keeps no
     * count of overlapping calls.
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
