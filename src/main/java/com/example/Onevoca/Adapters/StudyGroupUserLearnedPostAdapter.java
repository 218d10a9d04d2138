/*
 * Lists the learning sessions of one study group member, placing a member profile header above one
 * card per session. Position 0 is always the header and positions 1 to postList.size() are
 * sessions, so getItemCount adds one to the list size and binding subtracts one. Each session card
 * shows its subject, when it was last learned, how many terms it covered and an accuracy chip
 * whose background colour depends on the accuracy value. A tap on a card hands its session to the
 * optional TapListener.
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
import com.example.Onevoca.Items.StudyGroupUserLearnedPost;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.StudyGroupUserInfoViewHolder;
import com.example.Onevoca.ViewHolders.StudyGroupUserLearnedPostViewHolder;

import java.util.ArrayList;

public class StudyGroupUserLearnedPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ShareGroupMemberItem user;
    private final ArrayList<StudyGroupUserLearnedPost> postList;
    /**
     * Optional and set after construction; while it is null, card taps do nothing.
     */
    private StudyGroupUserLearnedPostAdapter.TapListener tapListener;
    /**
     * Only two row types exist here; any position other than 0 is an item.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;


    public interface TapListener{
        void onTap(StudyGroupUserLearnedPost post);
    }

    public StudyGroupUserLearnedPostAdapter(Context context, ShareGroupMemberItem user, ArrayList<StudyGroupUserLearnedPost> postList){
        this.context = context;
        this.user = user;
        this.postList = postList;
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_study_group_user_info, parent, false);
            return new StudyGroupUserInfoViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_study_group_user_leanred_post, parent, false);
            return new StudyGroupUserLearnedPostViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudyGroupUserInfoViewHolder){
            // With a null user, the header row is created but nothing in it is filled in.
            if (user != null){
                StudyGroupUserInfoViewHolder viewHolder = (StudyGroupUserInfoViewHolder) holder;
                viewHolder.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
                viewHolder.usernameTextView.setText(user.getUname());
                viewHolder.learnedTermCountTextView.setText(StringManager.toDecimal(user.getTotalLearningTermCount()));
                viewHolder.loggedAtTextView.setText(Date.makePastDateString(context, user.getLastLoginAt()));
                viewHolder.createdAtTextView.setText(Date.simpleString(user.getCreatedAt()));
                viewHolder.userImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_profile_user_default));
                // The default picture is set before the download starts, so the row shows it while
                // the image loads or when none is returned; download errors are not reported.
                ProfileImage.downloadProfileImage(context, user.getUid(), (error, image) -> {
                    if (image == null){
                        viewHolder.userImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_profile_user_default));
                    }else{
                        viewHolder.userImageView.setImageDrawable(new BitmapDrawable(context.getResources(), image));
                    }
                });
            }
        }else if (holder instanceof StudyGroupUserLearnedPostViewHolder){

            // 헤더를 제외한 목록 위치
            int plist = position - 1;

            StudyGroupUserLearnedPostViewHolder viewHolder = (StudyGroupUserLearnedPostViewHolder) holder;
            // Positions whose index ListCalculator.isValidPosition rejects leave the card unbound
            // rather than calling postList.get.
            if (ListCalculator.isValidPosition(plist, postList.size())){
                StudyGroupUserLearnedPost post = postList.get(plist);

                viewHolder.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
                viewHolder.containerView.setOnClickListener(view -> {
                    if (tapListener == null) return;
                    tapListener.onTap(post);
                });
                viewHolder.subjectTextView.setText(post.getSubject());
                viewHolder.learnedAtTextView.setText(Date.makePastDateString(context,post.getLastCreatedAt()));
                // The term count goes through StringManager.toDecimal before it is placed into the
                // LearnedTermCount format string.
                viewHolder.termCountChipView.setText(context.getString(R.string.LearnedTermCount, StringManager.toDecimal(post.getTermCount())));
                viewHolder.correctTermRatioChipView.setText(context.getString(R.string.CorrectTermRatio, post.getAccuracy()));
                viewHolder.correctTermRatioChipView.setTextColor(context.getColor(R.color.buttonPrimaryText));
                // Accuracy bands: exactly 0 is grey, 1 to 29 red, 30 to 89 orange, and any other
                // value, such as 90 or more, blue; for example, 45 falls in the orange band.
                if (post.getAccuracy() == 0){
                    viewHolder.correctTermRatioChipView.setBackgroundColor(context.getColor(R.color.icon_gray));
                }else if (post.getAccuracy() >= 1 && post.getAccuracy() < 30){
                    viewHolder.correctTermRatioChipView.setBackgroundColor(context.getColor(R.color.icon_red));
                }else if (post.getAccuracy() >= 30 && post.getAccuracy() < 90){
                    viewHolder.correctTermRatioChipView.setBackgroundColor(context.getColor(R.color.icon_orange));
                }else{
                    viewHolder.correctTermRatioChipView.setBackgroundColor(context.getColor(R.color.icon_blue));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty postList still shows the member header.
        return postList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, which matches the position - 1 offset used in
        // onBindViewHolder.
        if (position == 0){
            return TYPE_HEADER;
        }else{
            return TYPE_ITEM;
        }
    }
}
