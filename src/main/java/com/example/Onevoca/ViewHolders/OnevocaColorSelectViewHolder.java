/*
 * Holds the views of one row in a color-selection RecyclerView list: a root layout, a color image,
 * a name label and a divider. Each is fetched by id once in the constructor so binding code can
 * set them directly.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

public class OnevocaColorSelectViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout thisLayout;
    public ImageView colorImageView;
    public TextView colorNameTextView;
    public View divider;

    public OnevocaColorSelectViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        colorImageView = itemView.findViewById(R.id.image_view_color);
        colorNameTextView = itemView.findViewById(R.id.text_view_color_name);
        divider = itemView.findViewById(R.id.divider);
    }
}
