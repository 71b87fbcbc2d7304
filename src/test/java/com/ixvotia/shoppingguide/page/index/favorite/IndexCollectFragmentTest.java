/*
 * Tests the favourites tab. A signed-in user sees their list with its total and invalid counts. A
 * user who is not signed in sees a panel, and the login screen opens once, with the list loading
 * after sign-in. Manage mode can delete the invalid items, and a delete with nothing selected
 * deletes nothing.
 */
package com.ixvotia.shoppingguide.page.index.favorite;

import android.view.View;

import com.ixvotia.shoppingguide.AppTest;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;
import com.ixvotia.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class IndexCollectFragmentTest extends AppTest {

    /**
     * Set by openFavourites so tests can read the index activity's started intents.
     */
    private static IndexActivity activity;

    private static IndexCollectFragment openFavourites() {
        activity = startIndex();
        activity.showTab(3);
        waitIdle();
        return (IndexCollectFragment) activity.getFragmentManager().getFragments().get(3);
    }

    @Test
    public void signedInListsTheUsersFavouritesAndCountsTheInvalidOnes() {
        signIn("alice");
        IndexCollectFragment collect = openFavourites();
        assertEquals(View.GONE, collect.linear_not_login.getVisibility());
        assertEquals(Arrays.asList("高腰牛仔短裤", "针织开衫外套", "商务长袖衬衫", "原味山核桃仁", "控油洗面奶"),
                titles(collect.recyclerGoodsList));
        // Of the five favourites, two are invalid.
        assertEquals("5", collect.tv_collect_all_num.getText().toString());
        assertEquals("2", collect.tv_collect_invalid_num.getText().toString());
    }

    @Test
    public void notSignedInOpensTheLoginPageOnceAndToLoginShowsTheFavouritesOnReturn() {
        IndexCollectFragment collect = openFavourites();
        assertEquals(View.VISIBLE, collect.linear_not_login.getVisibility());
        assertEquals(UserLoginActivity.class.getName(), nextIntent(activity).getComponent().getClassName());

        // Leaving the tab and coming back must not open the login page again, so no new intent
        // appears.
        activity.showTab(0);
        activity.showTab(3);
        assertNull(nextIntent(activity));

        collect.btn_to_login.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextIntent(activity).getComponent().getClassName());
        // The index is paused while the login screen is in front. Resuming it reloads the list for
        // the new account, which has two items.
        index.pause();
        signIn("bob");
        index.resume();
        waitIdle();
        assertEquals(View.GONE, collect.linear_not_login.getVisibility());
        assertEquals(Arrays.asList("商务长袖衬衫", "轻薄防晒夹克"), titles(collect.recyclerGoodsList));
    }

    @Test
    public void selectInvalidThenDeleteRemovesExactlyThose() {
        signIn("alice");
        IndexCollectFragment collect = openFavourites();
        collect.linear_collect_manage.performClick();
        assertEquals("完成", collect.tv_collect_manage.getText().toString());
        assertEquals(View.VISIBLE, collect.linear_collect_delete.getVisibility());

        // Selecting the invalid items and deleting removes the second and fourth, keeping the
        // other three in order.
        collect.checkbox_collect_invalid.performClick();
        collect.linear_collect_delete.performClick();
        waitIdle();
        assertEquals(Arrays.asList("高腰牛仔短裤", "商务长袖衬衫", "控油洗面奶"), titles(collect.recyclerGoodsList));
        assertEquals("0", collect.tv_collect_invalid_num.getText().toString());
    }

    @Test
    public void deleteWithNothingSelectedDeletesNothing() {
        signIn("alice");
        IndexCollectFragment collect = openFavourites();
        collect.linear_collect_manage.performClick();
        // Delete with no selection only shows a toast; the list keeps all five items.
        collect.linear_collect_delete.performClick();
        waitIdle();
        assertEquals("请先选择要删除的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(5, collect.recyclerGoodsList.getAdapter().getItemCount());
    }
}
