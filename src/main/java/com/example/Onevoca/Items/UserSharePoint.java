/*
 * Five public fields named in snake_case, with no methods.
 */
package com.example.Onevoca.Items;

public class UserSharePoint {
    public int influence_point;
    public String last_date;
    public int post_count;
    public int word_count;
    public int download_count;
}
