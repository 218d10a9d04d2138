/*
 * Caches the views of one downloadable term row for a RecyclerView. The constructor resolves the
 * term, definition, memo and pronunciation text views, plus the download icon, the download button
 * and a loading animation. Binding code fills the texts and switches between the download views
 * for each term.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.R;

public class TermDownloadViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout;
    public ImageView downloadImageView;
    public Button downloadButton;
    /**
     * downloadLoadingAnim is a LottieAnimationView separate from downloadImageView and
     * downloadButton. Showing one does not hide the others, so binding code has to set the
     * visibility of each.
     */
    public LottieAnimationView downloadLoadingAnim;
    public JPTextView termTextView, defiTextView, memoTextView, pronunciationTextView;

    public TermDownloadViewHolder(View view) {
        super(view);

        thisLayout = view.findViewById(R.id.layout_this);
        downloadImageView = view.findViewById(R.id.image_view_download);
        downloadButton = view.findViewById(R.id.button_download);
        downloadLoadingAnim = view.findViewById(R.id.loading_anim_download);
        termTextView = view.findViewById(R.id.text_view_term);
        defiTextView = view.findViewById(R.id.text_view_defi);
        memoTextView = view.findViewById(R.id.text_view_memo);
        pronunciationTextView = view.findViewById(R.id.text_view_pronunciation);
    }
}
