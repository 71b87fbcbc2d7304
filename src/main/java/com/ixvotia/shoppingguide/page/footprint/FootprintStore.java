/*
 * Records viewed goods by serializing each NormGoodsBean to JSON under the footprint key of
 * RecentStore. It lists them back in the order RecentStore returns.
 */
package com.ixvotia.shoppingguide.page.footprint;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvotia.shoppingguide.data.cache.RecentStore;
import com.ixvotia.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹：点击过的商品，最新的在前
 */
public class FootprintStore {

    private static final String KEY = "footprint";
    private static final Gson gson = new Gson();

    public static void record(Context context, NormGoodsBean goods) {
        RecentStore.add(context, KEY, gson.toJson(goods));
    }

    public static List<NormGoodsBean> list(Context context) {
        List<NormGoodsBean> list = new ArrayList<>();
        for (String entry : RecentStore.list(context, KEY)) {
            // Each entry must be JSON written by record and is parsed back into a NormGoodsBean
            // one at a time.
            list.add(gson.fromJson(entry, NormGoodsBean.class));
        }
        return list;
    }
}
