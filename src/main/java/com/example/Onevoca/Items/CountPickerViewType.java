/*
 * Serializable kinds of count picker: learning interval unit, learning goal setting and repeat
 * count.
 */
package com.example.Onevoca.Items;

import java.io.Serializable;

public enum CountPickerViewType implements Serializable {
    learningIntervalUnit,
    learningGoalSetting,
    repeatCount,
}
