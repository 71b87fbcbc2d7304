/*
 * Holds the home page's current category id as one process-wide static value, starting at "-1".
 */
package com.ixvotia.shoppingguide.cache.classify;

/**
 * 首页当前分类
 */
public class Today_Classify_Util {

    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
