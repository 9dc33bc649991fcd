/*
 * Adds suggestions and tag lists to the inherited search page. loadPage adds the hint from the
 * launching intent and a watcher that asks the server for related words on each edit. loadTags
 * fetches hot words and categories into flow layouts and shows the saved history. Every tapped
 * word or tag goes through the inherited search, so it also enters the history.
 */
package com.gardebex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app512705.R;
import com.gardebex.shoppingguide.data.net.ApiClient;
import com.gardebex.shoppingguide.data.prefs.SharedPrefsHelper;
import com.gardebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardebex.shoppingguide.model.db.Today_Classify;
import com.gardebex.shoppingguide.presenter.fpresenter.contract.DtkSearchContract;
import com.gardebex.shoppingguide.ui.activity.SearchActivity;
import com.gardebex.shoppingguide.ui.fragment.view.DtkSearchView;
import com.gardebex.shoppingguide.util.log.LogUtil;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first search page: besides the searches of AllSearchPresenter, the hot-search text as the
 * hint, the server's related words while typing, and hot, category and history tags.
 */
public class DtkSearchPresenter extends AllSearchPresenter implements DtkSearchContract {

    /**
     * The same object passed to super, kept under its wider type for the extra views.
     */
    private final DtkSearchView view;

    public DtkSearchPresenter(DtkSearchView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadPage() {
        super.loadPage();
        String hotSearch = view.getIntent().getStringExtra(SearchActivity.EXTRA_HOT_SEARCH);
        // IndexPresenter.toSearch sets this extra from its hot-search text; without the extra, the
        // layout's own hint stays.
        if (hotSearch != null) {
            view.getSearchEditText().setHint(hotSearch);
        }
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including text set by searchClipboardKeyword, so each change
                // may start a request.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                search(searchWord((String) parent.getItemAtPosition(position)));
            }
        });
    }

    /**
     * Related words for a keyword replace the tags; an empty keyword shows the tags again.
     */
    private void loadRelativeWords(final String keyword) {
        if (keyword.isEmpty()) {
            showRelativeWords(false);
            return;
        }
        // Uri.encode escapes the keyword, so spaces and non-ASCII characters survive in the query
        // string.
        ApiClient.get(view.getHostActivity(), "words?kw=" + Uri.encode(keyword), new ApiClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // Requests can finish out of order. If the user typed "ab" then "abc", a late
                // answer for "ab" no longer matches the field and is dropped, so only the current
                // keyword's words show.
                if (!keyword.equals(view.getSearchEditText().getText().toString().trim())) {
                    return;
                }
                view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                        android.R.layout.simple_list_item_1, new Gson().fromJson(body, String[].class)));
                // Once the field is cleared, a response still pending fails the match above, so it
                // cannot reopen the list over the tags.
                showRelativeWords(true);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.log("relative words failed: " + e);
            }
        });
    }

    private void showRelativeWords(boolean show) {
        // The relative-word layout and the three tag sections always take opposite visibilities.
        int tagsVisibility = show ? View.GONE : View.VISIBLE;
        view.getRelativeWordLayout().setVisibility(show ? View.VISIBLE : View.GONE);
        view.getHotListLayout().setVisibility(tagsVisibility);
        view.getCategoryListLayout().setVisibility(tagsVisibility);
        view.getHistoryListLayout().setVisibility(tagsVisibility);
    }

    @Override
    public void loadTags() {
        Activity activity = view.getHostActivity();
        // The hot and category requests run independently and may fill their layouts in either
        // order; a failure only logs and leaves that layout as it was.
        ApiClient.get(activity, "hot", new ApiClient.Callback() {
            @Override
            public void onSuccess(String body) {
                List<String> names = new ArrayList<>();
                for (Goods_Search_Hot_New hot : new Gson().fromJson(body, Goods_Search_Hot_New[].class)) {
                    names.add(hot.getName());
                }
                showTags(view.getHotFlowLayout(), names);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.log("hot words failed: " + e);
            }
        });
        ApiClient.get(activity, "classify", new ApiClient.Callback() {
            @Override
            public void onSuccess(String body) {
                List<String> names = new ArrayList<>();
                for (Today_Classify classify : new Gson().fromJson(body, Today_Classify[].class)) {
                    names.add(classify.getName());
                }
                // A category tag searches its name as a plain keyword, not its cid.
                showTags(view.getCategoryFlowLayout(), names);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.log("categories failed: " + e);
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history, then redraws its tags from the now empty store.
                SharedPrefsHelper.clearSearchHistory(view.getHostActivity());
                refresh();
            }
        });
        refresh();
    }

    /**
     * Shows the search history's tags again.
     */
    @Override
    public void refresh() {
        // Reads the history from preferences each time, so searches made since the last call
        // appear, newest first.
        showTags(view.getHistoryFlowLayout(), SharedPrefsHelper.getSearchHistory(view.getHostActivity()));
    }

    private void showTags(TagFlowLayout flowLayout, final List<String> names) {
        flowLayout.setAdapter(new TagAdapter<String>(names) {
            @Override
            public View getView(TagFlowLayout parent, int position, String name) {
                TextView tagText = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tagText.setText(name);
                return tagText;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tagView, int position, TagFlowLayout parent) {
                // names is the list the adapter shows, so position picks the tapped tag's text;
                // returning true consumes the tap.
                search(searchWord(names.get(position)));
                return true;
            }
        });
    }
}
