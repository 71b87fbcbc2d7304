/*
 * Holds one current search keyword in a static field shared by every caller in the process.
 */
package com.ixvotia.shoppingguide.data.cache;

/**
 * 当前搜索关键词
 */
public class SearchKeywordStore {

    private static String keyword = "";

    public static String getKeyword() {
        return keyword;
    }

    public static void saveKeyword(String newKeyword) {
        keyword = newKeyword;
    }
}
