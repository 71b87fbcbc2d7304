/*
 * Exercises SearchActivity against the GuideServer fixture through its two fragments: the entry
 * fragment, with hot words, history and related words, and the result fragment. open builds and
 * idles the activity and stores both fragments in static fields. search then uses those fields to
 * type a keyword and press the search icon. Every open overwrites the fields, so a test that keeps
 * an earlier screen's fragment must copy it first.
 */
package com.ixvotia.shoppingguide.page.search;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixvotia.shoppingguide.AppTest;
import com.ixvotia.shoppingguide.data.cache.SearchKeywordStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {

    private static DtkSearchFragment dtk;
    private static AllSearchFragment all;

    private static ActivityController<SearchActivity> open(Intent intent) {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        waitIdle();
        // The entry fragment is added first and the result fragment second; both casts rely on
        // that order.
        dtk = (DtkSearchFragment) controller.get().getFragmentManager().getFragments().get(0);
        all = (AllSearchFragment) controller.get().getFragmentManager().getFragments().get(1);
        return controller;
    }

    private static void search(String keyword) {
        dtk.edtSearchKeyword.setText(keyword);
        dtk.linearRightIconSearch.performClick();
        waitIdle();
    }

    @Test
    public void typedKeywordShowsTheMatchingGoodsAndGoesIntoHistory() {
        open(null);
        assertEquals(Arrays.asList("连衣裙", "零食", "口红", "T恤", "收纳", "面膜"), texts(dtk.flowlayoutSearchHot));
        search("连衣裙");
        // A search swaps the entry fragment for the result fragment; the result fragment's back
        // bar returns to the entry, where the keyword is now in history.
        assertTrue(all.getView().isShown());
        assertFalse(dtk.getView().isShown());
        assertEquals(Arrays.asList("雪纺连衣裙夏季新款"), titles(all.recyclerSearchResult));

        all.linearSearchTvBac.performClick();
        assertEquals(Arrays.asList("连衣裙"), texts(dtk.flowlayoutSearchHistory));
    }

    @Test
    public void typingShowsRelatedWordsAndTappingOneSearchesIt() {
        open(null);
        // Typing alone, without the search icon, fills the related-words list: three words for 收纳,
        // the third being a good's title.
        dtk.edtSearchKeyword.setText("收纳");
        waitIdle();
        ListView words = dtk.list_relative_search_word;
        assertEquals(View.VISIBLE, dtk.layout_search_word_relative.getVisibility());
        assertEquals(3, words.getAdapter().getCount());
        assertEquals("抽屉收纳盒", words.getAdapter().getItem(2));

        words.performItemClick(null, 2, 2);
        waitIdle();
        assertEquals(Arrays.asList("抽屉收纳盒"), titles(all.recyclerSearchResult));
        // Clearing the text hides the list again.
        dtk.edtSearchKeyword.setText("");
        assertEquals(View.GONE, dtk.layout_search_word_relative.getVisibility());
    }

    @Test
    public void keywordByIntentIsSearchedEmptyKeywordIsNotAndHistoryClears() {
        SearchActivity activity = open(new Intent().putExtra("keyword", "零食")).get();
        assertEquals(Arrays.asList("麻辣零食大礼包"), titles(all.recyclerSearchResult));

        activity.showSearch();
        // A keyword of only spaces is not searched: the entry stays shown with its history list
        // visible.
        search("  ");
        assertTrue(dtk.getView().isShown());
        assertEquals(View.VISIBLE, dtk.linearHistoryList.getVisibility());
        dtk.linearClearHistory.performClick();
        assertEquals(View.GONE, dtk.linearHistoryList.getVisibility());
    }

    @Test
    public void copiedTextAsksOnceIsSearchedOnConfirmAndNotAskedAgainAfterAnotherSearch() {
        // The test starts from an empty stored keyword and 口红 on the clipboard, which the activity
        // offers to search on start.
        SearchKeywordStore.saveKeyword("");
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "口红"));
        ActivityController<SearchActivity> controller = open(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要搜索“口红”？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitIdle();
        assertEquals(Arrays.asList("滋润保湿口红"), titles(all.recyclerSearchResult));

        controller.get().showSearch();
        search("连衣裙");
        assertEquals(Arrays.asList("雪纺连衣裙夏季新款"), titles(all.recyclerSearchResult));
        // With the dialog record reset, a pause and resume must not ask again about the unchanged
        // clipboard text once another keyword has been searched.
        ShadowAlertDialog.reset();
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backClosesItsOwnScreenWhenTwoAreOpen() {
        SearchActivity first = open(null).get();
        // Kept because the second open overwrites dtk; back on the first screen must finish only
        // that screen.
        DtkSearchFragment firstDtk = dtk;
        SearchActivity second = open(null).get();
        firstDtk.linear_left_back.performClick();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }
}
