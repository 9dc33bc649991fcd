package com.gardebex.shoppingguide.ui.fragment.view;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The first search page: a search page with related words and hot, category and history tags.
 */
public interface DtkSearchView extends AllSearchView {
    Intent getIntent();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    LinearLayout getClearHistoryLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();
}
