/*
 * Caches the views of one member row in a study group list for a RecyclerView: a circular user
 * image, a name and three labels for learned term count, last login and creation time. All are
 * fetched by id once when the holder is built.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudyGroupUserInfoViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerView;
    public CircleImageView userImageView;
    public TextView usernameTextView;
    public TextView learnedTermCountTextView;
    public TextView loggedAtTextView;
    public TextView createdAtTextView;

    /**
     * The count and date fields are plain TextViews, so any number or timestamp must be formatted
     * into a string before binding code sets it.
     */
    public StudyGroupUserInfoViewHolder(View view) {
        super(view);
        containerView = view.findViewById(R.id.container_view);
        userImageView = view.findViewById(R.id.image_view_user);
        usernameTextView = view.findViewById(R.id.text_view_username);
        learnedTermCountTextView = view.findViewById(R.id.learned_term_count_text_view);
        loggedAtTextView = view.findViewById(R.id.logged_at_text_view);
        createdAtTextView = view.findViewById(R.id.created_at_text_view);
    }
}
