/*
 * Immutable holder of four int values, fixed once by the constructor and read back through one
 * getter each, with no other logic.
 */
package com.lantavel.clavier_luna.model;

public class GuideItem {
    private int mGuideIcon;
    private int mIndexIcon;
    private int mNumTitle;
    private int mDescription;

    public GuideItem(int guide_icon, int indx_icon, int num_title, int description) {
        mGuideIcon = guide_icon;
        mIndexIcon = indx_icon;
        mNumTitle = num_title;
        mDescription = description;
    }

    public int getGuideIcon() {
        return mGuideIcon;
    }

    public int getIndexIcon() {
        return mIndexIcon;
    }

    public int getNumTitle() {
        return mNumTitle;
    }

    public int getDescription() {
        return mDescription;
    }
}
