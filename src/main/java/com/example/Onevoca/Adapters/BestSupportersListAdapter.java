/*
 * Shows a ranking as one RecyclerView: position 0 is a header with the top three rankers, the
 * following positions are the remaining users, and the last position is a blank footer.
 * getItemViewType maps positions to the three type constants, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder chooses by holder class. Rankers and other users arrive as
 * two separate lists. Header image taps go to RankerTappedAction and row taps go to
 * UserTappedAction, and each action is optional.
 */
package com.example.Onevoca.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.PopularUser;
import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.TermCountLevelManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.BestSupportersListHeaderViewHolder;
import com.example.Onevoca.ViewHolders.BestSupportersListViewHolder;
import com.example.Onevoca.ViewHolders.FooterViewHolder;

import java.util.ArrayList;

public class BestSupportersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RankerTappedAction { void tapped(PopularUser user); }
    public interface UserTappedAction { void tapped(PopularUser user); }

    RankerTappedAction rankerTappedAction;
    UserTappedAction userTappedAction;

    public void setRankerTappedAction(RankerTappedAction rankerTappedAction) {
        this.rankerTappedAction = rankerTappedAction;
    }
    public void setUserTappedAction(UserTappedAction userTappedAction) {
        this.userTappedAction = userTappedAction;
    }

    /**
     * getItemViewType and onCreateViewHolder must agree on these values.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    Context context;
    /**
     * rankers feeds only the header and users feeds only the rows. For example, with 5 users the
     * count is 7: the header at 0, users at 1 to 5, and the footer at 6.
     */
    ArrayList<PopularUser> rankers, users;

    public BestSupportersListAdapter(Context context, ArrayList<PopularUser> rankers, ArrayList<PopularUser> users) {
        this.context = context;
        this.rankers = rankers;
        this.users = users;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_best_supporters_list_header, parent, false);
            return new BestSupportersListHeaderViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            // The footer is a bare View with zero width, and its height comes from
            // SizeMethods.intToDp with 24, which leaves blank space below the last row.
            View v = new View(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 24f));
            v.setLayoutParams(params);
            return new FooterViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_best_supporters_list, parent, false);
            return new BestSupportersListViewHolder(v);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BestSupportersListHeaderViewHolder) {
            BestSupportersListHeaderViewHolder thisHolder = (BestSupportersListHeaderViewHolder) holder;
            // Only the first three rankers are shown. With fewer than three, nothing in the header
            // is set, so it keeps its inflated defaults.
            if (rankers.size() >= 3) {
                thisHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, 16.0f));

                // Each listener calls rankers.get(i) at tap time rather than at bind time, so it
                // reads whatever the list holds when the tap happens.
                thisHolder.firstUserImageView.setOnClickListener(view -> {
                    if (rankerTappedAction != null) { rankerTappedAction.tapped(rankers.get(0)); } });
                thisHolder.secondRankTextView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.onevoca_green, 8f));
                thisHolder.secondUserImageView.setOnClickListener(view -> {
                    if (rankerTappedAction != null) { rankerTappedAction.tapped(rankers.get(1)); } });
                thisHolder.thirdRankTextView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.onevoca_yellow_color, 8f));
                thisHolder.thirdUserImageView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundActive, 8f));
                thisHolder.thirdUserImageView.setOnClickListener(view -> {
                    if (rankerTappedAction != null) { rankerTappedAction.tapped(rankers.get(2)); } });

                thisHolder.firstUsernameTextView.setText(rankers.get(0).uname);
                thisHolder.secondUsernameTextView.setText(rankers.get(1).uname);
                thisHolder.thirdUsernameTextView.setText(rankers.get(2).uname);

                thisHolder.firstPointTextView.setText(StringManager.toDecimal(rankers.get(0).point) + " P");
                thisHolder.secondPointTextView.setText(StringManager.toDecimal(rankers.get(1).point) + " P");
                thisHolder.thirdPointTextView.setText(StringManager.toDecimal(rankers.get(2).point) + " P");

                // The three header downloads write straight into the header views. Each one logs
                // any error and falls back to the default image when no bitmap arrives.
                ProfileImage.downloadProfileImage(context, rankers.get(0).uid, (error, bitmap) -> {
                    if (error != null) {
                        Log.e("PopUserVH", error);
                    }

                    if (bitmap != null) {
                        thisHolder.firstUserImageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                    } else {
                        thisHolder.firstUserImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_user_default));
                    }
                });
                ProfileImage.downloadProfileImage(context, rankers.get(1).uid, (error, bitmap) -> {
                    if (error != null) {
                        Log.e("PopUserVH", error);
                    }

                    if (bitmap != null) {
                        thisHolder.secondUserImageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                    } else {
                        thisHolder.secondUserImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_user_default));
                    }
                });
                ProfileImage.downloadProfileImage(context, rankers.get(2).uid, (error, bitmap) -> {
                    if (error != null) {
                        Log.e("PopUserVH", error);
                    }

                    if (bitmap != null) {
                        thisHolder.thirdUserImageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                    } else {
                        thisHolder.thirdUserImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_user_default));
                    }
                });
            }

        } else if (holder instanceof BestSupportersListViewHolder) {
            // Subtract one because the header takes position 0.
            PopularUser user = users.get(position - 1);

            BestSupportersListViewHolder thisHolder = (BestSupportersListViewHolder) holder;

            thisHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, 16.0f));

            thisHolder.thisLayout.setOnClickListener(view -> {
                if (userTappedAction != null) {
                    userTappedAction.tapped(user);
                }
            });

            // The three header rankers come first, so the first row at position 1 shows rank 4 and
            // position 2 shows rank 5.
            thisHolder.rankTextView.setText(String.valueOf(position + 3));
            // The level emoji is worked out from the user's term count on every bind and shown
            // before the name.
            TermCountLevelManager myLevel = new TermCountLevelManager(context, user.termCount);
            thisHolder.usernameTextView.setText(myLevel.getEmoji() + " " + user.uname);
            thisHolder.pointTextView.setText(StringManager.toDecimal(user.point) + " P");

            // The tag records which user this holder was last bound to, so the callback below
            // drops an image that arrives after the holder has been rebound.
            thisHolder.userImageView.setTag(user);
            ProfileImage.downloadProfileImage(context, user.uid, (error, bitmap) -> {
                if (error != null) {
                    Log.e("PopUserVH", error);
                }
                if (thisHolder.userImageView.getTag() != user) {
                    return;
                }

                if (bitmap != null) {
                    thisHolder.userImageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                } else {
                    thisHolder.userImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_user_default));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Two extra slots for the header and footer, so even an empty users list gives a count of
        // 2.
        return users.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // When users is empty, position 1 equals users.size() + 1 and becomes the footer, so no
        // item row is ever bound.
        if (position == 0) { // Header
            return TYPE_HEADER;
        } else if (position == users.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
}
