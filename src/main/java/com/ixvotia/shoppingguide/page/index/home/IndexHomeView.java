/*
 * Defines the getters through which a presenter reaches the home screen: the host activity, the
 * fragment itself, the pager, tab strip, category grid, search hint, error reload layout and
 * floating ad views. With these it can fill and drive the home screen without touching the
 * fragment's fields.
 */
package com.ixvotia.shoppingguide.page.index.home;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvotia.shoppingguide.ui.widget.DragFloatView;
import com.ixvotia.shoppingguide.ui.widget.HackyViewPager;
import com.ixvotia.shoppingguide.ui.widget.MyGridView;
import com.ixvotia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    Activity getHostActivity();

    Fragment getHomeFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    TextView getTitleSearchDesc();

    MyGridView getGridView();

    ImageView getFloatImage();

    LinearLayout getFloatCloseLayout();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

}
