/*
 * Lists study groups in a RecyclerView between a spacer header and a spacer footer, so the count
 * is studyGroups.size() + 2 and group i sits at position i + 1. Each item row shows the group
 * name, a member count with the number highlighted, and a group image loaded asynchronously, and a
 * tap on the row goes to the listener when one is set.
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

import com.example.Onevoca.Items.GroupProfileImage;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.ShareGroupItem;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.StudyGroupViewHolder;

import java.util.ArrayList;

public class StudyGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ShareGroupItem> studyGroups;

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    public void setStudyGroupAdapterListener(StudyGroupAdapterListener studyGroupAdapterListener) {
        this.studyGroupAdapterListener = studyGroupAdapterListener;
    }

    public interface StudyGroupAdapterListener {
        void studyGroupAdapterOnClickItem(ShareGroupItem item);
    }

    /**
     * Optional; it is checked for null on each tap, so it may be set or replaced after rows are
     * bound.
     */
    StudyGroupAdapterListener studyGroupAdapterListener;

    public StudyGroupAdapter(Context context, ArrayList<ShareGroupItem> studyGroups) {
        this.context = context;
        this.studyGroups = studyGroups;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Header and footer are blank views that only add space, 8 above the list and 88 below it,
        // both passed to SizeMethods.intToDp.
        if (viewType == TYPE_HEADER) {
            View view = new View(context);
            view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 8)));
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = new View(context);
            view.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 88)));
            viewHolder = new FooterViewHolder(view);
        } else {
            View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.view_holder_study_group, parent, false);
            viewHolder = new StudyGroupViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudyGroupViewHolder) {
            // TYPE_ITEM
            int realPosition = position - 1;
            // The header at position 0 shifts indices by one: with 2 groups, positions 1 and 2
            // bind groups 0 and 1 and position 3 is the footer.
            if (!ListCalculator.isValidPosition(realPosition, studyGroups.size())) {
                return;
            }
            StudyGroupViewHolder viewHolder = (StudyGroupViewHolder) holder;

            ShareGroupItem item = studyGroups.get(realPosition);

            // Background and click listener are set again on every bind because holders are
            // reused, and the lambda captures this bind's item.
            viewHolder.container.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
            viewHolder.container.setOnClickListener(v -> {
                if (studyGroupAdapterListener != null) {
                    VibratorManager.selection(context);
                    studyGroupAdapterListener.studyGroupAdapterOnClickItem(item);
                }
            });

            viewHolder.groupNameTextView.setText(item.getSubject());

            // The member count is used twice: prefixed to the ParticipatingPeople string to form
            // the full text, and alone as the part StringManager is given to color with
            // textAccent; with 5 members the text starts with "5" and "5" is the part passed for
            // coloring.
            String text = item.getMembers().size() + context.getString(R.string.ParticipatingPeople);
            String attributeText = String.valueOf(item.getMembers().size());
            viewHolder.membersCountTextView.setText(StringManager.setAttributedText(context, text, attributeText, context.getColor(R.color.textAccent)));

            // The group item is the tag, set before the default image and the download so the
            // callback can tell whether this holder still shows the same group; the check compares
            // references.
            viewHolder.groupImageView.setTag(item);
            viewHolder.groupImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_group_default));
            GroupProfileImage.downloadProfileImage(context, item.getGid(), (error, profileImage) -> {
                if (viewHolder.groupImageView.getTag() != item) {
                    return;
                }
                // On a download error the default image set above stays in place.
                if (error != null) {
                    Faster.toast(context, error);
                    return;
                }

                // A download with no error but no image also ends with the default group image.
                if (profileImage == null) {
                    viewHolder.groupImageView.setImageDrawable(context.getDrawable(R.drawable.img_profile_group_default));
                } else {
                    // IllegalStateException raised while setting the bitmap is swallowed, leaving
                    // the default image in place.
                    try {

                        viewHolder.groupImageView.setImageDrawable(new BitmapDrawable(context.getResources(), profileImage));
                    } catch (IllegalStateException illegalStateException) {
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, studyGroups.size() + 1 is the footer, and every position
        // between is a group.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == studyGroups.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty list still yields 2.
        return studyGroups.size() + 2;
    }
}
