/*
 * Declares the results page's actions: set it up, search a keyword, and show results.
 */
package com.ixvotia.shoppingguide.page.search.presenter;

import com.ixvotia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    void initSearchData();

    void applyKeyword(Goods_Search_Hot_New bean);

    void searchKeyword(Goods_Search_Hot_New bean);
}
