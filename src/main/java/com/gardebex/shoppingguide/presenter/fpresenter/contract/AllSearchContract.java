/*
 * Operations a search presenter offers its page: loading the page and searching a chosen or
 * clipboard keyword.
 */
package com.gardebex.shoppingguide.presenter.fpresenter.contract;

import com.gardebex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchContract {
    void loadPage();

    void search(Goods_Search_Hot_New searchHotNew);

    void searchClipboardKeyword(Goods_Search_Hot_New searchHotNew);
}
