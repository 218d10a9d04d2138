/*
 * Holds the views of one user-summary row for a RecyclerView: the user's circular image, name, a
 * more button and three value labels for shares, downloads and last activity date. All are found
 * by id once in the constructor.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareUserInfoViwHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerView;
    public CircleImageView userImageView;
    public Button moreButton;
    public TextView usernameTextView;
    public TextView shareValueTextView;
    public TextView downloadsValueTextView;
    public TextView lastActivityDateValueTextView;

    /**
     * userImageView must be a CircleImageView from the hdodenhof library in the layout, or the
     * cast in this lookup throws ClassCastException.
     */
    public ShareUserInfoViwHolder(View view) {
        super(view);
        containerView = view.findViewById(R.id.container_view);
        userImageView = view.findViewById(R.id.image_view_user);
        moreButton = view.findViewById(R.id.button_more);
        usernameTextView = view.findViewById(R.id.text_view_username);
        shareValueTextView = view.findViewById(R.id.text_view_share_value);
        downloadsValueTextView = view.findViewById(R.id.text_view_downloads_value);
        lastActivityDateValueTextView = view.findViewById(R.id.text_view_last_activity_date_value);
    }
}
