/*
 * Callback pair for a group-list fetch: a result on success, or an error text.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.GroupListResult;

public interface GroupFetchCompletion {
    public void onSuccess(GroupListResult groupListResult);
    public void onError(String errorText);
}
