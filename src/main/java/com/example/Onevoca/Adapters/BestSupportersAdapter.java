/*
 * Binds a list of popular users to cards in a RecyclerView, each showing the name, the point total
 * followed by " P", and a profile image fetched through a callback. A tap triggers a selection
 * vibration and then the optional TappedAction; with no action set, a tap does nothing, not even
 * vibrate. The constructor stores the caller's list rather than a copy, so changes to that list
 * must be followed by a notify call on this adapter.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.PopularUser;
import com.example.Onevoca.Items.ProfileImage;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.BestSupportersViewHolder;

import java.util.ArrayList;

public class BestSupportersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface TappedAction { void tapped(PopularUser user); }
    TappedAction tappedAction;

    public void setTappedAction(TappedAction tappedAction) {
        this.tappedAction = tappedAction;
    }

    Context context;
    ArrayList<PopularUser> users;

    public BestSupportersAdapter(Context context, ArrayList<PopularUser> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_best_supporters, parent, false);
        return new BestSupportersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopularUser user = users.get(position);

        BestSupportersViewHolder thisHolder = (BestSupportersViewHolder) holder;

        // Background and listener are set on every bind because holders are reused for different
        // positions.
        thisHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, 16.0f));

        // The lambda captures this bind's user, so rebinding the holder replaces the listener with
        // one for the new user.
        thisHolder.thisLayout.setOnClickListener(view -> {
            if (tappedAction != null) {
                VibratorManager.selection(context);
                tappedAction.tapped(user);
            }});

        thisHolder.usernameTextView.setText(user.uname);
        thisHolder.pointTextView.setText(StringManager.toDecimal(user.point) + " P");

        // The image arrives by callback; a recycled holder ignores an image meant for an earlier
        // user.
        thisHolder.userImageView.setTag(user);
        // An error is only logged and the callback goes on, so a failed download still ends with
        // the default image when bitmap is null.
        ProfileImage.downloadProfileImage(context, user.uid, (error, bitmap) -> {
            if (error != null) {
                Log.e("PopUserVH", error);
            }

            // The check compares references, so an equal but different PopularUser object also
            // counts as stale.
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

    @Override
    public int getItemCount() {
        // There is no header or footer here, so each position maps directly to
        // users.get(position).
        return users.size();
    }
}
