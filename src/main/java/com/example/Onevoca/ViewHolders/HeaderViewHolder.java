/*
 * Holder with no fields, for a header row whose view needs no binding.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
