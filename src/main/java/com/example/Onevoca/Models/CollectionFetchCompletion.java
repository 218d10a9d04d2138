/*
 * Result callback for a collection-list fetch: onSuccess with the list, or onError with a message.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.CollectionListResult;

public interface CollectionFetchCompletion {
    void onSuccess(CollectionListResult collectionList);
    void onError(String errorMsg);
}
