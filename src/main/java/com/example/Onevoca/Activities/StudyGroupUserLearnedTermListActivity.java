/*
 * Lists the terms one study group member answered for one post and lets them be reordered newest
 * first, correct first or incorrect first. The user id, group id and post come as extras, and if
 * any is missing the activity finishes before views are bound. Otherwise the terms are fetched
 * from GroupShareServer into termList, which the adapter shares. Every refill and every chip tap
 * goes through updateSort, which sorts termList in place, refreshes the adapter and restyles the
 * three chips. currentSort keeps the chosen order so a new fetch is shown in it.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.StudyGroupUserLearnedTermListAdapter;
import com.example.Onevoca.CustomViews.ChipButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.StudyGroupUserLearnedPost;
import com.example.Onevoca.Items.StudyGroupUserLearnedTerm;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public class StudyGroupUserLearnedTermListActivity extends AppCompatActivity {
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_GROUP_ID = "gid";
    public static final String KEY_POST = "post";
    private String uid;
    private String groupID;
    private StudyGroupUserLearnedPost post;
    private TopNavigationView topNavigationView;
    private ChipButton latestSortButton;
    private ChipButton correctSortButton;
    private ChipButton incorrectSortButton;
    private RecyclerView recyclerView;
    private StudyGroupUserLearnedTermListAdapter adapter;
    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;
    /**
     * Starts at LATEST, so the first fetch is shown newest first with that chip highlighted.
     */
    private SortState currentSort = SortState.LATEST;

    /**
     * Shared with the adapter; sorting and refilling change it in place.
     */
    private final ArrayList<StudyGroupUserLearnedTerm> termList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_study_group_user_learned_term_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getIntentValues();
        // Returning here skips connectView and setupView, so nothing later reads the null fields.
        if (uid == null || groupID == null || post == null) {
            finish();
            return;
        }

        connectView();
        setupView();
        fetchUserLearnedTermList();
    }

    private void getIntentValues() {
        Intent intent = getIntent();
        if (intent != null) {
            String uid = intent.getStringExtra(KEY_USER_ID);
            String groupID = intent.getStringExtra(KEY_GROUP_ID);
            Serializable post_serializable = intent.getSerializableExtra(KEY_POST);
            // All three must be present or none is stored, leaving the fields null for the check
            // in onCreate.
            if (uid != null && groupID != null && post_serializable != null) {
                this.uid = uid;
                this.groupID = groupID;
                this.post = (StudyGroupUserLearnedPost) post_serializable;
            }
        }
    }

    private void fetchUserLearnedTermList() {
        setLoading(true);
        GroupShareServer.fetchStudyGroupUserLearnedTermList(
                this,
                groupID,
                uid,
                post.getPostId(),
                new GroupShareServer.FetchStudyGroupUserLearnedTermListCompletion() {
                    @Override
                    public void onSuccess(ArrayList<StudyGroupUserLearnedTerm> list) {
                        runOnUiThread(() -> {
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            termList.clear();
                            termList.addAll(list);
                            // Re-applies currentSort to the fresh data, which also refreshes the
                            // adapter and the chip styles.
                            updateSort(currentSort);
                            setLoading(false);
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        runOnUiThread(() -> {
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            // On error termList keeps its previous contents.
                            Faster.toast(StudyGroupUserLearnedTermListActivity.this, errorMessage);
                            setLoading(false);
                        });
                    }
                });

    }

    /**
     * Each branch sorts termList in place with List.sort, which is stable, so terms that are equal
     * under the new comparator keep their previous order. For example, choosing CORRECT after
     * LATEST leaves both the correct block and the incorrect block newest first.
     */
    private void updateSort(SortState sort) {
        // 1) 상태값 갱신
        this.currentSort = sort;

        // 2) 정렬 적용
        switch (sort) {
            case LATEST -> {
                // 최신순으로 정렬

                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                // Every createdAt must match yyyy-MM-dd HH:mm:ss, or LocalDateTime.parse throws
                // out of the sort. Comparing d2 to d1 puts the later time first, so 10:05 sorts
                // above 09:30 on the same day.
                termList.sort((a, b) -> {
                    LocalDateTime d1 = LocalDateTime.parse(a.getCreatedAt(), formatter);
                    LocalDateTime d2 = LocalDateTime.parse(b.getCreatedAt(), formatter);
                    return d2.compareTo(d1);
                });

            }

            case CORRECT -> {
                // true -> false 순서
                termList.sort((a, b) -> {
                    // The arguments are swapped so that true ranks lower and correct terms come
                    // first.
                    return Boolean.compare(b.isCorrect(), a.isCorrect());
                });
            }

            case INCORRECT -> {
                // false -> true 순서
                termList.sort((a, b) -> {
                    // Boolean.compare ranks false below true, so with the arguments in natural
                    // order incorrect terms come first.
                    return Boolean.compare(a.isCorrect(), b.isCorrect());
                });
            }
        }

        // 3) Adapter 갱신
        adapter.notifyDataSetChanged();

        // 4) Sort 버튼 UI
        updateSortButtonUI(sort);
    }

    private void updateSortButtonUI(SortState sort) {
        // Exactly one chip, the one matching sort, gets the ABLE style; the other two get DISABLE.
        latestSortButton.setStyle(sort == SortState.LATEST ? ChipButton.Style.ABLE : ChipButton.Style.DISABLE);
        correctSortButton.setStyle(sort == SortState.CORRECT ? ChipButton.Style.ABLE : ChipButton.Style.DISABLE);
        incorrectSortButton.setStyle(sort == SortState.INCORRECT ? ChipButton.Style.ABLE : ChipButton.Style.DISABLE);
    }

    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        latestSortButton = findViewById(R.id.latest_sort_button);
        correctSortButton = findViewById(R.id.correct_sort_button);
        incorrectSortButton = findViewById(R.id.incorrect_sort_button);
        recyclerView = findViewById(R.id.recycler_view);
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
    }

    private void setupView() {
        topNavigationView.setTitle(post.getSubject());
        topNavigationView.insertImageButton(
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        // 1) 최신순 버튼
        latestSortButton.setTitle(getString(R.string.UserLearnedTermLatestSortTitle));
        // Tapping a chip re-sorts the current list locally; no new fetch is made.
        latestSortButton.setOnClickListener(v -> updateSort(SortState.LATEST));

        // 2) 정답순 버튼
        correctSortButton.setTitle(getString(R.string.UserLearnedTermCorrectSortTitle));
        correctSortButton.setOnClickListener(v -> updateSort(SortState.CORRECT));

        // 3) 오답순 버튼
        incorrectSortButton.setTitle(getString(R.string.UserLearnedTermInCorrectSortTitle));
        incorrectSortButton.setOnClickListener(v -> updateSort(SortState.INCORRECT));

        // 4) Adapter 생성
        adapter = new StudyGroupUserLearnedTermListAdapter(this, termList);

        // 5) RecyclerView 구성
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

    /**
     * The orders updateSort can apply; the comparator for each is chosen in its switch.
     */
    private enum SortState {
        LATEST,
        CORRECT,
        INCORRECT
    }

}
