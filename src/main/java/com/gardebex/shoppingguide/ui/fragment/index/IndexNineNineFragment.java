/*
 * Shows the 9.9 section of the index screen as a tab strip linked to a ViewPager that holds two
 * NineNineListFragment pages. It also exposes the floating-button views from its layout through
 * static getters. inflateLayout builds rootView and looks up the floating-button views.
 * onCreateView binds the annotated fields on the view returned by the base class. setupTabs then
 * builds the tabs, the pages and the adapter. The static visible flag and the static float-button
 * views are shared state that other classes can read.
 */
package com.gardebex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.gardebex.shoppingguide.ui.fragment.NineNineListFragment;
import com.gardebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.gardebex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.gardebex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页模块 9.9
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine; // 分割线
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    // 当前fragment是否可见
    public static boolean visible = false;
    /**
     * Looked up inside the indicator layout that setupTabs inflates, so it is null until setupTabs
     * runs.
     */
    private CustomTabLayout tabLayout;
    private List<TabEntity> tabEntities = new ArrayList<>(); // Tab实体数据
    private String[] tabNames;
    private BaseChildFragmentAdapter adapter;
    private List<BaseChildFragment> fragments = new ArrayList<>(); // Tab下的ViewPager填充界面数据
    /**
     * The float-button fields are static and are reassigned on every inflateLayout, so the getters
     * return the views of the most recently inflated instance, or null before the first one.
     */
    private static RelativeLayout floatBtnLayout; // 浮动按钮 Container
    private static TextView floatBtnNumCurrent; // 浮动按钮 当前条数
    private static TextView floatBtnNumTotal; // 浮动按钮 总条数
    private static LinearLayout floatBtnNumLayout; // 浮动按钮 条数 Layout
    private static LinearLayout floatBtnToTopLayout; // 浮动按钮 到顶部 Layout


    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * Does nothing; the page content comes from the child fragments added in setupTabs.
     */
    @Override
    protected void onLazyLoad() {
    }

    /**
     * 当tab切换到此页面时，fragment变为可见，将会调用此函数
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The static flag is set before the list fragments are notified.
        visible = true;
        LogUtil.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.log("STAT_LOG_TAG-->");
        // This is a static call, so it is not tied to either child page instance.
        NineNineListFragment.onTabVisible();
    }

    /**
     * fragment变为不可见时调用
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The flag is cleared only when the inherited isVisibleToUser is true; otherwise visible
        // keeps its last value.
        if (isVisibleToUser) {
            LogUtil.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            visible = false;
        }
    }

    @Override
    protected void setupTabs() {

        // The indicator is inflated with attachToRoot false and then added by hand, so it takes
        // layout params from the tab FrameLayout and becomes its child.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine,tab,false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // The array needs at least two entries, because indices 0 and 1 are read just below.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        // 构建tab下的viewpager页所需的fragment
        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));

        // 构建适配器数据
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(),context);
        // Arrays.asList returns a fixed-size list backed by tabNames, so adapter titles and tab
        // titles share one order.
        List<String> list = Arrays.asList(tabNames);
        adapter.setData(list,fragments);

        viewpager.setAdapter(adapter);// 加载tab下的ViewPager Adapter
        // One TabEntity is made per title in list order, so tab i matches pager page i.
        for (String title:list){
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(title);
            tabEntities.add(tabEntity);
        }
        // Runs after setAdapter so the tab layout links to a pager that already has its pages.
        tabLayout.setViewPager(viewpager,tabEntities);// tab与其viewPager的关联
        // A limit of 2 keeps up to two pages on each side alive; with two pages, both stay loaded.
        viewpager.setOffscreenPageLimit(2);// 限制页面的左右预加载数
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base view must contain every @Bind id, or binding fails in findRequiredView.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the inherited rootView without attaching it to container.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

        // 浮动按钮
        floatBtnNumCurrent = (TextView)rootView.findViewById(R.id.tv_float_btn_num_current); // 当前的
        floatBtnNumTotal = (TextView)rootView.findViewById(R.id.tv_float_btn_num_total);// 总的
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num); // 条数Layout
        floatBtnToTopLayout = (LinearLayout)rootView.findViewById(R.id.linear_float_btn_to_top); // 返回顶部Layout
        floatBtnLayout = (RelativeLayout)rootView.findViewById(R.id.relative_float_btn); //  浮动按钮 Container
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the four bound fields; the static float-button views stay set.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexNineNineFragment_onResume---->tab_nine");
    }
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexNineNineFragment_onPause---->tab_nine");
    }
}
