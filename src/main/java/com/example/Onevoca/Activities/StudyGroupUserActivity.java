/*
 * Shows the posts one member of a study group has learned. The group and member arrive as intent
 * extras, the list is fetched from GroupShareServer into postList, and a RecyclerView adapter
 * built over that same list displays it. Tapping a post opens
 * StudyGroupUserLearnedTermListActivity with the member's uid, the group's gid and the post. The
 * fetch callbacks hop to the UI thread and skip all work once the activity is finishing.
 */
package com.example.Onevoca.Activities;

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

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.StudyGroupUserLearnedPostAdapter;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ShareGroupItem;
import com.example.Onevoca.Items.ShareGroupMemberItem;
import com.example.Onevoca.Items.StudyGroupUserLearnedPost;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;

import java.io.Serializable;
import java.util.ArrayList;

public class StudyGroupUserActivity extends AppCompatActivity {
    public static final String KEY_GROUP = "GROUP";
    public static final String KEY_USER = "USER";
    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;
    private ShareGroupItem group;
    private ShareGroupMemberItem user;
    private TopNavigationView topNavigationView;
    private RecyclerView recyclerView;
    private StudyGroupUserLearnedPostAdapter adapter;
    /**
     * Owned here and handed to the adapter in setupView; the fetch refills it in place and
     * notifies the adapter, so the reference must not be replaced.
     */
    private final ArrayList<StudyGroupUserLearnedPost> postList = new ArrayList<>();

    /**
     * Registered as a field so it exists before the activity starts; its result is ignored, so
     * returning from the term list does not reload this page.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {

            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Apply edge-to-edge
        SystemBarUtils.applyEdgeToEdge(this);
        
        setContentView(R.layout.activity_share_user_page);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // setupView must run before the fetch because the callbacks use the adapter and loading
        // views that connectView and setupView prepare.
        getIntentValues();
        connectView();
        setupView();
        fetchUserLearnedPostList();
    }

    private void getIntentValues() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable group_serializable = intent.getSerializableExtra(KEY_GROUP);
            if (group_serializable != null) {
                // group and user are set only when both extras exist; otherwise both stay null and
                // the fetch is skipped.
                Serializable user_serializable = intent.getSerializableExtra(KEY_USER);
                if (user_serializable != null) {
                    group = (ShareGroupItem) group_serializable;
                    user = (ShareGroupMemberItem) user_serializable;
                }
            }
        }
    }

    private void fetchUserLearnedPostList() {
        // Only user is checked because getIntentValues sets group and user together, so a non-null
        // user implies group is set.
        if (user == null || user.getUid() == null) {
            return;
        }
        setLoading(true);
        GroupShareServer.fetchStudyGroupUserLearnedPostList(
                this,
                group.getGid(),
                user.getUid(),
                new GroupShareServer.FetchStudyGroupUserLearnedPostListCompletion() {
                    @Override
                    public void onSuccess(ArrayList<StudyGroupUserLearnedPost> list) {
                        // Posted to the UI thread so postList and the adapter are touched on the
                        // main thread, whichever thread delivers the callback.
                        runOnUiThread(() -> {
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            // Clearing first replaces rather than appends, so a repeated fetch
                            // does not duplicate rows.
                            postList.clear();
                            postList.addAll(list);
                            adapter.notifyDataSetChanged();
                            setLoading(false);
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        runOnUiThread(() -> {
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            // On error the previous postList stays on screen and only the loading
                            // state is cleared.
                            Faster.toast(StudyGroupUserActivity.this, errorMessage);
                            setLoading(false);
                        });
                    }
                }
        );
    }

    private void showUserLearnedTermListActivity(StudyGroupUserLearnedPost post) {
        Intent intent = new Intent(this, StudyGroupUserLearnedTermListActivity.class);
        // The target screen finishes at once if any of these three extras is missing.
        intent.putExtra(StudyGroupUserLearnedTermListActivity.KEY_USER_ID, user.getUid());
        intent.putExtra(StudyGroupUserLearnedTermListActivity.KEY_GROUP_ID, group.getGid());
        intent.putExtra(StudyGroupUserLearnedTermListActivity.KEY_POST, post);
        launcher.launch(intent);
    }

    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
    }

    private void setupView() {
        topNavigationView.insertImageButton(
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        // Adapter
        adapter = new StudyGroupUserLearnedPostAdapter(this, user, postList);
        // The adapter also receives user; taps are dropped while the activity is finishing.
        adapter.setTapListener((post) -> {
            if (!isDestroyed() && !isFinishing()) {
                showUserLearnedTermListActivity(post);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void setLoading(boolean flag) {
        if (flag == true) {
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
