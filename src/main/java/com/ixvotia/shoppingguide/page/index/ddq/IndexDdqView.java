package com.ixvotia.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.p;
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

    p getFragmentManagerV4();

    RecyclerIndicatorView getRecIndicator();

    LinearLayout getLinearLoading();
}
