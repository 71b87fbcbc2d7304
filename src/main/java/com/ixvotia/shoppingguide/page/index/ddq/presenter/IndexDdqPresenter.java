/*
 * One-method contract for starting the ddq page load; IndexDdqPresenterImpl implements it.
 */
package com.ixvotia.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    void loadData();
}
