/*
 * Shows groups as selectable cards between a zero-height header and a blank footer, so group i
 * sits at adapter position i + 1. Each card shows the group name, the term count, a percentage
 * chip that is hidden when the value is negative, and the title of the group's collection when it
 * belongs to a non-default collection in the collections list. Selected groups get the active
 * background and inverted text colors. Card taps go to GroupSelectAdapterTappedListener and
 * more-button taps go to MoreButtonTappedAction, and both receive the index into groups, not the
 * adapter position.
 */
package com.example.Onevoca.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.Collection;
import com.example.Onevoca.Items.GroupItem;
import com.example.Onevoca.Models.ColorManager;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.GroupSelectViewHolder;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MoreButtonTappedAction { void onTap(GroupItem group, int index); }
    MoreButtonTappedAction moreButtonTappedAction;

    public void setMoreButtonTappedAction(MoreButtonTappedAction moreButtonTappedAction) {
        this.moreButtonTappedAction = moreButtonTappedAction;
    }

    public interface GroupSelectAdapterTappedListener { void tapped(GroupItem groupItem, int index); }
    GroupSelectAdapterTappedListener groupSelectAdapterTappedListener;

    public void setGroupSelectAdapterTappedListener(GroupSelectAdapterTappedListener groupSelectAdapterTappedListener) {
        this.groupSelectAdapterTappedListener = groupSelectAdapterTappedListener;
    }

    /**
     * A linear search over collections for the matching id. Default collections are skipped, so
     * their groups get null and show no collection label, as do groups with no match.
     */
    private Collection getCollectionFromCollectionsOfGroup(GroupItem group) {
        return collections.stream()
                .filter(collection -> collection.getId() == group.getCollectionId() && !collection.isDefaultCollection())
                .findFirst()
                .orElse(null);
    }

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    Context context;
    ArrayList<GroupItem> groups;
    List<Collection> collections;

    public GroupSelectAdapter(Context context, ArrayList<GroupItem> groups, List<Collection> collections) {
        this.context = context;
        this.groups = groups;
        this.collections = collections;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = new View(context);
            // The header adds no visible space; it only holds position 0, which is why item
            // positions are offset by one.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 0f));
            v.setLayoutParams(params);
            return new HeaderViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = new View(context);
            // The footer height passes 88 + 16 = 104 to SizeMethods.intToDp.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 88f + 16f));
            v.setLayoutParams(params);
            return new FooterViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_group_select, parent, false);
            return new GroupSelectViewHolder(v);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupSelectViewHolder) {
            GroupSelectViewHolder thisHolder = (GroupSelectViewHolder) holder;

            // Subtract one because the header takes position 0. For example, position 1 binds
            // groups.get(0).
            GroupItem group = groups.get(position - 1);

            thisHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, 16f));
            // Unlike the more-button action, this listener has no null check, so it must be set
            // before any card can be tapped.
            thisHolder.thisLayout.setOnClickListener(view -> groupSelectAdapterTappedListener.tapped(group, position - 1));
            thisHolder.moreRealButton.setOnClickListener(view -> {
                if (moreButtonTappedAction != null) {
                    moreButtonTappedAction.onTap(group, position - 1);
                }
            });
            // The all-groups and unspecified entries hide both the visible more icon and its touch
            // target.
            if (group.isAllGroup() || group.isUnspecified()) {
                thisHolder.moreButton.setVisibility(View.GONE);
                thisHolder.moreRealButton.setVisibility(View.GONE);
            } else {
                thisHolder.moreButton.setVisibility(View.VISIBLE);
                thisHolder.moreRealButton.setVisibility(View.VISIBLE);
            }

            // Both branches set every color because holders are reused. Without the else branch, a
            // holder last bound to a selected group would keep the active colors.
            if (group.isIscheck()) { // 그룹이 선택되었다면
                thisHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundActive, 16f));
                thisHolder.collectionNameTextView.setTextColor(context.getColor(R.color.textPrimaryInverted));
                thisHolder.groupNameTextView.setTextColor(context.getColor(R.color.textPrimaryInverted));
                // In the selected state the chip backgrounds use chipLabelBackground at 0.3 alpha,
                // so they stay visible on the active background.
                thisHolder.percentageChipView.setBackgroundColor(ColorManager.makeColorWithAlpha(context, R.color.chipLabelBackground, 0.3f));
                thisHolder.termCountChipView.setBackgroundColor(ColorManager.makeColorWithAlpha(context, R.color.chipLabelBackground, 0.3f));
                thisHolder.moreButton.setColorFilter(ContextCompat.getColor(context, R.color.textPrimaryInverted));
            } else {
                thisHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, 16f));
                thisHolder.collectionNameTextView.setTextColor(context.getColor(R.color.textTertiary));
                thisHolder.groupNameTextView.setTextColor(context.getColor(R.color.textPrimary));
                thisHolder.percentageChipView.setBackgroundColor(ContextCompat.getColor(context, R.color.chipLabelBackground));
                thisHolder.termCountChipView.setBackgroundColor(ContextCompat.getColor(context, R.color.chipLabelBackground));
                thisHolder.moreButton.setColorFilter(ContextCompat.getColor(context, R.color.textTertiary));
            }

            thisHolder.groupNameTextView.setText(group.getGroupname());

            thisHolder.termCountChipView.setText(context.getString(R.string.GroupSelectTermCount, StringManager.toDecimal(group.getTermCount())));
            // The percentage is formatted through a string resource, and group.getPercent() is
            // passed in as the format argument.
            thisHolder.percentageChipView.setText(context.getString(R.string.GroupSelectCellPercentage, group.getPercent()));

            // Looked up on every bind, so the cost grows with the number of collections for each
            // row.
            Collection collection = getCollectionFromCollectionsOfGroup(group);
            if (collection == null) {
                thisHolder.collectionNameTextView.setVisibility(View.GONE);
            } else {
                thisHolder.collectionNameTextView.setText(collection.getTitle());
                thisHolder.collectionNameTextView.setVisibility(View.VISIBLE);
            }

            // A negative value hides the chip, so -1 is hidden while 0 is shown.
            if (group.getPercent() < 0) {
                thisHolder.percentageChipView.setVisibility(View.GONE);
            } else {
                thisHolder.percentageChipView.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // Two extra slots for the header and footer, so an empty groups list still gives a count
        // of 2.
        return groups.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // When groups is empty, position 1 is the footer, so no group card is bound.
        if (position == 0) { // Header
            return TYPE_HEADER;
        } else if (position == groups.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
}
