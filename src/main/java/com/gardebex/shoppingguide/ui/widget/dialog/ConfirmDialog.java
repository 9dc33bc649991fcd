package com.gardebex.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {

    /**
     * A message with a positive and a negative button.
     */
    public static class ConfirmDialogBuilder extends AlertDialog.Builder {

        public ConfirmDialogBuilder(Context context) {
            super(context);
        }
    }
}
