/*
 * Opens the index activity's 9.9 tab, the third bottom tab, against the GuideServer fixture. It
 * checks the category tabs, the price-filtered goods on each page, page selection from the
 * navigation row, refresh gating by the app bar, reload after a failed load, and teardown. The app
 * bar and refresh layout are static members of IndexNineNewFragment, driven here through the
 * stubbed AppBarLayout and SwipeToLoadLayout.
 */
package com.ixvotia.shoppingguide.page.index.nine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.AppTest;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;

import java.util.Arrays;

import guideserver.GuideServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IndexNineNewFragmentTest extends AppTest {

    private static IndexNineNewFragment openNine() {
        IndexActivity activity = startIndex();
        activity.showTab(2);
        waitIdle();
        // Fragment index 2 equals the tab index, so this relies on tab fragments being added in
        // tab order.
        return (IndexNineNewFragment) activity.getFragmentManager().getFragments().get(2);
    }

    @Test
    public void tabsAreTheCategoriesAndEachPageListsOnlyGoodsUpTo9_9() {
        IndexNineNewFragment nine = openNine();
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家"),
                texts((ViewGroup) ((ViewGroup) nine.indicatorBase.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)));
        // Only three of this category's six goods on the home tab pass the 9.9 filter.
        assertEquals(Arrays.asList("高腰牛仔短裤", "针织开衫外套", "冰丝阔腿裤"), titles(shownList(nine.viewpager)));

        item(nine.recyclerNineNewNavigation, 2).performClick();
        waitIdle();
        assertEquals(2, nine.viewpager.getCurrentItem());
        assertEquals(Arrays.asList("坚果每日混合装", "原味山核桃仁", "黑糖珍珠奶茶"), titles(shownList(nine.viewpager)));
    }

    @Test
    public void refreshIsOnlyEnabledWithTheAppBarExpandedAndReloadsStayingOnTheCategory() {
        IndexNineNewFragment nine = openNine();
        // The stubbed app bar reports offset 0 when expanded and a negative offset when collapsed,
        // and the fragment switches refresh on or off from that offset.
        IndexNineNewFragment.appBarLayout.setExpanded(false);
        assertFalse(IndexNineNewFragment.swipeToLoadLayout.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(true);
        assertTrue(IndexNineNewFragment.swipeToLoadLayout.isRefreshEnabled());

        item(nine.recyclerNineNewNavigation, 2).performClick();
        waitIdle();
        PagerAdapter before = nine.viewpager.getAdapter();
        // Starting a refresh reloads the page: it ends with a new pager adapter yet keeps page 2
        // and its goods.
        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(true);
        waitIdle();
        assertFalse(IndexNineNewFragment.swipeToLoadLayout.isRefreshing());
        assertNotSame(before, nine.viewpager.getAdapter());
        assertEquals(2, nine.viewpager.getCurrentItem());
        assertEquals(Arrays.asList("坚果每日混合装", "原味山核桃仁", "黑糖珍珠奶茶"), titles(shownList(nine.viewpager)));
    }

    @Test
    public void failedLoadShowsErrorAndReloadLoadsAgain() throws Exception {
        GuideServer.stop();
        IndexNineNewFragment nine = openNine();
        assertEquals(View.VISIBLE, nine.linearErrorReload.getVisibility());

        startServer();
        nine.btnErrorReload.performClick();
        waitIdle();
        assertEquals(View.GONE, nine.linearErrorReload.getVisibility());
        // There are five pages here, one per category, against six on the home tab.
        assertEquals(5, nine.viewpager.getAdapter().getCount());
    }

    @Test
    public void leavingWhileTheCategoriesLoadReleasesThePageViews() {
        startIndex().showTab(2);
        // Destroying the activity before idling ends it while the categories are still loading.
        index.pause().stop().destroy();
        waitIdle();
        assertNull(IndexNineNewFragment.appBarLayout);
    }
}
