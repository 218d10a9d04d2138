/*
 * Spaces grid items in a RecyclerView horizontally: each cell gets half the margin on both sides,
 * widened to the full margin on the outer edge of the first and last column.
 */
package com.example.Onevoca.Decirations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PopularTermItemDecoration extends RecyclerView.ItemDecoration {

    int margin;
    int columns;

    public PopularTermItemDecoration(int margin, int columns) {
        this.margin = margin;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(child);

        outRect.left = margin / 2;
        outRect.right = margin / 2;

        // With columns 3, positions 0, 3 and 6 take the full left margin, and positions 2, 5 and 8
        // take the full right margin below.
        if (position % columns == 0) outRect.left = margin;

        if (position % columns == columns - 1) outRect.right = margin;
    }


}
