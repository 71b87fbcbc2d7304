package com.ixvotia.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {

    void init();

    void loadData();

    void onPageVisible();

    /**
     * 20005 收藏，20006 足迹，20007 反馈，20008 客服，20009 关于，20010 帮助
     */
    void openPage(int code);

    void share();

    void checkUpdateOld();

    void checkUpdatePro();

    /**
     * 30001 购物车，30002 订单
     */
    void openTradePage(int code);
}
