/*
 * Getters through which a presenter reaches the Today page's widgets, including its pager, tab row
 * and draggable float view, plus the host activity and the fragment itself.
 */
package com.gardebex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardebex.shoppingguide.ui.widget.DragFloatView;
import com.gardebex.shoppingguide.ui.widget.HackyViewPager;
import com.gardebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The Today page as IndexPresenter fills it.
 */
public interface IndexView {
    LinearLayout getTitleLayout();

    GridView getDeployGrid();

    HackyViewPager getViewPager();

    TextView getHotSearchDescText();

    ImageView getTitleLogoImage();

    CustomTabLayout getTabLayout();

    Activity getHostActivity();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    View getCutLineIndicator();

    /**
     * Typed as BaseFragment, so callers get its lifecycle hooks such as onLoadData.
     */
    BaseFragment getFragment();
}
