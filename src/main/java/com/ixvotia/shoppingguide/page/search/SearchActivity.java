/*
 * Hosts the search entry fragment and the results fragment in one container and switches between
 * them by hiding one and showing the other. Both are added at creation, with results hidden. The
 * presenters call showResult and showSearch, and each switch also calls the fragments' own onHide
 * and onShow. On resume, the clipboard's first text item is trimmed and stored as a pending
 * keyword.
 */
package com.ixvotia.shoppingguide.page.search;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.util.helper.PendingKeywordHolder;

/**
 * 搜索：搜索页（DtkSearchFragment）与结果页（AllSearchFragment）
 */
public class SearchActivity extends Activity {

    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
        allSearchFragment = AllSearchFragment.newInstance("all");
        // Both fragments stay added for the activity's life, so switching keeps each one's state
        // instead of recreating it.
        getFragmentManager().beginTransaction()
                .add(R.id.frame_search_content, dtkSearchFragment)
                .add(R.id.frame_search_content, allSearchFragment)
                .hide(allSearchFragment)
                .commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The entry fragment is told it is visible and then given the launching intent's keyword
        // extra, which is null when the extra is absent.
        dtkSearchFragment.onShow();
        dtkSearchFragment.setSearchKeyword(getIntent().getStringExtra("keyword"));
    }

    /**
     * 用户复制到剪贴板的文字作为待搜索关键词
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClipData clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Only a first clip item with non-null text is used; an empty or text-less clip leaves the
        // pending keyword unchanged.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            PendingKeywordHolder.setPendingKeyword(clip.getItemAt(0).getText().toString().trim());
        }
    }

    /**
     * 显示关键词的搜索结果
     */
    public void showResult(String keyword) {
        // The fragment transaction commits asynchronously, while the onHide and onShow calls and
        // the keyword hand-off run immediately. The keyword is passed last, after the results
        // fragment is told it is shown.
        getFragmentManager().beginTransaction().hide(dtkSearchFragment).show(allSearchFragment).commit();
        dtkSearchFragment.onHide();
        allSearchFragment.onShow();
        allSearchFragment.setSearchKeyword(keyword);
    }

    /**
     * 回到搜索页编辑关键词
     */
    public void showSearch() {
        // Only toggles visibility back; the entry fragment keeps whatever it had before.
        getFragmentManager().beginTransaction().hide(allSearchFragment).show(dtkSearchFragment).commit();
        allSearchFragment.onHide();
        dtkSearchFragment.onShow();
    }
}
