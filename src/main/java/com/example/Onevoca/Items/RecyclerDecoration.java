/*
 * Adds extra horizontal space before the first item and after the last item of a list.
 */
package com.example.Onevoca.Items;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerDecoration extends RecyclerView.ItemDecoration {

    private final float size;

    public RecyclerDecoration(float size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed reports position -1 and gets no extra space. With a single item,
        // position 0 takes only the first branch, so only the left side grows.
        int index = parent.getChildAdapterPosition(view) ;

        if (index == 0) {
            // The float is added to an int field, so the fraction is dropped: a size of 12.7 adds
            // 12.
            outRect.left += size;
        } else if (index == state.getItemCount() - 1) {
            outRect.right += size;
        }
    }
}
