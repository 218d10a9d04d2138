/*
 * Whether a slot purchase is for the buyer or given to another user.
 */
package com.example.Onevoca.Models;

public enum SlotPurchaseType {
    purchaseForMe,
    presentToSomeone,
}
