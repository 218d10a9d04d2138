/*
 * Collection list payload: the collections plus a total group count, exposed read-only.
 */
package com.example.Onevoca.Items;

import java.util.List;

public class CollectionListResult {

    private List<Collection> collections;

    private int groupTotalCount;

    public List<Collection> getCollections() { return collections; }
    public int getGroupTotalCount() { return groupTotalCount; }
}
