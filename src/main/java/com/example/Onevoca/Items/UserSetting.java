/*
 * Holds one flag, readable only, since no setter exists.
 */
package com.example.Onevoca.Items;

public class UserSetting {
    boolean learningAutoAdjustLevel;
    public boolean isLearningAutoAdjustLevel() {
        return learningAutoAdjustLevel;
    }
}
