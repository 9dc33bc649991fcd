/*
 * Getters a search presenter uses to reach the page's host activity, its clearable search box and
 * the layouts and keyword text around it.
 */
package com.gardebex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardebex.shoppingguide.ui.widget.CleanableEditText;

/**
 * A search page as its presenter fills it.
 */
public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvBackLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();
}
