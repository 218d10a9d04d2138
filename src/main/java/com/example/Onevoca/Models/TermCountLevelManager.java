/*
 * Places a term count into one of the TermCountLevel tiers once, at construction, then reports
 * that tier as an emoji or a localized label.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.R;

public class TermCountLevelManager {
    private TermCountLevel level;
    /**
     * Held only so that getText can read string resources.
     */
    private Context context;

    /**
     * Each bound is inclusive: 50 is sprout, 51 is leaf, 5000 is mountainRange and 5001 is galaxy.
     * Zero and negative counts fall into sprout.
     */
    public TermCountLevelManager(Context context, int termCount) {
        this.context = context;

        if (termCount <= 50) {
            level = TermCountLevel.sprout;
        } else if (termCount <= 200) {
            level = TermCountLevel.leaf;
        } else if (termCount <= 500) {
            level = TermCountLevel.flowerBud;
        } else if (termCount <= 1000) {
            level = TermCountLevel.flower;
        } else if (termCount <= 2000) {
            level = TermCountLevel.tree;
        } else if (termCount <= 5000) {
            level = TermCountLevel.mountainRange;
        }
        else {
            level = TermCountLevel.galaxy;
        }
    }

    public String getEmoji() {
        switch (level) {
            case sprout: return "🌱";
            case leaf: return "🌿";
            case flowerBud: return "🌷";
            case flower: return "🌼";
            case tree: return "🌳";
            case mountainRange: return "🌄";
            case galaxy: return "🌌";
            default: return "🌱";
        }
    }

    /**
     * The label comes from string resources, so it follows the device language.
     */
    public String getText() {
        switch (level) {
            case sprout: return context.getString(R.string.TermCountLevelSprout);
            case leaf: return context.getString(R.string.TermCountLevelLeaf);
            case flowerBud: return context.getString(R.string.TermCountLevelFlowerBud);
            case flower: return context.getString(R.string.TermCountLevelFlower);
            case tree: return context.getString(R.string.TermCountLevelTree);
            case mountainRange: return context.getString(R.string.TermCountLevelMountainRange);
            case galaxy: return context.getString(R.string.TermCountLevelGalaxy);
            default: return context.getString(R.string.TermCountLevelSprout);
        }
    }
}
