/*
 * Finds and keeps the views of a header row that shows three ranked entries side by side. Each
 * entry has a round picture, a name and a points label. The adapter that binds the row can then
 * fill these fields without searching the layout again. Every lookup runs once in the constructor,
 * against the item view it is given.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BestSupportersListHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root of the row, found by the id layout_this, which every holder in this package with a root
     * field also uses.
     */
    public ConstraintLayout thisLayout;

    public CircleImageView firstUserImageView;
    public TextView firstUsernameTextView;
    /**
     * The first entry has no rank field here, unlike the second and third, so only those two can
     * get a rank label from the binding code.
     */
    public TextView firstPointTextView;

    public CircleImageView secondUserImageView;
    public TextView secondUsernameTextView;
    public TextView secondRankTextView;
    public TextView secondPointTextView;

    public CircleImageView thirdUserImageView;
    public TextView thirdUsernameTextView;
    public TextView thirdRankTextView;
    public TextView thirdPointTextView;

    /**
     * findViewById returns null for an id that is not in the inflated view, so itemView must come
     * from the layout that holds all eleven ids below.
     */
    public BestSupportersListHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        firstUserImageView = itemView.findViewById(R.id.image_view_user_first);
        firstUsernameTextView = itemView.findViewById(R.id.text_view_username_first);
        firstPointTextView = itemView.findViewById(R.id.text_view_point_first);

        secondUserImageView = itemView.findViewById(R.id.image_view_user_second);
        secondUsernameTextView = itemView.findViewById(R.id.text_view_username_second);
        secondPointTextView = itemView.findViewById(R.id.text_view_point_second);
        secondRankTextView = itemView.findViewById(R.id.text_view_rank_second);

        thirdUserImageView = itemView.findViewById(R.id.image_view_user_third);
        thirdUsernameTextView = itemView.findViewById(R.id.text_view_username_third);
        thirdRankTextView = itemView.findViewById(R.id.text_view_rank_third);
        thirdPointTextView = itemView.findViewById(R.id.text_view_point_third);
    }


}
