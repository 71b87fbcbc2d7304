// Stand-in for Baidu's analytics SDK: page starts and ends are only logged.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String page) {
        Log.d("StatService", "start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d("StatService", "end " + page);
    }
}
