/*
 * Holds the views of one study group row for a RecyclerView: a container layout, a circular group
 * image, the group name and a member-count label. All are found by id once in the constructor.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudyGroupViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public CircleImageView groupImageView;
    public TextView groupNameTextView, membersCountTextView;

    public StudyGroupViewHolder(View view) {
        super(view);

        container = view.findViewById(R.id.layout_container);
        groupImageView = view.findViewById(R.id.image_view_group);
        groupNameTextView = view.findViewById(R.id.text_view_group_name);
        membersCountTextView = view.findViewById(R.id.text_view_members_count);
    }
}
