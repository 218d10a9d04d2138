/*
 * Keeps the views of one row in a vertical list of collections: a picture, a title, a group count,
 * a more control and a divider. The views are looked up once so that binding code can fill and
 * show or hide them per row.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

public class CollectionListVerticalViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout containerView;

    public ImageView collectionImageView;

    public TextView collectionTitleTextView;

    public ImageView moreImageView;
    /**
     * Typed as plain View, so the element with this id can be any kind of view. Only View methods
     * are available on it without a cast.
     */
    public View moreButton;
    public TextView groupCountTextView;
    /**
     * Kept as a field so binding code can show or hide the divider on each row.
     */
    public View divider;

    public CollectionListVerticalViewHolder(@NonNull View itemView) {
        super(itemView);

        containerView = itemView.findViewById(R.id.container_view);
        collectionImageView = itemView.findViewById(R.id.collection_image_view);
        collectionTitleTextView = itemView.findViewById(R.id.collection_title_text_view);

        moreImageView = itemView.findViewById(R.id.image_view_more);
        moreButton = itemView.findViewById(R.id.button_more);
        groupCountTextView =itemView.findViewById(R.id.group_count_text_view);
        divider =itemView.findViewById(R.id.divider);
    }


}
