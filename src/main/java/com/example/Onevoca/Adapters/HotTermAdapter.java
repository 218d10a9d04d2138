/*
 * Shows each PopularTerm as one rounded card with its text and learning count, in the same order
 * as the list it was given. Positions map straight onto list indices, with no header or footer
 * rows. Tapping a card hands that card's term to the callback set through setTappedAction.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.PostDownloadCountView;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.HotTermViewHolder;

import java.util.ArrayList;

public class HotTermAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface TappedAction {
        void tapped(PopularTerm item);
    }
    /**
     * May stay null; card taps then do nothing, and the vibration call is skipped as well.
     */
    TappedAction tappedAction;
    public void setTappedAction(TappedAction tappedAction) {
        this.tappedAction = tappedAction;
    }

    Context context;
    /**
     * Assigned as given, so the adapter reads the caller's list directly instead of keeping its
     * own copy.
     */
    ArrayList<PopularTerm> terms;
    public HotTermAdapter(Context context, ArrayList<PopularTerm> terms) {
        this.context = context;
        this.terms = terms;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_hot_term, parent, false);
        return new HotTermViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopularTerm term = terms.get(position);
        HotTermViewHolder hotTermViewHolder = (HotTermViewHolder) holder;

        // A new background drawable is built on every bind rather than shared between cards.
        Drawable drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
        hotTermViewHolder.thisLayout.setBackground(drawable);
        // The lambda captures the term from this bind, so a recycled holder reports whichever term
        // it was last bound to.
        hotTermViewHolder.thisLayout.setOnClickListener(v -> {
            if (tappedAction != null) {
                VibratorManager.selection(context);
                tappedAction.tapped(term);
            }
        });

        hotTermViewHolder.termTextView.setText(term.getTerm());
        // The count view is set to its transparent style on every bind; the list-screen adapter
        // leaves that style as it is.
        hotTermViewHolder.postDownloadCountView.setStyle(PostDownloadCountView.Style.transparent);
        hotTermViewHolder.postDownloadCountView.updateDownloadCount(term.getLearningCount());
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }
}
