/*
 * Holds the views of one term row in an editable RecyclerView list. The constructor resolves the
 * root layout, a card layout, a check image, a GroupView, a LevelButton and four JPTextView fields
 * for term, definition, memo and pronunciation. Binding code reuses these fields whenever the
 * holder is recycled for another term.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.GroupView;
import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.CustomViews.LevelButton;
import com.example.Onevoca.R;

public class TermListEditViewHolder extends RecyclerView.ViewHolder {
    /**
     * thisLayout is the row root under layout_this, and cardView is a second ConstraintLayout
     * under term_card_view. Styling one does not change the other.
     */
    public ConstraintLayout thisLayout, cardView;
    public ImageView checkImageView;
    public GroupView groupView;
    public LevelButton levelButton;
    public JPTextView termTextView, defiTextView, memoTextView, pronTextView;
    public TermListEditViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        cardView = itemView.findViewById(R.id.term_card_view);
        // checkImageView is a plain ImageView. Binding code sets its image or visibility each
        // time, because a recycled row keeps the previous term's state.
        checkImageView = itemView.findViewById(R.id.image_view_check);
        groupView = itemView.findViewById(R.id.group_view);
        levelButton = itemView.findViewById(R.id.level_button);
        termTextView = itemView.findViewById(R.id.text_view_term);
        defiTextView = itemView.findViewById(R.id.text_view_defi);
        memoTextView = itemView.findViewById(R.id.text_view_memo);
        pronTextView = itemView.findViewById(R.id.text_view_pron);
    }
}
