/*
 * Runs the index activity's home tab under Robolectric against the GuideServer fixture. It checks
 * the category tabs, each category page's goods, price ordering, the category pop grid, the scroll
 * counter, a pushed category id, reload after a failed load, and the coupon and footprint path.
 * Each test starts the activity and waits for the main looper to go idle before asserting, because
 * loads and page switches only finish then. The pager, the back-key handler and the float views
 * are static members of IndexHomeFragment, so tests reach them without a fragment instance.
 */
package com.ixvotia.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.AppTest;
import com.ixvotia.shoppingguide.cache.classify.Today_Classify_Util;
import com.ixvotia.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;
import com.ixvotia.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import guideserver.GuideServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexHomeFragmentTest extends AppTest {

    /**
     * Takes the first fragment in the activity's manager, so this relies on the home tab being
     * added before the others; any other order fails the cast.
     */
    private static IndexHomeFragment home(IndexActivity activity) {
        return (IndexHomeFragment) activity.getFragmentManager().getFragments().get(0);
    }

    private static void showPage(IndexActivity activity, int page) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(page).performClick();
        waitIdle();
    }

    @Test
    public void showsServerCategoriesAsTabsAndACategoryPageListsItsGoods() {
        IndexActivity activity = startIndex();
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家"),
                texts((ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)));
        showPage(activity, 1);
        assertEquals(Arrays.asList("雪纺连衣裙夏季新款", "高腰牛仔短裤", "纯棉短袖T恤女", "针织开衫外套", "碎花半身长裙", "冰丝阔腿裤"),
                titles(shownList(IndexHomeFragment.viewPager)));

        activity.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(), nextIntent(activity).getComponent().getClassName());
    }

    @Test
    public void orderByPriceReordersThePage() {
        IndexActivity activity = startIndex();
        showPage(activity, 1);
        // Pager pages are added to its frame when they are first selected: page 0 at start and
        // page 1 by showPage. So child 1 is the page just shown.
        View page = IndexHomeFragment.viewPager.getChildAt(1);
        ((ViewGroup) page.findViewById(R.id.goods_order_by)).getChildAt(2).performClick();
        waitIdle();
        // These are the same six titles as the unordered page, only reordered; the first three are
        // the ones the 9.9 tab lists for this category.
        assertEquals(Arrays.asList("高腰牛仔短裤", "针织开衫外套", "冰丝阔腿裤", "雪纺连衣裙夏季新款", "碎花半身长裙", "纯棉短袖T恤女"),
                titles(shownList(IndexHomeFragment.viewPager)));
    }

    @Test
    public void gridTapSelectsThatPageAndBackClosesThePop() {
        IndexActivity activity = startIndex();
        IndexHomeFragment home = home(activity);
        home.linearTodayDeploy.performClick();
        View pop = activity.findViewById(R.id.layout_today_pop);
        assertTrue(pop.isShown());
        // Grid position 3 gives pager page 3 and cid "3", so in this fixture the grid position,
        // page index and cid coincide.
        home.getGridView().performItemClick(null, 3, 3);
        waitIdle();
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals("3", Today_Classify_Util.getCurrentCid());

        // Reopens the pop so the back key has one to close; the one-second idles let the pop show
        // and hide.
        home.linearTodayDeploy.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(IndexHomeFragment.onBackKeyPressed(android.view.KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void scrollingPastTheFirstScreenShowsTheCounterAndToTopGoesBack() {
        startIndex();
        // The counter is one-based: position 9 reads 10, out of 10 goods loaded.
        shownList(IndexHomeFragment.viewPager).scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, IndexHomeFragment.getFloatButtonLayout().getVisibility());
        assertEquals("10/10", IndexHomeFragment.getFloatNumCurrent().getText() + "/" + IndexHomeFragment.getFloatNumTotal().getText());

        IndexHomeFragment.getFloatToTopLayout().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, IndexHomeFragment.getFloatButtonLayout().getVisibility());
    }

    @Test
    public void scrollingToTheEndListsEveryGoodOfTheCategoryInTheServersOrder() {
        showPage(startIndex(), 5);
        android.support.v7.widget.RecyclerView list = shownList(IndexHomeFragment.viewPager);
        // Each round re-reads the item count, so goods appended in the first round are scrolled
        // past in the second.
        for (int k = 0; k < 2; k++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitIdle();
        }
        // Server order is six named goods, then 居家好物1 to 居家好物17, 23 in all, which the counter must
        // also show.
        List<String> expected = new ArrayList<>(Arrays.asList("抽纸整箱24包", "厨房收纳置物架", "懒人拖把免手洗", "抽屉收纳盒", "加厚垃圾袋", "硅胶保鲜盖套装"));
        for (int k = 1; k <= 17; k++) {
            expected.add("居家好物" + k);
        }
        assertEquals(expected, titles(list));
        assertEquals("23/23", IndexHomeFragment.getFloatNumCurrent().getText() + "/" + IndexHomeFragment.getFloatNumTotal().getText());
    }

    @Test
    public void pushedCategoryIdOpensThatCategory() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra("cid", "4")).setup();
        waitIdle();
        assertEquals(4, IndexHomeFragment.viewPager.getCurrentItem());

        // Leaving for another bottom tab first checks that a later cid intent brings the home tab
        // back, with its search bar shown.
        controller.get().showTab(3);
        controller.newIntent(new Intent().putExtra("cid", "2"));
        waitIdle();
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        assertTrue(controller.get().findViewById(R.id.linear_title_search_bac).isShown());
    }

    @Test
    public void failedLoadShowsErrorAndReloadLoadsAgain() throws Exception {
        // Stopping the server before start makes the first load fail, which shows the error
        // layout.
        GuideServer.stop();
        IndexActivity activity = startIndex();
        IndexHomeFragment home = home(activity);
        assertEquals(View.VISIBLE, home.linearErrorReload.getVisibility());

        startServer();
        home.btnErrorReload.performClick();
        waitIdle();
        assertEquals(View.GONE, home.linearErrorReload.getVisibility());
        assertEquals(6, IndexHomeFragment.viewPager.getAdapter().getCount());
    }

    @Test
    public void tappedGoodsOpensItsCouponAndIsRecordedInTheFootprint() {
        IndexActivity activity = startIndex();
        // Item 1 of the first page opens its coupon as ACTION_VIEW with data ending in its id,
        // 1002; the footprint then lists only this good.
        item(shownList(IndexHomeFragment.viewPager), 1).performClick();
        Intent coupon = nextIntent(activity);
        assertEquals(Intent.ACTION_VIEW, coupon.getAction());
        assertTrue(coupon.getDataString().endsWith("id=1002"));

        home(activity).linearTitleFoot.performClick();
        Intent footprint = nextIntent(activity);
        assertEquals(BrowseGoodsActivity.class.getName(), footprint.getComponent().getClassName());
        BrowseGoodsActivity browse = start(BrowseGoodsActivity.class, footprint);
        assertEquals(Arrays.asList("高腰牛仔短裤"), titles((android.support.v7.widget.RecyclerView) browse.findViewById(R.id.recycler_browse_goods)));
    }
}
