// Stand-in for the statistics SDK's page tracker: page starts and ends are only logged.
package com.xckj.stat.sdk.page;

import android.util.Log;

public class PageStatistics {

    public static void onPageStart(String page) {
        Log.d("PageStatistics", "start " + page);
    }

    public static void onPageEnd() {
        Log.d("PageStatistics", "end");
    }
}
