package com.gardebex.shoppingguide.data.prefs;

import android.content.Context;

/**
 * The cid of the category on show on the Today page; "-1" for none.
 */
public class ClassifyIdHelper {

    private static final String KEY_CID = "classify_cid";

    public static String getCid(Context context) {
        return SharedPrefsHelper.prefs(context).getString(KEY_CID, "-1");
    }

    public static void setCid(Context context, String cid) {
        SharedPrefsHelper.prefs(context).edit().putString(KEY_CID, cid).apply();
    }
}
