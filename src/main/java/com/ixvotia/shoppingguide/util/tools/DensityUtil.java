/*
 * Converts dp to whole pixels with the system display density, rounding to nearest: 3 dp at
 * density 1.5 gives 5.
 */
package com.ixvotia.shoppingguide.util.tools;

import android.content.res.Resources;

public class DensityUtil {

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
