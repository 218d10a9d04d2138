/*
 * Resolves the display name and color for term levels 0, 1 and 2. Values saved through
 * SharedPrefManager take priority, with bundled resources as the fallback when nothing is saved.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.graphics.Color;

import com.example.Onevoca.R;

public class TermLevelManager {


    /**
     * A null saved name falls back to the matching resource string. A level outside 0 to 2 returns
     * null, so callers must handle that.
     */
    public static String getLevelString(Context context, int level) {
        String text = null;

        if (level == 0) {
            text = new SharedPrefManager(context).getTermLevelOneString();

            if (text == null) {
                text = context.getString(R.string.level_one);
            }
        }
        else if (level == 1) {
            text = new SharedPrefManager(context).getTermLevelTwoString();

            if (text == null) {
                text = context.getString(R.string.level_two);
            }
        }
        else if (level == 2) {
            text = new SharedPrefManager(context).getTermLevelThreeString();

            if (text == null) {
                text = context.getString(R.string.level_three);
            }
        }

        return text;
    }

    /**
     * A saved color string is parsed with Color.parseColor, which accepts forms such as #RRGGBB or
     * #AARRGGBB, e.g. "#FF5722". A missing or unparsable value falls back to that level's resource
     * color, and any other level gets the level_one color resource.
     */
    public static int getLevelColor(Context context, int level) {
        int color;

        if (level == 0) {
            String colorString = new SharedPrefManager(context).getTermLevelOneColor();

            if (colorString == null) {
                color = context.getColor(R.color.onevoca_level_one);
            } else {
                try {
                    color = Color.parseColor(colorString);
                } catch (Exception e) {
                    color = context.getColor(R.color.onevoca_level_one);
                }
            }
        }
        else if (level == 1) {
            String colorString = new SharedPrefManager(context).getTermLevelTwoColor();

            if (colorString == null) {
                color = context.getColor(R.color.onevoca_level_two);
            } else {
                try {
                    color = Color.parseColor(colorString);
                } catch (IllegalArgumentException e) {
                    color = context.getColor(R.color.onevoca_level_two);
                }
            }
        }
        else if (level == 2) {
            String colorString = new SharedPrefManager(context).getTermLevelThreeColor();

            if (colorString == null) {
                color = context.getColor(R.color.onevoca_level_three);
            } else {
                try {
                    color = Color.parseColor(colorString);
                } catch (IllegalArgumentException e) {
                    color = context.getColor(R.color.onevoca_level_three);
                }
            }
        }
        else {
            color = context.getColor(R.color.level_one);
        }

        return color;
    }


}
