package com.garbetro.ytlike.utils;

import android.content.Context;

public class GeneralUtils {

    private final Context context;

    public GeneralUtils(Context context) {
        this.context = context;
    }

    /**
     * Converts density-independent pixels to pixels for the screen's density, rounded.
     */
    public int dpTopixel(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
