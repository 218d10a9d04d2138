/*
 * Holds the views of one language row in a RecyclerView list. The constructor finds each child of
 * the inflated row by id once, so binding code can reuse the public fields on every bind instead
 * of searching the view tree again.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.R;

public class LanguagesViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;
    public LinearLayout containerView;
    public TextView languageTextView;
    public View divider;

    public LanguagesViewHolder(View view) {
        super(view);
        thisLayout = view.findViewById(R.id.layout_this);
        containerView = view.findViewById(R.id.container_view);
        languageTextView = view.findViewById(R.id.text_view_language);
        divider = view.findViewById(R.id.divider);
    }
}
