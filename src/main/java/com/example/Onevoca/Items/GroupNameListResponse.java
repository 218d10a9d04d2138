/*
 * Server reply holding a group name list result, or an error message instead.
 */
package com.example.Onevoca.Items;

public class GroupNameListResponse {
    GroupNameListResult result;
    String error;

    public String getError() {
        return error;
    }

    public GroupNameListResult getResult() {
        return result;
    }
}
