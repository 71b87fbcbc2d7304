/*
 * A FrameLayout with no behaviour of its own; it declares only the constructor taking Context and
 * AttributeSet used by XML inflation.
 */
package com.ixvotia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 首页浮动广告
 */
public class DragFloatView extends FrameLayout {

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
