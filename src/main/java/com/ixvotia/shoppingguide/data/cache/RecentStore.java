/*
 * Keeps string lists per key in the private preferences file recent_store, each saved as a JSON
 * array. add rereads, edits and rewrites the whole list, so every call is a full read and write.
 */
package com.ixvotia.shoppingguide.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 本地记录（搜索历史、足迹）：最新的在前，不重复
 */
public class RecentStore {

    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("recent_store", Context.MODE_PRIVATE);
    }

    public static List<String> list(Context context, String key) {
        // A key never written reads as [], which parses to an empty list.
        List<String> list = gson.fromJson(prefs(context).getString(key, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    public static void add(Context context, String key, String entry) {
        List<String> list = list(context, key);
        // Removing an equal entry first keeps it only once, now at index 0.
        list.remove(entry);
        list.add(0, entry);
        prefs(context).edit().putString(key, gson.toJson(list)).apply();
    }

    public static void clear(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
