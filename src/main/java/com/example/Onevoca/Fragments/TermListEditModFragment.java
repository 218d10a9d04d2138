/*
 * Shows an overlay of floating and text buttons that act in bulk on the term list handed in
 * through setTerms: change their level, move them to one group, or delete them. Each action opens
 * a picker or a confirm dialog first. It then calls either the server helpers in Word or the local
 * WordDM store, chosen by SharedPrefManager.isOnlineAccount. On success the fragment pops itself
 * off the parent back stack, updates the shared TermItem objects in place, and reports through
 * ValueChangedAction or ValueDeletedAction. The caller must set the terms and both callbacks
 * before the buttons are used, because the level and delete paths use them directly.
 */
package com.example.Onevoca.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.FloatingButton;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.TermLevelUtil;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class TermListEditModFragment extends Fragment {

    /**
     * Receives the same list object held in terms, after each item's level or group has been
     * overwritten in place, so the caller sees the new values in objects it already holds.
     */
    public interface ValueChangedAction {
        void valueChanged(ArrayList<TermItem> terms);
    }

    /**
     * Receives one id per removed term, taken with TermItem.getId in the list's order.
     */
    public interface ValueDeletedAction {
        void valueDeleted(ArrayList<String> uidList);
    }

    public void setValueChangedAction(ValueChangedAction valueChangedAction){
        this.valueChangedAction = valueChangedAction;
    }
    
    public void setValueDeletedAction(ValueDeletedAction valueDeletedAction){
        this.valueDeletedAction = valueDeletedAction;
    }

    /**
     * Both context and manager are assigned only in onAttach, so every action path that reads them
     * needs the fragment to have been attached first.
     */
    Context context;
    SharedPrefManager manager;
    /**
     * Kept by reference, not copied: the action paths mutate these items and hand the same list
     * back through valueChangedAction.
     */
    ArrayList<TermItem> terms;
    private ValueChangedAction valueChangedAction;
    private ValueDeletedAction valueDeletedAction;

    public TermListEditModFragment() {

    }

    /**
     * Captures the host context and builds the SharedPrefManager here, before onViewCreated wires
     * the buttons whose handlers read both.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        manager = new SharedPrefManager(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_term_list_edit_modd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads only left and right by the system bar insets and sets top and bottom to zero, then
        // returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, 0);
            return insets;
        });
        // connectView must run before setView, since setView dereferences the view fields that
        // connectView fills.
        connectView();
        setView();
    }

    /**
     * Stores the caller's list as is; later changes to its items by either side are visible to
     * both.
     */
    public void setTerms(ArrayList<TermItem> terms) {
        this.terms = terms;
    }

    /**
     * Sets every term to the chosen level. Online accounts show the loading overlay and call
     * Word.edit_level_selected, hiding the overlay when the reply comes back; local accounts call
     * WordDM.changeArrayLevel with no overlay. An error shows a toast and leaves the overlay open.
     * Success pops this fragment, writes selected.getRawValue() into each TermItem so the caller's
     * objects match the store, and then calls valueChangedAction.
     */
    private void applyNewLevel(TermLevelUtil.TermLevel selected) {
        if (manager.isOnlineAccount()) {
            setLoading(true);
            Word.edit_level_selected(context, terms, selected.getRawValue(), error -> {
                setLoading(false);
                if (error != null) {
                    Faster.toast(context, error);
                    return;
                }
                // The reply arrives asynchronously; if the fragment is no longer added,
                // getParentFragmentManager would throw IllegalStateException, so a late reply is
                // dropped without updating the items.
                if (!isAdded()) {
                    return;
                }
                // The pop is only queued by the manager, so the items are still updated and the
                // callback still fires in this same call.
                getParentFragmentManager().popBackStack();
                for (TermItem item : terms) {
                    item.setLevel(selected.getRawValue());
                }
                valueChangedAction.valueChanged(terms);
            });
        } else {
            WordDM wordDM = new WordDM(context);
            // The local branch has no loading overlay, so setLoading is not called here.
            wordDM.changeArrayLevel(terms, selected.getRawValue(), error -> {
                if (error != null) {
                    Faster.toast(context, error);
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                getParentFragmentManager().popBackStack();
                for (TermItem item : terms) {
                    item.setLevel(selected.getRawValue());
                }
                valueChangedAction.valueChanged(terms);
            });
        }
    }

    private void showLevelSelectBottomSheet() {
        // Builds a transparent bottom sheet holding a RadioItemSelectView with one row per level.
        // Each row dismisses the sheet before applying its level, so the sheet is already closed
        // when any toast or loading state appears.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView bottomSheetView = new RadioItemSelectView(context, null);
        bottomSheetView.setTitle(getString(R.string.QuestionLevel));

        bottomSheetView.insertItem(TermLevelUtil.getLevelString(context, TermLevelUtil.TermLevel.DIFFICULT), false, () -> {
            bottomSheetDialog.dismiss();
            applyNewLevel(TermLevelUtil.TermLevel.DIFFICULT);
        });

        bottomSheetView.insertItem(TermLevelUtil.getLevelString(context, TermLevelUtil.TermLevel.FAMILIAR), false, () -> {
            bottomSheetDialog.dismiss();
            applyNewLevel(TermLevelUtil.TermLevel.FAMILIAR);
        });

        bottomSheetView.insertItem(TermLevelUtil.getLevelString(context, TermLevelUtil.TermLevel.PERFECT), false, () -> {
            bottomSheetDialog.dismiss();
            applyNewLevel(TermLevelUtil.TermLevel.PERFECT);
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Registered as a field initializer, which runs while the fragment is being constructed;
     * registerForActivityResult must be called before the fragment is created. The handler uses
     * only the first entry of the selected_groups string list as the new group. A null result or
     * data, a missing or empty list, or a null manager, callback or empty terms ends it with
     * nothing changed.
     */
    ActivityResultLauncher<Intent> groupChangeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result != null) {
                    Intent data = result.getData();
                    if (data != null) {
                        ArrayList<String> selectedGroups = data.getStringArrayListExtra("selected_groups");
                        if (selectedGroups != null && !selectedGroups.isEmpty()) {
                            String newGroup = selectedGroups.get(0);
                            if (manager == null || valueChangedAction == null || terms == null || terms.isEmpty()) {
                                return;
                            }
                            Context localContext;
                            try {
                                // requireContext throws IllegalStateException once the fragment is
                                // detached; the catch turns that into a silent return. The
                                // captured localContext is what the async callbacks below use for
                                // the toast and the store.
                                localContext = requireContext();
                            } catch (IllegalStateException e) {
                                return;
                            }
                            if (manager.isOnlineAccount()) {
                                setLoading(true);
                                // Online path: the overlay blocks input until
                                // Word.edit_group_selected replies. An error shows a toast and
                                // keeps the fragment open; success pops it, sets newGroup on each
                                // item and notifies the caller.
                                Word.edit_group_selected(localContext, terms, newGroup, error -> {
                                    setLoading(false);
                                    if (error != null) {
                                        Faster.toast(localContext, error);
                                        return;
                                    }
                                    if (!isAdded()) {
                                        return;
                                    }
                                    getParentFragmentManager().popBackStack();
                                    for (TermItem item : terms) {
                                        item.setGroup(newGroup);
                                    }
                                    valueChangedAction.valueChanged(terms);
                                });
                            } else {
                                WordDM wordDM = new WordDM(localContext);
                                // Local path: the callback's success and error values are not
                                // read, so once it arrives and the fragment is still added, the
                                // fragment pops and every item gets newGroup.
                                wordDM.changeGroup(terms, newGroup, (success, error) -> {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    getParentFragmentManager().popBackStack();
                                    for (TermItem item : terms) {
                                        item.setGroup(newGroup);
                                    }
                                    valueChangedAction.valueChanged(terms);
                                });
                            }
                        }
                    }
                }
            });

    /**
     * Starts GroupSelectActivity with five boolean extras, including isSelectOneGroup set to true.
     * The answer returns through groupChangeLauncher, which reads only the first selected group.
     */
    void groupButtonTapped(){
        Intent intent = new Intent(context, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", true);
        intent.putExtra("isSelectOneGroup", true);
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", false);
        groupChangeLauncher.launch(intent);
    }

    /**
     * Removes every term in terms, using the same online and local split as applyNewLevel. The ids
     * are built from terms only after removal succeeds, so the caller receives exactly the ids
     * that were sent; for example, three selected terms yield a list of three ids.
     */
    private void deleteSelectedTerms() {
        if (manager.isOnlineAccount()) {
            setLoading(true);
            Word.remove_selected(context, terms, error -> {
                setLoading(false);
                if (error != null) {
                    Faster.toast(context, error);
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                getParentFragmentManager().popBackStack();
                ArrayList<String> ids = terms.stream()
                        .map(TermItem::getId)
                        .collect(Collectors.toCollection(ArrayList::new));
                valueDeletedAction.valueDeleted(ids);
            });
        } else {
            WordDM wordDM = new WordDM(context);
            // This callback takes no arguments, so the local path treats every callback as a
            // success.
            wordDM.removeTermList(terms, () -> {
                if (!isAdded()) {
                    return;
                }
                getParentFragmentManager().popBackStack();
                ArrayList<String> ids = terms.stream()
                        .map(TermItem::getId)
                        .collect(Collectors.toCollection(ArrayList::new));
                valueDeletedAction.valueDeleted(ids);
            });
        }
    }

    private void showTermListDeleteConfirmDialog() {
        // The title is formatted with terms.size(); for example, five selected terms pass 5 into
        // TermsListDeleteMessage. Delete closes the dialog and then removes the terms, while
        // Cancel only closes it.
        Dialog dialog = new Dialog(context, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(context, null);
        alertDialogView.setTitle(getString(R.string.TermsListDeleteMessage, terms.size()));
        alertDialogView.insertPrimaryButton(getString(R.string.delete), v -> {
            dialog.dismiss();
            deleteSelectedTerms();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    // view

    LottieAnimationView loadingAnim;
    /**
     * View fields, all filled by connectView from the inflated layout and used by setView and
     * setLoading.
     */
    FrameLayout blockView;
    ConstraintLayout thisLayout;
    FloatingButton editButton;
    FloatingButton levelButton;
    FloatingButton groupButton;
    FloatingButton deleteButton;
    Button levelTextButton;
    Button groupTextButton;
    Button deleteTextButton;

    private void connectView(){
        // If there is no view yet, the lookups are skipped and every view field keeps its previous
        // value.
        if(getView() != null) {
            loadingAnim = getView().findViewById(R.id.loading_anim);
            blockView = getView().findViewById(R.id.block_view);
            thisLayout = getView().findViewById(R.id.main);
            editButton = getView().findViewById(R.id.button_edit);
            levelButton = getView().findViewById(R.id.button_level);
            groupButton = getView().findViewById(R.id.button_group);
            deleteButton = getView().findViewById(R.id.button_delete);
            levelTextButton = getView().findViewById(R.id.text_button_level);
            groupTextButton = getView().findViewById(R.id.text_button_group);
            deleteTextButton = getView().findViewById(R.id.text_button_delete);
        }
    }
    
    private void setView(){
        // Tapping the background layout or the edit button closes the overlay by popping it off
        // the back stack, with no change made.
        thisLayout.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        editButton.setImage(context.getDrawable(R.drawable.icon_img_all_edit));
        editButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        levelButton.setImage(context.getDrawable(R.drawable.icon_img_all_level));
        levelButton.setStyle(FloatingButton.Style.REVERSE);
        levelButton.setOnClickListener(v -> {
            showLevelSelectBottomSheet();
        });

        // Each text button gets a rounded background drawable with a 16f radius in the secondary
        // floating button color and opens the same action as the icon button beside it.
        levelTextButton.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.buttonFloatingSecondaryBackground, 16f));
        levelTextButton.setOnClickListener(v -> {
            showLevelSelectBottomSheet();
        });

        groupButton.setImage(context.getDrawable(R.drawable.icon_img_all_group));
        groupButton.setStyle(FloatingButton.Style.REVERSE);
        groupButton.setOnClickListener(v -> {
            groupButtonTapped();
        });

        groupTextButton.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.buttonFloatingSecondaryBackground, 16f));
        groupTextButton.setOnClickListener(v -> {
            groupButtonTapped();
        });

        deleteButton.setImage(context.getDrawable(R.drawable.icon_img_all_delete));
        deleteButton.setStyle(FloatingButton.Style.REVERSE);
        deleteButton.setOnClickListener(v -> {
            showTermListDeleteConfirmDialog();
        });

        deleteTextButton.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.buttonFloatingSecondaryBackground, 16f));
        deleteTextButton.setOnClickListener(v -> {
            showTermListDeleteConfirmDialog();
        });
    }

    /**
     * Shows or hides the Lottie animation together with blockView, which covers the buttons while
     * a server call is in progress. Only the online paths toggle it, and each one hides it before
     * checking the reply.
     */
    private void setLoading(boolean value){
        if(value){
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        }else{
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }
}
