/*
 * Adds horizontal spacing around the items of a horizontal menu list, with wider gaps at the outer
 * edges.
 */
package com.example.Onevoca.Decirations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizonMenuViewDecoration extends RecyclerView.ItemDecoration {

    int margin;
    int columns;

    //생성자
    public HorizonMenuViewDecoration(int margin, int columns){
        this.margin = margin;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildLayoutPosition(view);

        //첫 아이템은 왼쪽, 마지막 아이템은 오른쪽에 넓은 간격을 준다.
        if (index % columns == 0) {
            outRect.left = margin*2;
            outRect.right = margin/4;
        } else if (index == columns-1) {
            outRect.left = margin/4;
            outRect.right = margin*2;
        } else {
            outRect.left = margin/4;
            outRect.right = margin/4;
        }
    }
}
