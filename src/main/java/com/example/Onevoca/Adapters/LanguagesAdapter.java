/*
 * Lists SupportLanguage rows under a header at position 0. That header either shows the
 * recommended languages or collapses to a zero-height spacer when there are none. The rows are
 * drawn as one grouped card: the first gets rounded top corners, the last gets rounded bottom
 * corners, and a lone row gets a fully rounded background. Taps on a row and on a language inside
 * the header both go to the same optional TappedAction. updateRecommended swaps the header's
 * contents after construction.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.SupportLanguage;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.LanguageSelectHeaderViewHolder;
import com.example.Onevoca.ViewHolders.LanguagesViewHolder;

import java.util.ArrayList;

public class LanguagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface TappedAction {
        void tapped(SupportLanguage language);
    }

    TappedAction tappedAction;
    public void setTappedAction(TappedAction tappedAction) {
        this.tappedAction = tappedAction;
    }

    /**
     * The two header codes let position 0 switch between a visible and a hidden header; TYPE_ITEM
     * covers every language row.
     */
    private final int TYPE_HEADER_SHOW = 0;
    private final int TYPE_HEADER_HIDE = 1;
    private final int TYPE_ITEM = 2;

    Context context;
    ArrayList<SupportLanguage> languages;
    /**
     * May be null or empty; in either case getItemViewType picks the hidden header.
     */
    ArrayList<SupportLanguage> recommendedLanguages;

    public LanguagesAdapter(
            Context context,
            ArrayList<SupportLanguage> languages,
            ArrayList<SupportLanguage> recommendedLanguages
    ) {
        this.context = context;
        this.languages = languages;
        this.recommendedLanguages = recommendedLanguages;
    }

    /**
     * Replaces the recommended list, treating null as empty. Only position 0 is reported to the
     * RecyclerView, because the language rows are unaffected.
     */
    public void updateRecommended(ArrayList<SupportLanguage> recommendedLanguages) {
        boolean hadRecommended = this.recommendedLanguages != null && !this.recommendedLanguages.isEmpty();
        this.recommendedLanguages = recommendedLanguages != null ? recommendedLanguages : new ArrayList<>();
        boolean hasRecommended = !this.recommendedLanguages.isEmpty();

        // When recommendations appear or disappear, position 0 changes view type, so it is
        // reported as removed and reinserted. Otherwise the header keeps its type and is simply
        // rebound with the new list.
        if (hadRecommended != hasRecommended) {
            notifyItemRemoved(0);
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER_HIDE) {
            View header = new View(context);
            // Zero height keeps the slot at position 0, so language indices stay offset by one
            // whether or not recommendations are shown.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 0));
            header.setLayoutParams(lp);
            return new HeaderViewHolder(header);
        } else if (viewType == TYPE_HEADER_SHOW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_language_select_header, parent, false);
            return new LanguageSelectHeaderViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_languages, parent, false);
            return new LanguagesViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LanguageSelectHeaderViewHolder) {
            LanguageSelectHeaderViewHolder headerViewHolder = (LanguageSelectHeaderViewHolder) holder;

            Drawable drawable = DrawableManager.makeBackgroundWithColorAndRadius(
                    context, R.color.backgroundSurface, 16
            );

            headerViewHolder.headerView.setBackground(drawable);
            // The header view gets the current recommended list on each bind. This is how a new
            // list from updateRecommended reaches the screen after position 0 is rebound.
            headerViewHolder.headerView.configure(recommendedLanguages);
            headerViewHolder.headerView.setListener(language -> {
                if (tappedAction != null) {
                    tappedAction.tapped(language);
                }
            });
        } else if (holder instanceof LanguagesViewHolder) {
            // Position 1 is the first language; index turns the position back into a list index.
            int index = position - 1;
            int size = languages.size();
            SupportLanguage language = languages.get(index);
            LanguagesViewHolder languagesViewHolder = (LanguagesViewHolder) holder;

            languagesViewHolder.containerView.setOnClickListener(v -> {
                if (tappedAction != null) {
                    tappedAction.tapped(language);
                }
            });

            // A language whose code is empty is labeled with the "no selection" string instead of
            // its name.
            if (language.getCode().isEmpty()) {
                languagesViewHolder.languageTextView.setText(context.getString(R.string.language_noselect));
            } else {
                languagesViewHolder.languageTextView.setText(language.getName());
            }

            int lastIndex = languages.size() - 1;

            // Corners are chosen in this order: a single-language list gets one fully rounded card
            // with no divider; position 1 gets top corners; the last index gets bottom corners and
            // no divider; every row in between is flat with a divider. Example with three
            // languages: positions 1, 2 and 3 give indices 0, 1 and 2, so the rows are top, flat
            // and bottom.
            if (size == 1) {
                Drawable drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
                languagesViewHolder.containerView.setBackground(drawable);
                languagesViewHolder.divider.setVisibility(View.GONE);
            } else if (position == 1) {
                DrawableManager.applyTopCornersRadius(languagesViewHolder.containerView, context, 16, R.color.backgroundSurface);
                languagesViewHolder.divider.setVisibility(View.VISIBLE);
            } else if (index == lastIndex) {
                DrawableManager.applyBottomCornersRadius(languagesViewHolder.containerView, context, 16, R.color.backgroundSurface);
                languagesViewHolder.divider.setVisibility(View.GONE);
            } else {
                Drawable drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, 0);
                languagesViewHolder.containerView.setBackground(drawable);
                languagesViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, which is always present even when hidden.
        return languages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (recommendedLanguages != null && !recommendedLanguages.isEmpty()) {
                return TYPE_HEADER_SHOW;
            } else {
                return TYPE_HEADER_HIDE;
            }
        } else {
            return TYPE_ITEM;
        }
    }
}
