/*
 * Views the ddq page exposes to IndexDdqPresenterImpl: loading and error panels, the reload
 * button, the pager with its indicator, the host activity and the child fragment manager. The
 * presenter calls these getters each time it needs a view and keeps no references of its own.
 */
package com.ixvotia.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvotia.shoppingguide.ui.widget.HackyViewPager;
import com.ixvotia.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    RelativeLayout getRelativeTabBac();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getChildFragmentManager();

    RecyclerIndicatorView getRecIndicator();

    LinearLayout getLinearLoading();
}
