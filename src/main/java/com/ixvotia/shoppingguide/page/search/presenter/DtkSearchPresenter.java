/*
 * Declares the search entry page's actions: load word lists, wire events, refresh history, search.
 */
package com.ixvotia.shoppingguide.page.search.presenter;

import com.ixvotia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void loadData();

    void initEvents();

    void refresh();

    void applySearchKeyword(Goods_Search_Hot_New bean);
}
