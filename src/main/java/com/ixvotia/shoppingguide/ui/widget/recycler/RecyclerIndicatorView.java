/*
 * Takes all its behaviour from CustomTabLayout and declares only the XML inflation constructor,
 * which passes the attributes straight through.
 */
package com.ixvotia.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvotia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 咚咚抢场次指示器
 */
public class RecyclerIndicatorView extends CustomTabLayout {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
