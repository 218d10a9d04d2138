/*
 * One row of a group choice list: a group name plus a boxed Boolean create flag, so getCreate
 * returns null if null was passed in.
 */
package com.example.Onevoca.Items;

public class GroupChooseItem {
    private String groupname;
    private Boolean isCreate;

    public GroupChooseItem(String groupname, Boolean isCreate) {
        this.groupname = groupname;
        this.isCreate = isCreate;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public Boolean getCreate() {
        return isCreate;
    }

    public void setCreate(Boolean create) {
        isCreate = create;
    }
}
