/*
 * Shows a checkable list of terms taken from TermListEditDataHolder and hands the selected items
 * to TermListEditModFragment for group and level edits or for deletion. The fragment's callbacks
 * apply each change to the displayed list in place, add it to updatedTerms or deletesIds, write
 * both lists back to the holder and set a result code. The adapter is built on the same terms list
 * object, so every in-place change needs only notifyDataSetChanged. In duplicated mode the list is
 * first narrowed to terms whose text occurs more than once, sorted by term and then group.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Adapters.TermListEditAdapter;
import com.example.Onevoca.CustomViews.FloatingButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Fragments.TermListEditModFragment;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermListEditDataHolder;
import com.example.Onevoca.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class TermListEditActivity extends AppCompatActivity {

    /**
     * Boolean intent extra; when it is true, initTermList keeps only duplicated terms.
     */
    public static final String KEY_IS_DUPLICATED_MODE = "IS_DUPLICATED_MOTE";

    private TopNavigationView topNavigationView;
    private RecyclerView recyclerView;
    private TermListEditAdapter adapter;
    private FloatingButton editButton;

    /**
     * Backing list shared with the adapter. It is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the same object.
     */
    private final ArrayList<TermItem> terms = new ArrayList<>();
    private final ArrayList<TermItem> updatedTerms = new ArrayList<>();
    private final ArrayList<String> deletesIds = new ArrayList<>();
    /**
     * Cached count of checked rows that the select-all button reads, so updateSelectedCount must
     * run after every check change.
     */
    int selectedCount = 0;

    public static final String KEY_SEED = "seed";

    // result value
    public static final int RESULT_VALUE_CHANGED = 999;
    public static final int RESULT_VALUE_DELETED = 998;

    private boolean isDuplicatedMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);

        setContentView(R.layout.activity_term_list_edit);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        isDuplicatedMode = getIntent().getBooleanExtra(KEY_IS_DUPLICATED_MODE, false);

        // setView must run before initTermList because duplicatedTermsSorted calls
        // notifyDataSetChanged on the adapter that setView creates.
        connectView();
        setView();
        initTermList();
    }

    /**
     * Runs from the back image button. If nothing was edited or deleted, two empty lists are
     * written to the holder.
     */
    private void finishAndProcess() {
        TermListEditDataHolder.setUpdatedList(updatedTerms);
        TermListEditDataHolder.setDeletedIds(deletesIds);
        finish();
    }

    private void initTermList() {
        terms.clear();
        terms.addAll(TermListEditDataHolder.getTermList());

        if (isDuplicatedMode) {
            duplicatedTermsSorted();
        }

        updateSelectedCount();
    }

    /**
     * Example: for apple/A, pear/A and apple/B, the counts are apple 2 and pear 1, so only the two
     * apples remain, ordered by group A then B with the default-locale Collator. Through nvl, a
     * null term or group counts and sorts as an empty string. If no term repeats, the list ends up
     * empty.
     */
    private void duplicatedTermsSorted() {
        // 1) 방어 (널 대비)
        if (terms == null || terms.isEmpty()) return;

        // 2) 중복 카운팅
        Map<String, Integer> counts = new HashMap<>();
        for (TermItem t : terms) {
            String key = nvl(t.getTerm());
            counts.put(key, counts.getOrDefault(key, 0) + 1);
        }

        // 3) 중복된 term만 추출 (count >= 2)
        Set<String> dupTerms = counts.entrySet().stream()
                .filter(e -> e.getValue() > 1)
                .map(Map.Entry::getKey)
                .collect(Collectors.toSet());

        // 4) 중복된 것들만 필터링한 새 리스트
        List<TermItem> filtered = terms.stream()
                .filter(item -> dupTerms.contains(nvl(item.getTerm())))
                .collect(Collectors.toList());

        // 5) 로캘 기반 정렬 (term → group)
        Collator collator = Collator.getInstance(Locale.getDefault());
        filtered.sort((a, b) -> {
            int c1 = collator.compare(nvl(a.getTerm()), nvl(b.getTerm()));
            if (c1 != 0) return c1;
            return collator.compare(nvl(a.getGroup()), nvl(b.getGroup()));
        });

        // 6) 데이터 교체
        terms.clear();
        terms.addAll(filtered);
        adapter.notifyDataSetChanged();
    }
    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    /**
     * Example: with 3 checked rows, the right button shows the deselect string plus " (3)" and the
     * edit button is shown. With 0 checked rows, the select-all text returns and the edit button
     * is hidden.
     */
    private void updateSelectedCount() {
        int count = 0;
        for (TermItem term : terms) {
            if (term.isCheck()) {
                count += 1;
            }
        }

        selectedCount = count;

        if (count == 0) {
            topNavigationView.setRightButtonText(getString(R.string.select_all));
            editButton.setVisibility(View.GONE);
        } else {
            topNavigationView.setRightButtonText(getString(R.string.deselect) + " (" + count + ")");
            editButton.setVisibility(View.VISIBLE);
        }
    }

    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        recyclerView = findViewById(R.id.recycler_view);
        editButton = findViewById(R.id.button_edit);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.EditList));

        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.select_all));
        topNavigationView.setTopNavigationLeftImageButton(this::finishAndProcess);
        topNavigationView.setTopNavigationViewRightTextButtonTapped(() -> {
            // Works as a toggle. With nothing checked it checks every row; otherwise it unchecks
            // every row, so 2 of 5 checked becomes 0 of 5.
            if (selectedCount == 0) {
                int idx = 0;
                for (TermItem term : terms) {
                    terms.get(idx).setCheck(true);
                    idx += 1;
                }
            } else {
                int idx = 0;
                for (TermItem term : terms) {
                    terms.get(idx).setCheck(false);
                    idx += 1;
                }
            }

            adapter.notifyDataSetChanged();
            updateSelectedCount();
        });

        adapter = new TermListEditAdapter(this, terms);
        adapter.setTappedAction((term, idx) -> {
            terms.get(idx).setCheck(!term.isCheck());
            adapter.notifyDataSetChanged();
            updateSelectedCount();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setItemPrefetchEnabled(false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        editButton.setImage(getDrawable(R.drawable.icon_img_all_edit));
        editButton.setOnClickListener(v -> {
            TermListEditModFragment termListEditModFragment = new TermListEditModFragment();
            ArrayList<TermItem> selectedItems = new ArrayList<>();

            // The selected entries are the same TermItem objects as in terms, not copies.
            for (TermItem term : terms) {
                if (term.isCheck()) {
                    selectedItems.add(term);
                }
            }

            termListEditModFragment.setValueChangedAction(newTerms -> {
                // Drops callbacks that arrive once the activity is finishing or destroyed, so no
                // state or UI is touched then.
                if (isFinishing() || isDestroyed()) return; // 방어

                // Each callback adds to the earlier batches, so every edit and delete is handed back.
                updatedTerms.addAll(newTerms);
                TermListEditDataHolder.setUpdatedList(updatedTerms);
                TermListEditDataHolder.setDeletedIds(deletesIds);

                // update value
                for (TermItem newTerm : updatedTerms) {
                    for (TermItem term : terms) {
                        if (term.getId().equals(newTerm.getId())) {
                            term.setGroup(newTerm.getGroup());
                            term.setLevel(newTerm.getLevel());
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();

                Faster.toast(this, getString(R.string.TermEditedToastMessage));
                // 999 equals RESULT_VALUE_CHANGED and 998 below equals RESULT_VALUE_DELETED.
                // Whichever callback ran last sets the code the caller receives.
                setResult(999);
            });

            termListEditModFragment.setValueDeletedAction(ids -> {
                if (isFinishing() || isDestroyed()) return; // 방어

                deletesIds.addAll(ids);
                TermListEditDataHolder.setUpdatedList(updatedTerms);
                TermListEditDataHolder.setDeletedIds(deletesIds);

                // Removes rows whose id is in this batch from the display; earlier edits for those
                // ids stay in updatedTerms.
                terms.removeIf(term -> ids.contains(term.getId()));
                adapter.notifyDataSetChanged();

                Faster.toast(this, getString(R.string.TermEditedToastMessage));
                setResult(998);
            });
            termListEditModFragment.setTerms(selectedItems);

            // Adds the fragment to the back stack, so a back press removes the fragment before it
            // closes the activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_fragment, termListEditModFragment)
                    .addToBackStack(null)
                    .commit();
        });
    }
}
