/*
 * Reduces a list of selected group names either to a one-element marker list or to those names
 * that really exist.
 */
package com.example.Onevoca.Models;

import java.util.ArrayList;
import java.util.List;

public class GroupCleaner {
    /**
     * Returns a marker to use instead of filtering: "all" for a null or empty list or one
     * containing "all", "" for a list holding only an empty string, and null when the names must
     * be filtered.
     */
    public static String determineCleaningIsNeccessary(List<String> selectedNames){
        if(selectedNames == null || selectedNames.isEmpty()){
            return "all";
        }
        if(selectedNames.contains("all")){
            return "all";
        }
        if(selectedNames.size() == 1 && selectedNames.get(0).isEmpty()){
            return "";
        }
        return null;
    }

    /**
     * Keeps, in their selected order, the names found in realNames. For example, [A, X] with real
     * [A, B] gives [A], while [X] alone falls back to [all].
     */
    public static List<String> cleanSelectedGroupNames(List<String> selectedNames, List<String> realNames){
        List<String> cleanedNames;
        String determineCleaning = determineCleaningIsNeccessary(selectedNames);
        if(determineCleaning != null){
            cleanedNames = new ArrayList<>();
            cleanedNames.add(determineCleaning);
            return cleanedNames;
        }

        cleanedNames = new ArrayList<>();
        for(String name : selectedNames){
            if(realNames.contains(name)){
                cleanedNames.add(name);
            }
        }
        if(cleanedNames.isEmpty()){
            List<String> result = new ArrayList<>();
            result.add("all");
            return result;
        }
        return cleanedNames;
    }
}
