/*
 * Result part of a group name reply: a list of GroupName entries.
 */
package com.example.Onevoca.Items;

import java.util.List;

public class GroupNameListResult {
    List<GroupName> groups;

    public List<GroupName> getGroups() {
        return groups;
    }
}
