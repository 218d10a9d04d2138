/*
 * Keeps the same three views as the single term entry, found by the same ids. Its own type lets an
 * adapter treat list rows apart from other rows.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.PostDownloadCountView;
import com.example.Onevoca.R;

public class HotTermsListViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;

    public TextView termTextView;
    public PostDownloadCountView postDownloadCountView;



    public HotTermsListViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        // Shares the ids used by the single term holder, so both can be inflated from layouts that
        // use the same names.
        termTextView = itemView.findViewById(R.id.text_view_term);
        postDownloadCountView = itemView.findViewById(R.id.post_download_count);
    }


}
