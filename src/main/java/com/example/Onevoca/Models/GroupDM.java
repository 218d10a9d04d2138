/*
 * Wraps the default Realm instance for local group data. It creates and renames groups with length
 * and duplicate checks, looks groups up by name, and lists them sorted by name with term counts
 * and learning percentages from WordDM. Lookups match on the groupname field, and a rename also
 * moves every Word whose group field held the old name. Errors come back as localized strings, and
 * null means success.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.R;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class GroupDM {

    /**
     * This is the upper bound on name length in chars, used by addGroup and rename, so 40 is
     * allowed and 41 is rejected.
     */
    public static final int GROUPNAME_MAX_COUNT = 40;

    public interface RenameCallBack{
        void groupRenameCallBack(String errorText);
    }

    private RenameCallBack renameCallBack;
    Context context;

    public GroupDM(Context context) {
        this.context = context;
    }

    /**
     * Returns null after creating the group, or else the message of the first failing check, in
     * this order: too long, empty, already used.
     */
    public String addGroup(String group, String lang) {
        //gn length check
        if( group.length() > GROUPNAME_MAX_COUNT ){
            return context.getString(R.string.groupnamelong);
        }else if( group.isEmpty() ){
            return context.getString(R.string.group_short_string);
        }

        if (isAlready(group)) {
            return context.getString(R.string.already_groupname);
        } else {
            Realm.getDefaultInstance().executeTransaction(realm -> {
                Group groups = realm.createObject(Group.class);
                groups.setLang(lang);
                groups.setGroupname(group);
            });
        }
        return null;
    }


    //update group name and update words's group name.
    public void rename(RenameCallBack renameCallBack, String oldGN, String newGN, String newLang, boolean duplicatedCheck) {
        // The callback is kept in a field. Each early return reports one message, and null arrives
        // only after both transactions have run.
        this.renameCallBack = renameCallBack;

        //Duplicate GroupName Check
        if(duplicatedCheck == true){
            if(oldGN.equals(newGN)){
                this.renameCallBack.groupRenameCallBack(context.getString(R.string.already_groupname));
                return;
            }

            if(Realm.getDefaultInstance().where(Group.class).equalTo("groupname",newGN).count() > 0){
                this.renameCallBack.groupRenameCallBack(context.getString(R.string.already_groupname));
                return;
            }
        }

        if(newGN.isEmpty()){
            this.renameCallBack.groupRenameCallBack(context.getString(R.string.group_short_string));
            return;
        }

        if( newGN.length() > GROUPNAME_MAX_COUNT ){
            this.renameCallBack.groupRenameCallBack(context.getString(R.string.groupnamelong));
            return;
        }

        //Update Group Name
        Realm.getDefaultInstance().executeTransaction(realm -> {
            Group find = realm.where(Group.class).equalTo("groupname", oldGN).findFirst();
            find.setGroupname(newGN);
            find.setLang(newLang);
        });

        //Update Words in the group.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            RealmResults<Word> wds = realm.where(Word.class).equalTo("group", oldGN).findAll();
            for (Word wd : wds) {
                wd.setGroup(newGN);
            }
            this.renameCallBack.groupRenameCallBack(null);
        });
    }

    //get groupname data in the local realm
    public String get_data(String name) {
        // Queries twice, using findAll to test existence and then findFirst. It returns only the
        // name string, whereas getdata returns the managed Group.
        RealmResults<Group> result = Realm.getDefaultInstance().where(Group.class).equalTo("groupname", name).findAll();
        if (result.size() != 0) {
            Group group = Realm.getDefaultInstance().where(Group.class).equalTo("groupname", name).findFirst();
            return group.getGroupname();
        }
        return null;
    }

    //get group data in the local realm
    public Group getdata(String name) {
        RealmResults<Group> result = Realm.getDefaultInstance().where(Group.class).equalTo("groupname", name).findAll();
        if (result.size() != 0) {
            Group group = Realm.getDefaultInstance().where(Group.class).equalTo("groupname", name).findFirst();
            return group;
        }
        return null;
    }

    public List<String> getGroupNameList(){
        return getGroups().stream().map(Group::getGroupname).collect(Collectors.toList());
    }

    /**
     * Builds an unsaved Group flagged as unspecified and titled with the no_group_select string,
     * whose counts come from WordDM.
     */
    public Group unspecifiedGroup(){
        Group group = new Group();
        group.setUnspecifiedGroup(true);
        group.setGroupname(context.getString(R.string.no_group_select));
        group.setUnspecifiedGroup(true);

        WordDM wordDM = new WordDM(context);
        int count = wordDM.termCount(group);
        double allWordSize = count;
        double checkWordSize = wordDM.masteredTermCount(group);

        // When both counts are 0, 0.0/0.0 gives NaN and the int cast turns it into 0.
        double percent = checkWordSize/ allWordSize * 100;

        group.setWd_count(count);
        group.setPercent((int) percent);

        return group;
    }

    /**
     * Returns detached copies, one per distinct groupname in ascending order. The Realm closes
     * when the try block ends, and the counts set afterwards stay on the copies and are not
     * written to the database.
     */
    public List<Group> getCopyGroups(){
        List<Group> groups = new ArrayList<>();

        try(Realm dbRealm = Realm.getDefaultInstance()){
            RealmResults<Group> uniqueGroups = dbRealm.where(Group.class)
                    .distinct("groupname")
                    .sort("groupname", Sort.ASCENDING)
                    .findAll();

            groups.addAll(dbRealm.copyFromRealm(uniqueGroups));
        }

        WordDM wordDM = new WordDM(context);
        for(Group group : groups){
            int count = wordDM.termCount(group);
            double allWordSize = count;
            double checkWordSize = wordDM.masteredTermCount(group);

            double percent = checkWordSize/ allWordSize * 100;

            group.setWd_count(count);
            group.setPercent((int) percent);
        }

        return groups;
    }

    /**
     * Returns live managed results, one Group per distinct groupname in ascending order;
     * getGroupNameList maps these to names.
     */
    public RealmResults<Group> getGroups(){
        RealmResults<Group> result = Realm.getDefaultInstance().where(Group.class)
                .distinct("groupname")
                .sort("groupname", Sort.ASCENDING)
                .findAll();
        return result;
    }

    //makeGroupsString : make groups string from the group list
    public String makeGroupsString(ArrayList<String> groups){
        // For example, [A, B, C] gives 3 followed by the multiGroupSelected text, and [all] gives
        // the all_groups text. [no_group], an empty name or [nogroup] give no_group_terms, and [A]
        // gives A.
        if(groups == null){
            return context.getString(R.string.all_groups);
        }
        if(groups.isEmpty()){
            return context.getString(R.string.all_groups);
        }
        if(groups.size() >= 2){
            return groups.size() + context.getString(R.string.multiGroupSelected);
        }else{
            if(groups.get(0).equals("all")){
                return context.getString(R.string.all_groups);
            }
            if(groups.get(0).equals("no_group") || groups.get(0).equals("") || groups.get(0).equals("nogroup")){
                return context.getString(R.string.no_group_terms);
            }
            return groups.get(0);
        }
    }

    //Return true if already group in the local realm
    public Boolean isAlready(String group) {
        if (Realm.getDefaultInstance().where(Group.class).equalTo("groupname", group).count() == 0) {
            return false;
        } else {
            return true;
        }
    }
}
