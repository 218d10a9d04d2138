/*
 * Lets the user pick one or more word groups and hands the picked names back to the screen that
 * launched it. Options arrive as intent extras in onCreate. Collections and groups are then
 * fetched in parallel from two network services and merged on the UI thread. The full result lives
 * in originalGroups; the displayed list, groups, is a filtered copy of it for the selected
 * collection, with an optional "all" row at the top. Taps, search and the collection picker all
 * rebuild groups through setGroups. Move, edit, merge, add and delete go through other screens or
 * the network, and each success ends in a fresh fetch. done returns the selection, while back
 * returns only the deletion flag.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.GroupSelectAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.FloatingButton;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.SearchView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.Collection;
import com.example.Onevoca.Items.CollectionListResult;
import com.example.Onevoca.Items.GroupItem;
import com.example.Onevoca.Items.GroupListResult;
import com.example.Onevoca.Items.ListSettingViewStyle;
import com.example.Onevoca.Models.AppManager;
import com.example.Onevoca.Models.CollectionFetchCompletion;
import com.example.Onevoca.Models.CollectionNetworkService;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.GroupFetchCompletion;
import com.example.Onevoca.Models.GroupNetworkService;
import com.example.Onevoca.Models.NaturalOrderComparator;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class GroupSelectActivity extends AppCompatActivity {
    /**
     * Extra keys read from the launching intent in onCreate. KEY_IS_DELETED_GROUP is the key
     * written back in onBack, and its value matches the literal key used in done.
     */
    public static final String KEY_SELECTED_GROUP_NAMES = "selectedGroupNames";
    public static final String KEY_IS_MULTI_SELECT_WORD = "isMustSelecteWord";
    public static final String KEY_IS_SHOW_PERCENTAGE = "isShowPercentage";
    public static final String KEY_IS_ALL_GROUP = "isAllGroup";
    public static final String KEY_IS_NO_GROUP = "isNoGroup";
    public static final String KEY_IS_SELECT_ONE_GROUP = "isSelectOneGroup";
    public static final String KEY_POSITION = "position";
    public static final String KEY_IS_SHOW_ADD_BUTTON = "isShowAddButton";
    public static final String KEY_IS_DELETED_GROUP = "isDeletedGroup";
    /**
     * The animation and blockView are shown and hidden together by setLoading while a network call
     * runs.
     */
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    SearchView searchView;
    ListSettingView collectionSettingView;
    RecyclerView recyclerView;
    TextView emptyListTextView;
    FloatingButton addButton, editButton;
    /**
     * Created in setView with references to groups and collections. Both lists must therefore be
     * changed in place (clear/addAll) and never reassigned, or the adapter keeps drawing the old
     * lists.
     */
    GroupSelectAdapter adapter;
    CollectionNetworkService collectionNetworkService;
    GroupNetworkService groupNetworkService;
    SharedPrefManager manager;
    ActivityResultLauncher<Intent> collectionListLauncher, collectionListForGroupItemLauncher, collectionListForSelectedGroupsItemLauncher, groupAddLauncher, groupEditLauncher;
    /**
     * Becomes null when the extras exist but lack this key, because getStringArrayList returns
     * null then; initDataFromResults checks for that.
     */
    List<String> selectedGroupNames = new ArrayList<>();
    /**
     * The list the adapter displays. Change it only through setGroups so the buttons and the empty
     * label stay in sync.
     */
    ArrayList<GroupItem> groups = new ArrayList<>();
    List<Collection> collections = new ArrayList<>();
    /**
     * Starts as the default collection, which means "no collection filter". It is replaced once
     * the data has been fetched or a collection is picked.
     */
    Collection selectedCollection;
    /**
     * Every group from the last fetch, with the unspecified group first when it is shown. It never
     * contains the "all" row and is reassigned on each fetch.
     */
    ArrayList<GroupItem> originalGroups = new ArrayList<>();
    /**
     * Only passed back unchanged in done's result, so the caller can tell which slot the selection
     * belongs to.
     */
    int position = 0;
    boolean isMustSelectTerm = false;
    boolean isShowPercentage = true;
    boolean showingAllGroup = false;
    boolean showingUnspecifiedGroup = false;
    boolean isSelectOneGroup = false;
    boolean showingAddButton = false;
    /**
     * Set true after a successful group deletion, or taken from the collection list result. It
     * goes back to the caller in both done and onBack.
     */
    private boolean isDeletedGroup = false;
    /**
     * Name of a just-added group. The next initDataFromResults scrolls to it once, then clears it.
     */
    String groupNameToScroll;

    /**
     * registerForActivityResult must run before the activity is started, which is why onCreate
     * calls this before any view setup or fetch.
     */
    private void initLaunchers() {
        collectionListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (data != null) {
                // The collection screen's deletion flag replaces the current value here, and a
                // true value also forces the refetch below.
                isDeletedGroup = data.getBooleanExtra("KEY_DELETED_COLLECTION", false);
                if (data.getSerializableExtra("KEY_IS_SELECTED_COLLECTIONS") != null) {
                    Collection collection = (Collection) data.getSerializableExtra("KEY_IS_SELECTED_COLLECTIONS");
                    if (collection != null) {
                        // Picking a collection only re-filters originalGroups locally, with no
                        // network call. The return skips the refetch check further down.
                        setSelectedCollection(collection);
                        setGroups(filteredGroups(collection), true);
                        // Scrolling an empty list would have no valid target, so it is guarded by
                        // the item count.
                        if (adapter.getItemCount() > 0) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                        return;
                    }
                }
                // False keeps the current collection. If that collection no longer exists,
                // validateSelectedCollection falls back to the default.
                if (data.getBooleanExtra("KEY_IS_UPDATED_COLLECTIONS", false) || isDeletedGroup) {
                    fetchCollectionsAndGroups(false);
                }
            }
        });

        // Result of moving a single group from its menu. Both the target collection and the group
        // must be present before the move request is sent.
        collectionListForGroupItemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (data != null) {
                Collection collection = (Collection) data.getSerializableExtra("KEY_IS_SELECTED_COLLECTIONS");
                GroupItem item = (GroupItem) data.getSerializableExtra("KEY_SELECTED_GROUP");
                if (collection != null && item != null) {
                    changeCollection(item, collection);
                }
            }
        });

        // The list extra arrives untyped, so each element is kept only if it is a GroupItem. An
        // empty list sends no request.
        collectionListForSelectedGroupsItemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (data != null) {
                Collection collection = (Collection) data.getSerializableExtra("KEY_IS_SELECTED_COLLECTIONS");
                Serializable value = data.getSerializableExtra("KEY_SELECTED_GROUP_LIST");
                if (value != null && collection != null) {
                    if (value instanceof ArrayList<?>) {
                        ArrayList<GroupItem> items = new ArrayList<>();
                        for (Object object : ((ArrayList<?>) value)) {
                            if (object instanceof GroupItem) {
                                items.add((GroupItem) object);
                            }
                        }
                        if (!items.isEmpty()) {
                            changeSelectedGroupsCollection(items, collection);
                        }
                    }
                }
            }
        });

        // Shared by the add and merge flows. RESULT_OK stores the added name so the refetch can
        // scroll to it. Result code 12903 shows the edited message and refetches. Any other code
        // leaves the list as it is.
        groupAddLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Faster.toast(this, getString(R.string.GroupCreatedToastMessage));
                Intent data = result.getData();
                if (data == null) {fetchCollectionsAndGroups(false); return;}
                String addedGroupName = data.getStringExtra("KEY_ADDED_GROUP_NAME");
                if (addedGroupName != null && !addedGroupName.isEmpty()) {
                    groupNameToScroll = addedGroupName;
                    fetchCollectionsAndGroups(false);
                }
            } else if (result.getResultCode() == 12903) {
                Faster.toast(this, getString(R.string.TermEditedToastMessage));
                fetchCollectionsAndGroups(false);
            }
        });

        // Only RESULT_OK triggers a refetch. A cancelled edit changes nothing.
        groupEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Faster.toast(this, getString(R.string.TermEditedToastMessage));
                fetchCollectionsAndGroups(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_group_select);
        // With edge-to-edge drawing enabled above, the root is padded by the system bar insets so
        // content is not hidden under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Routes the system back action through onBack, so a result carrying the deletion flag is
        // always set before finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
        manager = new SharedPrefManager(this);
        // Placeholder with a group count of 0 until the first fetch supplies the real total.
        selectedCollection = Collection.defaultCollection(this, 0);
        collectionNetworkService = new CollectionNetworkService(this);
        groupNetworkService = new GroupNetworkService(this);

        // 데이터 셋
        if (getIntent().getExtras() != null) {
            // A missing boolean key reads as false, so isShowPercentage becomes false whenever
            // extras exist without it, even though the field defaults to true.
            isMustSelectTerm = getIntent().getExtras().getBoolean(KEY_IS_MULTI_SELECT_WORD);
            isShowPercentage = getIntent().getExtras().getBoolean(KEY_IS_SHOW_PERCENTAGE);
            showingAllGroup = getIntent().getExtras().getBoolean(KEY_IS_ALL_GROUP);
            showingUnspecifiedGroup = getIntent().getExtras().getBoolean(KEY_IS_NO_GROUP);
            isSelectOneGroup = getIntent().getExtras().getBoolean(KEY_IS_SELECT_ONE_GROUP);
            showingAddButton = getIntent().getExtras().getBoolean(KEY_IS_SHOW_ADD_BUTTON);
            position = getIntent().getExtras().getInt(KEY_POSITION);
            selectedGroupNames = getIntent().getExtras().getStringArrayList(KEY_SELECTED_GROUP_NAMES);
        }
        // Order matters here. Launchers are registered first, connectView fills the view fields
        // that setView uses, and setView creates the adapter that setGroups needs before the first
        // fetch returns.
        initLaunchers();
        // Shows the inspection dialog when the fetched flag equals 1. This runs on its own,
        // separately from the group loading.
        AppManager.fetchIsInspect(isInspect -> {
            if (isInspect == 1) {
                DialogUtil.showInspectingMessageDialog(this);
            }
        });
        connectView();
        setView();
        // True only on this first load, so the initial collection is derived from the passed group
        // names.
        fetchCollectionsAndGroups(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies the given items into the shared list, and null simply empties it. When
     * updatesAllGroup is true the "all" row is rebuilt. Search and taps pass false, so that row is
     * not added again. The empty label is suppressed while searching, so an empty search result
     * shows a blank list instead.
     */
    private void setGroups(@Nullable List<GroupItem> groups, boolean updatesAllGroup) {
        this.groups.clear();
        if (groups != null) this.groups.addAll(groups);
        if (updatesAllGroup) updateAllGroupIfNeeded();
        adapter.notifyDataSetChanged();
        updateShowingAddButton();
        updateShowingEditButton();
        if (this.groups.isEmpty() && !searchView.isSearching) {
            emptyListTextView.setVisibility(View.VISIBLE);
        } else {
            emptyListTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only checked rows count. An unchecked "all" row does not make this true.
     */
    private boolean hasAllGroupSelected() {
        return groups.stream().filter(GroupItem::isIscheck).anyMatch(GroupItem::isAllGroup);
    }

    private boolean hasEmptyGroupSelected() {
        return groups.stream().filter(GroupItem::isIscheck).anyMatch(GroupItem::isUnspecified);
    }

    private long getSelectedItemCount(List<GroupItem> groups) {
        // 선택된 아이템 개수를 반환함
        return groups.stream().filter(GroupItem::isIscheck).count();
    }
    /**
     * With adding enabled, the add button is shown when nothing is selected or when the selection
     * includes the "all" or unspecified row. Selecting only regular groups hides it, and the edit
     * button appears instead.
     */
    private void updateShowingAddButton() {
        // 아이템이 선택되었을 때, 추가 버튼이 보여지는 로직
        long selectedGroupCount = getSelectedItemCount(groups);
        if (!showingAddButton) {
            addButton.setVisibility(View.GONE);
        } else if (selectedGroupCount == 0) {
            addButton.setVisibility(View.VISIBLE);
        } else if (hasEmptyGroupSelected()) {
            addButton.setVisibility(View.VISIBLE);
        } else if (hasAllGroupSelected()) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    /**
     * The mirror of the add rule. It needs at least one selection, adding enabled, and neither
     * special row selected. For example, checking groups A and B shows edit and hides add.
     */
    private void updateShowingEditButton() {
        // 아이템이 선택되었을 때, 수정 버튼이 보여지는 로직
        long selectedGroupCount = getSelectedItemCount(groups);
        if (selectedGroupCount != 0 && showingAddButton && !hasEmptyGroupSelected() && !hasAllGroupSelected()) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * Refuses an empty selection. Otherwise it returns the mapped names together with position and
     * the deletion flag as the activity result.
     */
    private void done() {
        ArrayList<String> selected_groups = getRetuningGroupStrings();
        if (selected_groups.isEmpty()) {
            Faster.toast(this, getString(R.string.SelectGroupMessage));
            return;
        }
        if (isMustSelectTerm) {
            // 선택된 그룹의 단어 수를 합산하며, 합계가 0이라면 다시 선택할 수 있도록 한다
            int termCount = 0;
            // Example: two checked groups with 0 and 0 terms sum to 0, so the user is asked to
            // pick again. Counts of 0 and 5 would pass.
            for (GroupItem item : groups) {
                if (item.isIscheck()) termCount += item.getTermCount();
            }
            if (termCount == 0) {
                Faster.toast(this, getString(R.string.no_group_you_selected));
                return;
            }
        }
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("selected_groups", selected_groups);
        intent.putExtra("position", position);
        intent.putExtra("isDeletedGroup", isDeletedGroup);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Maps the checked rows to names. The unspecified row becomes "". The "all" row becomes "all"
     * in the default collection, or expands to every other displayed row in a specific collection.
     * For example, "all" in a collection holding A and B yields ["A", "B"].
     */
    private ArrayList<String> getRetuningGroupStrings() {
        ArrayList<String> selected_groups = new ArrayList<>();
        for (GroupItem item : groups) {
            if (item.isIscheck()) {
                if (item.isAllGroup()) {
                    if (selectedCollection.isDefaultCollection()) selected_groups.add("all");
                    else {
                        // 전체 그룹이 선택되었으나, 컬렉션 기본값이 아닌 경우
                        for (GroupItem i : groups) {
                            if (!i.isAllGroup()) {
                                if (i.isUnspecified()) {
                                    selected_groups.add("");
                                } else {
                                    selected_groups.add(i.getGroupname());
                                }
                            }
                        }
                    }
                } else if (item.isUnspecified()) {
                    selected_groups.add("");
                } else {
                    selected_groups.add(item.getGroupname());
                }
            }
        }
        // Moves entries equal to the no_group_select string to the end. List.sort is stable, so
        // all other names keep their list order.
        selected_groups.sort((a, b) -> {
            String no_group_select_str = getString(R.string.no_group_select);
            if (a.equals(no_group_select_str)) return 1;
            if (b.equals(no_group_select_str)) return -1;
            return 0;
        });
        return selected_groups;
    }

    /**
     * Rebuilds the full view for the selected collection, including the "all" row. It is used when
     * search ends or the query becomes empty.
     */
    private void restoreGroups() {
        setGroups(filteredGroups(selectedCollection), true);
    }

    /**
     * Matches the passed names against group names, then lets initSelectedCollection choose a
     * collection from the matches. No match leads to the default collection.
     */
    private void initSelectedCollectionUsingNames(List<Collection> collections, List<GroupItem> groups, List<String> groupNames) {
        List<GroupItem> selectedGroupList = new ArrayList<>();
        for (GroupItem g : groups) if (groupNames.contains(g.getGroupname())) selectedGroupList.add(g);
        initSelectedCollection(collections, selectedGroupList);
    }

    /**
     * Picks the collection only when every given group shares one collection id. Zero groups or
     * several ids, such as groups in collections 3 and 5, fall back to the default collection, as
     * does an id missing from the list.
     */
    private void initSelectedCollection(List<Collection> collections, List<GroupItem> groups) {
            Set<Integer> collectionIds = new HashSet<>();
            for (GroupItem group : groups) collectionIds.add(group.getCollectionId());
            if (collectionIds.size() != 1) {
                Collection defaultCollection = Collection.defaultCollection(this, 0);
                setSelectedCollection(defaultCollection);
                return;
            }
            Integer selectedCollectionId = collectionIds.iterator().next();
            Collection selectedCollection = null;
            for (Collection collection : collections) {
                if (collection.getId() == selectedCollectionId) {
                    selectedCollection = collection;
                    break;
                }
            }
            if (selectedCollection == null) {
                selectedCollection = Collection.defaultCollection(this, 0);
            }
            setSelectedCollection(selectedCollection);
        }

    /**
     * Keeps the visible label and the field in step. Always change the selection through here.
     */
    private void setSelectedCollection(Collection collection) {
        collectionSettingView.setValue(collection.getTitle());
        selectedCollection = collection;
    }

    /**
     * Removes any existing "all" row before inserting a new one at index 0. This keeps at most one
     * such row, built from the current groups and collection.
     */
    private void updateAllGroupIfNeeded() {
        if (!showingAllGroup) return;
        int index = IntStream.range(0, groups.size())
                .filter(i -> groups.get(i).isAllGroup())
                .findFirst()
                .orElse(-1);
        if (index != -1) groups.remove(index);

        groups.add(0, GroupItem.makeAllGroupFromList(this, groups, selectedCollection));
    }

    /**
     * Runs after each fetch. If the selected collection's id is no longer in the fetched list, the
     * selection falls back to the default collection.
     */
    private void validateSelectedCollection() {
        boolean found = false;
        for (Collection collection : collections) {
            if (collection.getId() == selectedCollection.getId()) {
                found = true;
                break;
            }
        }
        if (!found) setSelectedCollection(Collection.defaultCollection(this, 0));
    }

    /**
     * For the default collection this returns originalGroups itself, not a copy. That is harmless
     * only because setGroups copies the items into its own list.
     */
    private List<GroupItem> filteredGroups(Collection collection) {
        // Collection 아이디값으로 그룹을 걸러냄
        if (collection.isDefaultCollection()) return originalGroups;
        List<GroupItem> filteredGroups = new ArrayList<>();
        for (GroupItem g : originalGroups) {
            if (g.getCollectionId() == collection.getId()) filteredGroups.add(g);
        }
        return filteredGroups;
    }

    /**
     * Shows loading until the server answers. A successful move refetches everything so the group
     * lists reflect the new collection.
     */
    private void changeCollection(GroupItem group, Collection collection) {
        // 그룹을 다른 Collection으로 이동
        setLoading(true);
        groupNetworkService.changeCollection(group, collection.getId(), new CompactCompletion() {
            @Override
            public void onError(String message) {
                setLoading(false);
                Faster.toast(GroupSelectActivity.this, message);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                fetchCollectionsAndGroups(false);
                Faster.toast(GroupSelectActivity.this, getString(R.string.TermEditedToastMessage));
            }
        });
    }

    /**
     * Same flow as the single move, but all checked groups are sent in one request.
     */
    private void changeSelectedGroupsCollection(List<GroupItem> groups, Collection collection) {
        // 선택된 그룹들을 다른 Collection으로 이동
        setLoading(true);
        groupNetworkService.changeSelectedGroupsCollection(groups, collection.getId(), new CompactCompletion() {
            @Override
            public void onError(String message) {
                setLoading(false);
                Faster.toast(GroupSelectActivity.this, message);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                fetchCollectionsAndGroups(false);
                Faster.toast(GroupSelectActivity.this, getString(R.string.TermEditedToastMessage));
            }
        });
    }

    /**
     * Both requests run at the same time. get() rethrows either failure, wrapped in an
     * ExecutionException, which the catch turns into a toast. The completion runs on a pool
     * thread, so every view update is posted back with runOnUiThread.
     */
    private void fetchCollectionsAndGroups(boolean setSelected) {
        // Start Loading
        setLoading(true);

        // 비동기 작업 정의
        CompletableFuture<CollectionListResult> fetchCollections = fetchCollectionsAsync();
        CompletableFuture<GroupListResult> fetchGroups = fetchGroupsAsync();

        // 두 작업이 완료될 때까지 기다림
        CompletableFuture.allOf(fetchCollections, fetchGroups)
                .whenCompleteAsync((voidResult, throwable) -> {
                    try {
                        CollectionListResult collectionListResult = fetchCollections.get();
                        GroupListResult groupListResult = fetchGroups.get();

                        runOnUiThread(() -> {
                            initDataFromResults(collectionListResult, groupListResult, setSelected);
                            // End Loading
                            setLoading(false);
                        });

                    } catch (Exception e) {
                        runOnUiThread(() -> {
                            setLoading(false);
                            Faster.toast(this, "데이터 불러오기 실패: " + e.getMessage());
                        });
                    }
                });
    }

    /**
     * The fetched collection list gets the default collection inserted at index 0 and is copied
     * into the shared collections list. Groups are rebuilt with the unspecified group first (if
     * enabled and present) and then the regular groups sorted by name. Only the first load derives
     * the selected collection. Every load validates it and redraws.
     */
    private void initDataFromResults(CollectionListResult collectionListResult, GroupListResult groupListResult, boolean setSelectedCollection) {
        // Collections
        List<Collection> collectionArray = collectionListResult.getCollections();
        // 기본 컬렉션 설정하기
        collectionArray.add(0, Collection.defaultCollection(this, collectionListResult.getGroupTotalCount()));
        collections.clear();
        collections.addAll(collectionArray);

        // Groups
        ArrayList<GroupItem> groupArray = new ArrayList<>();
        // The unspecified group is only added when the caller asked for it, which is why it never
        // appears in originalGroups otherwise.
        Group unspecifiedGroup = groupListResult.getUnspecifiedGroup();
        if (unspecifiedGroup != null && showingUnspecifiedGroup) groupArray.add(unspecifiedGroup.toGroupItem());
        List<Group> groupList = groupListResult.getGroupList();
        // Sorted before conversion, so originalGroups and every filtered view keep this name
        // order.
        groupList.sort(Comparator.comparing(Group::getGroupname, new NaturalOrderComparator()));
        for(Group group : groupList) groupArray.add(group.toGroupItem());

        if (setSelectedCollection) {
            if(selectedGroupNames != null && !selectedGroupNames.isEmpty()) initSelectedCollectionUsingNames(collections, groupArray, selectedGroupNames);
            else initSelectedCollection(collections, groupArray);
        }
        originalGroups = new ArrayList<>(groupArray);
        validateSelectedCollection();

        setGroups(filteredGroups(selectedCollection), true);
        // The name is looked up in the displayed list. A group added to a collection other than
        // the selected one is therefore not found and no scroll happens. The name is cleared
        // either way.
        if (groupNameToScroll != null && !groupNameToScroll.isEmpty()) {
            int index = IntStream.range(0, groups.size())
                    .filter(i -> Objects.equals(groupNameToScroll, groups.get(i).getGroupname()))
                    .findFirst()
                    .orElse(-1);
            if (index != -1) {
                recyclerView.smoothScrollToPosition(index);
            }
            groupNameToScroll = null;
        }
    }

// Item Fetch
    private CompletableFuture<CollectionListResult> fetchCollectionsAsync() {
        // Turns the callback API into a future. The pool thread blocks in join until a callback
        // fires, and an error completes the future exceptionally so join throws and fails the
        // outer future.
        return CompletableFuture.supplyAsync(() -> {
            CompletableFuture<CollectionListResult> future = new CompletableFuture<>();
            collectionNetworkService.fetchCollectionList(new CollectionFetchCompletion() {
                @Override
                public void onError(String message) {
                    future.completeExceptionally(new Exception(message));
                }

                @Override
                public void onSuccess(CollectionListResult result) {
                    future.complete(result);
                }
            });
            return future.join();
        });
    }

    /**
     * Same bridging as fetchCollectionsAsync, for the group list.
     */
    private CompletableFuture<GroupListResult> fetchGroupsAsync() {
        return CompletableFuture.supplyAsync(() -> {
            CompletableFuture<GroupListResult> future = new CompletableFuture<>();
            groupNetworkService.fetchGroupList(new GroupFetchCompletion() {
                @Override
                public void onError(String message) {
                    future.completeExceptionally(new Exception(message));
                }
                @Override
                public void onSuccess(GroupListResult result) {
                    future.complete(result);
                }
            });
            return future.join();
        });
    }


    /**
     * Case-insensitive substring match on group names, limited to the selected collection unless
     * it is the default. The "all" row is left out because originalGroups lacks it and
     * updatesAllGroup is false. An empty query restores the normal list instead.
     */
    private void searchGroups(String query) {
        if (query.isEmpty()) {
            restoreGroups();
            return;
        }
        List<GroupItem> filteredGroups = new ArrayList<>();
        if (selectedCollection.isDefaultCollection()) {
            filteredGroups = originalGroups.stream()
                    .filter(g -> g.getGroupname().toLowerCase().contains(query.toLowerCase()))
                    .collect(Collectors.toList());
        } else {
            filteredGroups = originalGroups.stream()
                    .filter(g -> g.getGroupname().toLowerCase().contains(query.toLowerCase()) &&
                            g.getCollectionId() == selectedCollection.getId())
                    .collect(Collectors.toList());
        }
        setGroups(filteredGroups, false);
    }

    // GroupSelectItem 선택
    private void onTapGroupItem(GroupItem groupItem, int index) {
        // Bounds are checked against the displayed list, since the adapter index can refer to a
        // stale position.
        if (index < 0) return;
        // The copy is shallow, so setIscheck changes the same GroupItem objects held in
        // originalGroups. Checks therefore survive searching and collection switches.
        ArrayList<GroupItem> copiedGroups = new ArrayList<>(groups);
        int size = copiedGroups.size();
        if (index >= size) return;
        // Any tap also ends search input, by hiding the keyboard and dropping focus.
        if (searchView.editText.isFocusable()) {
            Faster.hideKeyboardInEditText(this, searchView.editText);
            searchView.editText.clearFocus();
        }
        GroupItem tapped = copiedGroups.get(index);
        boolean isSelected = tapped.isIscheck();
        boolean isTappedAllGroup = tapped.isAllGroup();

        // Single-select mode: tapping the checked row clears it. Tapping another row clears all
        // rows first, so at most one row stays checked.
        if (isSelectOneGroup) {
            if (isSelected) {
                copiedGroups.get(index).setIscheck(false);
            } else {
                for (int i = 0; i < size; i++) copiedGroups.get(i).setIscheck(false);
                copiedGroups.get(index).setIscheck(true);
            }
        } else {
            // Multi-select mode: the "all" row and regular rows exclude each other. For example,
            // with A and B checked, tapping "all" leaves only "all" checked, and tapping C
            // afterwards unchecks "all".
            copiedGroups.get(index).setIscheck(!isSelected);
            if (isTappedAllGroup) {
                // If AllGroup is selected, make other groups unselected
                for (int i = 0; i < size; i++) if (!copiedGroups.get(i).isAllGroup()) copiedGroups.get(i).setIscheck(false);
            } else {
                // If other Group is selected, make AllGroup unselected
                for (int i = 0; i < size; i++) {
                    GroupItem item = copiedGroups.get(i);
                    if (item.isAllGroup() && item.isIscheck()) {
                        copiedGroups.get(i).setIscheck(false);
                    }
                }
            }
        }
        // The done button is enabled exactly when at least one row is checked after the tap.
        updateRightTextButtonStatueWithSelectedGroupCount(getSelectedItemCount(copiedGroups));
        setGroups(copiedGroups, false);
    }

    private void updateRightTextButtonStatueWithSelectedGroupCount(long selectCount) {
        topNavigationView.setRightTextButtonStatus(selectCount == 0 ? TopNavigationView.RightButtonStatus.disabled : TopNavigationView.RightButtonStatus.abled);
    }

    /**
     * A null message from remove_array means success, which marks the deletion for the caller and
     * refetches. Any other message is shown as an error.
     */
    private void deleteGroup(GroupItem group) {
        ArrayList<GroupItem> deleteGroups = new ArrayList<>();
        deleteGroups.add(group);
        setLoading(true);
        Group.remove_array(this, deleteGroups, (message) -> {
            setLoading(false);
            if (message != null) {
                Faster.toast(this, message);
            } else {
                isDeletedGroup = true;
                fetchCollectionsAndGroups(false);
            }
        });
    }

    /**
     * Deletion only happens through the primary button. Cancel just closes the dialog.
     */
    private void deleteGroupConfirmDialog(GroupItem group) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.areyousuremesssage));
        alertDialogView.insertPrimaryButton(getString(R.string.Delete), (button) -> {
            dialog.dismiss();
            deleteGroup(group);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), (button) -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Reuses the add screen in edit mode. Its result lands in groupEditLauncher.
     */
    void editGroup(GroupItem group) {
        Intent intent = new Intent(this, GroupAddActivity.class);
        intent.putExtra("isEditMode", true);
        intent.putExtra("Group", group);
        groupEditLauncher.launch(intent);
    }

    /**
     * This picker includes the default collection, because choosing it here only changes the
     * filter.
     */
    private void showCollectionListView() {
        Intent intent = new Intent(this, CollectionListActivity.class);
        intent.putExtra("KEY_SHOWING_DEFAULT_COLLECTION", true);
        collectionListLauncher.launch(intent);
    }

    /**
     * The default collection is hidden here, since a group is moved into a real collection.
     */
    private void showCollectionListViewForEditGroup(GroupItem groupItem) {
        Intent intent = new Intent(this, CollectionListActivity.class);
        intent.putExtra("KEY_SHOWING_DEFAULT_COLLECTION", false);
        intent.putExtra("KEY_SELECTED_GROUP", groupItem);
        collectionListForGroupItemLauncher.launch(intent);
    }

    /**
     * Returns RESULT_OK with only the deletion flag and no selection. The caller can then refresh
     * after deletions even when nothing was chosen.
     */
    private void onBack() {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra(KEY_IS_DELETED_GROUP, isDeletedGroup);
        setResult(RESULT_OK, intent);
        finish();
    }

    // Initialization

    private void connectView() {
        // Every field found here is used by setView and later methods, so this must run first.
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        searchView = findViewById(R.id.search_view);
        collectionSettingView = findViewById(R.id.collection_setting_view);
        recyclerView = findViewById(R.id.recycler_view);
        emptyListTextView = findViewById(R.id.text_view_list_empty);
        addButton = findViewById(R.id.button_add);
        editButton = findViewById(R.id.button_edit);
    }

    private void setView() {
        // TopNavigationView
        topNavigationView.setTitle(getString(R.string.group_select));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.done));
        topNavigationView.setTopNavigationLeftImageButton(this::onBack);
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::done);
        // Disabled at start; onTapGroupItem enables it once a row is checked.
        topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);

        // Search
        searchView.editText.setHint(getString(R.string.FindGroupNamePlaceHolderMessage));
        // Gaining focus with empty text clears the list, and the empty label stays hidden because
        // searching is active. Losing focus restores the full list. Typing filters through
        // searchGroups.
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void searchViewFocusChanged(SearchView searchView, boolean hasFocus) {
                if (hasFocus) {
                    if (searchView.editText.getText().toString().isEmpty()) {
                        setGroups(null, false);
                    }
                } else {
                    restoreGroups();
                }
            }

            @Override
            public void searchViewTextChanged(SearchView searchView, String text) {
                searchGroups(text);
            }

            @Override
            public void searchViewTextReturned(SearchView searchView, String text) {
                searchView.hideKeyboard();
            }
        });

        // Collection Setting
        collectionSettingView.setVisibility(manager.isOnlineAccount() ? View.VISIBLE : View.GONE);
        collectionSettingView.setValue(getString(R.string.CollectionDefaultItemTitle));
        collectionSettingView.setStyle(ListSettingViewStyle.onlyTextValue);
        collectionSettingView.setOnClickListener(v -> {showCollectionListView();});

        // RecyclerView
        adapter = new GroupSelectAdapter(this, groups, collections);
        adapter.setGroupSelectAdapterTappedListener(this::onTapGroupItem);
        adapter.setMoreButtonTappedAction((groupItem, i) -> {showMenuBottomSheet(groupItem);});
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Any scroll state change drops search focus and hides the keyboard, so the list is not
        // partly covered while browsing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (searchView.editText.isFocusable()) {
                    searchView.editText.clearFocus();
                    Faster.hideKeyboardInEditText(GroupSelectActivity.this, searchView.editText);
                }
            }
        });

        // Only the initial state. Later, updateShowingAddButton decides the visibility from the
        // selection.
        if (showingAddButton) addButton.setVisibility(View.VISIBLE);
        else addButton.setVisibility(View.GONE);
        addButton.setOnClickListener(v -> {showGroupAddView();});

        editButton.setImage(ContextCompat.getDrawable(this, R.drawable.icon_img_all_edit));
        editButton.setStyle(FloatingButton.Style.REVERSE);
        editButton.setOnClickListener(v -> showEditMenuBottomSheet());
    }

    /**
     * Passes the selected collection's id, so a new group is created in the collection being
     * viewed.
     */
    private void showGroupAddView() {
        Intent intent = new Intent(this, GroupAddActivity.class);
        intent.putExtra("KEY_COLLECTION_ID", selectedCollection.getId());
        groupAddLauncher.launch(intent);
    }

    /**
     * The "all" and unspecified rows are not real groups, so they get a toast instead of a menu.
     * Moving a group is offered only to online accounts.
     */
    private void showMenuBottomSheet(GroupItem group) {
        searchView.hideKeyboard();
        if (group.isAllGroup() || group.isUnspecified()) {
            Faster.toast(this, getString(R.string.BlockEditGroupMessage));
            return;
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(group.getGroupname());
        if (manager.isOnlineAccount()) {
            menuItemSelectView.insertItem(getString(R.string.MoveItemMenu), ContextCompat.getDrawable(this, R.drawable.icon_img_all_group), () -> {
                bottomSheetDialog.dismiss();
                showCollectionListViewForEditGroup(group);
            });
        }
        menuItemSelectView.insertItem(getString(R.string.Edit), ContextCompat.getDrawable(this, R.drawable.icon_img_all_edit), () -> {
            bottomSheetDialog.dismiss();
            editGroup(group);
        });
        menuItemSelectView.insertItem(getString(R.string.Delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), () -> {
            bottomSheetDialog.dismiss();
            deleteGroupConfirmDialog(group);
        });
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * The title shows the checked count. Merge needs at least two groups, and moving needs an
     * online account. Delete is always offered.
     */
    private void showEditMenuBottomSheet() {
        int groupCount = (int) getSelectedItemCount(groups);
        String title = String.format(getString(R.string.GroupsSelectedTitle), StringManager.toDecimal(groupCount));

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(title);
        if (manager.isOnlineAccount()) {
            menuItemSelectView.insertItem(getString(R.string.MoveItemMenu), null, () -> {
                bottomSheetDialog.dismiss();
                showCollectionListForSelectedGroups(getSelectedGroups());
            });
        }
        if (groupCount > 1) {
            menuItemSelectView.insertItem(getString(R.string.GroupMergeButton), null, () -> {
                bottomSheetDialog.dismiss();
                showGroupMergeAct();
            });
        }
        menuItemSelectView.insertItem(getString(R.string.Delete), null, () -> {
            bottomSheetDialog.dismiss();
            showSelectedGroupDeleteConfirmDialog();
        });
        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * Reuses groupAddLauncher, so a successful merge gets the same toast, refetch and scroll
     * handling as an add. It does nothing for offline accounts.
     */
    private void showGroupMergeAct() {
        if (manager.isOnlineAccount()) {
            Intent intent = new Intent(this, GroupAddActivity.class);
            intent.putExtra("isMergeMode", true);
            intent.putExtra("MergeGroups", getSelectedGroups());
            groupAddLauncher.launch(intent);
        }
    }

    private void showCollectionListForSelectedGroups(ArrayList<GroupItem> groups) {
        Intent intent = new Intent(this, CollectionListActivity.class);
        intent.putExtra("KEY_SELECTED_GROUP_LIST", groups);
        intent.putExtra("KEY_SHOWING_DEFAULT_COLLECTION", false);
        collectionListForSelectedGroupsItemLauncher.launch(intent);
    }

    private void showSelectedGroupDeleteConfirmDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.groupdeletemessage));
        alertDialogView.insertPrimaryButton(getString(R.string.Delete), (button) -> {
            dialog.dismiss();
            removeSelectedGroups();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), (button) -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Deletes every checked group in one call. Loading is hidden after the callback whether the
     * call succeeded or failed.
     */
    private void removeSelectedGroups() {
        setLoading(true);
        ArrayList<GroupItem> groups = getSelectedGroups();
        Group.remove_array(this, groups, (message) -> {
            if (message != null) {
                Faster.toast(this, message);
            } else {
                isDeletedGroup = true;
                fetchCollectionsAndGroups(false);
            }
            setLoading(false);
        });
    }

    /**
     * Collected into an ArrayList because the result is also put into intents as a serializable
     * extra.
     */
    private ArrayList<GroupItem> getSelectedGroups() {
        return groups.stream().filter(GroupItem::isIscheck).collect(Collectors.toCollection(ArrayList::new));
    }

    private void setLoading(boolean value) {
        if (value) {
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
