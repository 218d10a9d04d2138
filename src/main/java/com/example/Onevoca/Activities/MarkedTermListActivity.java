/*
 * Shows the terms from the saved group selection that are marked and whose level passes the saved
 * level filter, and lets the user study, edit, regroup, relevel, unmark, delete, hear and get
 * example sentences for them. onCreate wires the views and adapter, then fetchTermList loads every
 * term into originTermList, and filterTermList copies the matching subset into termList, which the
 * adapter renders directly. Row buttons change termList in place, refresh the adapter and call the
 * matching Word, SpeechService or SentenceManager request. Sub-screens are opened through result
 * launchers, and the group and edit screens get the row position back so the reply can find its
 * row. Each change the server accepts sets RESULT_VALUE_CHANGED so the opening screen learns that
 * data changed.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.TermListAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.GroupDM;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

public class MarkedTermListActivity extends AppCompatActivity {
    /**
     * Result code handed to the caller after any change the server accepts, so the caller can
     * reload its own data.
     */
    public static final int RESULT_VALUE_CHANGED = 999;
    /**
     * Every term fetched for the selected groups, before filtering; filterTermList rebuilds
     * termList from this list.
     */
    private final ArrayList<TermItem> originTermList = new ArrayList<>();
    /**
     * The filtered list shared with the adapter, which is built on this same instance, so each
     * change here must be followed by an adapter notify call.
     */
    private final ArrayList<TermItem> termList = new ArrayList<>();
    LanguageManager languageManager;
    SentenceManager sentenceManager;
    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;
    private TopNavigationView topNavigationView;
    private RecyclerView recyclerView;
    private TermListAdapter adapter;
    private BigButton learnButton;
    private SharedPrefManager manager;
    private TextView emptyListTextView;
    /**
     * Term and row stored when the sentence language button is tapped, so the language picker's
     * reply can regenerate that row's sentence.
     */
    private TermItem selectedTerm;
    private int selectedPosition;
    private final ActivityResultLauncher<Intent> learningLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only result code 12391 from the learning screen causes a refetch; any other code
                // leaves the list as it is.
                if (result.getResultCode() == 12391) {
                    fetchTermList();
                }
            });
    private final ActivityResultLauncher<Intent> languageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK &&
                        result.getData() != null) {
                    String selectedLanguageCode = Objects.requireNonNull(result.getData()
                            .getExtras()).getString("return_code");
                    // The picked code is stored through languageManager before regenerating, so
                    // the new sentence request can use it.
                    languageManager.setLanguageCode(selectedLanguageCode);
                    // Regenerates for the term stored when the language button was tapped. A
                    // screen recreated while the picker was open no longer holds that term.
                    if (selectedTerm == null || !ListCalculator.isValidPosition(selectedPosition, termList.size())) return;
                    generateSentence(selectedTerm, selectedPosition);
                }
            });
    ActivityResultLauncher<Intent> groupChangeTermLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getData() != null && result.getData().getExtras() != null){
                    // The group picker returns the chosen names plus the position that
                    // changeGroupTerm sent, and only the first name is applied because the picker
                    // is opened in single-select mode.
                    ArrayList<String> selectedGroupNames = result.getData().getExtras().getStringArrayList("selected_groups");
                    int position = result.getData().getExtras().getInt("position");
                    if(ListCalculator.isValidPosition(position, termList.size())){
                        TermItem term = termList.get(position);
                        if(selectedGroupNames != null){
                            setLoading(true);
                            Word.edit(this, term.getId(), term.getTerm(), term.getDefi(), term.getPron(), term.getDesc(), selectedGroupNames.get(0),
                                    new Word.edit_callback() {
                                        @Override
                                        public void result(String err) {
                                            setLoading(false);
                                            if(err != null){
                                                Faster.toast(MarkedTermListActivity.this, err);
                                            }else{
                                                // The list may have been refetched while the request
                                                // ran, so the new group is applied only if this same
                                                // term object is still shown.
                                                if(!termList.contains(term)){
                                                    return;
                                                }
                                                term.setGroup(selectedGroupNames.get(0));
                                                runOnUiThread(() -> adapter.notifyDataSetChanged());
                                                setResult(RESULT_VALUE_CHANGED);
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
    ActivityResultLauncher<Intent> termEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getData() != null){
                    // The edit screen returns the changed term under "after_term" and echoes the
                    // position it was given; the returned object replaces the row outright.
                    TermItem editedTerm = (TermItem) result.getData().getSerializableExtra("after_term");
                    int position  = Objects.requireNonNull(result.getData().getExtras()).getInt("position");
                    if(editedTerm != null && termList.size() >= position){
                        if (!ListCalculator.isValidPosition(position, termList.size())) {
                            return;
                        }
                        termList.set(position, editedTerm);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        setResult(RESULT_VALUE_CHANGED);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the managers must exist before setupUI reads the saved group, and setupUI
        // must create the adapter before fetchTermList calls notifyDataSetChanged on it.
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_marked_term_list);
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars in edge-to-edge mode.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(MarkedTermListActivity.this);
        sentenceManager = new SentenceManager(MarkedTermListActivity.this);
        languageManager = new LanguageManager(MarkedTermListActivity.this);

        initIntentValues();
        connectUI();
        setupUI();

        fetchTermList();
    }

    /**
     * Both lists are cleared and the adapter refreshed first, so stale rows disappear while the
     * request runs. The saved main sort is mapped to the server's sort word, for example LEVEL to
     * "level" and AZ to "abc".
     */
    private void fetchTermList(){
        originTermList.clear();
        termList.clear();
        adapter.notifyDataSetChanged();
        String sort = "";
        switch (manager.getMainSort()){
            case LEVEL -> sort = "level";
            case RECENT -> sort = "asc";
            case OLD -> sort = "desc";
            case AZ -> sort = "abc";
        }
        setLoading(true);
        Word.getTerms(this, sort, 0, manager.getSelectedGroup(), (err, data) -> {
            runOnUiThread(() -> {
                setLoading(false);
                if(err != null){
                    if(!MarkedTermListActivity.this.isFinishing() && !MarkedTermListActivity.this.isDestroyed()){
                        Faster.toast(this, err);
                    }
                }else{
                    // termList is filled here but filterTermList clears and rebuilds it from
                    // originTermList straight after, so only the filtered terms are ever shown.
                    originTermList.addAll(data);
                    termList.addAll(data);
                    filterTermList();
                }
            });
        });
    }

    /**
     * A term is kept only if it is marked and its level is one of the saved filter levels. For
     * example, with filters {0, 2}, a marked term at level 1 is dropped and a marked term at level
     * 2 is kept; an empty filter array drops every term.
     */
    private void filterTermList(){
        int[] levelFilters = manager.getTermLevelListLevelFilter();
        ArrayList<TermItem> filteredList = originTermList.stream()
                .filter(t -> Arrays.stream(levelFilters).anyMatch(level -> level == t.getLevel()))
                .filter(TermItem::isMarked)
                .collect(Collectors.toCollection(ArrayList::new));
        termList.clear();
        termList.addAll(filteredList);

        adapter.notifyDataSetChanged();
        checkValidTermList();
    }

    /**
     * The learn button is enabled only when at least one term is listed, so the learning screen is
     * never opened for an empty list.
     */
    private void checkValidTermList(){
        boolean isValid = termList.isEmpty() == false;
        learnButton.setStyle(isValid ? BigButton.ButtonStyle.DEFAULT : BigButton.ButtonStyle.DISABLED);
        learnButton.setEnabled(isValid);
    }

    /**
     * The row shows a sound spinner until playback ends. When the pronunciation is all hiragana,
     * it is spoken instead of the term text, and the term's group is passed along with the text.
     */
    private void speak(TermItem item, int position){
        if (!ListCalculator.isValidPosition(position, termList.size())) {
            return;
        }
        termList.get(position).setSoundLoading(true);
        adapter.notifyDataSetChanged();
        String sentence = item.getTerm();
        if(StringManager.isHiraganaOnly(item.getPron())){
            sentence = item.getPron();
        }
        SpeechService.speak_v2(MarkedTermListActivity.this,
                sentence,
                item.getGroup(),
                error -> {
                    if(error != null){
                        runOnUiThread(() -> {
                            Faster.toast(MarkedTermListActivity.this, error);
                        });
                    }
                },
                () -> {
                    // Playback end clears the loading flag on every row, not just this one, so a
                    // flag left on by an earlier tap is cleared too.
                    runOnUiThread(() -> {
                        if (!ListCalculator.isValidPosition(position, termList.size())) {
                            return;
                        }
                        int index = 0;
                        for (TermItem term : termList) {
                            termList.get(index).setSoundLoading(false);
                            index++;
                        }
                        adapter.notifyDataSetChanged();
                    });
                });
    }

    /**
     * The new mark state is shown before the server replies. Unmarking does not refilter, so the
     * row stays visible until the next fetch, and an error only shows a toast.
     */
    private void onTapMarkButton(TermItem item, int position){
        if (!ListCalculator.isValidPosition(position, termList.size())) {
            return;
        }
        boolean isMarked = item.isMarked() == false;
        termList.get(position).setMarked(isMarked);
        adapter.notifyDataSetChanged();
        Word.toggleMarked(this, item.getId(), isMarked, new CompactCompletion() {
            @Override
            public void onError(String err) {
                if(!MarkedTermListActivity.this.isFinishing() && !MarkedTermListActivity.this.isDestroyed()){
                    Faster.toast(MarkedTermListActivity.this, err);
                }
            }

            @Override
            public void onSuccess() {
                MarkedTermListActivity.this.setResult(RESULT_VALUE_CHANGED);
            }
        });
    }

    /**
     * Each menu action dismisses the sheet first. The position captured here travels to the group
     * and edit screens and comes back in their results, and delete goes through a confirmation
     * dialog.
     */
    private void showTermMenuBottomSheet(TermItem term, int position){
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(term.getTerm());
        menuItemSelectView.insertItem(getString(R.string.group_change),
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_group),
                () -> {
                    sheet.dismiss();
                    changeGroupTerm(term, position);
                });
        menuItemSelectView.insertItem(getString(R.string.Edit),
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_edit),
                () -> {
                    sheet.dismiss();
                    editTerm(term, position);
                });
        menuItemSelectView.insertItem(getString(R.string.delete),
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete),
                () -> {
                    sheet.dismiss();
                    showTermDeleteConfirmMessageDialog(term);
                });
        sheet.setContentView(menuItemSelectView);
        sheet.show();
    }

    private void showTermDeleteConfirmMessageDialog(TermItem term) {
        // A Dialog shown on an activity that is finishing or destroyed fails, so the confirmation
        // is skipped in that case.
        if(this.isFinishing() || this.isDestroyed()){
            return;
        }
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertView = new AlertDialogView(this, null);
        alertView.setTitle(getString(R.string.areyousuremesssage));
        alertView.insertPrimaryButton(getString(R.string.delete), (e) -> {
            dialog.dismiss();
            deleteTerm(term);
        });
        alertView.insertSecondaryButton(getString(R.string.cancel), (e) -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertView);
        dialog.show();
    }

    /**
     * After a successful delete, the term is removed from both lists and the adapter is refreshed.
     */
    private void deleteTerm(TermItem term){
        setLoading(true);
        Word.remove(this, term.getId(), term.getTerm(),
                term.getDefi(), term.getGroup(), err -> {
                    setLoading(false);
                    if(err != null){
                        Faster.toast(MarkedTermListActivity.this, err);
                    }else{
                        runOnUiThread(() -> {
                            // originTermList is matched by id while termList is matched by object,
                            // and both must drop the term so a later refilter does not bring it
                            // back.
                            originTermList.removeIf(item -> item.getId().equals(term.getId()));
                            termList.remove(term);
                            adapter.notifyDataSetChanged();
                            checkValidTermList();
                        });
                        setResult(RESULT_VALUE_CHANGED);
                    }
        });
    }

    /**
     * The picker is opened for exactly one group, with the term's current group preselected; the
     * position extra is returned by the picker so groupChangeTermLauncher can find the row.
     */
    private void changeGroupTerm(TermItem term, int position){
        Intent selectGroupIntent = new Intent(this, GroupSelectActivity.class);
        selectGroupIntent.putExtra("position", position);
        selectGroupIntent.putExtra("isAllGroup", false);
        selectGroupIntent.putExtra("isNoGroup", true);
        selectGroupIntent.putExtra("isSelectOneGroup", true);
        selectGroupIntent.putExtra("isMustSelecteWord", false);
        selectGroupIntent.putExtra("isShowPercentage", false);
        ArrayList<String> selectedGroupNames = new ArrayList<>();
        selectedGroupNames.add(term.getGroup());
        selectGroupIntent.putExtra("selectedGroupNames", selectedGroupNames);
        groupChangeTermLauncher.launch(selectGroupIntent);
    }

    private void editTerm(TermItem term, int position){
        Intent editIntent = new Intent(this, TermEditActivity.class);
        editIntent.putExtra("term", term);
        editIntent.putExtra("position", position);
        termEditLauncher.launch(editIntent);
    }

    /**
     * Levels cycle 0 to 1 to 2 to 0, and any other value goes to 0; for example, level 2 becomes
     * 0. The row shows the new level before the server replies, and an error only shows a toast.
     */
    private void levelChange(TermItem item, int position) {
        if (!ListCalculator.isValidPosition(position, termList.size())) {
            return;
        }
        int currentLevel = item.getLevel();
        int newLevel = currentLevel == 0 ? 1 : (item.getLevel() == 1 ? 2 : 0);
        termList.get(position).setLevel(newLevel);
        adapter.notifyDataSetChanged();
        Word.edit_level(MarkedTermListActivity.this, item.getId(), newLevel, item, err -> {
            if (err != null) {
                Faster.toast(MarkedTermListActivity.this, err);
            } else {
                MarkedTermListActivity.this.setResult(RESULT_VALUE_CHANGED);
            }
        });
    }

    /**
     * Clears the sentence only locally, with no server call, and resets the button to inactive so
     * the next tap generates again.
     */
    private void deleteSentence(int position){
        int adapterPosition = position + 1;
        termList.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
        termList.get(position).setSentence(null);
        adapter.notifyItemChanged(adapterPosition);
    }

    private void generateSentence(TermItem item, int position){
        // Same offset as in deleteSentence: the row to refresh is position + 1. The list may be
        // refetched or refiltered before the reply arrives, so the term is looked up again then.
        int adapterPosition = position + 1;
        termList.get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.onLoading);
        adapter.notifyItemChanged(adapterPosition);
        SentenceManager.RequestMakeSentenceCompletion completion = new SentenceManager.RequestMakeSentenceCompletion() {
            @Override
            public void success(Sentence sentence) {
                MarkedTermListActivity.this.runOnUiThread(() -> {
                    // indexOf looks the term up again because rows may have been refetched,
                    // refiltered or deleted while the request ran; if the term is gone, the reply
                    // is dropped.
                    int current = termList.indexOf(item);
                    if (current < 0) {
                        return;
                    }
                    termList.get(current).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.active);
                    termList.get(current).setSentence(sentence);
                    MarkedTermListActivity.this.adapter.notifyItemChanged(current + 1);
                });
            }
            @Override
            public void failure(String error) {
                MarkedTermListActivity.this.runOnUiThread(() -> {
                    int current = termList.indexOf(item);
                    if (current < 0) {
                        return;
                    }
                    termList.get(current).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
                    MarkedTermListActivity.this.adapter.notifyItemChanged(current + 1);
                    Faster.toast(MarkedTermListActivity.this, error);
                });
            }
        };
        // The sentence is requested in the language of the term's group, so the group's language
        // is fetched first and the sentence request is sent from its callback.
        Group.get_language(this, item.getGroup(), (err, language) -> {
            sentenceManager.fetchSentence(item.getTerm(), language, completion);
        });
    }

    /**
     * The picker is told it was opened for AI sentences, and its reply is handled by
     * languageLauncher.
     */
    private void presentLanguageSelectActivity(){
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        intent.putExtra("from_view", LanguageSelectFromView.AI_SENTENCE.name());
        languageLauncher.launch(intent);
    }

    /**
     * The learning screen picks its own terms from no extras; only its 12391 result makes this
     * list reload.
     */
    private void showLearningView(){
        Intent intent = new Intent(MarkedTermListActivity.this, MarkedTermLearningActivity.class);
        learningLauncher.launch(intent);
    }

    private void connectUI(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        learnButton = findViewById(R.id.learn_button);
        recyclerView = findViewById(R.id.recycler_view);
        emptyListTextView = findViewById(R.id.text_view_terms_empty);
    }

    /**
     * The title lists the saved selected groups, and that same saved selection is what
     * fetchTermList requests.
     */
    private void setupUI(){
        String selectedGroupsString = new GroupDM(MarkedTermListActivity.this).makeGroupsString(manager.getSelectedGroup());
        topNavigationView.setTitle(selectedGroupsString);
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(() -> {
            this.finish();
        });

        adapter = new TermListAdapter(MarkedTermListActivity.this, termList, true);
        adapter.setSpeakButtonTapped((item, position) -> {
            speak(item, position);
        });
        adapter.setMarkToggleButtonTapped((item, position) -> {
            onTapMarkButton(item, position);
        });
        adapter.setMoreButtonTapped((term, position) -> {
            showTermMenuBottomSheet(term, position);
        });
        adapter.setLevelButtonTapped((term, position) -> {
            levelChange(term, position);
        });
        // The sentence button toggles: a row with no sentence requests one, and a row that has one
        // clears it.
        adapter.setSentenceGenerateButtonTapped((term, position) -> {
            boolean isSentenceExist = term.getSentence() != null;
            if(isSentenceExist == false){
                generateSentence(term, position);
            }else{
                deleteSentence(position);
            }
        });
        // The term and position are stored before the picker's reply can come back, because the
        // launch only starts the picker and its result is delivered later.
        adapter.setSentenceLanguageButtonTapped((term, position) -> {
            presentLanguageSelectActivity();
            selectedTerm = term;
            selectedPosition = position;
        });
        // onChanged fires only for notifyDataSetChanged, not for notifyItemChanged, so the
        // empty-list text is updated only by full refreshes.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                emptyListTextView.setVisibility(termList.isEmpty() ? View.VISIBLE: View.GONE);
            }
        });
        // With no item animator, notifyItemChanged redraws a row in place without the default
        // change animation.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager lm = new LinearLayoutManager(MarkedTermListActivity.this);
        lm.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        learnButton.setTitle(getString(R.string.LearningButton));
        learnButton.setOnClickListener(view -> {
            showLearningView();
        });
    }

    /**
     * Shows or hides the animation and the block view together; fetch, group change and delete use
     * it, while mark, level, speech and sentence requests show progress only on their row.
     */
    private void setLoading(boolean isLoading) {
        if(isLoading){
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        }else{
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }

    /**
     * Has an empty body, so nothing is read from the launching Intent; the list depends only on
     * the saved group and filter settings.
     */
    private void initIntentValues(){
    }
}
