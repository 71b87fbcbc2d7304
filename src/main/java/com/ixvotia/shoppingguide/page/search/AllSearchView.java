/*
 * Declares what the search results screen gives its presenter: the host activity, the search box,
 * the back and right-icon layouts, a text view and the results list.
 */
package com.ixvotia.shoppingguide.page.search;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvotia.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvBackLayout();

    TextView getSearchTextView();

    LinearLayout getRightIconLayout();

    RecyclerView getResultRecyclerView();
}
