/*
 * A level label with a selection flag that stays false until setSelect changes it. The label can
 * be replaced after construction.
 */
package com.example.Onevoca.Items;

public class LevelItem {
    private String levelText;
    private boolean isSelect = false;

    public LevelItem(String levelText) {
        this.levelText = levelText;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
