/*
 * Reads and writes small values in one private preferences file, which ClassifyIdHelper also uses
 * through prefs. The search history is kept under one key as a JSON array of strings. Gson decodes
 * it on every read, and each change rewrites it whole.
 */
package com.gardebex.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPrefsHelper {

    private static final String KEY_LAST_CLIP_TEXT = "last_clip_text";
    private static final String KEY_SEARCH_HISTORY = "search_history";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shopping_guide", Context.MODE_PRIVATE);
    }

    public static String getLastClipText(Context context) {
        return prefs(context).getString(KEY_LAST_CLIP_TEXT, "");
    }

    public static void saveLastClipText(Context context, String text) {
        prefs(context).edit().putString(KEY_LAST_CLIP_TEXT, text).apply();
    }

    /**
     * The searched keywords, newest first.
     */
    public static List<String> getSearchHistory(Context context) {
        String[] history = new Gson().fromJson(prefs(context).getString(KEY_SEARCH_HISTORY, "[]"), String[].class);
        // Copied into an ArrayList because Arrays.asList is fixed-size, and addSearchHistory
        // removes and inserts.
        return new ArrayList<>(Arrays.asList(history));
    }

    /**
     * Puts the keyword first, dropping its earlier place in the history.
     */
    public static void addSearchHistory(Context context, String keyword) {
        List<String> history = getSearchHistory(context);
        // remove drops the first equal entry, so adding a to history [b, a] gives [a, b]; the list
        // has no size limit.
        history.remove(keyword);
        history.add(0, keyword);
        prefs(context).edit().putString(KEY_SEARCH_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearSearchHistory(Context context) {
        prefs(context).edit().remove(KEY_SEARCH_HISTORY).apply();
    }
}
