/*
 * Reads the text from an activity's system clipboard.
 */
package com.gardebex.shoppingguide.util.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    /**
     * The clipboard's first text, or null when it holds none.
     */
    public static String getClipText(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Each check guards the next step: no clip, a clip with no items, or a first item without
        // text, such as a URI or intent item, all return null instead of throwing.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        // Only item 0 is read; toString drops any styling spans.
        return clip.getItemAt(0).getText().toString();
    }
}
