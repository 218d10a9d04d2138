/*
 * Shows one study group as a scrolling list: a header card with the group's details, one card per
 * post, and a blank footer spacer. getItemCount and getItemViewType lay rows out as header at 0,
 * posts at 1 through posts.size(), and footer at posts.size() + 1, so every post lookup subtracts
 * one from the adapter position. Taps are passed out through five optional listener interfaces,
 * and each one is called only after its setter has supplied a non-null listener. Post profile
 * images load asynchronously and are matched to their row by a view tag before they are applied.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.GroupProfileImage;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Items.ShareGroupItem;
import com.example.Onevoca.Items.ShareGroupPostItem;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.TermCountLevelManager;
import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.StudyGroupPostHeaderViewHolder;
import com.example.Onevoca.ViewHolders.StudyGroupPostViewHolder;

import java.util.ArrayList;

public class StudyGroupPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<ShareGroupPostItem> posts;
    public ShareGroupItem studyGroup;
    StudyGroupPostMembersButtonTappedListener studyGroupPostMembersButtonTappedListener;
    StudyGroupPostTappedListener studyGroupPostTappedListener;
    StudyGroupPostLongTappedListener studyGroupPostLongTappedListener;
    StudyGroupPostJoinRequestButtonTappedListener studyGroupPostJoinRequestButtonTappedListener;
    StudyGroupPostUserButtonTappedListener studyGroupPostUserButtonTappedListener;
    /**
     * Set to true by a long press on a post card, and while it is true, plain taps on post cards
     * are ignored. This adapter never sets it back to false, so whoever reads this public flag
     * decides when taps work again.
     */
    public boolean isLongTapping = false;

    /**
     * These codes are returned by getItemViewType and read back in onCreateViewHolder to pick the
     * layout for each row.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    // 생성자
    public StudyGroupPostAdapter(Context context, ArrayList<ShareGroupPostItem> posts, ShareGroupItem studyGroup) {
        this.context = context;
        this.posts = posts;
        this.studyGroup = studyGroup;
    }

    public void setStudyGroupPostMembersButtonTappedListener(StudyGroupPostMembersButtonTappedListener listener) {
        this.studyGroupPostMembersButtonTappedListener = listener;
    }

    public void setStudyGroupPostTappedListener(StudyGroupPostTappedListener listener) {
        this.studyGroupPostTappedListener = listener;
    }

    public void setStudyGroupPostLongTappedListener(StudyGroupPostLongTappedListener listener) {
        this.studyGroupPostLongTappedListener = listener;
    }

    public void setStudyGroupPostJoinRequestButtonTappedListener(StudyGroupPostJoinRequestButtonTappedListener listener) {
        this.studyGroupPostJoinRequestButtonTappedListener = listener;
    }

    public void setStudyGroupPostUserButtonTappedListener(StudyGroupPostUserButtonTappedListener listener) {
        this.studyGroupPostUserButtonTappedListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 뷰홀더 생성, 뷰타입에 따라
        if (viewType == TYPE_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_study_group_post_header, parent, false);
            return new StudyGroupPostHeaderViewHolder(view);
        }
        if (viewType == TYPE_FOOTER){
            // The footer is an empty View whose height is 88 converted through
            // SizeMethods.intToDp, so the last post can scroll clear of the bottom edge;
            // onBindViewHolder matches neither holder type and leaves it untouched.
            View view = new View(context);
            view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 88)));
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_study_group_post, parent, false);
        return new StudyGroupPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // 뷰홀더 데이터 삽입
        if (holder instanceof StudyGroupPostHeaderViewHolder){

            // The header always reads from the studyGroup field, so after that field is replaced,
            // position 0 has to be rebound before the change shows.
            StudyGroupPostHeaderViewHolder viewHolder = (StudyGroupPostHeaderViewHolder) holder;

            viewHolder.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

            // 스터디 그룹 이름
            viewHolder.groupNameTextView.setText(studyGroup.getSubject());
            // 스터디 그룹 소개
            if (studyGroup.getIntroduction().isEmpty()){
                viewHolder.introductionTextView.setText(context.getString(R.string.NoIntroductionOfTeam));
            }else{
                viewHolder.introductionTextView.setText(studyGroup.getIntroduction());
            }
            // 스터디 그룹 멤버 수
            viewHolder.membersTextView.setText(String.valueOf(studyGroup.getMembers().size()));
            // 스터디 그룹 학습 수
            viewHolder.learningTextView.setText(StringManager.toDecimal(studyGroup.getLearningCount()));
            // 스터디 그룹 수정 날짜 기입
            viewHolder.updatedTextView.setText(Date.makePastDateString(context, studyGroup.getUpdatedate()));
            // 스터디 그룹 멤버 클릭
            viewHolder.membersButton.setOnClickListener(view -> {
                if (studyGroupPostMembersButtonTappedListener != null){
                    VibratorManager.selection(context);
                    studyGroupPostMembersButtonTappedListener.tapped();
                }
            });

            // 스터디 그룹 가입 요청
            if (studyGroup.getJoinRequestedCount() == 0){
                viewHolder.newJoinRequestButton.setVisibility(View.GONE);
            }else{
                if (studyGroup.getMid().equals(LoginServer.getUid())){
                    viewHolder.newJoinRequestButton.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.newJoinRequestButton.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
            viewHolder.newJoinRequestButton.setOnClickListener(view -> {
                if (studyGroupPostJoinRequestButtonTappedListener != null){
                    VibratorManager.selection(context);
                    studyGroupPostJoinRequestButtonTappedListener.tapped();
                }
            });

            // 스터디 그룹 이미지 받아서 이미지뷰에 삽입
            GroupProfileImage.downloadProfileImage(context, studyGroup.getGid(), (error, image) -> {
                if (error != null){
                    Faster.toast(context, error);
                }else{
                    if (image == null){
                        viewHolder.groupImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_group_default));
                    }else{
                        try{
                            viewHolder.groupImageView.setImageDrawable(new BitmapDrawable(context.getResources(), image));
                        }catch (IllegalStateException ignored){

                        }
                    }
                }
            });

        }else if (holder instanceof StudyGroupPostViewHolder){
            // Post rows start at adapter position 1, so position - 1 indexes posts: with three
            // posts, position 2 reads posts.get(1).
            StudyGroupPostViewHolder viewHolder = (StudyGroupPostViewHolder) holder;

            // 게시물 객체
            ShareGroupPostItem post = posts.get(position - 1);
            // Built for each bind from the post's term count, and used here only to supply the
            // emoji shown next to the user name.
            TermCountLevelManager manager = new TermCountLevelManager(context, post.getTermCount());

            // 뷰홀더 데이터 삽입

            viewHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
            viewHolder.usernameTextView.setText(post.getUname());
            viewHolder.emojiTextView.setText(manager.getEmoji());
            viewHolder.contentTextView.setText(post.getSubject());

            // 유저 이미지 받아서 이미지뷰에 삽입
            viewHolder.userProfileImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_profile_user_default));
            // Errors are not reported here; a failed or empty download falls back to the default
            // image. A callback that lands after the holder has been rebound is ignored.
            viewHolder.userProfileImageView.setTag(post);
            ProfileImage.downloadProfileImage(context, post.getUid(), (error, image) -> {
                // The tag holds the post object and is compared by identity, so an image for a row
                // that has since been bound to another post is dropped.
                if (viewHolder.userProfileImageView.getTag() != post) return;
                if (image == null){
                    viewHolder.userProfileImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_profile_user_default));
                }else{
                    viewHolder.userProfileImageView.setImageDrawable(new BitmapDrawable(context.getResources(), image));
                }
            });

            viewHolder.dateTextView.setText(Date.makePastDateString(context, post.getCreatedate()));
            viewHolder.postDownloadCountView.updateDownloadCount(post.getDwcount());

            // The index given to the listener is position - 1 as captured at bind time, not looked
            // up again when the tap happens.
            viewHolder.thisLayout.setOnClickListener(view -> {
                if (!isLongTapping){
                    if (studyGroupPostTappedListener != null){
                        VibratorManager.selection(context);
                        studyGroupPostTappedListener.tapped(post, position - 1);
                    }
                }
            });
            // Returning false leaves the long press unconsumed, so Android can still deliver a
            // click when the finger lifts; isLongTapping is raised first so that click is ignored.
            viewHolder.thisLayout.setOnLongClickListener(view -> {
                if (studyGroupPostLongTappedListener != null){
                    VibratorManager.selection(context);
                    isLongTapping = true;
                    studyGroupPostLongTappedListener.tapped(post, position - 1);
                }
                return false;
            });
            // Unlike the other handlers, this one forwards the tap without a selection vibration.
            viewHolder.userButton.setOnClickListener(view -> {
                if (studyGroupPostUserButtonTappedListener != null){
                    studyGroupPostUserButtonTappedListener.onTap(post, position - 1);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three posts: position 0 is the header, positions 1 to 3 are items, and
        // position 4 (posts.size() + 1) is the footer.
        if (position == 0){
            return TYPE_HEADER;
        }else{
            if (position == posts.size() + 1){
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // 가장 윗부분 헤더 추가, 하단 푸터 추가 => + 2
        return posts.size() + 2;
    }

    /**
     * Each callback interface has one method; the post variants receive the tapped item together
     * with its index in posts.
     */
    public interface StudyGroupPostMembersButtonTappedListener{
        void tapped();
    }

    public interface StudyGroupPostTappedListener{
        void tapped(ShareGroupPostItem post, int index);
    }

    public interface StudyGroupPostLongTappedListener{
        void tapped(ShareGroupPostItem post, int index);
    }

    public interface StudyGroupPostJoinRequestButtonTappedListener{
        void tapped();
    }

    public interface StudyGroupPostUserButtonTappedListener{
        void onTap(ShareGroupPostItem post, int position);
    }
}
