/*
 * Checks the index screen's tab labels and switching, when the back key finishes the activity, and
 * that recreating it keeps five tab fragments.
 */
package com.ixvotia.shoppingguide.page.index.aindex;

import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexActivityTest extends AppTest {

    @Test
    public void showsFiveTabsAndSwitchesToTheChosenPage() {
        IndexActivity activity = startIndex();
        LinearLayout tabBar = activity.findViewById(R.id.linear_index_tab_bar);
        assertEquals(java.util.Arrays.asList("首页", "咚咚抢", "9块9", "收藏", "我的"), texts(tabBar));
        assertTrue(activity.findViewById(R.id.linear_title_search_bac).isShown());

        // Child 4 is the last tab: the personal page shows and the title search bar hides, and tab
        // 0 reverses both.
        tabBar.getChildAt(4).performClick();
        waitIdle();
        assertTrue(activity.findViewById(R.id.scroll_personal).isShown());
        assertFalse(activity.findViewById(R.id.linear_title_search_bac).isShown());

        tabBar.getChildAt(0).performClick();
        waitIdle();
        assertTrue(activity.findViewById(R.id.linear_title_search_bac).isShown());
        assertFalse(activity.findViewById(R.id.scroll_personal).isShown());
    }

    @Test
    public void backKeyLeavesOnlyWhenNoPageHoldsIt() {
        IndexActivity activity = startIndex();
        // After this click a page takes the back key and the activity stays open. On tab 2 nothing
        // holds the key, so back finishes the activity.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        pressBack(activity);
        assertFalse(activity.isFinishing());

        activity.showTab(2);
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenHoldsOnlyFiveTabPages() {
        startIndex();
        index.recreate();
        // Five is the tab count, so restored fragments must not be added a second time.
        assertEquals(5, index.get().getFragmentManager().getFragments().size());
    }

    private static void pressBack(IndexActivity activity) {
        // Both down and up are sent so the back key arrives as a full key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
