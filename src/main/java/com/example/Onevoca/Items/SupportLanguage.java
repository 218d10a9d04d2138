/*
 * Holds one language's code and display name, set either through the two-argument constructor or
 * through the setters.
 */
package com.example.Onevoca.Items;

/**
 * A language the app can translate, as a code ("en") and a display name.
 */
public class SupportLanguage {
    private String code;
    private String name;

    /**
     * Leaves code and name null until the setters fill them.
     */
    public SupportLanguage() {
    }

    public SupportLanguage(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
