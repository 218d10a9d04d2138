/*
 * Shows downloadable terms in a RecyclerView between a blank header spacer and a blank footer
 * spacer, so positions 1 to terms.size() map to term indexes 0 to terms.size()-1. Each term row
 * shows the term and its definition, memo and pronunciation lines that are hidden when empty, and
 * a download control drawn from the item's download loading type. Tapping the download button
 * sends the item and its list index to a listener that the owner sets after construction. The
 * loading type is never changed here, so a row shows a new state only after it is rebound.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.TermDownloadViewHolder;

import java.util.ArrayList;

public class TermDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<TermItem> terms;

    public interface TermDownloadAdapterDownloadButtonTappedListener {
        void tapped(TermItem item, int position);
    }
    TermDownloadAdapterDownloadButtonTappedListener termDownloadAdapterDownloadButtonTappedListener;
    public void setTermDownloadAdapterDownloadButtonTappedListener(TermDownloadAdapterDownloadButtonTappedListener termDownloadAdapterDownloadButtonTappedListener) {
        this.termDownloadAdapterDownloadButtonTappedListener = termDownloadAdapterDownloadButtonTappedListener;
    }

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Returned only for the last position, terms.size()+1.
     */
    private final int TYPE_FOOTER = 2;

    public TermDownloadAdapter(Context context, ArrayList<TermItem> terms) {
        this.context = context;
        this.terms = terms;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header spacer is a zero-width View with a height of SizeMethods.intToDp(context,
            // 16), and it is never bound.
            View view = new View(context); view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 16))); return new HeaderViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // The footer spacer has a height of SizeMethods.intToDp(context, 24) and is likewise
            // never bound.
            View view = new View(context); view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 24))); return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_term_download, parent, false);
        return new TermDownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TermDownloadViewHolder) {
            TermDownloadViewHolder termHolder = ((TermDownloadViewHolder)holder);
            // layout delegate methods
            termHolder.thisLayout .setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
            // Subtracting one skips the header, so position 1 reads index 0.
            TermItem item = terms.get(position - 1);

            // card elements setting
            termHolder.memoTextView.setVisibility(item.getDesc().isEmpty() ? View.GONE : View.VISIBLE);
            termHolder.memoTextView.setText(item.getDesc());
            termHolder.pronunciationTextView.setVisibility(item.getPron().isEmpty() ? View.GONE : View.VISIBLE);
            termHolder.pronunciationTextView.setText(item.getPron());

            // loading button state
            switch (item.getDownloadLoadingType()) {
                case READY:
                    termHolder.downloadImageView.setColorFilter(context.getColor(R.color.iconActive));
                    termHolder.downloadImageView.setVisibility(View.VISIBLE);
                    termHolder.downloadButton.setVisibility(View.VISIBLE);
                    termHolder.downloadLoadingAnim.setVisibility(View.INVISIBLE);
                    break;
                // While a download runs, the button is hidden, so the item cannot be tapped again
                // until it is rebound in another state.
                case RUNNING:
                    termHolder.downloadImageView.setVisibility(View.INVISIBLE); termHolder.downloadButton.setVisibility(View.INVISIBLE); termHolder.downloadLoadingAnim.playAnimation(); termHolder.downloadLoadingAnim .setVisibility(View.VISIBLE);
                    break;
                // A completed term keeps its icon in the disabled color but has no tappable
                // button.
                case COMPLETE:
                    termHolder.downloadImageView.setColorFilter(context.getColor(R.color.iconDisabled));
                    termHolder.downloadImageView.setVisibility(View.VISIBLE);
                    termHolder.downloadButton.setVisibility(View.INVISIBLE);
                    termHolder.downloadLoadingAnim.setVisibility(View.INVISIBLE);
                    break;
            }
            // set texts
            termHolder.termTextView.setText(item.getTerm());
            termHolder.defiTextView.setText(item.getDefi());

            // card button delegate methods
            termHolder.downloadButton.setOnClickListener(view -> {
                // The index is fixed at bind time and matches the one used to read the item.
                if (termDownloadAdapterDownloadButtonTappedListener != null) { termDownloadAdapterDownloadButtonTappedListener.tapped(item, position - 1); }
            });
        }
    }

    /**
     * Two extra rows: with 3 terms the count is 5, where position 0 is the header, positions 1 to
     * 3 are indexes 0 to 2, and position 4 is the footer.
     */
    @Override public int getItemCount() { return terms.size()+2; }
    @Override
    public int getItemViewType(int position) {
        // The header test comes first; with an empty list the count is 2, position 0 is the header
        // and position 1 equals terms.size()+1, so it is the footer.
        if(position == 0) { return TYPE_HEADER; } else if (position == terms.size()+1) { return TYPE_FOOTER; }
        else { return TYPE_ITEM; }
    }
}
