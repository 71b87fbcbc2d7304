/*
 * Tests the rush-round tab against the server with its clock fixed to a chosen time of day. It
 * covers which round is labelled past, on now or upcoming, which page opens, and what a tapped
 * round shows. It also covers the error and reload path, and that destroying the screen releases
 * its static app bar.
 */
package com.ixvotia.shoppingguide.page.index.ddq;

import android.view.View;
import android.view.ViewGroup;

import com.ixvotia.shoppingguide.AppTest;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;

import guideserver.GuideServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class IndexDdqNewFragmentTest extends AppTest {

    private static IndexDdqNewFragment openDdqAt(String time) {
        ZoneId zone = ZoneId.systemDefault();
        // Today at the given local time, e.g. 10:30 today in the default zone; startServer resets
        // the clock for the next test.
        GuideServer.clock = Clock.fixed(LocalDate.now(zone).atTime(LocalTime.parse(time)).atZone(zone).toInstant(), zone);
        IndexActivity activity = startIndex();
        activity.showTab(1);
        waitIdle();
        // Fragment 1 is the rush-round tab, matching showTab(1).
        return (IndexDdqNewFragment) activity.getFragmentManager().getFragments().get(1);
    }

    private static ViewGroup rounds(IndexDdqNewFragment ddq) {
        return (ViewGroup) ddq.recIndicator.getChildAt(0);
    }

    @Test
    public void showsTheRoundsWithTheOnNowRoundSelectedAndATappedRoundsGoods() {
        IndexDdqNewFragment ddq = openDdqAt("10:30");
        assertEquals(Arrays.asList("08:00\n已开抢", "10:00\n抢购中", "12:00\n即将开抢", "15:00\n即将开抢", "20:00\n即将开抢"),
                texts(rounds(ddq)));
        // At 10:30 the 10:00 round is on, so the pager opens on page 1.
        assertEquals(1, ddq.viewpager.getCurrentItem());
        assertEquals(Arrays.asList("雪纺连衣裙夏季新款", "冰丝阔腿裤", "轻薄防晒夹克", "原味山核桃仁", "控油洗面奶", "厨房收纳置物架"),
                titles(shownList(ddq.viewpager)));

        rounds(ddq).getChildAt(3).performClick();
        waitIdle();
        assertEquals(3, ddq.viewpager.getCurrentItem());
        assertEquals("纯棉短袖T恤女", titles(shownList(ddq.viewpager)).get(0));
    }

    @Test
    public void aRoundIsOnFromItsStartTimeUntilTheNextRoundStarts() {
        // At exactly 12:00 the 12:00 round is already on. At 23:59 the last round, 20:00, is still
        // on, since no later round starts that day.
        IndexDdqNewFragment ddq = openDdqAt("12:00");
        assertEquals(Arrays.asList("08:00\n已开抢", "10:00\n已开抢", "12:00\n抢购中", "15:00\n即将开抢", "20:00\n即将开抢"),
                texts(rounds(ddq)));
        assertEquals(2, ddq.viewpager.getCurrentItem());

        ddq = openDdqAt("23:59");
        assertEquals("20:00\n抢购中", texts(rounds(ddq)).get(4));
    }

    @Test
    public void failedLoadShowsErrorAndReloadLoadsAgain() throws Exception {
        // With the server stopped the first load fails; startServer restarts it before the reload
        // button asks again.
        GuideServer.stop();
        IndexDdqNewFragment ddq = openDdqAt("10:30");
        assertEquals(View.VISIBLE, ddq.linearErrorReload.getVisibility());
        assertEquals(View.GONE, ddq.linearLoading.getVisibility());

        startServer();
        ddq.btnErrorReload.performClick();
        waitIdle();
        assertEquals(View.GONE, ddq.linearErrorReload.getVisibility());
        assertEquals(5, ddq.viewpager.getAdapter().getCount());
    }

    @Test
    public void leavingReleasesThePageViews() {
        startIndex();
        index.pause().stop().destroy();
        assertNull(IndexDdqNewFragment.getAppBarLayout());
    }
}
