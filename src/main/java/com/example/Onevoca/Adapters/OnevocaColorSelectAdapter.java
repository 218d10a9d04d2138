/*
 * Lists IconColor choices, each as a row with a rounded color swatch and the color's name. The
 * rows are grouped into one card whose first and last rows get rounded corners. Positions map
 * directly onto list indices. Tapping a row passes its IconColor to the Events callback set
 * through setEvents.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.OnevocaColorSelectViewHolder;

import java.util.List;

public class OnevocaColorSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Events {
        void onClick(IconColor item);
    }
    /**
     * Row clicks call this directly, so it must be set before any row can be tapped.
     */
    Events events;
    public void setEvents(Events events) {
        this.events = events;
    }

    Context context;
    List<IconColor> colors;
    public OnevocaColorSelectAdapter(Context context, List<IconColor> colors) {
        this.context = context;
        this.colors = colors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_onevoca_color_select, parent, false);
        return new OnevocaColorSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OnevocaColorSelectViewHolder) {
            // With no header row, the adapter position is used as the list index unchanged.
            IconColor color = colors.get(position);
            OnevocaColorSelectViewHolder onevocaColorSelectViewHolder = (OnevocaColorSelectViewHolder) holder;

            onevocaColorSelectViewHolder.thisLayout.setOnClickListener(v -> events.onClick(color));

            onevocaColorSelectViewHolder.colorNameTextView.setText(color.getName());

            // Each bind builds a new swatch drawable filled with the color's int value and 8dp
            // corners.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color.getColor());
            drawable.setCornerRadius(SizeMethods.intToDp(context, 8));

            // A color int of 0 is fully transparent, so a 1dp border in the secondary border color
            // outlines the swatch; any other color gets no stroke.
            if (color.getColor() == 0) {
                drawable.setStroke(SizeMethods.intToDp(context, 1), context.getColor(R.color.borderSecondary));
            } else {
                drawable.setStroke(0, 0);
            }

            onevocaColorSelectViewHolder.colorImageView.setBackground(drawable);

            // Corners are chosen in this order: a single color gets a fully rounded card and no
            // divider; position 0 gets top corners; the last index gets bottom corners and no
            // divider; all others are flat with a divider. Example with three colors: positions 0,
            // 1 and 2 are top, flat and bottom.
            int lastIndex = colors.size() - 1;

            if (colors.size() == 1) {
                Drawable drawable2 = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
                onevocaColorSelectViewHolder.thisLayout.setBackground(drawable2);
                onevocaColorSelectViewHolder.divider.setVisibility(View.GONE);
            } else if (position == 0) {
                DrawableManager.applyTopCornersRadius(onevocaColorSelectViewHolder.thisLayout, context, 16, R.color.backgroundSurface);
                onevocaColorSelectViewHolder.divider.setVisibility(View.VISIBLE);
            } else if (position == lastIndex) {
                DrawableManager.applyBottomCornersRadius(onevocaColorSelectViewHolder.thisLayout, context, 16, R.color.backgroundSurface);
                onevocaColorSelectViewHolder.divider.setVisibility(View.GONE);
            } else {
                Drawable drawable2 = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, 0);
                onevocaColorSelectViewHolder.thisLayout.setBackground(drawable2);
                onevocaColorSelectViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // No spacer rows are added, unlike the adapters that offset positions by one for a header.
        return colors.size();
    }
}
