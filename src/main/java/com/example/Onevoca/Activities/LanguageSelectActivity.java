/*
 * Shows the supported languages in a searchable list and returns the tapped language's code and
 * name to the screen that opened it, as an activity result. onCreate reads which screen opened it
 * from an intent extra, builds the views, then fills the shared languages list that the adapter
 * displays. Typing filters that list by name, falling back to codes, and hides recommendations
 * while the query is non-empty. Losing search focus restores the full list. Tapping a row sets
 * RESULT_OK and finishes.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Adapters.LanguagesAdapter;
import com.example.Onevoca.CustomViews.SearchView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.SupportLanguage;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

import java.util.ArrayList;

public class LanguageSelectActivity extends AppCompatActivity {

    TopNavigationView topNavigationView;
    SearchView searchView;
    RecyclerView recyclerView;
    LanguagesAdapter adapter;

    public static final String KEY_FROM_VIEW = "from_view";
    public static final String KEY_RETURN_CODE = "return_code";
    public static final String KEY_RETURN_NAME = "return_name";

    /**
     * Defaults to OTHER when the caller sends no extra. It decides which recommended list
     * getRecommended returns.
     */
    LanguageSelectFromView languageSelectFromView = LanguageSelectFromView.OTHER;

    /**
     * The adapter gets this same list instance in setView, so later methods clear and refill it in
     * place and then notify the adapter instead of replacing it.
     */
    ArrayList<SupportLanguage> languages = new ArrayList<>();

    LanguageManager languageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_language_select);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent receivedIntent = getIntent();
        String receivedString = receivedIntent.getStringExtra(KEY_FROM_VIEW);
        if (receivedString != null) {
            // valueOf needs the exact enum constant name, and any other string throws
            // IllegalArgumentException.
            languageSelectFromView = LanguageSelectFromView.valueOf(receivedString);
        }

        languageManager = new LanguageManager(this);

        // Order matters: connectView finds the views that setView configures, and setView creates
        // the adapter that reloadLanguages uses.
        connectView();
        setView();

        reloadLanguages();
    }

    void reloadLanguages() {
        // The adapter must already exist here, so this call has to follow setView(). The adapter
        // is notified after the list is refilled.
        adapter.updateRecommended(getRecommended());
        languages.clear();
        languages.addAll(languageManager.getSupportLanguages());
        adapter.notifyDataSetChanged();
    }

    void searchLanguages(String text) {
        languages.clear();

        for (SupportLanguage language: languageManager.getSupportLanguages()) {
            // Matching is a case-sensitive substring test, so an empty query matches every name
            // and clearing the box shows the full list. For example, "an" matches any name
            // containing "an" but not one containing only "An".
            if (language.getName().contains(text)) {
                languages.add(language);
            }

        }
        // Fall back to matching language codes when no name matched
        if (languages.isEmpty()) {
            for (SupportLanguage language: languageManager.getSupportLanguages()) {
                if (language.getCode().contains(text)) {
                    languages.add(language);
                }
            }
        }

        // Recommendations appear only for an empty query. Any typed text hides them by passing an
        // empty list.
        if (text.isEmpty()) {
            adapter.updateRecommended(getRecommended());
        } else {
            adapter.updateRecommended(new ArrayList<>());
        }
        adapter.notifyDataSetChanged();
    }

    private ArrayList<SupportLanguage> getRecommended() {
        switch (languageSelectFromView) {
            // GROUP_SELECT and OTHER share the group recommendations. Any other constant falls to
            // the default and gets none.
            case GROUP_SELECT, OTHER: return languageManager.recommendedForGroup();
            case AI_SENTENCE: return languageManager.recommendedForSentence();
            default: return new ArrayList<>();
        }
    }

    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.SelectLanguage));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(() -> {
            finish();
        });

        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void searchViewFocusChanged(SearchView searchView, boolean hasFocus) {
                // Leaving the search box drops the current filter, even if text remains in it, and
                // reloads the full list with recommendations.
                if (!hasFocus) {
                    reloadLanguages();
                }
            }

            @Override
            public void searchViewTextChanged(SearchView searchView, String text) {
                searchLanguages(text);
            }

            @Override
            public void searchViewTextReturned(SearchView searchView, String text) {
                searchLanguages(text);
            }
        });

        adapter = new LanguagesAdapter(this, languages, getRecommended());
        adapter.setTappedAction(language -> {
            // Only the extras in this intent matter. setResult delivers them to whichever activity
            // started this one for a result.
            Intent resultIntent = new Intent(this, LanguageSelectActivity.class);
            resultIntent.putExtra(KEY_RETURN_CODE, language.getCode());
            resultIntent.putExtra(KEY_RETURN_NAME, language.getName());
            setResult(RESULT_OK, resultIntent);
            finish();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
