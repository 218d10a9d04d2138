package com.example.Onevoca.Decirations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives top spacing only to the first item of each row in a grid of the given column count.
 */
public class BasicDecoration extends RecyclerView.ItemDecoration {

    int margin;
    int columns;

    //생성자
    public BasicDecoration (int margin, int columns){
        this.margin = margin;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull  Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //각 item view 에 따라 margin 주기 위해서는 어떤 item 인지 알아야 하는데 이를 위해서는 각 item view 의 인덱스를 알아야 한다. index 받아오기
        int index = parent.getChildLayoutPosition(view);

        //0, columns+0, columns*2+0 인 아이템의 top 에만 간격을 준다.
        if (index % columns == 0) outRect.top = margin;
        else outRect.top = 0; //initialize
    }
}
