/*
 * Lays out PopularTerm cards between a 16dp spacer row at the top and an 88dp spacer row at the
 * bottom. getItemViewType, getItemCount and onBindViewHolder all rely on the same position layout:
 * 0 is the header, 1 through terms.size() are terms, and terms.size() + 1 is the footer. Only term
 * rows are bound, because the spacers carry no data. Tapping a term card forwards that term to the
 * optional TappedAction.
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

import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.HotTermsListViewHolder;

import java.util.ArrayList;

public class HotTermsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface TappedAction {
        void tapped(PopularTerm item);
    }
    TappedAction tappedAction;
    public void setTappedAction(TappedAction tappedAction) {
        this.tappedAction = tappedAction;
    }

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; they must
     * stay distinct.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    Context context;
    ArrayList<PopularTerm> terms;
    public HotTermsListAdapter(Context context, ArrayList<PopularTerm> terms) {
        this.context = context;
        this.terms = terms;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Spacer rows are plain Views sized in code, so no layout file is inflated for them.
        if (viewType == TYPE_HEADER) {
            View header = new View(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 16));
            header.setLayoutParams(lp);
            return new HeaderViewHolder(header);
        } else if (viewType == TYPE_FOOTER) {
            View footer = new View(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 88));
            footer.setLayoutParams(lp);
            return new FooterViewHolder(footer);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_hot_terms_list, parent, false);
            return new HotTermsListViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three terms: position 0 is the header, 1 to 3 are items, and 4 equals
        // terms.size() + 1, the footer. With an empty list, positions 0 and 1 are just the header
        // and footer.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == terms.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type check skips header and footer holders, which have nothing to bind.
        if (holder instanceof HotTermsListViewHolder) {
            HotTermsListViewHolder hotTermsListViewHolder = (HotTermsListViewHolder) holder;
            // Subtracting one undoes the header offset, so position 1 reads terms[0].
            PopularTerm term = terms.get(position - 1);

            Drawable drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
            hotTermsListViewHolder.thisLayout.setBackground(drawable);
            hotTermsListViewHolder.thisLayout.setOnClickListener(v -> {
                // With no action set the tap is ignored, and the vibration is skipped too.
                if (tappedAction != null) {
                    VibratorManager.selection(context);
                    tappedAction.tapped(term);
                }
            });

            hotTermsListViewHolder.termTextView.setText(term.getTerm());
            hotTermsListViewHolder.postDownloadCountView.updateDownloadCount(term.getLearningCount());
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer; this count must match the position checks in
        // getItemViewType.
        return terms.size() + 2;
    }
}
