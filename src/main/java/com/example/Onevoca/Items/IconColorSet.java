/*
 * Ten icon color choices; IconColor.from resolves each one to its own color resource.
 */
package com.example.Onevoca.Items;

public enum IconColorSet {
    gray,red,orange,yellow,green,mint,blue,purple,pink,grayishBlue
}
