/*
 * Immutable pairing of a title string with an int icon value, both set once in the constructor.
 */
package com.lantavel.clavier_luna.model;

public class NavItem {
    private String mTitle;
    private int mIconRes;

    public NavItem(String title, int res) {
        mTitle = title;
        mIconRes = res;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getIconRes() {
        return mIconRes;
    }
}
