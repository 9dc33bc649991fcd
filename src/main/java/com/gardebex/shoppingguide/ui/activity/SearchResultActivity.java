/*
 * Shows the goods list for the keyword passed in the intent, loading it through GoodsListAdapter
 * from the goods path with the keyword as the kw query.
 */
package com.gardebex.shoppingguide.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.GoodsListAdapter;

/**
 * The goods whose title holds the searched keyword.
 */
public class SearchResultActivity extends Activity {

    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_goods_list);
        GoodsListAdapter adapter = new GoodsListAdapter((RecyclerView) findViewById(R.id.recycler_goods_list), this, false, null);
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        // Uri.encode escapes spaces and reserved characters, so "red cup" becomes
        // goods?kw=red%20cup and an empty keyword gives goods?kw=.
        adapter.load(this, "goods?kw=" + Uri.encode(keyword));
    }
}
