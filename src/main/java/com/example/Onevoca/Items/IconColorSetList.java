/*
 * An enum with two constants, collections and termLevels, and no other fields or methods.
 */
package com.example.Onevoca.Items;

public enum IconColorSetList {
    collections, termLevels
}
