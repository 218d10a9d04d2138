/*
 * Response holding a collection list result and an error string, both read-only.
 */
package com.example.Onevoca.Items;

public class CollectionListResponse {

    private CollectionListResult result;

    private String error;

    public CollectionListResult getResult() { return result; }
    public String getError() { return error; }
}
