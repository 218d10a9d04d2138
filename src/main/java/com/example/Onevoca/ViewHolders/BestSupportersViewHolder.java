/*
 * Keeps the views of one compact entry: a round picture, a name and a points label. It matches the
 * list row but has no rank field, so binding code has no place to write a rank.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BestSupportersViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;

    public CircleImageView userImageView;
    public TextView usernameTextView;
    public TextView pointTextView;



    /**
     * All four lookups run once here. Views missing from the given layout are left as null.
     */
    public BestSupportersViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        userImageView = itemView.findViewById(R.id.image_view_user);
        usernameTextView = itemView.findViewById(R.id.text_view_username);
        pointTextView = itemView.findViewById(R.id.text_view_point);
    }


}
