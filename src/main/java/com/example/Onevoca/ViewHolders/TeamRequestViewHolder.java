/*
 * Holds the views of one pending team request row for a RecyclerView. The constructor resolves the
 * container, a circular user image, the date and username labels, and separate reject and approve
 * buttons.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamRequestViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerView;
    public CircleImageView userImageView;
    public TextView dateTextView;
    public TextView usernameTextView;
    /**
     * RecyclerView reuses holders, so a listener attached to these buttons stays in place when the
     * row is rebound to another request.
     */
    public Button rejectButton;
    public Button approveButton;

    public TeamRequestViewHolder(View view) {
        super(view);
        containerView = view.findViewById(R.id.container_view);
        userImageView = view.findViewById(R.id.image_view_user);
        dateTextView = view.findViewById(R.id.text_view_date);
        usernameTextView = view.findViewById(R.id.text_view_username);
        rejectButton = view.findViewById(R.id.button_reject);
        approveButton = view.findViewById(R.id.button_approve);
    }
}
