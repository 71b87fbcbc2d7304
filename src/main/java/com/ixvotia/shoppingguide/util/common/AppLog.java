/*
 * A thin wrapper over android.util.Log that writes debug and error messages under one fixed tag,
 * ShoppingGuide.
 */
package com.ixvotia.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志
 */
public class AppLog {

    private static final String TAG = "ShoppingGuide";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
