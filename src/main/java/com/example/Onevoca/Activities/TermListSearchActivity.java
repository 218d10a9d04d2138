/*
 * Searches the user's saved terms by text and lets each hit be spoken, marked, levelled, edited,
 * moved to another group, deleted, or given an AI example sentence. Keystrokes in the search box
 * feed a debounced RxJava stream that calls search, which refills the shared terms list that
 * TermListAdapter renders. The adapter's button callbacks route back into the handlers here, and
 * edit, add and group-change screens report back through activity result launchers that patch the
 * list or rerun the search. Successful mark, level, edit, group, add and delete operations set
 * RESULT_VALUE_CHANGED so the launching screen can reload.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.TermListAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.SearchView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.Sentence;
import com.example.Onevoca.Models.SentenceGenerateButtonStatus;
import com.example.Onevoca.Models.SentenceManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TermListSearchActivity extends AppCompatActivity {

    /**
     * Set with setResult rather than returned at once, so the activity keeps running and the
     * caller reads it only when this screen finishes.
     */
    public static final int RESULT_VALUE_CHANGED = 999;
    SharedPrefManager manager;
    SentenceManager sentenceManager;
    LanguageManager languageManager;
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    SearchView searchView;
    RecyclerView recyclerView;
    LinearLayout noSearchResultLayout;
    Button addButton;
    /**
     * Changed in place with clear, addAll and set and not reassigned, so the instance handed to
     * TermListAdapter in setView stays the one that is updated before each notify call.
     */
    ArrayList<TermItem> terms = new ArrayList<>();
    TermListAdapter adapter;

    /**
     * Kept so a fresh subscription or an Enter press can dispose the previous stream before it
     * fires a stale search.
     */
    private Disposable textChangesDisposable;

    //ai文章生成関連
    private TermItem selectedTerm;
    /**
     * Filled when a sentence-language button is tapped and read once the language picker returns,
     * so the sentence is regenerated for that term in the newly chosen language.
     */
    private int selectedPosition;

    /**
     * Saves the chosen language code, then regenerates the sentence for the remembered term. The
     * position is checked against the current list size because a new search may have shrunk the
     * list while the picker was open. requireNonNull throws if the returned intent has no extras.
     */
    private final ActivityResultLauncher<Intent> languageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Intent data = result.getData();
                    String returnCode = Objects.requireNonNull(data.getExtras()).getString("return_code");
                    languageManager.setLanguageCode(returnCode);
                    if (selectedTerm == null || !ListCalculator.isValidPosition(selectedPosition, terms.size())) return;

                    generateSentence(selectedTerm, selectedPosition);
                }
            });
    /**
     * A successful add marks the caller's result as changed and reruns the current query so the
     * new term can show up in the results.
     */
    private final ActivityResultLauncher<Intent> termAddLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == TermAddActivity.RESULT_ADDED) {
                    setResult(TermListSearchActivity.RESULT_VALUE_CHANGED);
                    search(searchView.editText.getText().toString());
                }
            });
    private final ActivityResultLauncher<Intent> filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge lets content draw under the system bars, so the root view is padded by the
        // bar insets to keep controls clear of them.
        SystemBarUtils.applyEdgeToEdge(this);

        setContentView(R.layout.activity_term_list_search);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        manager = new SharedPrefManager(this);
        sentenceManager = new SentenceManager(this);
        languageManager = new LanguageManager(this);

        // connectView must run first, because setView reads the view fields it fills.
        connectView();
        setView();

        // The no-argument Handler posts to the main looper, so this runs 300 ms after onCreate has
        // returned and the layout is in place.
        new Handler().postDelayed(() -> {
            Faster.showKeyboardInEditText(this, searchView.editText);
        }, 300);
    }

    /**
     * Replaces any earlier subscription, then passes the text on only after 500 ms without a
     * further change, switching to the main thread before search. Typing "cat" quickly gives a
     * single search("cat") about 500 ms after the last letter. RxBinding's textChanges emits the
     * current text on subscribe, so resubscribing on each keystroke still searches the latest
     * text.
     */
    private void observeTextChanges() {
        if (textChangesDisposable != null && !textChangesDisposable.isDisposed()) {
            textChangesDisposable.dispose();
        }

        textChangesDisposable = RxTextView.textChanges(searchView.editText)
                .map(CharSequence::toString)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::search);
    }

    void filterButtonTapped() {
        Intent intent = new Intent(this, TermListSearchFilterActivity.class);
        filterLauncher.launch(intent);
    }

    /**
     * An empty query clears the list locally without a server call. Otherwise the loading overlay
     * is shown and Word.get_word_search_list fetches matches; its reply is handled on the UI
     * thread.
     */
    private void search(String word) {

        if (word.isEmpty()) {
            recyclerView.stopScroll();
            terms.clear();
            // The change is reported right away, so no layout pass sees the new list before the
            // adapter is told about it.
            adapter.notifyDataSetChanged();
            return;
        }

        setLoading(true);
        // The callback's terms parameter shadows the field, so the field is reached below only
        // through this.terms.
        Word.get_word_search_list(this, word, (String error_code,
                                               ArrayList<TermItem> terms) -> runOnUiThread(() -> {
            setLoading(false);

            ArrayList<TermItem> list = new ArrayList<>();

            // Each hit is flagged to show its details before it is copied into the new list.
            for (TermItem term: terms) {
                term.setDetail(true);
                list.add(term);
            }

            // Halts any fling so the RecyclerView is not scrolling while its data set is being
            // replaced.
            recyclerView.stopScroll();
            this.terms.clear();
            this.terms.addAll(list);
            adapter.notifyDataSetChanged();

            // The empty-result view is toggled only here, after a server reply.
            if (this.terms.isEmpty()) {
                noSearchResultLayout.setVisibility(View.VISIBLE);
            } else {
                noSearchResultLayout.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Flags the tapped row as loading sound, then picks the text to speak. In TERM or SHOWALL mode
     * the reading is used when it is hiragana-only and the term otherwise, sent with the term's
     * group; in other modes the definition is spoken with an empty group id. For a term whose
     * reading is "ねこ", "ねこ" is spoken.
     */
    private void speak(TermItem item, int position) {

        if (!ListCalculator.isValidPosition(position, terms.size())) return;

        terms.get(position).setSoundLoading(true);
        adapter.notifyDataSetChanged();

        String speakWord;
        String groupId;

        if ((manager.getMainQuestionType() == SharedPrefManager.MainQuestionType.TERM) || (manager.getMainQuestionType() == SharedPrefManager.MainQuestionType.SHOWALL)) {
            speakWord = StringManager.isHiraganaOnly(item.getPron()) ? item.getPron() : item.getTerm();
            groupId = item.getGroup();
        } else {
            speakWord = item.getDefi();
            groupId = "";
        }

        // The first callback reports errors as a toast. The second returns early if the list has
        // shrunk below the tapped position; otherwise it clears the sound-loading flag on every
        // row, not only the tapped one, and posts the refresh to the UI thread.
        SpeechService.speak_v2(this, speakWord, groupId, error -> {
            if (error != null)  Faster.toast(this, error);
        }, () -> {

            if (!ListCalculator.isValidPosition(position, terms.size())) return;

            int index = 0;
            for (TermItem ignored: terms) {
                terms.get(index).setSoundLoading(false);
                index++;
            }

            runOnUiThread(() -> adapter.notifyDataSetChanged());
        });
    }

    /**
     * The mark is flipped locally and redrawn before the server call. On error only a toast is
     * shown, and only while the activity is still alive.
     */
    private void onTapMarkButton(TermItem item, int position) {
        if (!ListCalculator.isValidPosition(position, terms.size())) return;
        boolean newMarked = !item.isMarked();
        terms.get(position).setMarked(newMarked);
        adapter.notifyDataSetChanged();

        Word.toggleMarked(this, item.getId(), newMarked, new CompactCompletion() {
            @Override
            public void onError(String error_code) {
                if (!isFinishing() && !isDestroyed()) {
                    Faster.toast(TermListSearchActivity.this, error_code);
                }
            }

            @Override
            public void onSuccess() {
                setResult(RESULT_VALUE_CHANGED);
            }
        });
    }

    /**
     * Levels cycle 0 to 1 to 2 and back to 0. Level 2, or any other value, falls through both
     * branches and keeps newLevel at 0.
     */
    private void levelChange(TermItem term, int position) {
        if (!ListCalculator.isValidPosition(position, terms.size())) return;

        int newLevel = 0;
        if (term.getLevel() == 0) {
            newLevel = 1;
        } else if (term.getLevel() == 1) {
            newLevel = 2;
        }

        terms.get(position).setLevel(newLevel);
        adapter.notifyDataSetChanged();

        // The new level is already shown locally; the server reply only adds a toast on error or
        // marks the result as changed.
        Word.edit_level(this, term.getId(), newLevel, term, error_code -> {
            if (error_code != null) {
                Faster.toast(TermListSearchActivity.this, error_code);
                return;
            }

            setResult(RESULT_VALUE_CHANGED);
        });
    }

    /**
     * On success the current query is rerun instead of removing the row locally, so the list
     * matches the server again.
     */
    private void deleteTerm(TermItem term) {

        setLoading(true);

        Word.remove(this, term.getId(), term.getTerm(), term.getDefi(), term.getGroup(), error_code -> {

            setLoading(false);

            if (error_code != null) {
                Faster.toast(TermListSearchActivity.this, error_code);
                return;
            }

            setResult(RESULT_VALUE_CHANGED);
            search(searchView.editText.getText().toString());
        });
    }

    private void showTermDeleteConfirmMessageDialog(TermItem item) {
        // Showing a Dialog on a finishing or destroyed activity fails, hence the guard.
        if (isFinishing() || isDestroyed()) return;

        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);

        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.areyousuremesssage));
        // The dialog is dismissed before the delete starts, so it is gone before the loading
        // overlay appears.
        alertDialogView.insertPrimaryButton(getString(R.string.delete), view -> {
            dialog.dismiss();
            deleteTerm(item);
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> dialog.dismiss());

        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * The edit screen sends back the edited term together with the position that editTerm passed
     * in, and that entry is replaced. requireNonNull throws when the result carries no extras.
     */
    ActivityResultLauncher<Intent> termEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getData() != null) {
                    TermItem after_term = (TermItem) result.getData().getSerializableExtra("after_term");

                    int position = Objects.requireNonNull(result.getData().getExtras()).getInt("position");

                    if (after_term == null) return;
                    if (terms.size() < position) return;
                    if (!ListCalculator.isValidPosition(position, terms.size())) return;

                    terms.set(position, after_term);
                    // Activity result callbacks arrive on the main thread, so this Runnable runs
                    // straight away.
                    TermListSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });

                    setResult(RESULT_VALUE_CHANGED);
                }
            });
    /**
     * The picker returns the chosen group names and echoes the row position. Only the first name
     * is used, since changeGroupTerm opens the picker in single-select mode. Word.edit resends
     * every field of the term with the new group.
     */
    ActivityResultLauncher<Intent> groupChangeTermLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getData() != null && result.getData().getExtras() != null) {
                    ArrayList<String> selectedGroups = result.getData().getExtras().getStringArrayList("selected_groups");
                    int position = result.getData().getExtras().getInt("position");

                    if (!ListCalculator.isValidPosition(position, terms.size())) return;
                    TermItem term = terms.get(position);

                    if (selectedGroups != null) {
                        setLoading(true);
                        Word.edit(this, term.getId(), term.getTerm(), term.getDefi(), term.getPron(), term.getDesc(), selectedGroups.get(0), new Word.edit_callback() {
                            @Override
                            public void result(String error_code) {
                                setLoading(false);

                                if (error_code != null) {
                                    Faster.toast(TermListSearchActivity.this, error_code);
                                    return;
                                }

                                // A search may have replaced the list while the request ran; if
                                // the captured term object is no longer in it, nothing is updated.
                                if (!terms.contains(term)) return;

                                term.setGroup(selectedGroups.get(0));
                                TermListSearchActivity.this.runOnUiThread(() -> adapter.notifyDataSetChanged());
                                setResult(RESULT_VALUE_CHANGED);
                            }
                        });
                    }
                }
            });

    /**
     * The position is sent along so the edit result can be put back at the same index.
     */
    void editTerm(TermItem item, int position) {
        Intent intent = new Intent(this, TermEditActivity.class);
        intent.putExtra("term", item);
        intent.putExtra("position", position);
        termEditLauncher.launch(intent);
    }

    /**
     * Extras set up the picker for one group, allow "no group", and preselect the term's current
     * group. The key strings must match the picker's spelling exactly, typos included.
     */
    private void changeGroupTerm(TermItem term, int position) {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("isAllGroup", false);
        intent.putExtra("isNoGroup", true);
        intent.putExtra("isSelectOneGroup", true);
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", false);
        ArrayList<String> grouops = new ArrayList<>();
        grouops.add(term.getGroup());
        intent.putExtra("selectedGroupNames", grouops);
        groupChangeTermLauncher.launch(intent);
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.recycler_view);
        noSearchResultLayout = findViewById(R.id.layout_no_search_result);
        addButton = findViewById(R.id.button_add);
    }

    private void setView() {

        topNavigationView.setTitle(getString(R.string.SearchTermsNavTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.SearchOption));
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::filterButtonTapped);

        // Each text change restarts the debounced stream. Enter disposes it and searches at once,
        // so the same text is not searched a second time when the debounce ends.
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void searchViewFocusChanged(SearchView searchView, boolean isFocus) {

            }

            @Override
            public void searchViewTextChanged(SearchView searchView, String word) {
                observeTextChanges();
            }

            @Override
            public void searchViewTextReturned(SearchView searchView, String word) {
                if (textChangesDisposable != null && !textChangesDisposable.isDisposed()) {
                    textChangesDisposable.dispose();
                }

                searchView.hideKeyboard();
                search(word);
            }
        });

        adapter = new TermListAdapter(this, terms, true);
        adapter.setSpeakButtonTapped(this::speak);
        adapter.setMarkToggleButtonTapped(this::onTapMarkButton);
        adapter.setMoreButtonTapped(this::showTermMenuBottomSheet);
        adapter.setLevelButtonTapped(this::levelChange);
        // The same button toggles: a term with no sentence gets one generated, and one with a
        // sentence has it removed.
        adapter.setSentenceGenerateButtonTapped((item, position) -> {
            if (item.getSentence() == null) {
                generateSentence(item, position);
            } else {
                deleteSentence(position);
            }
        });
        // Launching is asynchronous, so the fields are set before the picker's result callback can
        // read them.
        adapter.setSentenceLanguageButtonTapped((term, position) -> {
            presentLanguageSelectActivity();
            selectedTerm = term;
            selectedPosition = position;
        });
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Any scroll state change removes focus from the search box and hides the keyboard.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (searchView.editText.isFocusable()) {
                    searchView.editText.clearFocus();
                    Faster.hideKeyboardInEditText(TermListSearchActivity.this, searchView.editText);
                }
            }
        });

        addButton.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.buttonPrimaryBackground, 16.0f));
        // The add screen is prefilled with the current query and told to close once it has saved.
        addButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, TermAddActivity.class);
            intent.putExtra("term", searchView.editText.getText().toString());
            intent.putExtra("is_close_after_save", true);
            termAddLauncher.launch(intent);
        });
    }

    /**
     * List index i is adapter row i + 1, so the third term (index 2) is refreshed as row 3. The
     * position is not range-checked here.
     */
    private void deleteSentence(int position) {
        terms.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
        terms.get(position).setSentence(null);
        adapter.notifyItemChanged(position + 1);
    }

    /**
     * Shows the loading state on the button, looks up the language of the term's group, then
     * requests a sentence for the term in that language. Both completion paths find the term again
     * by identity before touching the list.
     */
    private void generateSentence(TermItem item, int position) {
        int adapterPosition = position + 1;
        terms.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.onLoading);
        adapter.notifyItemChanged(adapterPosition);

        SentenceManager.RequestMakeSentenceCompletion completion = new SentenceManager.RequestMakeSentenceCompletion() {
            @Override
            public void success(Sentence sentence) {
                runOnUiThread(() -> {

                    // The list may have been replaced by a new search while the sentence request
                    // was in flight, so the term is looked up again instead of trusting the
                    // position.
                    int current = terms.indexOf(item);
                    if (current < 0) return;

                    terms.get(current).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.active);
                    terms.get(current).setSentence(sentence);

                    adapter.notifyItemChanged(current + 1);
                });
            }

            @Override
            public void failure(String errorCode) {
                runOnUiThread(() -> {

                    // As in success, the term is found again in the current list; if it is gone,
                    // the failure is dropped without a toast.
                    int current = terms.indexOf(item);
                    if (current < 0) return;

                    terms.get(current).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
                    adapter.notifyItemChanged(current + 1);

                    Faster.toast(TermListSearchActivity.this, errorCode);
                });
            }
        };

        // The error code from the language lookup is not checked; the returned language code is
        // passed straight to fetchSentence.
        Group.get_language(this, item.getGroup(), ((error_code, languageCode) -> sentenceManager.fetchSentence(
                item.getTerm(), languageCode, completion)));
    }

    private void presentLanguageSelectActivity() {
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        // The picker is told by enum name that it was opened for AI sentences.
        intent.putExtra("from_view", LanguageSelectFromView.AI_SENTENCE.name());
        languageLauncher.launch(intent);
    }

    private void showTermMenuBottomSheet(TermItem term, int position) {

        // The keyboard is hidden and focus cleared so the bottom sheet is not drawn under the
        // keyboard.
        searchView.hideKeyboard();
        searchView.clearFocus();

        BottomSheetDialog menu_bottom = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView select_menu = new MenuItemSelectView(this, null);

        select_menu.setTitle(term.getTerm());

        // Each menu action closes the sheet first and uses the term and position captured when the
        // sheet was opened.
        select_menu.insertItem(getString(R.string.group_change), ContextCompat.getDrawable(this, R.drawable.icon_img_all_group), () -> {
            menu_bottom.dismiss();
            changeGroupTerm(term, position);
        });

        select_menu.insertItem(getString(R.string.Edit), ContextCompat.getDrawable(this, R.drawable.icon_img_all_edit), () -> {
            menu_bottom.dismiss();
            editTerm(term, position);
        });

        select_menu.insertItem(getString(R.string.delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), () -> {
            menu_bottom.dismiss();
            showTermDeleteConfirmMessageDialog(term);
        });

        menu_bottom.setContentView(select_menu);
        menu_bottom.show();
    }

    /**
     * The block view is shown and hidden together with the animation, so both change visibility at
     * the same time.
     */
    private void setLoading(boolean bool) {
        if (bool) {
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
