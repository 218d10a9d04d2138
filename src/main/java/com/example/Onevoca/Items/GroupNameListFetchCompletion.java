/*
 * Receives either the fetched group names or an error message.
 */
package com.example.Onevoca.Items;

import java.util.List;

public interface GroupNameListFetchCompletion {
    void onSuccess(List<String> groups);
    void onError(String msg);
}
