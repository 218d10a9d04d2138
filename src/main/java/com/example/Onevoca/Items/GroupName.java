/*
 * Holds one group name from a reply, read through getGn.
 */
package com.example.Onevoca.Items;

public class GroupName {
    String gn;

    public String getGn() {
        return gn;
    }
}
