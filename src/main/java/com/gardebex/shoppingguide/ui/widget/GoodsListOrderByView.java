/*
 * A plain LinearLayout subclass that adds nothing beyond the two-argument constructor used by
 * inflation.
 */
package com.gardebex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GoodsListOrderByView extends LinearLayout {

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
