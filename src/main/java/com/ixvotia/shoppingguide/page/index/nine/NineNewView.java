/*
 * Exposes the 9.9 page's views and host objects to its presenter. The presenter drives loading,
 * errors and category paging only through these getters, so every view it touches must be
 * reachable here.
 */
package com.ixvotia.shoppingguide.page.index.nine;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixvotia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineNewView {

    Activity getHostActivity();

    RecyclerView getRecyclerNavigation();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    FragmentManager getChildFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
