/*
 * Turns either an IconColorSet value or a color name into an IconColor. Each path resolves a theme
 * color resource through the Context and then builds the hex string from that resolved int.
 * Because the labels made by the enum factory are the same names the string factory matches, a
 * label can be stored and later turned back into the same color. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order.
 */
package com.example.Onevoca.Items;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.example.Onevoca.Models.ColorManager;
import com.example.Onevoca.R;

/**
 * Pairs a resolved color int with the display name and hex string derived from it at construction
 * time. Parcelable, so colors can be passed in an Intent (OnevocaColorSelectAct takes a list of them
 * and returns the picked one).
 */
public class IconColor implements Parcelable {
    /**
     * Display label, for example "Default" for the gray set; the string overload of from accepts
     * this label back.
     */
    private String name;
    private int color;
    /**
     * The from factories fill this with ColorManager.toHexString of the resolved color; the class
     * has no setter for it.
     */
    private String hexString;

    /**
     * Stores the three values as given; nothing here checks that hexString matches color, so only
     * the from factories keep the two in step.
     */
    public IconColor(String name, int color, String hexString) {
        this.name = name;
        this.color = color;
        this.hexString = hexString;
    }

    /**
     * Reads string, int, string, the same order writeToParcel writes them; Java evaluates the
     * arguments left to right, so each read lands in the right parameter.
     */
    protected IconColor(Parcel in) {
        this(in.readString(), in.readInt(), in.readString());
    }

    /**
     * Parcelable requires this so Android can rebuild single IconColor objects and arrays of them
     * from a Parcel.
     */
    public static final Creator<IconColor> CREATOR = new Creator<IconColor>() {
        @Override
        public IconColor createFromParcel(Parcel in) {
            return new IconColor(in);
        }

        @Override
        public IconColor[] newArray(int size) {
            return new IconColor[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must stay in step with the Parcel constructor; adding or moving a field on only
     * one side would shift every value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(color);
        dest.writeString(hexString);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getHexString() {
        return hexString;
    }

    /**
     * Every one of the ten IconColorSet constants has a case, so the starting values of 0 and an
     * empty name are always replaced. A null argument throws when the switch reads it.
     */
    public static IconColor from(Context context,IconColorSet iconColorSet) {
        int color = 0;
        String name = "";

        switch (iconColorSet) {
            case blue:
                color = ContextCompat.getColor(context, R.color.icon_blue);
                name = "Blue";
                break;
            case gray:
                color = ContextCompat.getColor(context, R.color.icon_gray);
                // The gray set is labelled "Default", not "Gray"; the string overload maps
                // "default" back to gray.
                name = "Default";
                break;
            case red:
                color = ContextCompat.getColor(context, R.color.icon_red);
                name = "Red";
                break;
            case pink:
                color = ContextCompat.getColor(context, R.color.icon_pink);
                name = "Pink";
                break;
            case mint:
                color = ContextCompat.getColor(context, R.color.icon_mint);
                name = "Mint";
                break;
            case grayishBlue:
                color = ContextCompat.getColor(context, R.color.icon_grayish_blue);
                name = "Grayish Blue";
                break;
            case orange:
                color = ContextCompat.getColor(context, R.color.icon_orange);
                name = "Orange";
                break;
            case green:
                color = ContextCompat.getColor(context, R.color.icon_green);
                name = "Green";
                break;
            case yellow:
                color = ContextCompat.getColor(context, R.color.icon_yellow);
                name = "Yellow";
                break;
            case purple:
                color = ContextCompat.getColor(context, R.color.icon_purple);
                name = "Purple";
                break;

        }
        return new IconColor(name, color, ColorManager.toHexString(color));
    }

    /**
     * Matches names ignoring case, so "RED" and "Red" both give the red icon color. Any name
     * without a branch, such as "gray" or "Cyan", falls to the last else and yields the Default
     * gray color. A null name throws on the first equalsIgnoreCase call.
     */
    public static IconColor from(Context context, String colorName) {
        int color = 0;
        String name = "";

        if (colorName.equalsIgnoreCase("default")) {
            color = ContextCompat.getColor(context, R.color.icon_gray);
            name = "Default";
        } else if (colorName.equalsIgnoreCase("red")) {
            color = ContextCompat.getColor(context, R.color.icon_red);
            name = "Red";
        } else if (colorName.equalsIgnoreCase("pink")) {
            color = ContextCompat.getColor(context, R.color.icon_pink);
            name = "Pink";
        } else if (colorName.equalsIgnoreCase("mint")) {
            color = ContextCompat.getColor(context, R.color.icon_mint);
            name = "Mint";
        } else if (colorName.equalsIgnoreCase("grayish blue")) {
            color = ContextCompat.getColor(context, R.color.icon_grayish_blue);
            name = "Grayish Blue";
        } else if (colorName.equalsIgnoreCase("orange")) {
            color = ContextCompat.getColor(context, R.color.icon_orange);
            name = "Orange";
        } else if (colorName.equalsIgnoreCase("green")) {
            color = ContextCompat.getColor(context, R.color.icon_green);
            name = "Green";
        } else if (colorName.equalsIgnoreCase("yellow")) {
            color = ContextCompat.getColor(context, R.color.icon_yellow);
            name = "Yellow";
        } else if (colorName.equalsIgnoreCase("purple")) {
            color = ContextCompat.getColor(context, R.color.icon_purple);
            name = "Purple";
        } else if (colorName.equalsIgnoreCase("blue")) {
            color = ContextCompat.getColor(context, R.color.icon_blue);
            name = "Blue";
        } else {
            color = ContextCompat.getColor(context, R.color.icon_gray);
            name = "Default";
        }

        return new IconColor(name, color, ColorManager.toHexString(color));
    }
}
