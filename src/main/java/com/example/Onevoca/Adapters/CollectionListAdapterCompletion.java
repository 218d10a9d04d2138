/*
 * Callbacks that CollectionListAdapter fires when a collection row or its more button is tapped.
 */
package com.example.Onevoca.Adapters;

import com.example.Onevoca.Items.Collection;

public interface CollectionListAdapterCompletion {
    void onMoreButtonTapped(Collection collection);
    void onContainerViewTapped(Collection collection);
}
