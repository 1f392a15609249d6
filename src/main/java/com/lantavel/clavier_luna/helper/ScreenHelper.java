/*
 * Static screen measurements; the private constructor keeps the class from being instantiated.
 */
package com.lantavel.clavier_luna.helper;

import android.app.Activity;

public class ScreenHelper {
    private ScreenHelper() {
    }

    /**
     * The screen width in pixels.
     */
    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
