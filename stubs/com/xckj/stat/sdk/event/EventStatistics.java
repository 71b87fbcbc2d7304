// Stand-in for the statistics SDK's event tracker: events are only logged.
package com.xckj.stat.sdk.event;

import android.content.Context;
import android.util.Log;

public class EventStatistics {

    public static void onEvent(Context context, String event, String label) {
        Log.d("EventStatistics", event + " " + label);
    }
}
