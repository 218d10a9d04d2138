/*
 * A user summary with public fields: name, id and four counts. profile is marked transient, so
 * serializers that respect that modifier leave the bitmap out.
 */
package com.example.Onevoca.Items;

import android.graphics.Bitmap;

public class PopularUser {
    public transient Bitmap profile;
    public String uname;
    public String uid;
    public int post_count;
    public int download_count;
    public int termCount;
    public int point;

}
