/*
 * Operations a search presenter offers: loading the page and its tags, searching a chosen word,
 * and refreshing the page.
 */
package com.gardebex.shoppingguide.presenter.fpresenter.contract;

import com.gardebex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchContract {
    void loadPage();

    void loadTags();

    void search(Goods_Search_Hot_New searchHotNew);

    void refresh();
}
