/*
 * A Today page for one category. Its GoodsListAdapter is built with true and the category image
 * and drives the Today page's floating buttons. onLoadData picks the request path from the cid
 * argument.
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
import com.gardebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * A page of the Today pager: a category's goods under its image, or all goods for cid "-1".
 */
public class TodayCategoryListFragment extends BaseChildFragment {

    private GoodsListAdapter adapter;

    /**
     * cid and image are kept in the arguments and are read back in createContentView and
     * onLoadData.
     */
    public static TodayCategoryListFragment newInstance(String cid, String image) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("image", image);
        TodayCategoryListFragment fragment = new TodayCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.layout_goods_list, container, false);
        adapter = new GoodsListAdapter((RecyclerView) contentView.findViewById(R.id.recycler_goods_list),
                getActivity(), true, getArguments().getString("image"));
        // The float views come from IndexTodayNewsFragment's static getters at view creation.
        adapter.followScrolling(IndexTodayNewsFragment.getFloatBtnLayout(), IndexTodayNewsFragment.getFloatToTopLayout(),
                IndexTodayNewsFragment.getFloatBtnNumLayout(), IndexTodayNewsFragment.getCurrentNumText(),
                IndexTodayNewsFragment.getTotalNumText());
    }

    @Override
    public void onLoadData() {
        // BaseFragment calls this right after the view is made, so each page loads as soon as the
        // pager creates it, with no visibility gate.
        String cid = getArguments().getString("cid");
        // cid "-1" requests plain "goods"; cid "12" gives "goods?cid=12".
        String path = "-1".equals(cid) ? "goods" : "goods?cid=" + Uri.encode(cid);
        adapter.load(getActivity(), path);
    }
}
