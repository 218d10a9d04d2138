/*
 * Lists team requests in a RecyclerView below one blank spacer row, so adapter position n reads
 * list index n-1. Each request row gets a rounded surface background, a profile image loaded
 * asynchronously by uid, a past-date text and the requester's name. Its reject and approve buttons
 * report to two separate listeners that the owner sets. A null listener leaves its button inert.
 * The passed list is kept by reference and read on each bind and count.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.TeamRequest;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.TeamRequestViewHolder;

import java.util.ArrayList;

public class TeamRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<TeamRequest> list;

    public interface RejectButtonTappedListener {
        void tapped(TeamRequest item, int position);
    }

    RejectButtonTappedListener rejectButtonTappedListener;
    public void setRejectButtonTappedListener(RejectButtonTappedListener rejectButtonTappedListener) {
        this.rejectButtonTappedListener = rejectButtonTappedListener;
    }

    public interface ApproveButtonTappedListener {
        void tapped(TeamRequest item, int position);
    }
    ApproveButtonTappedListener approveButtonTappedListener;
    public void setApproveButtonTappedListener(ApproveButtonTappedListener approveButtonTappedListener) {
        this.approveButtonTappedListener = approveButtonTappedListener;
    }

    /**
     * Only position 0 is TYPE_HEADER; every later position is a request row.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    public TeamRequestAdapter(Context context, ArrayList<TeamRequest> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The spacer is a zero-width View with a height of SizeMethods.intToDp(context, 8),
            // and it is never bound.
            View view = new View(context); view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 8))); return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_team_request, parent, false);
        return new TeamRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamRequestViewHolder) {
            TeamRequestViewHolder h = (TeamRequestViewHolder) holder;
            // Subtracting one skips the header: position 1 reads index 0.
            TeamRequest item = list.get(position-1);

            // layout delegate methods
            h.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

            // download profile image; a callback that lands after the holder has been rebound is ignored
            h.userImageView.setTag(item);
            ProfileImage.downloadProfileImage(context, item.getUid(), (error, bitmap) -> {
                // The holder's tag is compared by reference with this item, so a result that
                // arrives after the holder has been rebound to another request is dropped.
                if (h.userImageView.getTag() != item) return;
                // An error shows a toast and leaves the current drawable in place.
                if (error != null) { Faster.toast(context, error); return; }
                if (bitmap != null) { h.userImageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap)); return; }
                // Reached only with no error and a null bitmap.
                h.userImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_user_default));
            });

            // view setting
            System.out.println(item.getDate());
            h.dateTextView.setText(Date.makePastDateString(context, item.getDate()));
            h.usernameTextView.setText(item.getUname());

            // card button delegate methods
            h.rejectButton.setOnClickListener(view -> {
                // Both buttons pass the same bind-time index that was used to read the item, so
                // callers index the list directly.
                if (rejectButtonTappedListener != null) { rejectButtonTappedListener.tapped(item, position - 1); }
            });
            h.approveButton.setOnClickListener(view -> {
                // Each listener field is read when the tap happens, not when the row is bound.
                if (approveButtonTappedListener != null) { approveButtonTappedListener.tapped(item, position - 1); }
            });
        }
    }

    /**
     * The list size plus one for the header, so an empty list gives 1 and shows only the spacer.
     */
    @Override public int getItemCount() { return this.list.size() + 1; }
    @Override
    public int getItemViewType(int position) {
        if(position == 0) { return TYPE_HEADER; }
        else { return TYPE_ITEM; }
    }
}
