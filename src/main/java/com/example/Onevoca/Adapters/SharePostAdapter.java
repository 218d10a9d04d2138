/*
 * Fills a RecyclerView with shared posts framed by one header row and one footer row, so the row
 * count is always posts.size() + 2 and each post sits one position after its list index.
 * getItemViewType picks the row kind from the position, and onCreateViewHolder builds a view whose
 * look depends on the SharePostType given at construction. onBindViewHolder fills item rows from
 * posts and, in USERINFO mode, fills the header with the profile of the user whose uid was passed
 * in. Taps go to optional callbacks set through the setters, and each callback is checked for null
 * at tap time, so setting one after binding still takes effect.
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

import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.PublicUser;
import com.example.Onevoca.Items.ShareContent;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.PublicUserInformation;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.TermCountLevelManager;
import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.SharePostViewHolder;
import com.example.Onevoca.ViewHolders.ShareUserInfoViwHolder;

import java.util.ArrayList;

public class SharePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ShareContent> posts;
    String uid;
    /**
     * Set to true by the long-click handler and never cleared inside this adapter; while it is
     * true the row tap callback is skipped. It is public, so code outside can read or reset it.
     */
    public boolean isLongTapping = false;

    // ViewType 상수
    private final int TYPE_HEADER = 0;
    /**
     * Values returned by getItemViewType and handed back to onCreateViewHolder; they only need to
     * differ from one another.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    /**
     * Fixed at construction; it chooses the header and footer heights and whether the header
     * becomes a user info card.
     */
    SharePostType sharePostType;

    TappedAction tappedAction;
    public void setTappedAction(TappedAction tappedAction) { this.tappedAction = tappedAction; }

    LongTappedAction longTappedAction;
    public void setLongTappedAction(LongTappedAction longTappedAction) { this.longTappedAction = longTappedAction; }

    UserButtonTappedAction userButtonTappedAction;

    public void setUserButtonTappedAction(UserButtonTappedAction userButtonTappedAction) { this.userButtonTappedAction = userButtonTappedAction; }

    UserInfoMoreButtonTappedAction userInfoMoreButtonTappedAction;

    public void setUserInfoMoreButtonTappedAction(UserInfoMoreButtonTappedAction userInfoMoreButtonTappedAction) { this.userInfoMoreButtonTappedAction = userInfoMoreButtonTappedAction; }

    public interface TappedAction {
        void tapped(ShareContent content);
    }

    public interface LongTappedAction {
        void longTapped(ShareContent content);
    }

    public interface UserButtonTappedAction {
        void tapped(ShareContent content);
    }

    public interface UserInfoMoreButtonTappedAction {
        void tapped(String uid);
    }


    public enum SharePostType {
        SINGLE,
        LIST,
        USERINFO
    }

    /**
     * The list is held by reference, so later changes to it show only after the owner calls a
     * notify method; uid is read only when binding the USERINFO header.
     */
    public SharePostAdapter(Context context, ArrayList<ShareContent> posts, SharePostType sharePostType, String uid) {
        this.context = context;
        this.posts = posts;
        this.sharePostType = sharePostType;
        this.uid = uid;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // SINGLE and LIST headers are empty spacer views that differ only in the height passed to
        // SizeMethods.intToDp (8 versus 16); any other type, which is USERINFO, inflates the user
        // info card instead.
        if (viewType == TYPE_HEADER) {
            if (sharePostType == SharePostType.SINGLE) {
                View view = new View(context);
                view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 8)));

                viewHolder = new HeaderViewHolder(view);
            } else if (sharePostType == SharePostType.LIST) {
                View view = new View(context);
                view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 16)));

                viewHolder = new HeaderViewHolder(view);
            } else {
                // USERINFO
                View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.view_holder_share_user_info, parent, false);
                viewHolder = new ShareUserInfoViwHolder(view);
            }
        } else if (viewType == TYPE_FOOTER) {
            // The footer is always a blank spacer, given 0 for SINGLE and 24 for LIST and
            // USERINFO.
            View view = new View(context);
            if (sharePostType == SharePostType.SINGLE) {
                view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 0)));
            } else {
                view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 24)));
            }

            viewHolder = new FooterViewHolder(view);
        } else {
            // TYPE_ITEM
            View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.view_holder_share_post, parent, false);
            viewHolder = new SharePostViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SharePostViewHolder) {
            // TYPE_ITEM
            int realPosition = position - 1;
            // Position 0 is the header, so row position p maps to posts index p - 1; with 3 posts,
            // positions 1 to 3 bind posts 0 to 2. When ListCalculator rejects the index, the
            // holder is left as it was.
            if (!ListCalculator.isValidPosition(realPosition, posts.size())) {
                return;
            }

            SharePostViewHolder viewHolder = (SharePostViewHolder) holder;
            ShareContent content = posts.get(realPosition);

            // Every listener and view property is set again on each bind because holders are
            // recycled between posts, and each lambda captures this bind's content.
            viewHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
            viewHolder.thisLayout.setOnClickListener(v -> {
                if (tappedAction != null && !isLongTapping) {
                    VibratorManager.selection(context);
                    tappedAction.tapped(content);
                }
            });

            // Returning false leaves the long press unconsumed, so the framework can still deliver
            // a click on release; setting isLongTapping before the callback is what makes the
            // click listener skip that click.
            viewHolder.thisLayout.setOnLongClickListener(v -> {
                if (longTappedAction != null) {
                    VibratorManager.selection(context);
                    isLongTapping = true;
                    longTappedAction.longTapped(content);
                }

                return false;
            });

            // Put the default image in before the async download so a recycled holder never shows
            // the previous row's avatar. A callback that lands after the holder has been rebound
            // to another post is ignored.
            viewHolder.userProfileImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_profile_user_default));
            // The post object itself is the tag and the callback compares it by reference, so two
            // posts with equal fields still count as different rows.
            viewHolder.userProfileImageView.setTag(content);
            ProfileImage.downloadProfileImage(context, content.getUid(), (profileError, profileImage) -> {
                if (viewHolder.userProfileImageView.getTag() != content) {
                    return;
                }
                // A null image gets the default picture again; profileError is not used here.
                if (profileImage == null) {
                    viewHolder.userProfileImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_profile_user_default));
                } else {
                    viewHolder.userProfileImageView.setImageDrawable(new BitmapDrawable(context.getResources(), profileImage));
                }
            });

            viewHolder.userButton.setOnClickListener(v -> {
                if (userButtonTappedAction != null) {
                    VibratorManager.selection(context);
                    userButtonTappedAction.tapped(content);
                }
            });

            // Built on every bind from the author's term count; its emoji fills emojiTextView.
            TermCountLevelManager termCountLevelManager = new TermCountLevelManager(context, content.getUserTermCount());

            viewHolder.usernameTextView.setText(content.getUsername());

            viewHolder.emojiTextView.setText(termCountLevelManager.getEmoji());
            viewHolder.dateTextView.setText(Date.makePastDateString(context, content.getUploadDate()));
            viewHolder.subjectTextView.setText(content.getSubject());

            viewHolder.termCountChipView.setText(context.getString(R.string.GroupSelectTermCount, StringManager.toDecimal(content.getTermCount())));
            viewHolder.termCountChipView.setTextColor(context.getColor(R.color.textSecondary));
            viewHolder.termCountChipView.setBackgroundColor(context.getColor(R.color.chipLabelBackground));

            // The download count arrives as a string and is parsed here; text that is not a
            // decimal int makes Integer.parseInt throw NumberFormatException.
            viewHolder.downloadCountView.updateDownloadCount(Integer.parseInt(content.getDownloadCount()));

        } else if (holder instanceof ShareUserInfoViwHolder) {
            // USERINFO
            ShareUserInfoViwHolder viewHolder = (ShareUserInfoViwHolder) holder;

            viewHolder.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
            // The more button is hidden when the profile shown belongs to the uid LoginServer
            // reports, and shown otherwise; uid must be non-null when this header is bound.
            if (uid.equals(LoginServer.getUid())) {
                viewHolder.moreButton.setVisibility(View.GONE);
            } else {
                viewHolder.moreButton.setVisibility(View.VISIBLE);
            }

            viewHolder.moreButton.setOnClickListener(v -> {
                if (userInfoMoreButtonTappedAction != null) {
                    userInfoMoreButtonTappedAction.tapped(uid);
                }
            });

            // This download, the user information request and the share point request run
            // independently, and each writes only to its own views when it returns.
            ProfileImage.downloadProfileImage(context, uid, (profileImageError, profileImage) -> {
                // After the toast the callback still sets an image, the default one when
                // profileImage is null.
                if (profileImageError != null) {
                    Faster.toast(context, profileImageError);
                }

                if (profileImage != null) {
                    viewHolder.userImageView.setImageDrawable(new BitmapDrawable(context.getResources(), profileImage));
                } else {
                    viewHolder.userImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_user_default));
                }
            });

            PublicUser.getUserInformation(uid, new PublicUser.GetUserInformationCompletion() {
                @Override
                public void onSuccess(PublicUserInformation userInfo) {
                    TermCountLevelManager termCountLevelManager = new TermCountLevelManager(context, userInfo.getTermCount());
                    viewHolder.usernameTextView.setText(String.format("%s %s", termCountLevelManager.getEmoji(), userInfo.getUsername()));
                }

                @Override
                public void onError(String error) {
                    Faster.toast(context, error);
                }
            });

            // On error only a toast appears and the share count, download count and last activity
            // date keep whatever they showed before; on success all three are filled.
            PublicUser.getUserSharePointData(context, uid, (userSharePointsError, userSharePoints) -> {
               if (userSharePointsError != null) {
                   Faster.toast(context, userSharePointsError);
                   return;
               }

               viewHolder.shareValueTextView.setText(String.valueOf(userSharePoints.post_count));
               viewHolder.downloadsValueTextView.setText(String.valueOf(userSharePoints.download_count));

                String dateString = Date.makePastDateString(context, userSharePoints.last_date);

                viewHolder.lastActivityDateValueTextView.setText(dateString);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header and only posts.size() + 1 is the footer; with an empty
        // list, positions 0 and 1 are header and footer and no item row exists.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == posts.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty list still yields 2.
        return posts.size() + 2;
    }
}
