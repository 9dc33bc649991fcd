package com.gardebex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. A subclass inflates its view in inflateLayout, findViews or
 * createContentView (into rootView or contentView), sets it up in setupTabs, setupViews and
 * initView, and loads in onLoadData; onVisible and onInvisible follow the user visible hint, and
 * lazyLoad runs onLazyLoad and onLazyInit once the view is prepared.
 */
public abstract class BaseFragment extends Fragment {

    /** The activity the latest fragment was attached to; static methods of the pages use it. */
    protected static Activity activity;
    protected Context context;
    protected View rootView;
    protected View contentView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isViewInitialized;
    protected boolean isStatTracking;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        findViews(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        return rootView != null ? rootView : contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        setupViews();
        initView();
        isPrepared = true;
        onLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            onInvisible();
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStatTracking = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStatTracking = false;
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void setupTabs() {
    }

    protected void setupViews() {
    }

    protected void initView() {
    }

    public void onLoadData() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
        if (isPrepared) {
            onLazyLoad();
            onLazyInit();
        }
    }

    protected void onLazyLoad() {
    }

    protected void onLazyInit() {
    }

    public void initPresenter() {
    }
}
