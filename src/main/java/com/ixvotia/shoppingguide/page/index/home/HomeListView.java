/*
 * Smaller widget contract for the home list: the hosting activity, a RecyclerView inside a
 * SwipeToLoadLayout with a grid layout manager, a divider line, and the floating panel with its
 * current and total count texts. Every method only returns a view.
 */
package com.ixvotia.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页列表view里内容
 */
public interface HomeListView {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    View getLineView();

    RelativeLayout getFloatTopLayout();

    LinearLayout getFloatButtonLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatNumLayout();
}
