/*
 * Lists the user's collections from CollectionNetworkService and lets the user add, edit, delete
 * or pick one. The list is reloaded after an add or edit screen reports success. It can be
 * prefixed with a synthetic default collection that has no menu. Delete removes the item locally
 * without refetching. Picking a collection returns it to the caller together with the updated and
 * deleted flags and the group extras received at launch. Back returns only the deleted flag. The
 * collections list is shared with the adapter. Each change to it is followed by
 * notifyDataSetChanged, which also drives the empty-list label.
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
import com.example.Onevoca.Adapters.CollectionListAdapter;
import com.example.Onevoca.Adapters.CollectionListAdapterCompletion;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.FloatingButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.Collection;
import com.example.Onevoca.Items.CollectionListResult;
import com.example.Onevoca.Items.GroupItem;
import com.example.Onevoca.Models.CollectionFetchCompletion;
import com.example.Onevoca.Models.CollectionNetworkService;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectionListActivity extends AppCompatActivity {
    /**
     * Extra keys, used both for reading the launching intent and for writing the result intent.
     */
    public static final String KEY_SHOWING_DEFAULT_COLLECTION = "KEY_SHOWING_DEFAULT_COLLECTION";
    public static final String KEY_IS_SELECTED_COLLECTION = "KEY_IS_SELECTED_COLLECTIONS";
    public static final String KEY_SELECTED_GROUP = "KEY_SELECTED_GROUP";
    public static final String KEY_SELECTED_GROUP_LIST = "KEY_SELECTED_GROUP_LIST";
    public static final String KEY_IS_UPDATED_COLLECTIONS = "KEY_IS_UPDATED_COLLECTIONS";
    public static final String KEY_IS_DELETED_COLLECTION = "KEY_DELETED_COLLECTION";
    private LottieAnimationView loadingView;
    private FrameLayout blockView;
    private TopNavigationView topNavigationView;
    private RecyclerView collectionRecyclerView;
    private TextView listEmptyTextView;
    private FloatingButton addButton;
    /**
     * Final list handed to the adapter in setupUI. It is cleared, filled or shrunk in place, never
     * replaced.
     */
    private final List<Collection> collections = new ArrayList<>();
    private CollectionListAdapter adapter;
    private CollectionNetworkService apiService;
    /**
     * Read from the launch extras. When true, each fetch puts a default collection at the top.
     */
    private boolean showingDefaultCollection =  false;
    /**
     * Set after an add, rename or delete succeeds, and reported to the caller when a collection is
     * selected.
     */
    private boolean isUpdatedCollections = false;
    /**
     * Set only after a delete succeeds. It is returned on both the selection and the back paths.
     */
    private boolean isDeletedCollections = false;
    /**
     * Group extras passed through unchanged into the selection result. Both stay null when they
     * are absent from the launch intent.
     */
    private GroupItem selectedGroup;
    private ArrayList<GroupItem> selectedGroupList;
    ActivityResultLauncher<Intent> collectionAddLauncher;
    ActivityResultLauncher<Intent> collectionEditLauncher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_collection_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Routes system back to onBack, so the caller gets a result with the deleted flag instead
        // of a plain cancel.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });

        initLaunchers();
        // The extras are optional. Without them the default collection is hidden and both group
        // fields stay null.
        if (getIntent().getExtras() != null){
            showingDefaultCollection = getIntent().getExtras().getBoolean(KEY_SHOWING_DEFAULT_COLLECTION, false);
            selectedGroup = (GroupItem) getIntent().getSerializableExtra(KEY_SELECTED_GROUP);
            Serializable groupList = getIntent().getSerializableExtra(KEY_SELECTED_GROUP_LIST);
            initSerializableGroupList(groupList);
        }
        // Order matters. setupUI creates the adapter, and fetchCollectionList calls
        // adapter.notifyDataSetChanged at once and uses apiService.
        apiService = new CollectionNetworkService(this);
        connectView();
        setupUI();
        fetchCollectionList();
    }

    private void initSerializableGroupList(Serializable groupList){
        // instanceof is already false for null. Any non-ArrayList Serializable leaves
        // selectedGroupList null.
        if (groupList == null || !(groupList instanceof ArrayList)){
           return;
        }

        ArrayList<GroupItem> groups = new ArrayList<>();
        ArrayList<?> arrayList = (ArrayList<?>) groupList;
        // Keeps only GroupItem elements. For example, [g1, "x", g2] becomes [g1, g2].
        for (Object o: arrayList){
            if (o instanceof  GroupItem){
                groups.add((GroupItem) o);
            }
        }

        // An empty result leaves selectedGroupList null rather than setting an empty list.
        if (groups.isEmpty()) return;
        selectedGroupList = groups;
    }
    private void initLaunchers(){
        collectionAddLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only RESULT_COLLECTION_ADDED triggers a toast, the updated flag and a full
                    // refetch. A cancelled add screen changes nothing.
                    if (result.getResultCode() == CollectionAddActivity.RESULT_COLLECTION_ADDED){
                        Faster.toast(this, getString(R.string.CollectionNewAddMessage));
                        isUpdatedCollections = true;
                        fetchCollectionList();
                    }
                }
        );
        collectionEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Same handling for a successful rename, using the edit screen's result code.
                    if (result.getResultCode() == CollectionEditActivity.RESULT_COLLECTION_RENAMED){
                        Faster.toast(this, getString(R.string.TermEditedToastMessage));
                        isUpdatedCollections = true;
                        fetchCollectionList();
                    }
                }
        );
    }
    private void showMenu(Collection collection){
        // The default collection has no edit or delete menu, so tapping its more button does
        // nothing.
        if (collection.isDefaultCollection()) return;

        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView view = new MenuItemSelectView(this, null);
        view.setTitle(collection.getTitle());
        // Each menu item dismisses the sheet before opening the next screen or dialog.
        view.insertItem(getString(R.string.Edit), ContextCompat.getDrawable(this, R.drawable.icon_img_all_edit), ()->{
            bottomSheet.dismiss();
            showCollectionEditView(collection);
        });
        view.insertItem(getString(R.string.Delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), ()->{
            bottomSheet.dismiss();
            showCollectionDeleteConfirmDialogFor(collection);
        });

        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    private void showCollectionAddView(){
        Intent intent = new Intent(this, CollectionAddActivity.class);
        collectionAddLauncher.launch(intent);
    }

    private void showCollectionEditView(@Nullable Collection collection){
        if (collection == null) return;
        Intent intent = new Intent(this, CollectionEditActivity.class);
        // Collection travels as a Serializable extra under "collection", the key
        // CollectionEditActivity reads.
        intent.putExtra("collection", collection);
        collectionEditLauncher.launch(intent);
    }

    private void showCollectionDeleteConfirmDialogFor(Collection collection){
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(getString(R.string.CollectionDeleteConfirmMessage));
        // Only the primary button deletes. The secondary button just closes the dialog.
        view.insertPrimaryButton(getString(R.string.Delete), v -> {
            dialog.dismiss();
            deleteCollection(collection);
        });
        view.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();

    }

    private void deleteCollection(Collection collection){
        setLoading(true);
        // On success the item is dropped from the local list instead of refetching.
        // List.remove(Object) matches by equals, and the adapter is notified only if something was
        // removed.
        apiService.deleteCollection(collection, new CompactCompletion() {
            @Override
            public void onError(@NonNull String message) {
                setLoading(false);
                Faster.toast(CollectionListActivity.this, message);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                isUpdatedCollections = true;
                isDeletedCollections = true;
                if (collections.remove(collection)){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    private void fetchCollectionList(){
        // Clears and notifies before the request, so old rows vanish at once and the observer
        // reevaluates the empty label.
        collections.clear();
        adapter.notifyDataSetChanged();
        setLoading(true);
        apiService.fetchCollectionList(new CollectionFetchCompletion() {
            @Override
            public void onError(@NonNull String message) {
                Faster.toast(CollectionListActivity.this, message);
                setLoading(false);
            }

            @Override
            public void onSuccess(@NonNull CollectionListResult result) {
                List<Collection> collectionList = result.getCollections();
                // The default collection is built with the result's group total count and inserted
                // at index 0 of the fetched list before it is copied in.
                if (showingDefaultCollection){
                    Collection defaultCollection = Collection.defaultCollection(CollectionListActivity.this, result.getGroupTotalCount());
                    collectionList.add(0, defaultCollection);
                }
                collections.addAll(collectionList);
                adapter.notifyDataSetChanged();
                setLoading(false);
            }
        });
    }

    private void onBack(){
        // The intent only carries extras back to the caller. RESULT_OK is returned even when
        // nothing changed.
        Intent intent = new Intent(CollectionListActivity.this, CollectionListActivity.class);
        intent.putExtra(KEY_IS_DELETED_COLLECTION, isDeletedCollections);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void selectCollection(Collection collection){
        // The result holds both flags, the tapped collection and the group extras exactly as
        // received, which may be null.
        Intent intent = new Intent(CollectionListActivity.this, CollectionListActivity.class);
        intent.putExtra(KEY_IS_UPDATED_COLLECTIONS, isUpdatedCollections);
        intent.putExtra(KEY_IS_DELETED_COLLECTION, isDeletedCollections);
        intent.putExtra(KEY_IS_SELECTED_COLLECTION, collection);
        intent.putExtra(KEY_SELECTED_GROUP, selectedGroup);
        intent.putExtra(KEY_SELECTED_GROUP_LIST, selectedGroupList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows or hides the loading animation together with blockView, which covers the screen while
     * a request runs.
     */
    private void setLoading(boolean enabled){
        if (enabled){
            loadingView.playAnimation();
        }else{
            loadingView.pauseAnimation();
        }
        loadingView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        blockView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void connectView(){
        loadingView = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        collectionRecyclerView = findViewById(R.id.recycler_view);
        listEmptyTextView = findViewById(R.id.text_view_list_empty);
        addButton = findViewById(R.id.button_add);
    }

    private void setupUI(){
        topNavigationView.setTitle(getString(R.string.CollectionListNavTitle));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::onBack);

        adapter = new CollectionListAdapter(this, collections);
        adapter.setCompletion(new CollectionListAdapterCompletion() {
            @Override
            public void onMoreButtonTapped(Collection collection) {
                CollectionListActivity.this.showMenu(collection);
            }


            @Override
            public void onContainerViewTapped(Collection collection) {
                CollectionListActivity.this.selectCollection(collection);
            }
        });
        // onChanged fires on notifyDataSetChanged, which every list change here uses, so the empty
        // label tracks the list's current size.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                listEmptyTextView.setVisibility(collections.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Item prefetch is turned off on this layout manager.
        layoutManager.setItemPrefetchEnabled(false);
        collectionRecyclerView.setLayoutManager(layoutManager);
        collectionRecyclerView.setAdapter(adapter);


        // The floating button opens the add screen. Its result comes back through
        // collectionAddLauncher.
        addButton.setOnClickListener(v -> {
            showCollectionAddView();
        });
    }
}
