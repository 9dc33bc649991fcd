/*
 * A 9.9 tab that loads its goods at most once, and only when it is the tab on show and the 9.9
 * page itself is visible. onVisible records the fragment in the static shownFragment before the
 * base class runs lazyLoad. onLoadData and onLazyLoad both defer to the static onTabVisible, which
 * loads whichever fragment is stored there. The loaded flag is set before the request, so repeated
 * calls do not reload.
 */
package com.gardebex.shoppingguide.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.GoodsListAdapter;
import com.gardebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardebex.shoppingguide.ui.fragment.index.IndexNineNineFragment;

/**
 * A tab of the 9.9 page: that tab's goods, loaded the first time the tab is shown on a visible
 * 9.9 page.
 */
public class NineNineListFragment extends BaseChildFragment {

    /** The tab on show in the 9.9 page's pager. */
    private static NineNineListFragment shownFragment;

    private GoodsListAdapter adapter;
    private boolean loaded;

    /**
     * The tab name is kept in the arguments so it survives fragment recreation and becomes the tab
     * query in load.
     */
    public static NineNineListFragment newInstance(String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the shown tab if it has not loaded yet.
     */
    public static void onTabVisible() {
        // isPrepared is set only after onViewCreated, once createContentView has built the
        // adapter, so an earlier call does nothing.
        if (shownFragment != null && shownFragment.isPrepared && !shownFragment.loaded) {
            shownFragment.load();
        }
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.layout_goods_list, container, false);
        adapter = new GoodsListAdapter((RecyclerView) contentView.findViewById(R.id.recycler_goods_list),
                getActivity(), false, null);
        // The list drives the 9.9 page's floating buttons, read through IndexNineNineFragment's
        // static getters when this view is created.
        adapter.followScrolling(IndexNineNineFragment.getFloatBtnLayout(), IndexNineNineFragment.getFloatBtnToTopLayout(),
                IndexNineNineFragment.getFloatBtnNumLayout(), IndexNineNineFragment.getFloatBtnNumCurrent(),
                IndexNineNineFragment.getFloatBtnNumTotal());
    }

    @Override
    protected void onVisible() {
        // This is set before super.onVisible because the base lazyLoad leads through onLazyLoad to
        // onTabVisible, which loads the fragment stored here.
        shownFragment = this;
        super.onVisible();
    }

    @Override
    public void onLoadData() {
        // BaseFragment calls this right after setting isPrepared, so a tab already shown when its
        // view is made loads now.
        onLazyLoad();
    }

    @Override
    protected void onLazyLoad() {
        // While the 9.9 page is hidden nothing loads; the tab waits until onTabVisible is called
        // again.
        if (IndexNineNineFragment.visible) {
            onTabVisible();
        }
    }

    private void load() {
        // The flag is set first, so a second onTabVisible finds loaded true; a tab named "9.9"
        // requests goods?tab=9.9, since Uri.encode keeps dots.
        loaded = true;
        adapter.load(getActivity(), "goods?tab=" + Uri.encode(getArguments().getString("tab")));
    }
}
