/*
 * One static keyword slot for the whole process: it is null until set, and each set replaces the
 * previous value.
 */
package com.ixvotia.shoppingguide.util.helper;

/**
 * 待搜索的关键词（用户复制到剪贴板的文字）
 */
public class PendingKeywordHolder {

    private static String pendingKeyword;

    public static String getPendingKeyword() {
        return pendingKeyword;
    }

    public static void setPendingKeyword(String keyword) {
        pendingKeyword = keyword;
    }
}
