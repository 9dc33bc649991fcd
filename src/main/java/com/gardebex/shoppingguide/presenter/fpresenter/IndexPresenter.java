/*
 * Builds the Today page's category pager and decorates the page with data from the server.
 * loadTabData fetches the categories into the shared todayClassifyList. showTabs then builds one
 * page per category behind an all-goods page and keeps the saved cid in step with the selected
 * page. The title, colour and ad loaders each register a listener through loadIndex, which folds
 * overlapping requests for the index data into one fetch.
 */
package com.gardebex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.gardebex.shoppingguide.data.net.ApiClient;
import com.gardebex.shoppingguide.data.prefs.ClassifyIdHelper;
import com.gardebex.shoppingguide.model.db.Ad_Popularize_Data;
import com.gardebex.shoppingguide.model.db.Today_Classify;
import com.gardebex.shoppingguide.ui.activity.SearchActivity;
import com.gardebex.shoppingguide.ui.fragment.TodayCategoryListFragment;
import com.gardebex.shoppingguide.ui.fragment.contract.IndexView;
import com.gardebex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.gardebex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.gardebex.shoppingguide.util.log.LogUtil;
import com.gardebex.shoppingguide.util.picload.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fills the Today page from the server: the category tabs and pages (/classify) and the title,
 * colours and ad (/index).
 */
public class IndexPresenter {

    /** The categories of the Today page; page N + 1 shows the one at N. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexView view;
    /**
     * showTabs clears and refills this list; the pager gets a copy, while initDeployGrid hands the
     * list itself to the grid's adapter.
     */
    private final List<String> titles = new ArrayList<>();
    /** The listeners waiting for the index data fetch that runs. */
    private final List<IndexDataListener> indexListeners = new ArrayList<>();

    public IndexPresenter(IndexView view) {
        this.view = view;
    }

    public void loadTabData() {
        final Activity activity = view.getHostActivity();
        ApiClient.get(activity, "classify", new ApiClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // Replaces the shared list rather than editing it, so holders of the old list keep
                // the old categories.
                todayClassifyList = new ArrayList<>(Arrays.asList(new Gson().fromJson(body, Today_Classify[].class)));
                showTabs(activity);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.log("loadTabData failed: " + e);
                // The reload button retries the whole fetch; showTabs hides this layout again once
                // a fetch succeeds.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTabData();
                    }
                });
            }
        });
    }

    private void showTabs(final Activity activity) {
        // Cleared first so a reload does not append a second set of titles.
        titles.clear();
        titles.add(activity.getString(R.string.today_all_goods));
        List<TodayCategoryListFragment> fragments = new ArrayList<>();
        // Page 0 lists all goods under cid "-1", the same value ClassifyIdHelper returns when none
        // is stored, and has no header image.
        fragments.add(TodayCategoryListFragment.newInstance("-1", null));
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
            fragments.add(TodayCategoryListFragment.newInstance(classify.getCid(), classify.getImage()));
        }

        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), activity);
        adapter.setData(new ArrayList<>(titles), fragments);
        ViewPager viewPager = view.getViewPager();
        viewPager.setAdapter(adapter);
        // Drops listeners from earlier calls before the tab layout and the cid listener attach, so
        // after a reload only one cid listener is left.
        viewPager.clearOnPageChangeListeners();
        view.getTabLayout().setViewPager(viewPager, TabEntity.listOf(titles));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 stores "-1"; any other page stores the cid of the category one index
                // back, so page 3 stores that of todayClassifyList.get(2).
                ClassifyIdHelper.setCid(activity, position == 0 ? "-1" : todayClassifyList.get(position - 1).getCid());
            }
        });
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The indicator under the tab row takes the item colour once the tabs show.
        loadItemBackground();
        IndexTodayNewsFragment.showPushedPage();
    }

    /**
     * The drop-down grid lists the pager's titles, in its order.
     */
    public void initDeployGrid() {
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, titles));
    }

    public void loadTitleLogo() {
        loadIndex(new IndexDataListener() {
            @Override
            public void onIndexData(JsonObject index) {
                // The hot-search text shown here is what toSearch later passes on as the search
                // page's hint.
                view.getHotSearchDescText().setText(index.get("hot_search").getAsString());
                ImageLoader.load(view.getHostActivity(), index.get("logo").getAsString(), view.getTitleLogoImage());
            }
        });
    }

    public void loadCurrentBackground() {
        loadIndex(new IndexDataListener() {
            @Override
            public void onIndexData(JsonObject index) {
                // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB"; the key must be
                // present and hold a string.
                view.getTitleLayout().setBackgroundColor(Color.parseColor(index.get("title_color").getAsString()));
            }
        });
    }

    public void loadItemBackground() {
        loadIndex(new IndexDataListener() {
            @Override
            public void onIndexData(JsonObject index) {
                view.getCutLineIndicator().setBackgroundColor(Color.parseColor(index.get("item_color").getAsString()));
            }
        });
    }

    /**
     * The index data's ad in the float view; its close hides the float view. No ad, no float view.
     */
    public void loadBanner() {
        loadIndex(new IndexDataListener() {
            @Override
            public void onIndexData(JsonObject index) {
                // A missing or null "ad" entry decodes to null, which hides the float view in the
                // same way as an ad without an image.
                Ad_Popularize_Data ad = new Gson().fromJson(index.get("ad"), Ad_Popularize_Data.class);
                if (ad == null || ad.getImg_url() == null) {
                    view.getDragFloatView().setVisibility(View.GONE);
                    return;
                }
                ImageLoader.load(view.getHostActivity(), ad.getImg_url(), view.getFloatContentImage());
                view.getDragFloatView().setVisibility(View.VISIBLE);
                view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        Intent intent = new Intent(activity, SearchActivity.class);
        // Passes the hot-search text shown at the moment, which loadTitleLogo has set only if the
        // index data arrived.
        intent.putExtra(SearchActivity.EXTRA_HOT_SEARCH, view.getHotSearchDescText().getText().toString());
        activity.startActivity(intent);
    }

    /**
     * Hands the index data to the listener. Listeners that ask while a fetch runs share it.
     */
    private void loadIndex(IndexDataListener listener) {
        // The first listener starts the fetch, and any listener added while it is pending just
        // waits. Calling loadTitleLogo, loadCurrentBackground and loadBanner back to back thus
        // makes one request and serves three listeners in that order.
        indexListeners.add(listener);
        if (indexListeners.size() > 1) {
            return;
        }
        ApiClient.get(view.getHostActivity(), "index", new ApiClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // Taken before dispatch, so a listener that calls loadIndex again starts a fresh
                // fetch instead of joining a finished one or altering the list being iterated.
                List<IndexDataListener> waiting = takeIndexListeners();
                JsonObject index = new Gson().fromJson(body, JsonObject.class);
                for (IndexDataListener listener : waiting) {
                    listener.onIndexData(index);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.log("index data failed: " + e);
                // The waiting listeners are dropped uncalled, and the next loadIndex starts a new
                // fetch.
                takeIndexListeners();
            }
        });
    }

    private List<IndexDataListener> takeIndexListeners() {
        // Copied, then cleared, so the returned list is independent of the pending queue.
        List<IndexDataListener> waiting = new ArrayList<>(indexListeners);
        indexListeners.clear();
        return waiting;
    }

    private interface IndexDataListener {
        void onIndexData(JsonObject index);
    }
}
