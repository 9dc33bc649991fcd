/*
 * Wires a search field to searches. Both the right icon and the keyboard's search action run
 * searchField, which turns the trimmed text into a search word for search. search records the name
 * in the saved history before it starts the results screen with that name as the keyword.
 */
package com.gardebex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gardebex.shoppingguide.data.prefs.SharedPrefsHelper;
import com.gardebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardebex.shoppingguide.presenter.fpresenter.contract.AllSearchContract;
import com.gardebex.shoppingguide.ui.activity.SearchResultActivity;
import com.gardebex.shoppingguide.ui.fragment.view.AllSearchView;

/**
 * A search page: the right icon or the keyboard's search action searches the field's keyword; a
 * search adds the keyword to the history and opens its results.
 */
public class AllSearchPresenter implements AllSearchContract {

    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadPage() {
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField();
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the widget keeps its default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                searchField();
                return true;
            }
        });
    }

    /**
     * Searches the field's keyword; an empty field searches nothing.
     */
    private void searchField() {
        // Trimmed, so a field of only spaces also searches nothing.
        String keyword = view.getSearchEditText().getText().toString().trim();
        if (!keyword.isEmpty()) {
            search(searchWord(keyword));
        }
    }

    /**
     * Builds a word with act 1 and the keyword as both name and description; it is static and
     * protected, so DtkSearchPresenter reuses it for tags and related words.
     */
    protected static Goods_Search_Hot_New searchWord(String keyword) {
        Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
        searchHotNew.setAct(1);
        searchHotNew.setName(keyword);
        searchHotNew.setDescribe(keyword);
        return searchHotNew;
    }

    @Override
    public void search(Goods_Search_Hot_New searchHotNew) {
        Activity activity = view.getHostActivity();
        // Only the name is used, both for the history and as the results screen's keyword.
        SharedPrefsHelper.addSearchHistory(activity, searchHotNew.getName());
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, searchHotNew.getName());
        activity.startActivity(intent);
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New searchHotNew) {
        // The text is set first so the field shows the keyword; a text watcher on the field, such
        // as DtkSearchPresenter's, also sees this change.
        view.getSearchEditText().setText(searchHotNew.getName());
        search(searchHotNew);
    }
}
