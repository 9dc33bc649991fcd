package com.gardebex.shoppingguide.ui.fragment.base;

/**
 * Base of the pages inside a page's ViewPager.
 */
public abstract class BaseChildFragment extends BaseFragment {
}
