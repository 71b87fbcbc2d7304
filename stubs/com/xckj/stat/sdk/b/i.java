// Stand-in for the obfuscated statistics SDK class: events and page starts/ends are only logged.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class i {

    /** event */
    public static void a(Context context, String event, String label) {
        Log.d("stat", "event " + event + " " + label);
    }

    /** page start */
    public static void b(String page) {
        Log.d("stat", "page start " + page);
    }

    /** page end */
    public static void d() {
        Log.d("stat", "page end");
    }
}
