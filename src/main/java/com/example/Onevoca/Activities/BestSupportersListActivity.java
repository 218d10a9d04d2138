/*
 * Shows a paged list of popular users, with the first three users of the first response held apart
 * as rankers. fetchUsers requests one page from ShareServer and, on the UI thread, appends the
 * results to the two lists the adapter was built on before refreshing it. Scrolling near the end
 * of the list increments page and fetches again, but only while no request is running. Tapping a
 * ranker or a user opens that user's page, and the result code it returns is passed on as this
 * activity's result.
 */
package com.example.Onevoca.Activities;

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
import com.example.Onevoca.Adapters.BestSupportersListAdapter;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.PopularUser;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.ShareServer;

import java.util.ArrayList;

public class BestSupportersListActivity extends AppCompatActivity {

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    RecyclerView recyclerView;
    BestSupportersListAdapter adapter;
    ArrayList<PopularUser> rankers = new ArrayList<>();
    ArrayList<PopularUser> users = new ArrayList<>();
    /**
     * Index of the next page to request; starts at 0 and is advanced only by detectLastScroll.
     */
    int page = 0;
    boolean isLastPage = true;
    /**
     * True while the loading overlay is shown; detectLastScroll checks it so scrolling does not
     * start a second request during a fetch.
     */
    boolean working = false;
    boolean isFirstLoad = true;
    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires.
     */
    ActivityResultLauncher<Intent> userPageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        setResult(result.getResultCode());
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_best_supporters_list);
        // Edge-to-edge drawing lets content extend under the system bars, so the root view is
        // padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        connectView();
        setView();
        fetchUsers(true);
    }

    /**
     * A true argument clears users and resets page to 0, but rankers are not cleared and
     * isFirstLoad is not reset, so a later first-load call adds all of its users to users.
     */
    void fetchUsers(boolean isFirstLoadTrial) {
        if (isFirstLoadTrial) {
            users.clear();
            page = 0;
            isLastPage = true;
        }
        setLoading(true);
        // The callback's isLastPage parameter shadows the field, hence the this.isLastPage
        // assignment; all list and view updates are posted to the UI thread.
        ShareServer.getPopularUsers(this, page, (errorMessage, responseUsers, isLastPage) -> runOnUiThread(() -> {
            setLoading(false);
            this.isLastPage = isLastPage;
            if (errorMessage != null) {
                Faster.toast(this, errorMessage);
            } else {
                if (responseUsers != null) {
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        // The first three users of the first page are shown as rankers
                        int count = 0;
                        for (PopularUser user : responseUsers) {
                            if (count == 0 || count == 1 || count == 2) {
                                rankers.add(user);
                            } else {
                                users.add(user);
                            }
                            ++count;
                        }
                    } else {
                        users.addAll(responseUsers);
                    }
                }
            }
            // Also runs after an error, so the adapter is redrawn whatever the outcome.
            adapter.notifyDataSetChanged();
        }));
    }

    private void detectLastScroll(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        int lastVisibleItemPosition = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;

        // Fetches once the last visible row is within 5 of the end; for example, with 20 items and
        // last visible position 15, 15 + 5 >= 20 triggers and page goes from 0 to 1.
        // setLoading(true) sets working synchronously inside fetchUsers, so further scroll events
        // skip this branch until the response arrives.
        if (totalItemCount > 0 && lastVisibleItemPosition + 5 >= totalItemCount && !working) {
            page += 1;
            fetchUsers(false);
        }
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.BestSupportersNavTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(() -> {
            finish();
        });

        adapter = new BestSupportersListAdapter(this, rankers, users);
        adapter.setRankerTappedAction(user -> {
            Intent intent = new Intent(this, ShareUserPageActivity.class);
            intent.putExtra("uid", user.uid);
            intent.putExtra("username", user.uname);
            userPageLauncher.launch(intent);
        });
        adapter.setUserTappedAction(user -> {
            Intent intent = new Intent(this, ShareUserPageActivity.class);
            intent.putExtra("uid", user.uid);
            intent.putExtra("username", user.uname);
            userPageLauncher.launch(intent);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                detectLastScroll(rv);
            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The block view is shown together with the animation, and working mirrors the flag that the
     * scroll check reads.
     */
    private void setLoading(boolean flag) {
        if (flag) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
        working = flag;
    }
}
