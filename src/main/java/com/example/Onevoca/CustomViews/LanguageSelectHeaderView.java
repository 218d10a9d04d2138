/*
 * A rounded card that lists up to four recommended languages in fixed rows and reports which one
 * is tapped. configure stores the list, writes each of the first four names into its row, shows
 * dividers between rows but not after the last filled one, and hides rows without an entry. Each
 * row's click handler reads the stored list at tap time and passes the matching language to the
 * listener, so configure must run before any row is tapped.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Items.SupportLanguage;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.LanguageSelectHeaderViewListener;
import com.example.Onevoca.R;

import java.util.List;

public class LanguageSelectHeaderView extends ConstraintLayout {
    /**
     * Shared by configure and the click handlers; row n shows list entry n.
     */
    private List<SupportLanguage> recommendedLanguages;
    private ConstraintLayout containerView;
    private LanguageItemView languageItemViewOne;
    private LanguageItemView languageItemViewTwo;
    private LanguageItemView languageItemViewThree;
    private LanguageItemView languageItemViewFour;

    private LanguageSelectHeaderViewListener listener;

    public LanguageSelectHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.language_select_header_view, this, true);

        connectUI();
        setupUI();
    }

    public void setListener(LanguageSelectHeaderViewListener listener) {
        this.listener = listener;
    }

    public void configure(List<SupportLanguage> languages) {
        this.recommendedLanguages = languages;
        // Index of the last entry; for an empty list it is -1, which matches no row, so no divider
        // is hidden.
        int maxIndex = recommendedLanguages.size() - 1;
        int currentIndex = 0;

        // Entries after the fourth have no row and are skipped, though the counter still advances.
        for (SupportLanguage lang: recommendedLanguages) {

            if (currentIndex == 0) {
                LanguageItemView view = languageItemViewOne;
                view.setLanguageTitle(lang.getName());
                // The last filled row drops its divider; with three languages, rows one and two
                // show theirs and row three hides it.
                if (maxIndex == currentIndex) {
                    view.hideDivider();
                }
                else {
                    view.showDivider();
                }
            } else if (currentIndex == 1) {
                LanguageItemView view = languageItemViewTwo;
                view.setLanguageTitle(lang.getName());
                if (maxIndex == currentIndex) {
                    view.hideDivider();
                }
                else {
                    view.showDivider();
                }
            } else if (currentIndex == 2) {
                LanguageItemView view = languageItemViewThree;
                view.setLanguageTitle(lang.getName());
                if (maxIndex == currentIndex) {
                    view.hideDivider();
                }
                else {
                    view.showDivider();
                }
            } else if (currentIndex == 3) {
                LanguageItemView view = languageItemViewFour;
                view.setLanguageTitle(lang.getName());
                if (maxIndex == currentIndex) {
                    view.hideDivider();
                }
                else {
                    view.showDivider();
                }
            }

            currentIndex++;
        }

        // Rows two to four are hidden when they have no entry and shown again when they do.
        int size = this.recommendedLanguages.size();
        // Row one's visibility is not changed here, so with an empty list it stays visible and
        // keeps whatever title it had.
        languageItemViewTwo.setVisibility(size < 2 ? GONE : VISIBLE);
        languageItemViewThree.setVisibility(size < 3 ? GONE : VISIBLE);
        languageItemViewFour.setVisibility(size < 4 ? GONE : VISIBLE);
    }

    private void connectUI() {
        this.containerView = findViewById(R.id.container_view);
        this.languageItemViewOne = findViewById(R.id.language_one_view);
        this.languageItemViewTwo = findViewById(R.id.language_two_view);
        this.languageItemViewThree = findViewById(R.id.language_three_view);
        this.languageItemViewFour = findViewById(R.id.language_four_view);
    }

    private void setupUI() {
        containerView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        getContext(), R.color.backgroundSurface, 16f
                )
        );

        languageItemViewOne.setOnClickListener(view -> {
            if (listener == null) return;
            // Ignores a tap on a row with no matching entry, such as row one after an empty list.
            if (recommendedLanguages.isEmpty()) return;
            listener.onClickItem(recommendedLanguages.get(0));
        });

        languageItemViewTwo.setOnClickListener(view -> {
            if (listener == null) return;
            // Rows two to four check the size the same way, so a tap on a row past the end of the
            // list does nothing.
            if (recommendedLanguages.size() < 2) return;
            listener.onClickItem(recommendedLanguages.get(1));
        });

        languageItemViewThree.setOnClickListener(view -> {
            if (listener == null) return;
            if (recommendedLanguages.size() < 3) return;
            listener.onClickItem(recommendedLanguages.get(2));
        });

        languageItemViewFour.setOnClickListener(view -> {
            if (listener == null) return;
            if (recommendedLanguages.size() < 4) return;
            listener.onClickItem(recommendedLanguages.get(3));
        });

    }
}
