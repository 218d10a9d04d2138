/*
 * Edits an existing term passed in through the intent and returns the edited version to the
 * caller. onCreate reads the TermItem and list position, remembers the term's starting group,
 * fills four text fields and a group row, and asks AppManager whether to show an inspection
 * dialog. Tapping the group row launches GroupSelectActivity, and the pick is written into term.
 * save validates the four fields, then calls Word.edit for online accounts or updates the matching
 * Realm record otherwise, and on success finishes with RESULT_OK, carrying the changed term under
 * KEY_AFTER_TERM and the unchanged position under KEY_POSITION.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.AppManager;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;

import io.realm.Realm;

import java.util.ArrayList;

public class TermEditActivity extends AppCompatActivity {
    /**
     * KEY_TERM carries the incoming TermItem and KEY_AFTER_TERM the edited result; KEY_POSITION is
     * read on entry and echoed back unchanged, so the caller can find the row that was edited.
     */
    public static final String KEY_TERM = "term";
    public static final String KEY_POSITION = "position";
    public static final String KEY_AFTER_TERM = "after_term";
    
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    
    SharedPrefManager manager;
    
    TopNavigationView topNavigationView;
    ScrollView scrollView;

    LinearLayout groupContainerView;
    TextView groupTitleTextView;
    ImageView groupArrowImageView;
    LinearLayout termContainerView;
    TextView termTitleTextView;
    PlaceHolderTextFieldView textFieldTerm;

    LinearLayout definitionContainerView;
    TextView definitionTitleTextView;
    PlaceHolderTextFieldView textFieldDefi;

    LinearLayout memoContainerView;
    TextView memoTitleTextView;
    PlaceHolderTextFieldView textFieldMemo;

    LinearLayout pronunciationContainerView;
    TextView pronunciationTitleTextView;
    PlaceHolderTextFieldView textFieldPron;
    
    /**
     * Working copy of the term: the group picker changes its group in place, while the edited text
     * lives in the fields until save.
     */
    TermItem term;
    /** The group the term was stored in, before the group picker changes term's group. */
    String originalGroup;
    /**
     * Stays 0 when the intent carries no extras or no position.
     */
    int position = 0;
    
    /**
     * Identifiers passed to onFocus to say which field just gained focus.
     */
    private final int KEY_FIELD_TERM = 1;
    private final int KEY_FIELD_DEFI = 2;
    private final int KEY_FIELD_MEMO = 3;
    private final int KEY_FIELD_PRON = 4;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SystemBarUtils.applyEdgeToEdge(this);
        
        setContentView(R.layout.activity_term_edit);
        
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            
            // Takes the larger of the navigation bar and the keyboard height, e.g. 48 and 800
            // gives 800, so the fields stay above the keyboard while it is open.
            int bottomPadding = Math.max(systemBars.bottom, ime.bottom);
            
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, bottomPadding);
            return insets;
        });
        
        manager = new SharedPrefManager(this);
        
        // The next line dereferences term, so a launch without a TermItem under KEY_TERM fails
        // here.
        term = (TermItem) getIntent().getSerializableExtra(KEY_TERM);
        // Captured before any group change, because the offline save must find the stored record
        // under the group it was saved with.
        originalGroup = term.getGroup();
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt(KEY_POSITION, 0);
        }
        
        connectView();
        setView();
        
        // Only status 1 shows the inspection dialog; any other status does nothing.
        AppManager.fetchIsInspect((status) -> {
            if (status == 1) {
                DialogUtil.showInspectingMessageDialog(this);
            }
        });
        
        // Runs after connectView so the group row exists; it shows the incoming group, or a prompt
        // if the group is empty.
        updateGroup();
    }

    /**
     * Hides every keyboard first, then validates the fields in order; the first field that fails
     * gets its keyboard reopened, and nothing is saved.
     */
    private void save() {
        textFieldTerm.hideInputKeyboard();
        textFieldDefi.hideInputKeyboard();
        textFieldMemo.hideInputKeyboard();
        textFieldPron.hideInputKeyboard();

        // 데이터 구성
        String ter = textFieldTerm.getText();
        String mean = textFieldDefi.getText();
        String memo  = textFieldMemo.getText();
        String pron = textFieldPron.getText();

        // 데이터 검사
        if (ter.isEmpty()||ter.length() > 2000) {
            textFieldTerm.showInputKeyboard();
            return;
        }
        if (mean.isEmpty() || mean.length() > 2000) {
            textFieldDefi.showInputKeyboard();
            return;
        }
        if (memo.length() > 2000) {
            textFieldMemo.showInputKeyboard();
            return;
        }
        if (pron.length() > 2000) {
            textFieldPron.showInputKeyboard();
            return;
        }

        // onoff 분기처리
        if (manager.isOnlineAccount()) {
            // The overlay stays up while the request runs; only the error path clears it, since
            // success finishes the activity.
            setLoading(true);
            Word.edit(this, term.getId(), ter, mean, pron, memo, term.getGroup(), msg -> {
                // A null msg means success; a non-null message is shown as a toast and the user
                // stays on the screen with the edits intact.
                if (msg != null) {
                    // 에러 메시지 출력
                    setLoading(false);
                    Faster.toast(this, msg);
                    return;
                }
                // 온라인 상태에서 API 호출 성공
                TermItem changedTerm = new TermItem();
                changedTerm.setId(term.getId());
                changedTerm.setTerm(ter);
                changedTerm.setDefi(mean);
                changedTerm.setDesc(memo);
                changedTerm.setPron(pron);
                changedTerm.setGroup(term.getGroup());
                changedTerm.setLevel(term.getLevel());

                Intent intent = new Intent();
                intent.putExtra(KEY_AFTER_TERM, changedTerm);
                intent.putExtra(KEY_POSITION, position);
                setResult(RESULT_OK, intent);

                finish();
            });
        } else {
            WordDM wordDataManager = new WordDM(this);
            // Looks up the record by the term's original text, definition and originalGroup, since
            // term's group may already hold the new pick and a search under that group would miss
            // the stored record.
            Word wordModel = wordDataManager.getRealmDataWithGroup(term.getTerm(), term.getDefi(), originalGroup);
            if (wordModel == null) {
                Faster.toast(this, getString(R.string.no_exist_data));
                return;
            } else {
                // 같은 단어 및 뜻이 있는지 검사
                if (wordModel.getWord().equals(ter) && wordModel.getMean().equals(mean) ||
                        new WordDM(this).getRealmDataWithGroup(ter, mean, term.getGroup()) == null) {
                    // Realm objects can only be modified inside a write transaction, so all five
                    // fields are set together in one.
                    Realm.getDefaultInstance().executeTransaction(realm -> {
                        wordModel.setWord(ter);
                        wordModel.setMean(mean);
                        wordModel.setPron(pron);
                        wordModel.setDesc(memo);

                        wordModel.setGroup(term.getGroup());
                    });

                    TermItem changedTerm = new TermItem();
                    changedTerm.setId(term.getId());
                    changedTerm.setTerm(ter);
                    changedTerm.setDefi(mean);
                    changedTerm.setDesc(memo);
                    changedTerm.setPron(pron);
                    changedTerm.setGroup(term.getGroup());

                    Intent intent = new Intent();
                    intent.putExtra(KEY_AFTER_TERM, changedTerm);
                    intent.putExtra(KEY_POSITION, position);
                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    Faster.toast(this, getString(R.string.already_word_data));
                    return;
                }
            }
        }
    }
    /**
     * An empty group name shows the select-group prompt instead of a blank; the text and arrow
     * colors are reset on every call.
     */
    void updateGroup() {
        String groupName = term.getGroup();
        if (groupName.isEmpty()) {
            groupTitleTextView.setText(getString(R.string.PleaseSelectGroupButton));
        } else {
            groupTitleTextView.setText(groupName);
        }
        
        groupTitleTextView.setTextColor(getColor(R.color.textPrimary));
        groupArrowImageView.setColorFilter(getColor(R.color.iconDefault));
    }
    
    /**
     * For the memo or pronunciation field, scrolls to the bottom of the pronunciation field after
     * a 100 ms delay, so the scroll runs after the current focus change is handled. All four
     * titles then go back to the tertiary color, and only the focused field's title gets the
     * accent color.
     */
    void onFocus(int who) {
        if (who == KEY_FIELD_MEMO || who == KEY_FIELD_PRON) {
            new Handler().postDelayed(() -> {
                scrollView.scrollTo(0, textFieldPron.getBottom());
            }, 100);
        }

        termTitleTextView.setTextColor(getColor(R.color.textTertiary));
        definitionTitleTextView.setTextColor(getColor(R.color.textTertiary));
        memoTitleTextView.setTextColor(getColor(R.color.textTertiary));
        pronunciationTitleTextView.setTextColor(getColor(R.color.textTertiary));

        if (who == KEY_FIELD_TERM) {
            termTitleTextView.setTextColor(getColor(R.color.textAccent));
        } else if (who == KEY_FIELD_DEFI) {
            definitionTitleTextView.setTextColor(getColor(R.color.textAccent));
        } else if (who == KEY_FIELD_MEMO) {
            memoTitleTextView.setTextColor(getColor(R.color.textAccent));
        } else if (who == KEY_FIELD_PRON) {
            pronunciationTitleTextView.setTextColor(getColor(R.color.textAccent));
        }
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.layout_block);

        topNavigationView = findViewById(R.id.top_navigation_view);
        scrollView = findViewById(R.id.scroll_view);

        groupContainerView = findViewById(R.id.group_container_view);
        groupTitleTextView = findViewById(R.id.text_view_group_title);
        groupArrowImageView = findViewById(R.id.image_view_group_arrow);

        termContainerView = findViewById(R.id.term_container_view);
        termTitleTextView = findViewById(R.id.text_view_term_title);
        textFieldTerm = findViewById(R.id.text_field_term);

        definitionContainerView = findViewById(R.id.definition_container_view);
        definitionTitleTextView = findViewById(R.id.text_view_definition_title);
        textFieldDefi = findViewById(R.id.text_field_defi);

        memoContainerView = findViewById(R.id.memo_container_view);
        memoTitleTextView = findViewById(R.id.text_view_memo_title);
        textFieldMemo = findViewById(R.id.text_field_memo);

        pronunciationContainerView = findViewById(R.id.pronunciation_container_view);
        pronunciationTitleTextView = findViewById(R.id.text_view_pronunciation_title);
        textFieldPron = findViewById(R.id.text_field_pron);
    }
    
    private void setView() {
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.save));
        
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::save);
        
        groupContainerView.setOnClickListener(v -> {
            showGroupSelect();
        });
        
        textFieldTerm.setMaxCount(Sizes.TERM_MAX_COUNT);
        textFieldTerm.setText(term.getTerm());
        textFieldTerm.setStyle(PlaceHolderTextFieldView.Style.MULTIPLIER);
        // Return moves focus from term to definition to memo to pronunciation, and Return on
        // pronunciation calls save.
        textFieldTerm.setPlaceHolderTextFieldViewReturnedListener((t) -> {
            textFieldDefi.showInputKeyboard();
        });
        textFieldTerm.setPlaceHolderFocusChangeListener((isFocus) -> {
            if (isFocus) {
                onFocus(KEY_FIELD_TERM);
            }
        });

        textFieldDefi.setMaxCount(Sizes.DEFI_MAX_COUNT);
        textFieldDefi.setText(term.getDefi());
        textFieldDefi.setStyle(PlaceHolderTextFieldView.Style.MULTIPLIER);
        textFieldDefi.setPlaceHolderTextFieldViewReturnedListener((t) -> {
            textFieldMemo.showInputKeyboard();
        });
        textFieldDefi.setPlaceHolderFocusChangeListener((isFocus) -> {
            if (isFocus) {
                onFocus(KEY_FIELD_DEFI);
            }
        });
        
        // Memo and pronunciation titles get an "optional" suffix, in line with save allowing both
        // to be empty.
        String optionalText = " (" + getString(R.string.optional) + ")";
        String title = getString(R.string.explanation) + optionalText;
        memoTitleTextView.setText(title);
        textFieldMemo.setMaxCount(Sizes.DESC_MAX_COUNT);
        textFieldMemo.setText(term.getDesc());
        textFieldMemo.setStyle(PlaceHolderTextFieldView.Style.MULTIPLIER);
        textFieldMemo.setPlaceHolderTextFieldViewReturnedListener((t) -> {
            textFieldPron.showInputKeyboard();
        });
        textFieldMemo.setPlaceHolderFocusChangeListener((isFocus) -> {
            if (isFocus) {
                onFocus(KEY_FIELD_MEMO);
            }
        });

        optionalText = " (" + getString(R.string.optional) + ")";
        title = getString(R.string.pronunciation) + optionalText;
        pronunciationTitleTextView.setText(title);
        textFieldPron.setMaxCount(Sizes.PRON_MAX_COUNT);
        textFieldPron.setText(term.getPron());
        textFieldPron.setStyle(PlaceHolderTextFieldView.Style.MULTIPLIER);
        textFieldPron.setPlaceHolderTextFieldViewReturnedListener((t) -> {
            save();
        });
        textFieldPron.setPlaceHolderFocusChangeListener((isFocus) -> {
            if (isFocus) {
                onFocus(KEY_FIELD_PRON);
            }
        });
    }
    
    /**
     * Opens the picker in single-selection mode with no all-groups entry but with a no-group
     * choice, preselecting the term's current group.
     */
    private void showGroupSelect() {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", true);
        intent.putExtra("isSelectOneGroup", true);
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", false);
        ArrayList<String> group = new ArrayList<>();
        group.add(term.getGroup());
        intent.putExtra("selectedGroupNames", group);
        groupSelectLauncher.launch(intent);
    }
    
    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity is started. On RESULT_OK, the first returned group replaces term's group;
     * updateGroup runs whenever extras are present, even if no group list came back.
     */
    ActivityResultLauncher<Intent> groupSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Bundle extras = result.getData().getExtras();
                    if (extras != null) {
                        ArrayList<String> groups = extras.getStringArrayList("selected_groups");
                        if (groups != null) {
                            term.setGroup(groups.get(0));
                        }
                        updateGroup();
                    }
                }
            }
    );

    /**
     * The blocking view and the loading animation are shown and hidden together; the animation
     * plays only while it is visible.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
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
