/*
 * Keeps the views of one entry in a list of popular terms: the term text and a download count
 * view. They are looked up once from the root layout when the holder is created.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.PostDownloadCountView;
import com.example.Onevoca.R;

public class HotTermViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;

    public TextView termTextView;
    /**
     * Uses the custom PostDownloadCountView type, so binding code sets its value through that
     * class's own methods.
     */
    public PostDownloadCountView postDownloadCountView;



    public HotTermViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        termTextView = itemView.findViewById(R.id.text_view_term);
        postDownloadCountView = itemView.findViewById(R.id.post_download_count);
    }


}
