/*
 * Caches the views of one team member row for a RecyclerView: a root layout, a circular user
 * image, a date label and a username. The constructor fetches each by id once so binding code can
 * set them directly.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamMemberViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;
    public CircleImageView userImageView;
    public TextView dateTextView;
    public TextView usernameTextView;

    public TeamMemberViewHolder(View view) {
        super(view);

        thisLayout = view.findViewById(R.id.layout_this);
        userImageView = view.findViewById(R.id.image_view_user);
        dateTextView = view.findViewById(R.id.text_view_date);
        usernameTextView = view.findViewById(R.id.text_view_username);
    }
}
