/*
 * Goods record with getters only. Gson fills its fields from response keys of the same names, such
 * as original_price and coupon_link, when GoodsListPresenter parses a NormGoodsList page, which
 * holds these records.
 */
package com.ixvotia.shoppingguide.model;

/**
 * 商品
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private double price;// 券后价
    private double original_price;// 原价
    private double coupon_value;// 券面额
    private int sales;// 销量
    private String coupon_link;// 领券链接
    private boolean invalid;// 已失效

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public String getCoupon_link() {
        return coupon_link;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
