/*
 * Contract through which a goods list screen hands its widgets to other code: a sort bar, a
 * pull-to-refresh layout wrapping a grid-managed BetterRecyclerView, a floating panel with current
 * and total counters plus to-top and close buttons, a retry button and the hosting activity. Each
 * method only returns a view or value, and no state or call order is defined here.
 */
package com.ixvotia.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixvotia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ixvotia.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListView {

    String getTagName();

    GoodsListOrderByView getOrderByView();

    RelativeLayout getFloatTopLayout();

    View getLineView();

    LinearLayout getFloatButtonLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    LinearLayout getFloatCloseLayout();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    BetterRecyclerView getRecyclerView();

    Button getRetryButton();

    Activity getActivity();
}
