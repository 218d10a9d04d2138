/*
 * Caches the views of one shared-post row for a RecyclerView. The constructor resolves every child
 * once: the author's circular profile image and name, an emoji, a date, a subject, a term-count
 * chip and a download-count view. Binding code fills these fields for each post shown, and the
 * same holder is reused for later posts.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.ChipView;
import com.example.Onevoca.CustomViews.PostDownloadCountView;
import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharePostViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;
    public CircleImageView userProfileImageView;
    public TextView usernameTextView, emojiTextView, dateTextView, subjectTextView;
    public ChipView termCountChipView;
    public PostDownloadCountView downloadCountView;
    /**
     * userButton is its own view under button_user. A click listener set on it is not shared with
     * the profile image or the username text.
     */
    public Button userButton;


    public SharePostViewHolder(View view) {
        super(view);

        thisLayout = view.findViewById(R.id.layout_this);
        userProfileImageView = view.findViewById(R.id.user_profile_image_view);
        usernameTextView = view.findViewById(R.id.text_view_username);
        emojiTextView = view.findViewById(R.id.text_view_emoji);
        dateTextView = view.findViewById(R.id.text_view_date);
        subjectTextView = view.findViewById(R.id.text_view_subject);
        termCountChipView = view.findViewById(R.id.term_count_chip_view);
        downloadCountView = view.findViewById(R.id.post_download_count);
        userButton = view.findViewById(R.id.button_user);
    }
}
