/*
 * Shows the learning-result terms whose got-it flag matches the correct or incorrect type passed
 * in the intent, and lets the user act on each row. Row actions are speaking a term, toggling its
 * mark, cycling its level, generating or deleting an AI sentence, editing or deleting it, and bulk
 * editing through another screen. termList is the shared working copy: it is handed to the
 * adapter, every action changes it in place and then notifies the adapter, and the server calls
 * run alongside. Any change calls setResult(RESULT_UPDATED_TERM_LIST) so the caller knows to
 * refresh. Leaving through the top-left button stores termList and deletedIds in
 * LearningTermListUpdateViewHolder before finishing.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Adapters.LearningResultAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.LearningCorrectType;
import com.example.Onevoca.Models.LearningResult;
import com.example.Onevoca.Models.LearningTermListUpdateViewHolder;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.Sentence;
import com.example.Onevoca.Models.SentenceGenerateButtonStatus;
import com.example.Onevoca.Models.SentenceManager;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermListEditDataHolder;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class LearningTermListUpdateActivity extends AppCompatActivity {

    /**
     * Result code sent back after a successful edit, mark, level change or delete, and after any
     * return from the bulk edit screen.
     */
    public static int RESULT_UPDATED_TERM_LIST = 1928;

    /**
     * Intent extra key whose value must be the exact name of a LearningCorrectType constant,
     * because onCreate passes it to valueOf, which throws for any other text.
     */
    public static String KEY_CORRECT_TYPE = "CORRECT_TYPE";
    /**
     * Terms shown in the list. Adapter rows sit one position after their index here, so code that
     * notifies a single row adds 1.
     */
    private final ArrayList<GameTerm> termList = new ArrayList<>();
    /**
     * Ids of terms removed on this screen, both one at a time and in bulk. They are handed to the
     * view holder on finish.
     */
    private final ArrayList<String> deletedIds = new ArrayList<>();
    private TopNavigationView topNavigationView;
    private RecyclerView recyclerView;
    private TextView emptyTextView;
    private LearningResultAdapter adapter;
    LanguageManager languageManager;
    private LearningCorrectType correctType;
    private SentenceManager sentenceManager;
    /**
     * Term and list index remembered when a row's sentence-language button is tapped. The language
     * result callback reads them to regenerate that row's sentence.
     */
    private GameTerm selectedTerm;
    private int selectedPosition;

    /**
     * Launches the language picker. An OK result with data stores the chosen "return_code" as the
     * language code. The callback then regenerates the remembered row's sentence, but only if a
     * row was stored and its index is still inside termList.
     */
    private final ActivityResultLauncher<Intent> languageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    // requireNonNull throws a NullPointerException if the returned intent carries
                    // no extras bundle at all.
                    String returnCode = Objects.requireNonNull(result.getData().getExtras()).getString("return_code");
                    languageManager.setLanguageCode(returnCode);
                    if (selectedTerm == null || !ListCalculator.isValidPosition(selectedPosition, termList.size())) return;
                    generateSentence(selectedTerm, selectedPosition);
                }
            });

    /**
     * Receives the bulk edit screen's outcome through TermListEditDataHolder. Code 999 means
     * edited terms and 998 means deleted ids. Every result code, including a cancel, ends with the
     * holder cleared and the caller's result marked as updated.
     */
    private final ActivityResultLauncher<Intent> termListEditLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 999) {

                    // Edit된 아이템 처리
                    Map<String, GameTerm> editedMap = TermListEditDataHolder.getUpdatedList().stream()
                            .map(TermItem::toGameTerm)
                            .collect(Collectors.toCollection(ArrayList::new))
                            .stream()
                            .collect(Collectors.toMap(GameTerm::getId, t -> t, (a, b) -> b));

                    // termList에 edited 반영
                    termList.replaceAll(term -> editedMap.getOrDefault(term.getId(), term));

                    // Each entry whose id appears in the edited map is replaced by the converted
                    // object, and the rest are kept unchanged. Duplicate ids in the holder keep
                    // the later item because of the merge function.
                    adapter.notifyDataSetChanged();

                } else if (result.getResultCode() == 998) {

                    // deleted 아이템 처리
                    ArrayList<String> deletedList = TermListEditDataHolder.getDeletedIds();

                    // The holder's deleted ids are added to earlier entries, so ids removed one at
                    // a time through delete() before this point stay in deletedIds.
                    deletedIds.removeAll(deletedList);
                    deletedIds.addAll(deletedList);

                    // A hash set makes each removeIf check a constant-time lookup. Unlike
                    // delete(), this removes every entry with a matching id, not only the first.
                    Set<String> deletedIdSet = new HashSet<>(deletedList);

                    // Removal and the full refresh run together in one task posted to the
                    // RecyclerView, so the list and the adapter change at the same moment on the
                    // main thread.
                    recyclerView.post(() -> {
                        termList.removeIf(term -> deletedIdSet.contains(term.getId()));
                        adapter.notifyDataSetChanged();
                    });
                }

                // 데이터 초기화
                TermListEditDataHolder.clear();

                setResult(RESULT_UPDATED_TERM_LIST);
            });


    /**
     * Receives a single edited term from TermEditActivity as the serialized "after_term" extra.
     * The row is matched by id, not by the "position" extra that was sent.
     */
    ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {

                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {

                        TermItem editedTerm = (TermItem) result.getData().getSerializableExtra("after_term");

                        if (editedTerm != null) {
                            // 수정된 단어 처리
                            int index = 0;
                            // index follows the loop so that get(index) reaches the current
                            // element. Only the first entry with the edited id is updated. Level,
                            // exp and mark are left as they were.
                            for (GameTerm term : termList) {
                                // 단어 ID가 같으면
                                if (termList.get(index).getId().equals(editedTerm.getId())) {
                                    // 단어 정보 변경
                                    termList.get(index).setTerm(editedTerm.getTerm());
                                    termList.get(index).setDefi(editedTerm.getDefi());
                                    termList.get(index).setDesc(editedTerm.getDesc());
                                    termList.get(index).setPron(editedTerm.getPron());
                                    termList.get(index).setGroup(editedTerm.getGroup());
                                    break;
                                }
                                index++;
                            }
                            // The refresh and setResult happen only when an edited term came back,
                            // so an OK result without "after_term" changes nothing.
                            adapter.notifyDataSetChanged();
                            setResult(RESULT_UPDATED_TERM_LIST);
                        }
                    }
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both managers are created before the extra check below, so they exist even when onCreate
        // returns early.
        super.onCreate(savedInstanceState);

        sentenceManager = new SentenceManager(this);
        languageManager = new LanguageManager(this);

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_learning_term_list_update);
        // Pads the root view by the system bar insets, because edge-to-edge drawing would
        // otherwise place content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // 전달 받은 이전 화면 type 가져오기
        String savedMode = getIntent().getStringExtra(KEY_CORRECT_TYPE);

        // Without the extra the screen keeps its layout but the list is never filled, no views are
        // connected and no buttons are wired.
        if (savedMode == null) {
            return;
        }

        this.correctType = LearningCorrectType.valueOf(savedMode);

        // The order matters: terms are loaded, then synced, then views are found, and only then is
        // setupUI run, which uses topNavigationView and recyclerView.
        initTermList();
        syncExpAndLevel();
        connectView();
        setupUI();
    }

    /**
     * Runs only from the top-left button. It publishes the current list and the accumulated
     * deleted ids to LearningTermListUpdateViewHolder for the caller to read, then finishes.
     */
    private void finishWithProcessData() {

        LearningTermListUpdateViewHolder.setUpdatedList(termList);
        LearningTermListUpdateViewHolder.setDeletedIds(deletedIds);

        Log.i("learning_result", "deleted ids count: " + deletedIds.size());

        finish();
    }

    private void updateTitleWith(LearningCorrectType type) {

        // Correct mode uses the correct-answer button text as its title. Any other type falls back
        // to the incorrect one.
        String title = getString(type == LearningCorrectType.correct ?
                R.string.CorrectAnswerButtonText : R.string.IncorrectAnswerButtonText);

        topNavigationView.setTitle(title);
    }

    /**
     * Rebuilds termList from the LearningResult singleton. Correct mode keeps terms with isGotIt()
     * true, and incorrect mode keeps terms with isGotIt() false.
     */
    private void initTermList() {

        termList.clear();

        termList.addAll(LearningResult.getInstance().getTerms().stream()
                .filter(term -> term.isGotIt() == (correctType == LearningCorrectType.correct))
                .collect(Collectors.toList()));

    }

    private void connectView() {
        topNavigationView = findViewById(R.id.top_view);
        recyclerView = findViewById(R.id.recycler_view);
        emptyTextView = findViewById(R.id.text_view_terms_empty);
    }

    /**
     * Sets the title, a back button that returns data, an Edit text button that opens bulk
     * editing, and the adapter.
     */
    private void setupUI() {

        updateTitleWith(correctType);
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finishWithProcessData);

        topNavigationView.insertRightTextButton(getString(R.string.Edit));
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::showTermListEditView);

        setAdapter();

        // Called once here because the adapter observer only reacts to later full refreshes, so
        // the starting empty state must be set by hand.
        updateEmptyTextViewVisible();
    }

    /**
     * Copies the current terms into TermListEditDataHolder as TermItems before launching. The edit
     * screen reads them there and returns its changes the same way.
     */
    private void showTermListEditView() {

        TermListEditDataHolder.setTermList(termList.stream()
                .map(GameTerm::toTerm)
                .collect(Collectors.toCollection(ArrayList::new)));

        Intent intent = new Intent(this, TermListEditActivity.class);

        termListEditLauncher.launch(intent);
    }

    private void updateEmptyTextViewVisible() {
        emptyTextView.setVisibility(termList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the adapter over termList and routes every row callback to a method of this activity.
     */
    private void setAdapter() {
        adapter = new LearningResultAdapter(this, termList);
        // onChanged fires only for notifyDataSetChanged, not notifyItemChanged. Every path that
        // removes rows uses the full refresh, which is what keeps the empty text correct.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyTextViewVisible();
            }
        });

        adapter.setSpeakButtonTappedListener(this::speak);
        adapter.setMarkButtonTapped(this::onTapMarkButton);
        adapter.setLevelButtonTappedListener(this::levelChange);
        adapter.setMoreButtonTappedListener(this::showTermMenuBottomSheet);

        // AI 문장 만들기 버튼
        adapter.setSentenceGenerateButtonTapped((term, position) -> {
            // Acts as a toggle. A row with no sentence asks the server for one, and a row that has
            // one clears it.
            if (term.getSentence() == null) {
                generateSentence(term, position);
            } else {
                deleteSentence(position);
            }
        });

        // AI 문장 언어선택 버튼
        adapter.setSentenceLanguageButtonTapped(((selectedTerm, selectedPosition) -> {
            // The fields are assigned after launch. This is fine because the result callback only
            // arrives after this click handler has returned.
            presentLanguageSelectActivity();
            this.selectedTerm = selectedTerm;
            this.selectedPosition = selectedPosition;
        }));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With a null item animator, notifyItemChanged rebinds the row in place without a change
        // animation.
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setItemAnimator(null);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    // 언어 선택 화면 전환
    private void presentLanguageSelectActivity() {
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        // Tells the language screen which caller opened it, by sending the enum constant's name.
        intent.putExtra("from_view", LanguageSelectFromView.AI_SENTENCE.name());
        languageLauncher.launch(intent);
    }

    /**
     * Gives every entry with the same id the exp, level and mark of the last such entry in list
     * order. For example, two entries with id "a" at levels 0 and 2 both end at level 2. Entries
     * with unique ids keep their own values.
     */
    private void syncExpAndLevel() {

        Map<String, GameTerm> map = termList.stream().collect(Collectors.toMap(GameTerm::getId, term -> term, (a, b) -> b));
        termList.forEach(term -> {
            GameTerm temp = map.get(term.getId());
            if (temp != null) {
                term.setExp(temp.getExp());
                term.setLevel(temp.getLevel());
                term.setMarked(temp.isMarked());
            }
        });
    }

    /**
     * Shows the row's loading state at once, looks up the language code of the term's group, then
     * requests a sentence for the term text. The outcome comes back through the completion below.
     */
    private void generateSentence(GameTerm term, int position) {

        // 어댑터 위치는 목록 위치보다 1 크다
        int adapterPosition = position + 1;

        // AI 버튼 로딩 상태로 처리
        termList.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.onLoading);
        adapter.notifyItemChanged(adapterPosition);

        SentenceManager.RequestMakeSentenceCompletion completion = new SentenceManager.RequestMakeSentenceCompletion() {
            @Override
            public void success(Sentence sentence) {
                // 성공
                runOnUiThread(() -> {
                    // The callbacks may arrive after the activity has closed or the list has
                    // shrunk, so both cases return without touching termList.
                    if (isDestroyed() || isFinishing() || !ListCalculator.isValidPosition(position, termList.size())) return;
                    // On success the button becomes active and the sentence is attached, so the
                    // next tap on that row deletes the sentence.
                    termList.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.active);
                    termList.get(position).setSentence(sentence);
                    // 문장 추가
                    adapter.notifyItemChanged(adapterPosition);
                });
            }

            @Override
            public void failure(String errorMessage) {
                // 실패
                runOnUiThread(() -> {
                    if (isDestroyed() || isFinishing() || !ListCalculator.isValidPosition(position, termList.size())) return;
                    // AI 버튼 비활성화
                    termList.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
                    adapter.notifyItemChanged(adapterPosition);
                    Faster.toast(LearningTermListUpdateActivity.this, errorMessage);
                });
            }
        };

        // The server request is sent from Group.get_language's callback, once the group's language
        // code is known.
        Group.get_language(this, term.getGroup(), (name, language_code) -> {
            // 문장 생성 서버 요청
            sentenceManager.fetchSentence(term.getTerm(), language_code, completion);
        });
    }

    /**
     * Clears the sentence and resets the button to inactive. Because the sentence is now null, the
     * next tap on this row generates a new one.
     */
    private void deleteSentence(int position) {

        if (!ListCalculator.isValidPosition(position, termList.size())) return;

        termList.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
        termList.get(position).setSentence(null);
        adapter.notifyItemChanged(position + 1);
    }


    // 소리
    private void speak(GameTerm term, int position) {

        // An index outside termList ends the call before any row state changes.
        if (!ListCalculator.isValidPosition(position, termList.size())) return;

        // Only the tapped row is flagged as speaking. The finish callback below clears the flag on
        // every row, whichever one started speaking.
        termList.get(position).setSpeaking(true);
        adapter.notifyDataSetChanged();

        // Speaks the pronunciation when it is written only in hiragana, and the term text
        // otherwise, using the term's group. Errors are shown as a toast on the UI thread.
        SpeechService.speak_v2(this, StringManager.isHiraganaOnly(term.getPron()) ? term.getPron() : term.getTerm(), term.getGroup(), errorMessage -> {
            if (errorMessage != null) runOnUiThread(() -> Faster.toast(this, errorMessage));
        }, () -> runOnUiThread(() -> {
            int index = 0;
            for (GameTerm t : termList) {
                termList.get(index).setSpeaking(false);
                index ++;
            }
            adapter.notifyDataSetChanged();
        }));
    }

    // 즐겨찾기
    private void onTapMarkButton(GameTerm term, int position) {

        if (!ListCalculator.isValidPosition(position, termList.size())) return;

        // The new mark state is the opposite of the tapped term's current one. It is applied
        // locally before the server call.
        boolean marked_internal = !term.isMarked();

        // RecyclerView & Source 반영
        this.termList.get(position).setMarked(marked_internal);
        adapter.notifyDataSetChanged();

        // 같은 id 단어의 즐겨찾기 상태 동기화
        termList.forEach(term_temp -> {
            // Every other entry with the same id receives the same mark, because a term can appear
            // more than once in the list.
            if (term_temp.getId().equals(term.getId())) term_temp.setMarked(marked_internal);
        });

        // 서버에 즐겨찾기 상태값 반영, id, marked
        Word.toggleMarked(this, term.getId(), marked_internal, new CompactCompletion() {
            @Override
            public void onError(String errorMessage) {
                if (!isFinishing() && !isDestroyed()) {
                    Faster.toast(LearningTermListUpdateActivity.this, errorMessage);
                }
            }

            @Override
            public void onSuccess() {

                if (!isFinishing() && !isDestroyed()) {
                    setResult(RESULT_UPDATED_TERM_LIST);
                }
            }
        });

    }

    // 레벨
    private void levelChange(GameTerm term, int position) {

        if (!ListCalculator.isValidPosition(position, termList.size())) return;

        // 변경 할 레벨하고 exp 설정하기 위한 변수 asis - tobe
        int tobe_level = 1;
        int tobe_exp = 1;

        // Levels cycle 0 to 1 with exp 51, 1 to 2 with exp 201, and any other level back to 0 with
        // exp 0. For example, a term at level 1 becomes level 2 with exp 201.
        if (term.getLevel() == 0) {
            tobe_level = 1;
            tobe_exp = 51;
        } else if (term.getLevel() == 1) {
            tobe_level = 2;
            tobe_exp = 201;
        } else {
            tobe_level = 0;
            tobe_exp = 0;
        }

        // RecyclerView 및 Source 반영
        this.termList.get(position).setLevel(tobe_level);
        this.termList.get(position).setExp(tobe_exp);
        adapter.notifyDataSetChanged();

        // 같은 id 단어의 레벨, exp 동기화
        termList.forEach(term1 -> {
            // Copies the new level and exp from the tapped row to every entry sharing its id.
            if (term1.getId().equals(term.getId())) {
                term1.setLevel(termList.get(position).getLevel());
                term1.setExp(termList.get(position).getExp());
            }
        });

        // Edit - Model 반영
        TermItem term_internal = new TermItem();
        term_internal.setId(term.getId());
        term_internal.setGroup(term.getGroup());
        term_internal.setTerm(term.getTerm());
        term_internal.setDefi(term.getDefi());
        term_internal.setPron(term.getPron());
        term_internal.setDesc(term.getDesc());
        term_internal.setExp(term.getExp());
        term_internal.setNumber(term.getNumber());

        // 서버에 레벨 반영
        Word.edit_level(this, term.getId(), tobe_level, term_internal, (errorMessage) -> {
            if (errorMessage != null) {
                Faster.toast(this, errorMessage);
                return;
            }

            if (!isFinishing() && !isDestroyed()) {
                setResult(RESULT_UPDATED_TERM_LIST);
            }
        });

    }


    // 단어 삭제 확인 메시지 다이얼로그
    private void showTermDeleteConfirmMessageDialog(GameTerm term) {

        // The primary button dismisses the dialog and then deletes the term, and the secondary
        // button only dismisses it.
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.areyousuremesssage));
        alertDialogView.insertPrimaryButton(getString(R.string.delete), view -> {
            dialog.dismiss();
            delete(term);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> dialog.dismiss());
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Opens a bottom sheet with two items, Edit and Delete. Each item dismisses the sheet before
     * acting, and Delete still asks for confirmation.
     */
    private void showTermMenuBottomSheet(GameTerm term, int position) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView edit_menu_item_view = new MenuItemSelectView(this, null);
        edit_menu_item_view.setTitle(term.getTerm());
        edit_menu_item_view.insertItem(getString(R.string.Edit),
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_edit), () -> {
                    // 단어 편집 진입
                    bottomSheetDialog.dismiss();
                    edit(term, position);
                });
        edit_menu_item_view.insertItem(getString(R.string.Delete),
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), () -> {
                    // 단어 삭제
                    bottomSheetDialog.dismiss();
                    showTermDeleteConfirmMessageDialog(term);
                });
        bottomSheetDialog.setContentView(edit_menu_item_view);
        bottomSheetDialog.show();

    }

    /**
     * Sends id, term, definition, pronunciation, description and group to TermEditActivity as a
     * serializable TermItem. Level and exp are not included.
     */
    private void edit(GameTerm term, int position) {

        // 각 단어 수정 화면 진입
        Intent intent = new Intent(this, TermEditActivity.class);
        TermItem termItem = new TermItem();
        termItem.setId(term.getId());
        termItem.setTerm(term.getTerm());
        termItem.setDefi(term.getDefi());
        termItem.setPron(term.getPron());
        termItem.setDesc(term.getDesc());
        termItem.setGroup(term.getGroup());

        intent.putExtra("term", termItem);
        intent.putExtra("position", position);
        editLauncher.launch(intent);
    }


    // 단어 지우기
    private void delete(GameTerm term) {
        // Asks the server to remove the term. List changes happen only after the callback reports
        // no error, and they run on the UI thread.
        Word.remove(this, term.getId(), term.getTerm(), term.getDefi(), term.getGroup(), (errorMessage) -> {

            runOnUiThread(() -> {
                if (errorMessage != null) {
                    Faster.toast(this, errorMessage);
                    return;
                }

                // 삭제된 단어 index 찾기
                int removedWordIndex = -1;
                int index_internal = 0;
                for (GameTerm term_internal : termList) {
                    if (term_internal.getId().equals(term.getId())) {
                        removedWordIndex = index_internal;
                        break;
                    }
                    index_internal += 1;
                }

                setResult(RESULT_UPDATED_TERM_LIST);

                // 화면 반영
                int finalRemovedWordIndex = removedWordIndex;
                // The bounds are checked again inside the posted task because termList may have
                // changed before it runs. The id is read from the entry at that index, recorded in
                // deletedIds, and then that entry is removed.
                recyclerView.post(() -> {
                    if (finalRemovedWordIndex >= 0 && finalRemovedWordIndex < termList.size()) {
                        deletedIds.add(termList.get(finalRemovedWordIndex).getId());
                        termList.remove(finalRemovedWordIndex);
                    }
                    adapter.notifyDataSetChanged();
                });

            });
        });
    }

}
