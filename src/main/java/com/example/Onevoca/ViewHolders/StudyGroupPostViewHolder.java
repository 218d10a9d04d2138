/*
 * Holds the views of one post row inside a study group list for a RecyclerView. The constructor
 * resolves the author's circular image, name, an emoji, a user button, a date, the post content
 * and a download-count view once. Binding code then writes each post into them.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.PostDownloadCountView;
import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudyGroupPostViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;
    public CircleImageView userProfileImageView;
    public TextView usernameTextView, emojiTextView;
    public Button userButton;
    public TextView dateTextView, contentTextView;
    public PostDownloadCountView postDownloadCountView;

    public StudyGroupPostViewHolder(View view) {
        super(view);
        thisLayout = view.findViewById(R.id.layout_this);
        userProfileImageView = view.findViewById(R.id.user_profile_image_view);
        usernameTextView = view.findViewById(R.id.text_view_username);
        emojiTextView = view.findViewById(R.id.text_view_emoji);
        userButton = view.findViewById(R.id.button_user);
        dateTextView = view.findViewById(R.id.text_view_date);
        contentTextView = view.findViewById(R.id.text_view_content);
        // post_download_count is the same id that SharePostViewHolder reads into its
        // downloadCountView, so both row layouts use that id for a PostDownloadCountView.
        postDownloadCountView = view.findViewById(R.id.post_download_count);
    }
}
