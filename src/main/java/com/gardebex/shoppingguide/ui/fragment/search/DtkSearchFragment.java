/*
 * Runs a second search page on fragment_search_dtk, whose views cover a search header, a
 * related-word list and hot, category and history tag groups. A DtkSearchPresenter does the
 * loading and searching. It reaches those views, the host activity and its launch intent through
 * the DtkSearchView getters. The first lazyLoad that finds the fragment visible and its view
 * initialized calls loadPage and then loadTags; later calls do nothing. Every onResume asks the
 * presenter to refresh. setKeyword fills the header and starts a search with the same record shape
 * as AllSearchFragment, and no clipboard check happens here.
 */
package com.gardebex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardebex.shoppingguide.presenter.fpresenter.DtkSearchPresenter;
import com.gardebex.shoppingguide.presenter.fpresenter.contract.DtkSearchContract;
import com.gardebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardebex.shoppingguide.ui.fragment.view.DtkSearchView;
import com.gardebex.shoppingguide.ui.widget.CleanableEditText;
import com.gardebex.shoppingguide.util.helper.KeyboardHelper;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.b_2,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    private DtkSearchContract presenter;
    /**
     * Set once the first load has run and never cleared in this class. So loadPage and loadTags
     * run at most once per instance, even when the view is re-created.
     */
    private boolean resumed = false;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;


    /**
     * 用于创建Fragment
     */
    public static DtkSearchFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // Stores tag under category_tag in the arguments, which survive re-creation by the system.
        bundle.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        contentView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    protected void initView() {
        // Hides the keyboard if the edit text is still bound, then finishes the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardHelper.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // Marks the view ready and tries the load at once, in case the fragment is already
        // visible.
        isViewInitialized = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // 将页面加载交给 Presenter
        if (isVisibleToUser && isViewInitialized && !resumed) {
            // Pages load before tags, and the guard flag is set only after both calls return.
            presenter.loadPage();
            presenter.loadTags();
            resumed = true;
        }

    }


    public void setKeyword(String keyword) {
        // Null or empty input returns early. Otherwise both header views show the keyword, the
        // cursor moves to its end and the presenter searches a record with act 1 and the keyword
        // as name and describe.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }

        Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
        searchHotNew.setAct(1);
        searchHotNew.setName(keyword);
        searchHotNew.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());

        presenter.search(searchHotNew);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenter(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Unlike AllSearchFragment, starting this page reads no clipboard.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onStart, independent of the
        // lazy-load guard.
        presenter.refresh();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd is reported only while isStatTracking is set, though onPageStart always runs.
        if (isStatTracking) {
            StatAgent.onPageEnd();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so the getters below return null until the view is bound
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void c_() {

    }

    /**
     * Getters for the DtkSearchView interface, through which the presenter created in
     * initPresenter reads this page's views.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }


    @Override
    public Intent getIntent() {
        // Reads from the host activity, so the intent reflects how that activity was launched.
        return activity.getIntent();
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }


    /**
     * 用于获取 Fragment 关键词
     */
    public String getKeyword() {
        // Trimmed text of the edit text, e.g. " tea " gives "tea"; the result is empty when the
        // view is unbound.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword += edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }

        return keyword;
    }
}
