/*
 * Marks a page as started by passing its name to the statistics SDK's PageStatistics.onPageStart.
 */
package com.ixvotia.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.page.PageStatistics;

/**
 * 页面统计
 */
public class PageStatUtil {

    public static void recordPage(Context context, String pageName) {
        PageStatistics.onPageStart(pageName);
    }
}
