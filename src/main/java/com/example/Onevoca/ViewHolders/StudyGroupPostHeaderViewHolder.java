/*
 * Caches the views of a study group's header row in a RecyclerView. The constructor resolves the
 * group image, name, introduction, member, learning and update labels, plus two clickable areas
 * for members and join requests. Binding code sets text and listeners on these fields.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudyGroupPostHeaderViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerView;
    public CircleImageView groupImageView;
    public TextView groupNameTextView;
    public TextView introductionTextView;
    /**
     * membersButton and newJoinRequestButton are typed as ConstraintLayout, not Button. The layout
     * must declare those ids with that class, and clicks are taken by the layout container itself.
     */
    public ConstraintLayout membersButton;
    public TextView membersTextView;
    public TextView learningTextView;
    public TextView updatedTextView;
    public ConstraintLayout newJoinRequestButton;

    public StudyGroupPostHeaderViewHolder(View view) {
        super(view);
        containerView = view.findViewById(R.id.layout_container);
        groupImageView = view.findViewById(R.id.image_view_group);
        groupNameTextView = view.findViewById(R.id.text_view_group_name);
        introductionTextView = view.findViewById(R.id.text_view_introduction);
        membersButton = view.findViewById(R.id.button_members);
        membersTextView = view.findViewById(R.id.text_view_memebers);
        learningTextView = view.findViewById(R.id.text_view_learning);
        updatedTextView = view.findViewById(R.id.text_view_updated);
        newJoinRequestButton = view.findViewById(R.id.button_join_request);
    }
}
