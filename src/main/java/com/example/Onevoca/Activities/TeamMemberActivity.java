/*
 * Shows the members of one share group and lets the signed-in user expel them when their uid
 * matches the group's mid. The group arrives as the "group" intent extra. onCreate finds the views
 * and builds the adapter over the shared members list, then loads members from GroupShareServer
 * into that list. A tap opens the member's detail screen. A long tap passes through exile, a
 * bottom sheet and a confirm dialog before the server call. Each server call shows the loading
 * overlay until its callback arrives.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ShareGroupItem;
import com.example.Onevoca.Items.ShareGroupMemberItem;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;
import com.example.Onevoca.Server.LoginServer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Objects;

public class TeamMemberActivity extends AppCompatActivity {
    /**
     * Result code set once any expel succeeds, so whoever receives this activity's result can tell
     * the member list changed.
     */
    public static final int RESULT_EXILED = 100;

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    RecyclerView recyclerView;

    /**
     * The adapter is built over this same list, so changes made here only show after a notify
     * call.
     */
    ArrayList<ShareGroupMemberItem> members = new ArrayList<>();
    TeamMemberAdapter adapter;
    ShareGroupItem group;

    /**
     * Registered as a field initializer so the registration happens before the activity starts, as
     * the Activity Result API requires; the launched screen's result is ignored.
     */
    ActivityResultLauncher<Intent> userLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {}
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);

        setContentView(R.layout.activity_team_member);
        // The layout draws edge to edge, so the root is padded by the system bar insets to keep
        // content out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // setView and fetchMembers both read group, so the screen relies on this extra being
        // present.
        if (getIntent().getSerializableExtra("group") != null) {
            group = (ShareGroupItem) getIntent().getSerializableExtra("group");
        }

        // Order matters: setView configures the views that connectView finds, and the adapter must
        // exist before the fetch callback notifies it.
        connectView();
        setView();
        fetchMembers();
    }

    void fetchMembers() {
        // The list is emptied before the request, so when the call fails the notify below shows no
        // members rather than stale ones.
        members.clear();
        setLoading(true);
        GroupShareServer.getStudyGroup(this, group.getGid(), (error, item) -> {
            setLoading(false);

            if (error != null) {
                Faster.toast(this, error);
            } else {
                members.addAll(item.getMembers());
            }
            adapter.notifyDataSetChanged();
        });
    }

    private void exileMember(ShareGroupMemberItem item, int position) {
        setLoading(true);
        // On success the row is removed by the position captured when it was long-tapped.
        GroupShareServer.exile(item.getUid(), group.getGid(), error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
            } else {
                setResult(RESULT_EXILED);
                members.remove(position);
            }
            adapter.notifyDataSetChanged();
        });
    }

    private void showUser(ShareGroupMemberItem item) {
        Intent intent = new Intent(this, StudyGroupUserActivity.class);
        intent.putExtra("USER", item);
        intent.putExtra("GROUP", group);
        userLauncher.launch(intent);
    }

    private void showExileMemberConfirmDialog(ShareGroupMemberItem item, int position) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);

        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.teamexpelmessage));
        // The dialog closes before the request starts; the loading overlay then takes over until
        // the server answers.
        alertDialogView.insertPrimaryButton(getString(R.string.teamexpel), view -> {
            dialog.dismiss();
            exileMember(item, position);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> {
            dialog.dismiss();
        });

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    private void showExileBottomSheet(ShareGroupMemberItem item, int position) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);

        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(item.getUname());
        // The only menu entry doesn't expel yet; it opens the confirm dialog and passes the same
        // member and position on.
        menuItemSelectView.insertItem(getString(R.string.teamexpel), null, () -> {
            dialog.dismiss();
            showExileMemberConfirmDialog(item, position);
        });

        dialog.setContentView(menuItemSelectView);
        dialog.show();
    }

    private void exile(ShareGroupMemberItem item, int position) {
        // Offered only when the signed-in uid equals the group's mid and the pressed member is not
        // that mid, so that user can't expel themselves; any other user's long tap does nothing,
        // including when getUid returns null.
        if (Objects.equals(LoginServer.getUid(), group.getMid()) && !group.getMid().equals(item.getUid())) {
            showExileBottomSheet(item, position);
        }
    }

    //View -----------------------------------------------------------------------------------------
    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.layout_block);
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.StudyGroupInfoDetailMemberTitleTitle));
        Drawable imageButtonImage = getDrawable(R.drawable.icon_img_all_back_dark_gray);
        topNavigationView.insertImageButton(imageButtonImage, TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        adapter = new TeamMemberAdapter(this, members, group.getMid());
        // A tap opens the member's detail, while a long tap enters the expel flow.
        adapter.setTeamMemberAdapterTappedListener((item, position) -> showUser(item));
        adapter.setTeamMemberAdapterLongTappedListener(this::exile);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The animation and block view are shown and hidden together; when loading ends the animation
     * is paused as well as hidden.
     */
    private void setLoading(boolean animate) {
        if (animate) {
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
