/*
 * Sets a title bar's alpha from the scroll offset, so the bar fades in over the first 120 dp.
 */
package com.ixvotia.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.ixvotia.shoppingguide.util.tools.DensityUtil;

/**
 * 标题栏随滚动渐显
 */
public class TitleBarScrollUtil {

    public static void updateTitleBar(Context context, int y, int oldy, View titleBar) {
        // At density 2, 120 dp is 240 px, so y = 60 gives alpha 0.25, and a negative y gives 0.
        titleBar.setAlpha(Math.min(1f, Math.max(0, y) / (float) DensityUtil.dpToPx(120d)));
    }
}
