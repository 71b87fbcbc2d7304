/*
 * Builds the home pager from the categories endpoint: a pick entry at index 0, then the server's
 * categories, each page a GoodsListFragment. todayClassifyList is static and shared, so
 * IndexActivity can tell whether categories have loaded and the page listener can map a page index
 * to its cid. initAdapter must run before initPages, since the success callback installs the
 * adapter that initAdapter builds. The same list fills the grid of category names, and a pending
 * push jump is applied right after loading.
 */
package com.ixvotia.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.rflszw.app556289.R;
import com.google.gson.reflect.TypeToken;
import com.ixvotia.shoppingguide.cache.classify.Today_Classify_Util;
import com.ixvotia.shoppingguide.model.db.Today_Classify;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;
import com.ixvotia.shoppingguide.page.index.home.GoodsListFragment;
import com.ixvotia.shoppingguide.page.index.home.IndexHomeFragment;
import com.ixvotia.shoppingguide.page.index.home.IndexHomeView;
import com.ixvotia.shoppingguide.page.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：分类标签与页面、今日分类弹层、搜索
 */
public class HomeListPresenter {

    /**
     * 首页分类，下标即页面下标（0 为精选）
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeView view;
    private FragmentPagerAdapter adapter;

    public HomeListPresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * Starts with a new list, so IndexActivity sees no categories until the next successful load.
     */
    public void initAdapter() {
        todayClassifyList = new ArrayList<>();
        // getCount and getItem read todayClassifyList on each call, so clearing and refilling it
        // in initPages changes the pages.
        adapter = new FragmentPagerAdapter(view.getHomeFragment().getChildFragmentManager()) {
            @Override
            public int getCount() {
                return todayClassifyList.size();
            }

            @Override
            public Fragment getItem(int position) {
                int cid = todayClassifyList.get(position).getCid();
                // Index 0 loads pick; others load goods?cid=N, e.g. cid 12 gives tag home:12 and
                // path goods?cid=12.
                return GoodsListFragment.newInstance("home:" + cid, position == 0 ? "pick" : "goods?cid=" + cid);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The pick page gets a null title.
                return position == 0 ? null : todayClassifyList.get(position).getName();
            }
        };
    }

    public void initPages() {
        final Activity activity = view.getHostActivity();
        // The error panel is hidden before each attempt and shown again only on failure.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get(activity, "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> result) {
                // Back to the first page before the adapter is set.
                view.getViewPager().setCurrentItem(0, false);
                // The pick entry keeps cid 0, since only its name is set.
                Today_Classify pick = new Today_Classify();
                pick.setName(activity.getString(R.string.home_pick));
                todayClassifyList.clear();
                todayClassifyList.add(pick);
                todayClassifyList.addAll(result);
                // The adapter is set after the list is filled, so the pager reads the new count.
                view.getViewPager().setAdapter(adapter);
                view.getTabLayout().setViewPager(view.getViewPager());
                initDeployGrid();
                // A push that arrived before categories loaded is applied now.
                if (IndexActivity.pushJumpPending) {
                    IndexHomeFragment.pushToCurrentPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    public void initPageListener() {
        view.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selected page's cid as text, e.g. 0 for pick, and hides the float
                // buttons left from the previous page.
                Today_Classify_Util.setCurrentCid(todayClassifyList.get(position).getCid() + "");
                IndexHomeFragment.getFloatButtonLayout().setVisibility(View.GONE);
            }
        });
    }

    public void registerEvents() {
        // Retry reruns initPages, which reuses the adapter from initAdapter.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPages();
            }
        });
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close control hides the drag float view.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    public void initDeployGrid() {
        List<String> names = new ArrayList<>();
        // Names in page order, so grid position k is page k, with pick first.
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
