/*
 * Drives the today index page: a tabbed pager, a deploy popup grid for jumping to a tab, a search
 * entry, an error-reload area, float buttons and a transparent effects web view. IndexPresenter is
 * created in initPresenter, loads the data and reads views back through the IndexView getters.
 * Views found in findViews sit in static fields, so static entry points such as showPushedPage,
 * handleBackKey and the float-button getters work without an instance, but they stay null until
 * findViews runs. Butter Knife fields are bound in onCreateView and released in onDestroyView. The
 * popup is shown and hidden only through toggleDeployPop, which keeps popState in step.
 */
package com.gardebex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.data.prefs.ClassifyIdHelper;
import com.gardebex.shoppingguide.model.db.Today_Classify;
import com.gardebex.shoppingguide.presenter.fpresenter.IndexPresenter;
import com.gardebex.shoppingguide.ui.activity.IndexActivity;
import com.gardebex.shoppingguide.ui.fragment.contract.IndexView;
import com.gardebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardebex.shoppingguide.ui.widget.DragFloatView;
import com.gardebex.shoppingguide.ui.widget.HackyViewPager;
import com.gardebex.shoppingguide.ui.widget.XWebView;
import com.gardebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.gardebex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexView {

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;//title-logo
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;//title-搜索
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;//topic-title-logo
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * Popup views and animations are static so toggleDeployPop can run from static callers such as
     * handleBackKey and showPushedPage.
     */
    private static ImageView deployImage;
    private static Animation deployAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    private static LinearLayout popLayout;
    private static GridView deployGrid;
    private CustomTabLayout tabLayout;
    public static HackyViewPager viewPager;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    private static IndexPresenter presenter;

    // error-reload
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //浮标
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    /**
     * True only while a page opened from a push is being shown. Reset to false in onDestroyView().
     */
    public static boolean pushShowing = false;//是否为push-显示页

    //分割线View
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * popState is 0 while the deploy popup is closed and 1 after toggleDeployPop(true). It drops
     * back to 0 as soon as dismissal starts, not when the dismiss animation ends.
     */
    private static int popState;
    private static View popCloseView;
    private static TextView chosenTypeText;
    private static LinearLayout titleTodayNewLayout;

    //浮标
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatToTopLayout;
    private static LinearLayout floatBtnNumLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static View cutLine;

    /**
     * Static accessors for float-button views found in findViews; each returns null until
     * findViews has run.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLine() {
        return cutLine;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Requires initPresenter to have run, since presenter is assigned only there; only the tab
     * data is refetched.
     */
    public static void reloadPresenterData() {
        presenter.loadTabData();

    }

    /**
     * Loads banner, tabs and the item background. setupViews instead loads banner, tabs, title
     * logo and the current background.
     */
    public static void initPresenterData() {
        presenter.loadBanner();
        presenter.loadTabData();
        presenter.loadItemBackground();
    }

    /**
     * Does nothing until findViews has set popLayout, the presenter has given the pager its tabs
     * and IndexActivity.fromPush is set. fromPush is cleared here, so each push switches the page
     * only once.
     */
    public static void showPushedPage() {
        // popLayout and viewPager are set together in findViews, so a non-null popLayout means
        // viewPager is non-null before getAdapter is called.
        pushShowing = popLayout != null && viewPager.getAdapter() != null && IndexActivity.fromPush;
        if (pushShowing) {
            // Close any open popup first so it does not cover the pushed page.
            toggleDeployPop(false);

            //切换至push-item
            List<Today_Classify> todayClassifyList = IndexPresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 is the fallback; classify entry i maps to page i+1, and a later entry with
            // the same cid overrides an earlier one. Example: cids [a, b, c] with stored cid b
            // gives page 2; no match leaves page 0.
            int currentPage = 0;

            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String nowCid = ClassifyIdHelper.getCid(activity.getApplicationContext());

                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(nowCid))
                        currentPage = i + 1;
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);

            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 根据点击的item-position 切换页面
     */
    private void scrollToPage(int position) {
        // The grid position is passed straight to the pager as the page index, after the popup is
        // closed.
        toggleDeployPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returns false only for a back press while the popup is hidden, letting the caller handle it.
     * A back press with the popup open closes it and counts as consumed. popLayout must already be
     * set.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isKeyCodeConsumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                toggleDeployPop(false);
            } else {
                isKeyCodeConsumed = false;
            }
        }
        return isKeyCodeConsumed;
    }

    /**
     * The presenter fills the grid, then the item listener is set again; this runs every time the
     * popup opens.
     */
    private void setupDeployList() {
        presenter.initDeployGrid();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToPage(position);
                // Hide the float buttons after jumping to a page from the grid.
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Closes the popup before the presenter opens search.
     */
    private void onSearchClicked() {
        g.a(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPop(false);
        presenter.toSearch();
    }

    /**
     * The tag is stored in the arguments bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment f = new IndexTodayNewsFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * A true argument shows the popup. A false argument closes it only if popLayout is shown, so
     * repeated close calls do nothing.
     */
    private static void toggleDeployPop(boolean shouldShow) {
        if (shouldShow) {
            // deployAnim must be non-null here; the deploy click listener loads it just before
            // calling this.
            deployAnim.reset();
            deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployAnim);

            // The layout becomes visible at once while the grid plays its show animation.
            popLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);

            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;

        } else if (popLayout.isShown()) {
            deployAnim.reset();
            deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            deployImage.startAnimation(deployAnim);

            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            deployGrid.startAnimation(popAnim);

            popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

            // Hiding waits for the grid dismiss animation. The chosen-type label hides when it
            // starts; popLayout hides and popCloseView becomes clickable again when it ends.
            popAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    chosenTypeText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popCloseView.setClickable(true);
                    popLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // This is set before the animation finishes, so a deploy click during dismissal opens
            // the popup again.
            popState = 0;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private VisibilityListener visibilityListener;

    /**
     * Inflates the layout directly and keeps the views that static methods need. attachToRoot is
     * false, so the parent container attaches rootView.
     */
    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    /**
     * Uses Butter Knife fields such as tab and linearTodayDeploy, so ButterKnife.bind must have
     * run first. It also needs presenter from initPresenter.
     */
    @Override
    protected void setupViews() {
        // The custom tab strip is inflated into the tab frame. tabLayout is then found inside it
        // and reaches the presenter through getTabLayout.
        tab.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        presenter.loadBanner();
        presenter.loadTabData();
        presenter.loadTitleLogo();
        presenter.loadCurrentBackground();
        linearTitleTodayRec.setOnClickListener(this);
        //pop_dismiss
        popState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Loading deployAnim here makes sure toggleDeployPop has a non-null animation to
                // reset on first use.
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployAnim);

                // popState picks the action: 0 rebuilds the grid and opens the popup, 1 closes it
                // and makes the pager unfocusable.
                if (popState == 0) {
                    setupDeployList();
                    toggleDeployPop(true);

                } else if (popState == 1) {
                    toggleDeployPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // A transparent background lets the layout beneath show through the effects page.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        web_wg_index_effects.setWebChromeClient(new EffectsWebChromeClient(this));


    }

    /**
     * Unbinding nulls the Butter Knife fields. The stored cid is reset to "-1" and pushShowing is
     * cleared, so neither carries over to the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        ClassifyIdHelper.setCid(activity.getApplicationContext(), "-1");
        pushShowing = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * IndexView getters give the presenter this fragment's views; those backed by Butter Knife
     * fields return null after onDestroyView.
     */
    @Override
    public LinearLayout getTitleLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public GridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }


    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void onLazyInit() {

    }

    @Override
    public void initPresenter() {
        // This is the only place presenter is assigned, and every static call to presenter depends
        // on it.
        presenter = new IndexPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by BaseFragment; they are unbound again
        // in onDestroyView.
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the search entry has this fragment as its click listener, set in setupViews.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
        }
    }

    /**
     * Visibility changes are passed to visibilityListener when one is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared)
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->" + "tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Receives true from onVisible and false from onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }


}
