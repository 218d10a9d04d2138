/*
 * Result part of a group list reply: the named groups plus a separate unspecified group, each
 * readable and replaceable through its own getter and setter.
 */
package com.example.Onevoca.Items;

import com.example.Onevoca.Models.Group;

import java.util.List;

public class GroupListResult {
    List<Group> groups;
    Group unspecifiedGroup;

    public Group getUnspecifiedGroup() {
        return unspecifiedGroup;
    }

    public List<Group> getGroupList() {
        return groups;
    }

    public void setGroupList(List<Group> groups) {
        this.groups = groups;
    }

    public void setUnspecifiedGroup(Group unspecifiedGroup) {
        this.unspecifiedGroup = unspecifiedGroup;
    }
}
