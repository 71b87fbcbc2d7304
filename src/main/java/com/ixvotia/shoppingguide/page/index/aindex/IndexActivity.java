/*
 * Hosts five tab fragments in one container. It adds them all at creation and afterwards only
 * shows and hides them, so each keeps its state while off screen. Tab bar children map by index to
 * the fragments and to the index_tabs strings. showTab tracks currentTab and notifies the old
 * fragment through onFragmentHide and the new one through onFragmentShow. A push intent carrying
 * cid selects that home category: at once if categories have loaded, otherwise later through
 * pushJumpPending, which HomeListPresenter checks after loading. Back presses go to the current
 * tab first.
 */
package com.ixvotia.shoppingguide.page.index.aindex;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.cache.classify.Today_Classify_Util;
import com.ixvotia.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ixvotia.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.ixvotia.shoppingguide.page.index.home.IndexHomeFragment;
import com.ixvotia.shoppingguide.page.index.home.presenter.HomeListPresenter;
import com.ixvotia.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixvotia.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页：五个 Tab（首页、咚咚抢、9块9、收藏、我的）
 */
public class IndexActivity extends Activity {

    /**
     * 推送跳转（带分类 cid）待处理
     */
    public static boolean pushJumpPending = false;

    /**
     * Index order matches the tab bar: 0 home, 1 ddq, 2 nine, 3 collect, 4 personal.
     */
    private BaseChildFragment[] fragments;
    private LinearLayout tabBar;
    /**
     * -1 means no tab is shown yet, so the first showTab call skips onFragmentHide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);// 不恢复旧的 Tab 页面：下面总会新建五个
        setContentView(R.layout.activity_index);
        fragments = new BaseChildFragment[]{IndexHomeFragment.newInstance("home"), IndexDdqNewFragment.newInstance("ddq"),
                IndexNineNewFragment.newInstance("nine"), IndexCollectFragment.newInstance("collect"),
                IndexPersonalFragment.newInstance("personal")};
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // All five are added in one transaction with every fragment but index 0 hidden, so only
        // the home fragment is visible after commit.
        for (int k = 0; k < fragments.length; k++) {
            transaction.add(R.id.frame_index_content, fragments[k]);
            if (k > 0) {
                transaction.hide(fragments[k]);
            }
        }
        transaction.commit();
        tabBar = findViewById(R.id.linear_index_tab_bar);
        String[] tabNames = getResources().getStringArray(R.array.index_tabs);
        // Loops over the bar's children, so the bar must not have more children than index_tabs
        // has strings or fragments has entries.
        for (int k = 0; k < tabBar.getChildCount(); k++) {
            // Copied to a final so each listener keeps its own index.
            final int tab = k;
            ((TextView) tabBar.getChildAt(k)).setText(tabNames[k]);
            tabBar.getChildAt(k).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Shows tab 0 and calls its onFragmentShow; handlePush then checks the launch intent.
        showTab(0);
        handlePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent for later reads.
        setIntent(intent);
        handlePush(intent);
    }

    /**
     * 推送消息带分类 cid：跳到首页的该分类
     */
    private void handlePush(Intent intent) {
        String cid = intent.getStringExtra("cid");
        if (cid != null) {
            // The cid is stored first, so whichever path opens the page can read it.
            Today_Classify_Util.setCurrentCid(cid);
            // Left set for HomeListPresenter, which also calls pushToCurrentPage once categories
            // arrive.
            pushJumpPending = true;
            showTab(0);
            // If categories are already loaded, the page opens now; otherwise the load callback
            // does it.
            if (!HomeListPresenter.todayClassifyList.isEmpty()) {
                IndexHomeFragment.pushToCurrentPage();
            }
        }
    }

    public void showTab(int tab) {
        // A click on the tab already shown does nothing, including no second onFragmentShow.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int k = 0; k < fragments.length; k++) {
            if (k == tab) {
                transaction.show(fragments[k]);
            } else {
                transaction.hide(fragments[k]);
            }
            ((TextView) tabBar.getChildAt(k)).setTextColor(getResources().getColor(k == tab
                    ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        transaction.commit();
        // Skipped only on the first call, while currentTab is still -1.
        if (currentTab >= 0) {
            fragments[currentTab].onFragmentHide();
        }
        currentTab = tab;
        fragments[tab].onFragmentShow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean notExitBack;
        // Tabs 0, 1, 2 and 4 ask their fragment whether to keep the key; tab 3 falls to the
        // default.
        switch (currentTab) {
            case 0:
                notExitBack = IndexHomeFragment.onBackKeyPressed(keyCode, event);
                break;
            case 1:
                notExitBack = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                notExitBack = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                notExitBack = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                // Default: a back press counts as exiting, so it is not consumed.
                notExitBack = keyCode != KeyEvent.KEYCODE_BACK;
                break;
        }
        // Only a back press the tab wants to keep is consumed; every other key goes to Activity's
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && notExitBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
