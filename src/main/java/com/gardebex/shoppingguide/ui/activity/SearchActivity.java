/*
 * Hosts two search pages in a ViewPager under a CustomTabLayout row. The first page is a
 * DtkSearchFragment and the second an AllSearchFragment. When the user switches pages, the page
 * now on show takes over the keyword held by the other page, so a word typed on one page carries
 * across.
 */
package com.gardebex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.gardebex.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.gardebex.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.gardebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.gardebex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.Arrays;
import java.util.List;

/**
 * The two search pages; a page on show takes the keyword of the page left.
 */
public class SearchActivity extends FragmentActivity {

    public static final String EXTRA_HOT_SEARCH = "hot_search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Both fragments are kept in finals so the page listener below can read and set their
        // keywords on the same instances the adapter shows.
        final DtkSearchFragment dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
        final AllSearchFragment allSearchFragment = AllSearchFragment.newInstance("all");
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.search_tab_name));
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(titles, Arrays.asList(dtkSearchFragment, allSearchFragment));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_search);
        viewPager.setAdapter(adapter);
        // CustomTabLayout adds its own listener further down, so each page change reaches both
        // this keyword copy and the tab marking.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 is dtkSearchFragment, by the order given to setData; every other
                // position copies the keyword into allSearchFragment.
                if (position == 0) {
                    dtkSearchFragment.setKeyword(allSearchFragment.getKeyword());
                } else {
                    allSearchFragment.setKeyword(dtkSearchFragment.getKeyword());
                }
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_search)).setViewPager(viewPager, TabEntity.listOf(titles));
    }
}
