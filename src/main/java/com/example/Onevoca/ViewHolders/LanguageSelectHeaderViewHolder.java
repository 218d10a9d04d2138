/*
 * Keeps the container and the LanguageSelectHeaderView of a header row in a language list. Both
 * are looked up once, so binding code can set up the header view directly.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.LanguageSelectHeaderView;
import com.example.Onevoca.R;

public class LanguageSelectHeaderViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerView;
    public LanguageSelectHeaderView headerView;

    public LanguageSelectHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        containerView = itemView.findViewById(R.id.container_view);
        headerView = itemView.findViewById(R.id.header_view);
    }
}
