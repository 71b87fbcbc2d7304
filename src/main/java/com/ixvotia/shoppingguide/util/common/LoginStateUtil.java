/*
 * Keeps the login state in a private SharedPreferences file named login_state. A user counts as
 * logged in exactly when a token string is stored there. saveLogin writes the user's token, and
 * logout clears every key in the file.
 */
package com.ixvotia.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvotia.shoppingguide.model.UserInfo;

/**
 * 登录状态
 */
public class LoginStateUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("login_state", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void saveLogin(Context context, UserInfo user) {
        // A null token removes the key, so the user then counts as logged out.
        prefs(context).edit().putString("token", user.getToken()).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().clear().apply();
    }
}
