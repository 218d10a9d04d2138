/*
 * Lists the pending join requests for one group and lets each be approved or rejected. The list is
 * fetched from the server on create and on pull-to-refresh into requestList, which the adapter
 * shares and reads. The adapter's row buttons call reject or approve with the row's item. Each
 * successful response sets RESULT_REJECT_OR_APPROVE and fetches the list again, so handled
 * requests disappear.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.TeamRequestAdapter;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.TeamRequest;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;

import java.util.ArrayList;

public class TeamRequestListActivity extends AppCompatActivity {

    /**
     * Set after any successful approve or reject, so the caller knows the team's requests or
     * members may have changed.
     */
    public static final int RESULT_REJECT_OR_APPROVE = 100;

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;

    String gid;
    /**
     * Handed to the adapter in setView and only ever cleared and refilled in place, so each
     * notifyDataSetChanged shows its current contents.
     */
    ArrayList<TeamRequest> requestList = new ArrayList<>();
    TeamRequestAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_team_request_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        if (getIntent().getExtras() != null) {
            gid = getIntent().getExtras().getString("gid");
        }

        connectView();
        setView();
        // Passing true shows the blocking overlay; pull-to-refresh passes false because the
        // SwipeRefreshLayout shows its own spinner.
        fetchRequestList(true);
    }

    /**
     * The list is cleared, and the adapter told, before the request is sent. A failed fetch
     * therefore leaves it empty.
     */
    void fetchRequestList(boolean loading) {
        requestList.clear();
        adapter.notifyDataSetChanged();
        if (loading) setLoading(true);
        // The callback is moved to the UI thread because it touches views and the adapter, and
        // this setLoading does not post to the main thread itself.
        GroupShareServer.getJoinRequestList(TeamRequestListActivity.this, gid, (error, list) -> runOnUiThread(() -> {
            if (loading) setLoading(false);
            // Stops the pull-to-refresh spinner whether or not the fetch succeeded.
            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
            if (error != null) {
                Faster.toast(TeamRequestListActivity.this, error);
                return;
            }
            requestList.addAll(list);
            adapter.notifyDataSetChanged();
        }));
    }

    /**
     * Sends REJECT for the requester's uid. On success the list is fetched again, not edited
     * locally, so position is not used to remove the row.
     */
    void reject(TeamRequest item, int position) {
        setLoading(true);
        GroupShareServer.requestResponse(TeamRequestListActivity.this, gid, item.getUid(), GroupShareServer.RequestResponseAction.REJECT, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(TeamRequestListActivity.this, error);
                return;
            }
            setResult(RESULT_REJECT_OR_APPROVE);
            fetchRequestList(true);
        });
    }

    /**
     * Mirrors reject with the APPROVE action; errors leave the list unchanged and show a toast.
     */
    void approve(TeamRequest item, int position) {
        setLoading(true);
        GroupShareServer.requestResponse(TeamRequestListActivity.this, gid, item.getUid(), GroupShareServer.RequestResponseAction.APPROVE, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(TeamRequestListActivity.this, error);
                return;
            }
            setResult(RESULT_REJECT_OR_APPROVE);
            fetchRequestList(true);
        });
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.layout_block);
        topNavigationView = findViewById(R.id.top_navigation_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recycler_view);
    }
    /**
     * Creates the adapter, so it must run before fetchRequestList, which calls
     * adapter.notifyDataSetChanged.
     */
    private void setView() {
        topNavigationView.setTitle(getString(R.string.TeamJoinRequestedList));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        adapter = new TeamRequestAdapter(TeamRequestListActivity.this, requestList);

        swipeRefreshLayout.setOnRefreshListener(() -> fetchRequestList(false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(TeamRequestListActivity.this);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setRejectButtonTappedListener(this::reject);
        adapter.setApproveButtonTappedListener(this::approve);
    }
    /**
     * Changes views directly, so unlike the fetch path, callers must already be on the main
     * thread.
     */
    private void setLoading(boolean isLoading) {
        if(isLoading) {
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
