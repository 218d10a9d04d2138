/*
 * Server reply holding a group list result or an error message.
 */
package com.example.Onevoca.Items;

public class GroupListResponse {
    GroupListResult result;
    String error;

    public GroupListResult getResult() {
        return result;
    }

    public String getError() {
        return error;
    }
}
