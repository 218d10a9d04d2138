/*
 * Feeds a RecyclerView with one header row about a study-group member, followed by one row per
 * term that member learned. getItemCount adds one for the header, and getItemViewType marks only
 * position 0 as the header. onCreateViewHolder and onBindViewHolder branch on that type, and each
 * term row reads termList at its position minus one. The term list is held by reference, so the
 * owner's changes appear once it notifies the adapter.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.ShareGroupMemberItem;
import com.example.Onevoca.Items.StudyGroupUserLearnedTerm;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.StudyGroupUserInfoViewHolder;
import com.example.Onevoca.ViewHolders.StudyGroupUserLearnedViewHolder;

import java.util.ArrayList;

public class StudyGroupUserLearnedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    private Context context;
    private ShareGroupMemberItem user;
    private ArrayList<StudyGroupUserLearnedTerm> termList;

    public StudyGroupUserLearnedAdapter(Context context, ShareGroupMemberItem user, ArrayList<StudyGroupUserLearnedTerm> termList) {
        this.context = context;
        this.user = user;
        this.termList = termList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_study_group_user_info, parent, false);
            return new StudyGroupUserInfoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_study_group_user_learned_term, parent, false);
            return new StudyGroupUserLearnedViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof StudyGroupUserInfoViewHolder) {
            // With no user the header holder is left unbound, while term rows still bind.
            if (user == null) { return; }

            StudyGroupUserInfoViewHolder userInfoViewHolder = (StudyGroupUserInfoViewHolder) holder;

            userInfoViewHolder.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

            userInfoViewHolder.usernameTextView.setText(user.getUname());
            userInfoViewHolder.learnedTermCountTextView.setText(StringManager.toDecimal(user.getTotalLearningTermCount()));
            userInfoViewHolder.loggedAtTextView.setText(Date.makePastDateString(context, user.getLastLoginAt()));
            userInfoViewHolder.createdAtTextView.setText(Date.simpleString(user.getCreatedAt()));

            // Holders are recycled, so the default image is set first and a previous user's
            // picture doesn't linger while the download runs. The callback then swaps in the
            // bitmap, or sets the default again when none came back.
            userInfoViewHolder.userImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_profile_user_default));
            ProfileImage.downloadProfileImage(context, user.getUid(), (error, bitmap) -> {
                if (bitmap == null) {
                    userInfoViewHolder.userImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_profile_user_default));
                } else {
                    userInfoViewHolder.userImageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                }
            });

        } else if (holder instanceof StudyGroupUserLearnedViewHolder) {
            // Undo the header offset: with three terms getItemCount is 4, and position 3 maps to
            // index 2, the last term.
            int adjustPosition = position - 1;

            // Binding is skipped unless ListCalculator accepts the index for the current list
            // size.
            if (!ListCalculator.isValidPosition(adjustPosition, termList.size())) { return; }

            StudyGroupUserLearnedTerm item = termList.get(adjustPosition);

            StudyGroupUserLearnedViewHolder learnedViewHolder = (StudyGroupUserLearnedViewHolder) holder;

            learnedViewHolder.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

            learnedViewHolder.termTextView.setText(item.getTerm());
            learnedViewHolder.definitionTextView.setText(item.getDefinition());
            learnedViewHolder.learnedAtTextView.setText(Date.makePastDateString(context, item.getCreatedAt()));
            // A correct answer gets the correct label on the level-three colour, and an incorrect
            // one gets the incorrect label on the level-two colour. The text is drawn in the
            // default background colour in both cases.
            learnedViewHolder.correctOrIncorrectChipView.setText(item.isCorrect() ? context.getString(R.string.CorrectAnswerButtonText) : context.getString(R.string.IncorrectAnswerButtonText));
            learnedViewHolder.correctOrIncorrectChipView.setTextColor(context.getColor(R.color.backgroundDefault));
            learnedViewHolder.correctOrIncorrectChipView.setBackgroundColor(item.isCorrect() ? context.getColor(R.color.onevoca_level_three) : context.getColor(R.color.onevoca_level_two));

        }
    }

    @Override
    public int getItemCount() {
        // Never below 1, so an empty term list still shows the header row.
        return termList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
}
