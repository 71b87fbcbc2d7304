/*
 * Builds one TextView tab per page of a ViewPager's adapter inside a horizontal strip and pages
 * the pager when a tab is tapped. setViewPager rebuilds the tabs on every call but registers its
 * page listener only once. selectTab restyles every tab on each page change, using the configured
 * text sizes, and scrolls by the configured offset.
 */
package com.ixvotia.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.util.tools.DensityUtil;

/**
 * 跟随 ViewPager 的标签栏：标题取自 PagerAdapter，点击标签切换页面
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private int selectedTextSize = 14;
    private int normalTextSize = 14;
    private int scrollOffset;
    private boolean listening;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        // The strip is the scroll view's single child and holds all tabs, so tab index equals page
        // index.
        addView(tabStrip);
    }

    /**
     * Takes effect at the next selectTab; sizes go through TextView.setTextSize, so they are in
     * sp.
     */
    public void setTextSize(int selectedSize, int normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        // The pager's adapter must be set before this call.
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = DensityUtil.dpToPx(10d);
        for (int k = 0; k < adapter.getCount(); k++) {
            final int position = k;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(k));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // A page with an empty title gets a hidden tab rather than none, so tab positions
            // still line up with page positions.
            tab.setVisibility(TextUtils.isEmpty(tab.getText()) ? GONE : VISIBLE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, true);
                }
            });
            tabStrip.addView(tab);
        }
        // Keeps listeners from stacking when the same layout is rebound after each load.
        if (!listening) {
            listening = true;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
        }
        // Highlights the current page right away rather than waiting for the next page change.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int k = 0; k < tabStrip.getChildCount(); k++) {
            TextView tab = (TextView) tabStrip.getChildAt(k);
            tab.setSelected(k == position);
            tab.setTextSize(k == position ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(k == position
                    ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        // Skips scrolling when the position has no tab, e.g. position 0 on an empty strip. The
        // offset is in pixels: -100 scrolls to 100 px left of the tab.
        if (position < tabStrip.getChildCount()) {
            smoothScrollTo(tabStrip.getChildAt(position).getLeft() + scrollOffset, 0);
        }
    }
}
