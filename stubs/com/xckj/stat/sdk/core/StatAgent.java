// Stand-in for the statistics service's page tracker: it writes each call to the log and sends nothing.
package com.xckj.stat.sdk.core;

import android.util.Log;

public class StatAgent {
    public static void onPageStart(String page) {
        Log.d("StatAgent", "onPageStart " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "onPageEnd");
    }
}
