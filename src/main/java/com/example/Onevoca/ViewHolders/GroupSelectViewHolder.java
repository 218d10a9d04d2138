/*
 * Keeps the views of one group row: the names of the collection and the group, two chips for the
 * term count and the memorized percentage, and a more control. All are looked up once when the
 * holder is created.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.ChipView;
import com.example.Onevoca.R;

public class GroupSelectViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout thisLayout;

    public TextView collectionNameTextView;
    public TextView groupNameTextView;

    /**
     * Both chips use the ChipView type from this app, so binding code fills them through that
     * class, not through plain TextView methods.
     */
    public ChipView termCountChipView;
    public ChipView percentageChipView;
    /**
     * The more control is kept as two views from different ids, an ImageView and a Button. Changes
     * made to one do not touch the other.
     */
    public ImageView moreButton;
    public Button moreRealButton;

    public GroupSelectViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        collectionNameTextView = itemView.findViewById(R.id.text_view_collection_name);
        groupNameTextView = itemView.findViewById(R.id.text_view_group_name);
        termCountChipView = itemView.findViewById(R.id.chip_view_term_count);
        percentageChipView = itemView.findViewById(R.id.chip_view_memorized_percentage);
        moreButton = itemView.findViewById(R.id.button_more);
        moreRealButton = itemView.findViewById(R.id.button_more_real);
    }
}
