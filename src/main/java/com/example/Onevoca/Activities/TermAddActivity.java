/*
 * Screen for entering one vocabulary term with a definition, an optional memo and an optional
 * pronunciation, filing it under a group and saving it. onCreate reads the launch extras, binds
 * views in connectView, wires listeners in setView and then applies the enter-key mode, row
 * visibility and group from SharedPrefManager. When the typed term settles, a dictionary lookup
 * (Korean locale only) fills the definitions list, which feeds the definition hint and a popup of
 * choices. save validates field lengths and then takes one of two paths: online accounts go
 * through Word.add, and other accounts check the slot count from UserDM.get_slot before writing
 * through WordDM. Both paths end in complete, which either finishes or clears the form for the
 * next term.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Fragments.SlotExpandFragment;
import com.example.Onevoca.Models.AppManager;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.UserDM;

import java.util.ArrayList;

public class TermAddActivity extends AppCompatActivity {
    /**
     * Result code passed to setResult on every successful save, including when the screen stays
     * open for further entries, so the caller sees it once any term was added.
     */
    public static final int RESULT_ADDED = 999;
    /**
     * Extra keys read in onCreate: term and definition prefill the fields, the flag decides
     * whether complete finishes the screen, and a non-null group overrides the last saved group.
     */
    public static final String KEY_TERM = "term";
    public static final String KEY_DEFINITION = "definition";
    public static final String KEY_IS_CLOSE_AFTER_SAVE = "is_close_after_save";
    public static final String KEY_GROUP = "group";

    /**
     * Settings source re-read at each use (enter-key mode, visible rows, duplicate alert, account
     * type, last saved group), so changes made on the settings screen apply without recreating the
     * activity.
     */
    SharedPrefManager manager;
    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    TopNavigationView topNavigationView;
    Button settingsButton;
    Button saveButton;
    ScrollView scrollView;

    LinearLayout groupContainerView;
    TextView groupTitleTextView;
    ImageView groupArrowImageView;
    ImageView dictionaryButton;
    Button realDictionaryButton;

    LinearLayout termContainerView;
    LinearLayout definitionContainerView;
    LinearLayout memoContainerView;
    LinearLayout pronunciationContainerView;

    TextView termTitleTextView;
    PlaceHolderTextFieldView termTextField;

    TextView definitionTitleTextView;
    PlaceHolderTextFieldView defiTextField;

    TextView memoTitleTextView;
    PlaceHolderTextFieldView memoTextField;

    TextView pronunciationTitleTextView;
    PlaceHolderTextFieldView pronTextField;

    /**
     * Latest dictionary results. A successful lookup replaces the list, and an emptied term field
     * clears it in place. The list drives the definition hint, the dictionary button visibility
     * and the popup.
     */
    private ArrayList<String> definitions = new ArrayList<>();

    /**
     * Null means no group was chosen and is stored as "" on save. An empty string shows the
     * select-group prompt in setSelectedGroup.
     */
    String selectedGroup;
    /**
     * Filled only from the launch extras and used once in setView to prefill the fields.
     */
    String term;
    String defi;
    /**
     * When true, complete finishes after one save; otherwise the form resets for another entry.
     */
    boolean isCloseAfterSave = false;

    /**
     * Field keys for onFocus, which highlights the matching title; MEMO and PRON also scroll the
     * form down.
     */
    private final int KEY_FIELD_TERM = 1;
    private final int KEY_FIELD_DEFI = 2;
    private final int KEY_FIELD_MEMO = 3;
    private final int KEY_FIELD_PRON = 4;

    /**
     * Applies only a RESULT_OK reply that carries a non-null list. Only the first entry is taken,
     * since showGroupSelect asks for single selection.
     */
    ActivityResultLauncher<Intent> groupSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null && data.getExtras() != null) {
                        ArrayList<String> selectedGroups = data.getExtras().getStringArrayList("selected_groups");
                        if (selectedGroups != null) {
                            setSelectedGroup(selectedGroups.get(0));
                        }
                    }
                }
            }
    );

    /**
     * Runs for any result code, because the settings screen may have changed the enter-key mode or
     * which optional rows show; both are reapplied from preferences.
     */
    ActivityResultLauncher<Intent> termAddLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                updateEnterKeyMode();
                updateShowingRows();
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_term_add);
        // Bottom padding is the larger of the navigation bar and keyboard insets, so the fields
        // stay above the keyboard; e.g. a 48px bar with an 800px keyboard gives 800, and with the
        // keyboard closed gives 48.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            int bottomPadding = Math.max(systemBars.bottom, imeInsets.bottom);

            v.setPadding(systemBars.left, systemBars.top, systemBars.right, bottomPadding);

            return insets;
        });

        manager = new SharedPrefManager(this);

        // Extras are read before setView and updateGroup, which use term, defi and selectedGroup.
        if (getIntent().getExtras() != null) {
            term = getIntent().getExtras().getString(KEY_TERM);
            defi = getIntent().getExtras().getString(KEY_DEFINITION);
            isCloseAfterSave = getIntent().getExtras().getBoolean(KEY_IS_CLOSE_AFTER_SAVE);
            String group = getIntent().getExtras().getString(KEY_GROUP);
            if (group != null) {
                selectedGroup = group;
            }
        }

        // MARK: isInspect
        AppManager.fetchIsInspect(isInspect -> {
            // Only the value 1 opens the blocking dialog; any other value leaves the screen
            // usable.
            if (isInspect == 1) {
                showInspectDialog();
            }
        });

        // connectView must run first, because every later call dereferences the view fields it
        // assigns.
        connectView();
        setView();
        updateEnterKeyMode();
        updateShowingRows();
        updateGroup();

        // Highlights the term title at start; the other titles stay in the tertiary color.
        onFocus(KEY_FIELD_TERM);
    }

    /**
     * lineBreak adds the multi-line flag to all four fields so Enter can insert newlines; nextRow
     * sets plain single-line text on all four. A mode matching neither case leaves input types
     * unchanged.
     */
    private void updateEnterKeyMode() {
        switch (manager.getTermAddEnterKeyMode()) {
            case lineBreak:
                termTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                defiTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                memoTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                pronTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case nextRow:
                termTextField.setInputType(InputType.TYPE_CLASS_TEXT);
                defiTextField.setInputType(InputType.TYPE_CLASS_TEXT);
                memoTextField.setInputType(InputType.TYPE_CLASS_TEXT);
                pronTextField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * Hidden rows use GONE so they take no space. The return listeners in setView read the same
     * two settings to skip hidden rows.
     */
    private void updateShowingRows() {
        if (manager.isShowTermAddMemo()) {
            memoContainerView.setVisibility(View.VISIBLE);
        } else {
            memoContainerView.setVisibility(View.GONE);
        }

        if (manager.isShowTermAddPronunciation()) {
            pronunciationContainerView.setVisibility(View.VISIBLE);
        } else {
            pronunciationContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Launched through termAddLauncher so that rows and enter-key mode are refreshed when the
     * settings screen returns.
     */
    private void showTermAddSetting() {
        Intent intent = new Intent(this, TermAddSettingAct.class);
        termAddLauncher.launch(intent);
    }

    /**
     * The extras configure the picker for choosing a single group, and the current group is passed
     * as a one-element list under selectedGroupNames.
     */
    private void showGroupSelect() {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", false);
        intent.putExtra("isSelectOneGroup", true);
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", false);
        intent.putExtra("isShowAddButton", true);
        ArrayList<String> currentGroups = new ArrayList<>();
        currentGroups.add(selectedGroup);
        intent.putExtra("selectedGroupNames", currentGroups);
        groupSelectLauncher.launch(intent);
    }

    /**
     * The only button calls System.exit(0), which ends the whole process rather than just this
     * activity, and the dialog offers no cancel.
     */
    private void showInspectDialog() {
        final Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        final AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.INSPECTING_MESSAGE));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), v -> {
            System.exit(0);
        });

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * An explicit group from the extras wins. Otherwise the last saved group is restored only
     * after Group.isExistGroup confirms it still exists.
     */
    private void updateGroup() {
        // 선택된 그룹 명이 존재할 경우, 지정한다.
        if (selectedGroup != null) {
            setSelectedGroup(selectedGroup);
        } else {
            // 저장했던 마지막 그룹을 가져온다.
            String lastSavedGroup = manager.getLastSavedGroup();
            if (lastSavedGroup != null && !lastSavedGroup.isEmpty()) {
                Group.isExistGroup(this, lastSavedGroup, (error, isExist) -> {
                    // On error the label keeps its layout text and selectedGroup stays null, so a
                    // later save stores the term with group "".
                    if (error != null) {
                        Faster.toast(this, error);
                        return;
                    }

                    // 만약, 마지막으로 저장한 그룹이 삭제된 그룹일 수 있으니 확인한 후, 지정한다.
                    if (isExist) {
                        setSelectedGroup(lastSavedGroup);
                    }
                });
            }
        }
    }

    /**
     * Success replaces the list and refreshes the hint. Errors are ignored, so results from an
     * earlier term stay in place.
     */
    private void fetchDefinitionsFromDictionary(String text) {
        Word.fetchTermFromDictionary(this, text, new Word.FetchTermDictionaryCompletion() {
            @Override
            public void onSuccess(ArrayList<String> mean) {
                definitions = mean;
                updatePlaceHolderWithDefinitions(definitions);
            }

            @Override
            public void onError(String error) {}
        });
    }

    // MARK: Definition
    private void updatePlaceHolderWithDefinitions(ArrayList<String> definitions) {
        // The icon and its click target are toggled together; only realDictionaryButton has a
        // listener.
        if (definitions.isEmpty()) {
            dictionaryButton.setVisibility(View.GONE);
            realDictionaryButton.setVisibility(View.GONE);
        } else {
            dictionaryButton.setVisibility(View.VISIBLE);
            realDictionaryButton.setVisibility(View.VISIBLE);
        }

        if (!definitions.isEmpty()) {
            // The hint shows every suggestion joined by StringManager.joinWithComma. save uses
            // this hint as the meaning when the definition field is empty, so the suggestions are
            // saved by just tapping save.
            defiTextField.setHint(StringManager.joinWithComma(definitions));
        } else {
            defiTextField.setHint("");
        }
    }

    private void showDefinitions(ArrayList<String> definitions) {
        // The popup is anchored to the icon. Item ids are list indices, but the click listener
        // reads only the title.
        PopupMenu popupMenu = new PopupMenu(this, dictionaryButton);

        for (int index = 0; index < definitions.size(); index++) {
            String definition = definitions.get(index);
            popupMenu.getMenu().add(Menu.NONE, index, Menu.NONE, definition);
        }

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            String definition = menuItem.getTitle().toString();
            // Text is appended with ", " when the field already has text; e.g. "apple" plus the
            // chosen "fruit" gives "apple, fruit".
            if (defiTextField.getText().isEmpty()) {
                defiTextField.setText(definition);
            } else {
                defiTextField.setText(defiTextField.getText() + ", " + definition);
            }
            return true;
        });

        popupMenu.show();
    }

    /**
     * Expects a non-null group, since isEmpty() is called on it. An empty string shows the select
     * prompt instead of a name. Text and arrow colors are set on every call, replacing whatever
     * the layout started with.
     */
    private void setSelectedGroup(String group) {
        this.selectedGroup = group;

        if (group.isEmpty()) {
            groupTitleTextView.setText(getString(R.string.PleaseSelectGroupButton));
        } else {
            groupTitleTextView.setText(group);
        }
        groupTitleTextView.setTextColor(getColor(R.color.textPrimary));
        groupArrowImageView.setColorFilter(getColor(R.color.iconDefault));
    }

    // MARK: = Save =
    private void showTermDuplicatedMessageDialog() {
        // MARK: isFinishing
        // isDestroyed 확인후 조건 맞지 않으면 return 처리합니다.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The guard above stops the dialog from showing on a finishing or destroyed activity,
        // since this is reached from asynchronous save callbacks. Confirm calls save(false), which
        // re-reads and re-validates the fields but skips the duplicate check so the duplicate is
        // stored.
        final Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        final AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.DuplicatedTermMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            save(false);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> dialog.dismiss());

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    private void save(boolean isCheckDuplicate) {
        termTextField.hideInputKeyboard();
        defiTextField.hideInputKeyboard();
        memoTextField.hideInputKeyboard();
        pronTextField.hideInputKeyboard();

        // An empty definition field falls back to the dictionary hint, so a term with suggestions
        // can be saved without typing a meaning.
        String definition = defiTextField.getHint();
        if (!defiTextField.getText().isEmpty()) {
            definition = defiTextField.getText();
        }

        final String term = termTextField.getText();
        final String mean = definition;
        final String desc = memoTextField.getText();
        final String pron = pronTextField.getText();

        // 단어가 비어있거나 긴 경우
        if (term.isEmpty() || term.length() > 2000) {
            // Checks run in order and stop at the first failure, which only reopens that field's
            // keyboard with no message. For example, a 2001-character term stops here and nothing
            // is saved; the 2000 limit here is separate from the Sizes max counts set in setView.
            termTextField.showInputKeyboard();
            return;
        }

        // 단어 뜻 비어있을 경우
        if (mean.isEmpty() || mean.length() > 2000) {
            defiTextField.showInputKeyboard();
            return;
        }

        // 설명 긴 경우
        if (desc.length() > 2000) {
            memoTextField.showInputKeyboard();
            return;
        }

        // 발음 긴 경우
        if (pron.length() > 2000) {
            pronTextField.showInputKeyboard();
            return;
        }

        Word word = new Word();
        word.setWord(term);
        word.setMean(mean);
        word.setPron(pron);
        word.setDesc(desc);
        // A missing group is stored as an empty string, never null.
        if (selectedGroup == null) {
            word.setGroup("");
        } else {
            word.setGroup(selectedGroup);
        }

        // 그룹명 저장
        if (selectedGroup != null && !selectedGroup.isEmpty()) {
            // The group is remembered before the save outcome is known, so it is updated even if
            // the save later fails or stops at the duplicate dialog.
            manager.setLastSavedGroup(selectedGroup);
        }

        // 저장
        setLoading(true);

        // The loading overlay is already showing at this point, and each callback path hides it
        // first, before handling errors or completing.
        if (manager.isOnlineAccount()) {
            // When the flag is true, Word.add runs the duplicate check. An error equal to the
            // noslotmessage string routes to the slot dialog; any other error is shown as a toast.
            // A non-null isDuplicate means a duplicate was found.
            word.add(this, isCheckDuplicate, (error, isDuplicate) -> {
                setLoading(false);
                if (error != null) {
                    if (error.equals(getString(R.string.noslotmessage))) {
                        showSlotRequestMessageDialog();
                    } else {
                        Faster.toast(this, error);
                    }
                    return;
                }

                if (isDuplicate != null) {
                    showTermDuplicatedMessageDialog();
                    return;
                }

                complete();
            });
        } else {
            // The local path checks the slot limit before anything else. Adding one accounts for
            // the new word: with 100 slots, 100 saved words gives 101 > 100 and opens the slot
            // dialog, while 99 gives 100 and is allowed.
            UserDM.get_slot(this, (error, slotCount) -> {
                setLoading(false);

                if (error != null) {
                    Faster.toast(this, error);
                    return;
                }

                int wordCount = new WordDM(this).getWordCount() + 1;
                if (wordCount > slotCount) {
                    showSlotRequestMessageDialog();
                    return;
                }

                WordDM wordDM = new WordDM(this);
                // A duplicate means the same term, meaning and group, and is only looked up when
                // isCheckDuplicate is true.
                if (isCheckDuplicate && wordDM.getRealmDataWithGroup(term, mean, word.getGroup()) != null) {
                    showTermDuplicatedMessageDialog();
                    return;
                }

                wordDM.addWord(word);

                complete();
            });
        }
    }

    /**
     * purchased does nothing, so the term is not saved automatically after buying and the user
     * must tap save again. A failed consume shows the pending-purchase dialog.
     */
    private void presentSlotPurchaseFragment() {
        SlotExpandFragment slotExpandFragment = new SlotExpandFragment();
        slotExpandFragment.setPurchasedAction(new SlotExpandFragment.PurchasedAction() {
            @Override
            public void purchased() {}

            @Override
            public void consumeFailed() {
                DialogUtil.showPurchasePendingMessageDialog(TermAddActivity.this);
            }
        });
        slotExpandFragment.show(getSupportFragmentManager(), "slot_purchase");
    }

    /**
     * Confirm opens the slot purchase sheet; cancel only dismisses, leaving the fields intact for
     * a retry.
     */
    private void showSlotRequestMessageDialog() {
        final Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        final AlertDialogView alertDialogView = new AlertDialogView(this, null);

        alertDialogView.setTitle(getString(R.string.SlotNeedMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.SlotExtendTitle), view -> {
            dialog.dismiss();
            presentSlotPurchaseFragment();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * In stay-open mode the four fields are cleared while selectedGroup is kept, so the next term
     * goes into the same group. Focus and scroll return to the top.
     */
    private void complete() {
        setResult(RESULT_ADDED);
        Faster.toast(this, getString(R.string.term_registered));

        if (isCloseAfterSave) {
            finish();
        } else {
            termTextField.setText("");
            defiTextField.setText("");
            memoTextField.setText("");
            pronTextField.setText("");

            termTextField.showInputKeyboard();
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * For memo or pronunciation, the scroll to the bottom of the pronunciation field is posted 100
     * ms later on a new Handler. All four titles are then reset, and only the matching one is
     * accented; an unknown position leaves all four in the tertiary color.
     */
    void onFocus(int position) {
        if (position == KEY_FIELD_MEMO || position == KEY_FIELD_PRON) {
            new Handler().postDelayed(() -> {
                scrollView.scrollTo(0, pronTextField.getBottom());
            }, 100);
        }

        termTitleTextView.setTextColor(getColor(R.color.textTertiary));
        definitionTitleTextView.setTextColor(getColor(R.color.textTertiary));
        memoTitleTextView.setTextColor(getColor(R.color.textTertiary));
        pronunciationTitleTextView.setTextColor(getColor(R.color.textTertiary));

        if (position == KEY_FIELD_TERM) {
            termTitleTextView.setTextColor(getColor(R.color.textAccent));
        } else if (position == KEY_FIELD_DEFI) {
            definitionTitleTextView.setTextColor(getColor(R.color.textAccent));
        } else if (position == KEY_FIELD_MEMO) {
            memoTitleTextView.setTextColor(getColor(R.color.textAccent));
        } else if (position == KEY_FIELD_PRON) {
            pronunciationTitleTextView.setTextColor(getColor(R.color.textAccent));
        }
    }

    /**
     * The blocking view is shown and hidden together with the animation, and the animation is
     * paused, not cancelled, when hidden.
     */
    private void setLoading(boolean loading) {
        if (loading) {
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
     * The real_button_ views (settings, save, dictionary) are the click targets. dictionaryButton
     * is only the icon and the popup anchor.
     */
    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        settingsButton = findViewById(R.id.real_button_settings);
        saveButton = findViewById(R.id.real_button_save);
        scrollView = findViewById(R.id.scroll_view);
        groupContainerView = findViewById(R.id.group_container_view);
        groupTitleTextView = findViewById(R.id.text_view_group_title);
        groupArrowImageView = findViewById(R.id.image_view_group_arrow);
        dictionaryButton = findViewById(R.id.button_dictionary);
        realDictionaryButton = findViewById(R.id.real_button_dictionary);
        termContainerView = findViewById(R.id.term_container_view);
        definitionContainerView = findViewById(R.id.definition_container_view);
        memoContainerView = findViewById(R.id.memo_container_view);
        pronunciationContainerView = findViewById(R.id.pronunciation_container_view);
        termTitleTextView = findViewById(R.id.text_view_term_title);
        termTextField = findViewById(R.id.text_field_term);
        definitionTitleTextView = findViewById(R.id.text_view_definition_title);
        defiTextField = findViewById(R.id.text_field_defi);
        memoTitleTextView = findViewById(R.id.text_view_memo_title);
        memoTextField = findViewById(R.id.text_field_memo);
        pronunciationTitleTextView = findViewById(R.id.text_view_pronunciation_title);
        pronTextField = findViewById(R.id.text_field_pron);
    }

    /**
     * The top navigation's right text button and saveButton both call save with the
     * duplicate-alert setting, so both behave the same.
     */
    private void setView() {
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightTextButtonTapped(() -> save(manager.isShowDuplicatedTermAlert()));
        saveButton.setOnClickListener((view) -> save(manager.isShowDuplicatedTermAlert()));
        settingsButton.setOnClickListener((view) -> showTermAddSetting());

        // A prefilled term skips opening the keyboard here; a prefilled definition is simply set.
        if (this.term != null) {
            termTextField.setText(this.term);
        } else {
            termTextField.showInputKeyboard();
        }

        if (this.defi != null) {
            defiTextField.setText(this.defi);
        }

        groupContainerView.setOnClickListener((view) -> showGroupSelect());
        realDictionaryButton.setOnClickListener((view) -> {
            if (!definitions.isEmpty()) {
                showDefinitions(definitions);
            }
        });

        termTextField.setMaxCount(Sizes.TERM_MAX_COUNT);
        termTextField.setStyle(PlaceHolderTextFieldView.Style.MULTIPLIER);
        termTextField.setPlaceHolderTextFieldViewReturnedListener((text) -> defiTextField.showInputKeyboard());
        termTextField.setPlaceHolderFocusChangeListener((hasFocus) -> {
            if (hasFocus) {
                onFocus(KEY_FIELD_TERM);
            }
        });
        // An emptied term clears the suggestions and hides the dictionary button. Lookups run only
        // under a Korean locale; otherwise no lookup happens and the list is left as it was.
        termTextField.setDebounceListener(() -> {
            if (termTextField.getText().isEmpty()) {
                definitions.clear();
                updatePlaceHolderWithDefinitions(definitions);
            } else {
                if (LanguageManager.isKorean(this)) {
                    fetchDefinitionsFromDictionary(termTextField.getText());
                }
            }
        });

        defiTextField.setMaxCount(Sizes.DEFI_MAX_COUNT);
        defiTextField.setStyle(PlaceHolderTextFieldView.Style.MULTIPLIER);
        // Enter moves term → definition → memo if shown → pronunciation if shown → save, using the
        // same settings as updateShowingRows so hidden rows are skipped.
        defiTextField.setPlaceHolderTextFieldViewReturnedListener((text) -> {
            if (manager.isShowTermAddMemo()) {
                memoTextField.showInputKeyboard();
            } else if (manager.isShowTermAddPronunciation()) {
                pronTextField.showInputKeyboard();
            } else {
                save(manager.isShowDuplicatedTermAlert());
            }
        });
        defiTextField.setPlaceHolderFocusChangeListener((hasFocus) -> {
            if (hasFocus) {
                onFocus(KEY_FIELD_DEFI);
            }
        });

        // The memo title is built as the explanation string followed by the optional string in
        // parentheses.
        String descriptionHint = getString(R.string.explanation) + " (" + getString(R.string.optional) + ")";
        memoTitleTextView.setText(descriptionHint);
        memoTextField.setMaxCount(Sizes.DESC_MAX_COUNT);
        memoTextField.setStyle(PlaceHolderTextFieldView.Style.MULTIPLIER);
        memoTextField.setPlaceHolderTextFieldViewReturnedListener((text) -> {
            if (manager.isShowTermAddPronunciation()) {
                pronTextField.showInputKeyboard();
            } else {
                save(manager.isShowDuplicatedTermAlert());
            }
        });
        memoTextField.setPlaceHolderFocusChangeListener((hasFocus) -> {
            if (hasFocus) {
                onFocus(KEY_FIELD_MEMO);
            }
        });

        String pronunciationHint = getString(R.string.pronunciation) + " (" + getString(R.string.optional) + ")";
        pronunciationTitleTextView.setText(pronunciationHint);
        pronTextField.setMaxCount(Sizes.PRON_MAX_COUNT);
        pronTextField.setStyle(PlaceHolderTextFieldView.Style.MULTIPLIER);
        // Pronunciation is the last row, so its return always saves.
        pronTextField.setPlaceHolderTextFieldViewReturnedListener((text) -> save(manager.isShowDuplicatedTermAlert()));
        pronTextField.setPlaceHolderFocusChangeListener((hasFocus) -> {
            if (hasFocus) {
                onFocus(KEY_FIELD_PRON);
            }
        });
    }
}
