/*
 * Shows a group's members in a RecyclerView below one blank spacer row, so adapter position 0 is
 * the spacer and position n reads members index n-1. Each member row gets a rounded surface
 * background, a profile image loaded asynchronously by uid, a past-date text from the last login
 * and the name, which is drawn bold and blue when the member's uid equals mid. Taps and long taps
 * are passed to listeners that the owner sets after construction, along with the list index rather
 * than the adapter position. Either listener may stay null, and then that gesture does nothing.
 * The passed list is kept by reference, so its current contents are read on every bind and count.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.ShareGroupMemberItem;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.TeamMemberViewHolder;

import java.util.ArrayList;

public class TeamMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<ShareGroupMemberItem> members;
    /**
     * Compared with each member's uid through equals, so a null mid matches no member and every
     * name is drawn plain.
     */
    String mid;

    TeamMemberAdapterTappedListener teamMemberAdapterTappedListener;
    public void setTeamMemberAdapterTappedListener(TeamMemberAdapterTappedListener teamMemberAdapterTappedListener) {
        this.teamMemberAdapterTappedListener = teamMemberAdapterTappedListener;
    }

    public interface TeamMemberAdapterTappedListener {
        void onTap(ShareGroupMemberItem item, int position);
    }

    TeamMemberAdapterLongTappedListener teamMemberAdapterLongTappedListener;
    public void setTeamMemberAdapterLongTappedListener(TeamMemberAdapterLongTappedListener teamMemberAdapterLongTappedListener) {
        this.teamMemberAdapterLongTappedListener = teamMemberAdapterLongTappedListener;
    }

    public interface TeamMemberAdapterLongTappedListener {
        void tapped(ShareGroupMemberItem item, int position);
    }


    /**
     * getItemViewType returns TYPE_HEADER only for position 0, so there is exactly one spacer row.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    public TeamMemberAdapter(Context context, ArrayList<ShareGroupMemberItem> members, String mid) {
        this.context = context;
        this.members = members;
        this.mid = mid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The spacer is a bare View with zero width and a height of
            // SizeMethods.intToDp(context, 8); onBindViewHolder skips it because it is not a
            // TeamMemberViewHolder.
            View view = new View(context); view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 8))); return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_team_memeber, parent, false);
        return new TeamMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamMemberViewHolder) {
            TeamMemberViewHolder h = (TeamMemberViewHolder) holder;
            // Subtracting one skips the header: with three members, positions 1 to 3 read indexes
            // 0 to 2.
            ShareGroupMemberItem item = members.get(position-1);

            // layout delegate methods
            h.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
            // The item and index are captured at bind time, but the null check runs at tap time,
            // so a listener set after binding still receives taps.
            h.thisLayout.setOnClickListener(view -> {
                if (teamMemberAdapterTappedListener != null) { teamMemberAdapterTappedListener.onTap(item, position-1); }
            });
            // The long-tap listener receives the same item and index as the tap listener.
            h.thisLayout.setOnLongClickListener(view -> { if (teamMemberAdapterLongTappedListener != null) { teamMemberAdapterLongTappedListener.tapped(item, position-1); }return false; });

            // download profile image; a callback that lands after the holder has been rebound is ignored
            h.userImageView.setTag(item);
            ProfileImage.downloadProfileImage(context, item.getUid(), (error, bitmap) -> {
               // The tag is compared by reference, so the result is applied only while this holder
               // is still bound to the same item object.
               if (h.userImageView.getTag() != item) return;
               // On error the view keeps whatever drawable it already had.
               if (error != null) { Faster.toast(context, error); return; }
               if (bitmap != null) { h.userImageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap)); return; }
               // Reached only when there is no error and the bitmap is null.
               h.userImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_user_default));
            });

            // view setting
            if (item.getUid().equals(mid)) {
                // Both branches set the style and color because holders are reused; without the
                // else branch, a holder once bound to the mid member would stay bold and blue for
                // other members.
                h.usernameTextView.setTypeface(h.usernameTextView.getTypeface(), Typeface.BOLD);
                h.usernameTextView.setTextColor(context.getColor(R.color.icon_blue));
            } else {
                h.usernameTextView.setTypeface(h.usernameTextView.getTypeface(), Typeface.NORMAL);
                h.usernameTextView.setTextColor(context.getColor(R.color.textPrimary));
            }
            h.dateTextView.setText(Date.makePastDateString(context, item.getLastLoginAt()));
            h.usernameTextView.setText(item.getUname());
        }
    }

    /**
     * One extra row for the header, so an empty members list still gives a count of 1 and shows
     * only the spacer.
     */
    @Override public int getItemCount() { return this.members.size() + 1; }
    @Override
    public int getItemViewType(int position) {
        if(position == 0) { return TYPE_HEADER; }
        else { return TYPE_ITEM; }
    }
}
