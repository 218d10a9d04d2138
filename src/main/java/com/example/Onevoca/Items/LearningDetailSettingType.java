/*
 * An enum with two constants, normal and onLearning, and no other fields or methods.
 */
package com.example.Onevoca.Items;

public enum LearningDetailSettingType {
    normal,onLearning
}
