/*
 * Plain mutable holder for one product entry: a title, a description, a checked flag and three
 * price strings. Fields stay null or false until they are set, and prices stay strings, so no
 * arithmetic or formatting happens here.
 */
package com.example.Onevoca.Models;

public class SlotItem {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    String productTitle;
    String productDescription;
    boolean checked;
    String currentPrice;
    String discountedPrice;
    String noDiscountedPrice;

    public String getNoDiscountedPrice() {
        return noDiscountedPrice;
    }

    public void setNoDiscountedPrice(String noDiscountedPrice) {
        this.noDiscountedPrice = noDiscountedPrice;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getProductDescription() {
        return productDescription;
    }

    /**
     * The parameter is named productName, but the value is stored as the description, which
     * getProductDescription returns.
     */
    public void setProductDescription(String productName) {
        this.productDescription = productName;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }
}
