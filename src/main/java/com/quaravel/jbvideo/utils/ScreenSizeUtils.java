/*
 * Reads the display size in pixels from a context's resources. Each getInstance call makes a new
 * object around that context's DisplayMetrics, and the getters read its widthPixels and
 * heightPixels.
 */
package com.quaravel.jbvideo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸(px)
 */
public class ScreenSizeUtils {
    private final DisplayMetrics displayMetrics;

    private ScreenSizeUtils(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenSizeUtils getInstance(Context context) {
        return new ScreenSizeUtils(context);
    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }
}
