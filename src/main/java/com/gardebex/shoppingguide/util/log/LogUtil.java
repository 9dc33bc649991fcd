/*
 * Writes debug-level log lines under one shared app tag.
 */
package com.gardebex.shoppingguide.util.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
