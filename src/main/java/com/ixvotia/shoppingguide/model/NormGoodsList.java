/*
 * One page of goods parsed from JSON; GoodsListPresenter treats total as the count across all
 * pages.
 */
package com.ixvotia.shoppingguide.model;

import java.util.List;

/**
 * 商品列表（一页）
 */
public class NormGoodsList {
    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
