/*
 * Base tab item view: a FrameLayout whose Checkable methods are left for concrete subclasses to
 * implement.
 */
package com.ixvotia.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabItemView extends FrameLayout implements Checkable {

    public CheckableTabItemView(Context context) {
        super(context);
    }
}
