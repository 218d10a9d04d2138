/*
 * Lists collections as one grouped block of rows, each showing the collection's tinted icon, its
 * title and its group count. Each row's corners and divider depend on its place, so the rows
 * together read as a single rounded card. A blank footer follows the last row. Taps on a row and
 * on its more button go to an optional CollectionListAdapterCompletion.
 */
package com.example.Onevoca.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.Collection;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.CollectionListVerticalViewHolder;
import com.example.Onevoca.ViewHolders.FooterViewHolder;

import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private Context context;
    private List<Collection> collections;
    /**
     * Optional; while it is null, row and more-button taps do nothing.
     */
    private CollectionListAdapterCompletion completion;

    public CollectionListAdapter(Context context, List<Collection> collections) {
        this.context = context;
        this.collections = collections;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_collection_list, parent, false);
            return new CollectionListVerticalViewHolder(v);
        } else {
            View v = new View(context);
            // The footer height passes 88 + 16 = 104 to SizeMethods.intToDp, with zero width.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 88f + 16f));
            v.setLayoutParams(params);
            return new FooterViewHolder(v);
        }
    }

    public void setCompletion(CollectionListAdapterCompletion completion) {
        this.completion = completion;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollectionListVerticalViewHolder) {
            // With an empty list only the footer position exists, so this branch is reached only
            // when there are collections.
            if (!collections.isEmpty()) {
                Collection collection = collections.get(position);
                CollectionListVerticalViewHolder h = (CollectionListVerticalViewHolder) holder;

                h.containerView.setOnClickListener(view -> {
                    if (completion != null) {
                        completion.onContainerViewTapped(collection);
                    }
                });

                // The icon tint comes from IconColor.from, which maps the collection's stored
                // color value.
                IconColor iconColor = IconColor.from(context, collection.getColor());

                h.collectionImageView.setColorFilter(iconColor.getColor());
                h.collectionTitleTextView.setText(collection.getTitle());
                h.groupCountTextView.setText(StringManager.toDecimal(collection.getGroupCount()));

                // INVISIBLE rather than GONE keeps the icon's space in the layout. The more button
                // below still gets its listener either way.
                h.moreImageView.setVisibility(collection.isDefaultCollection() ? View.INVISIBLE : View.VISIBLE);
                h.moreImageView.setColorFilter(ContextCompat.getColor(context, R.color.iconSecondary));
                h.moreButton.setOnClickListener(view -> {
                    if (completion != null) {
                        completion.onMoreButtonTapped(collection);
                    }
                });

                // One row gets all corners rounded and no divider. Otherwise the first row rounds
                // its top, the last rounds its bottom and hides the divider, and middle rows are
                // square with a divider. For example, with 3 collections: 0 rounds its top, 1 is
                // square, and 2 rounds its bottom.
                int last = collections.size() - 1;

                if (collections.size() == 1) {
                    h.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
                    h.divider.setVisibility(View.GONE);
                } else if (position == 0) {
                    DrawableManager.applyTopCornersRadius(h.containerView, context, 16, R.color.backgroundSurface);
                    h.divider.setVisibility(View.VISIBLE);
                } else if (position == last) {
                    DrawableManager.applyBottomCornersRadius(h.containerView, context, 16, R.color.backgroundSurface);
                    h.divider.setVisibility(View.GONE);
                } else {
                    h.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, 0));
                    h.divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return collections.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index collections.size(), so item positions index collections
        // directly with no offset.
        if (position == collections.size()) { // Footer
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
}
