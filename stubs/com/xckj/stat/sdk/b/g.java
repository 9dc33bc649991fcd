// Stand-in for the statistics service's event call: it writes each call to the log and sends nothing.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class g {
    public static void a(Context context, String event, String label) {
        Log.d("StatAgent", "event " + event + " " + label);
    }
}
