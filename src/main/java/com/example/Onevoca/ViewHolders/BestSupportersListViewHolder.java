/*
 * Keeps the views of one plain list row: a rank label, a round user picture, a name and a points
 * label. The row is looked up once, so binding code can fill these fields for each entry.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BestSupportersListViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;

    public TextView rankTextView;

    public CircleImageView userImageView;
    public TextView usernameTextView;
    public TextView pointTextView;



    public BestSupportersListViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        // The rank label is filled per row by the binding code, because a plain row has no fixed
        // place the way the header's second and third entries do.
        rankTextView = itemView.findViewById(R.id.text_view_rank);
        userImageView = itemView.findViewById(R.id.image_view_user);
        usernameTextView = itemView.findViewById(R.id.text_view_username);
        pointTextView = itemView.findViewById(R.id.text_view_point);
    }


}
