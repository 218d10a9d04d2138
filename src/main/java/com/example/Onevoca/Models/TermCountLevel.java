/*
 * Seven growth tiers for term counts, ordered smallest to largest.
 */
package com.example.Onevoca.Models;

public enum TermCountLevel {
    sprout,      // 🌱
    leaf,        // 🌿
    flowerBud,   // 🌷
    flower,      // 🌼
    tree,        // 🌳
    mountainRange,      // 🌄
    galaxy       // 🌌
}
