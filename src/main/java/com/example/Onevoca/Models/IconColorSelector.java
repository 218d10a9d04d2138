/*
 * Builds the list of icon colors for a picker, one IconColor per IconColorSet value in declaration
 * order, for both collections and term levels.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Items.IconColorSet;
import com.example.Onevoca.Items.IconColorSetList;

import java.util.ArrayList;
import java.util.List;

public class IconColorSelector {
    Context context;
    public IconColorSelector(Context context) {
        this.context = context;
    }

    public List<IconColor> getColorListFrom(IconColorSetList iconColorSetList) {
        List<IconColor> iconColors = new ArrayList<>();
        // Both named lists share the same full color set; any other list value falls through and
        // returns an empty list.
        switch (iconColorSetList) {
            case collections:
            case termLevels:
                for (IconColorSet iconColorSet : IconColorSet.values()) {
                    iconColors.add(IconColor.from(context, iconColorSet));
                }
                break;
        }
        return iconColors;
    }
}
