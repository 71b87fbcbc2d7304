/*
 * Loads the category list from the categories endpoint and turns it into one goods page per
 * category. A tab strip and a one-row navigation grid both page the same ViewPager. loadData
 * toggles the loading and error layouts around the request, and both callbacks stop the
 * pull-to-refresh spinner. showCategories then replaces the pager adapter, rebinds the tab layout
 * and puts the pager back on the page that was showing. All view access goes through NineNewView.
 */
package com.ixvotia.shoppingguide.page.index.nine.presenter;

import android.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvotia.shoppingguide.model.db.Today_Classify;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.index.home.GoodsListFragment;
import com.ixvotia.shoppingguide.page.index.nine.NineNewView;
import com.ixvotia.shoppingguide.util.tools.DensityUtil;

import java.util.List;

/**
 * 9块9：按分类列出 9.9 元以内的商品
 */
public class NineNewPresenterImpl implements NineNewPresenter {

    private final NineNewView view;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(int type) {
        // Only a first load (70002) shows the loading layout; a refresh (70001) leaves it hidden.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Registered again on every call; a reload from the error button is always a first load,
        // so it shows the loading layout again.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        ApiClient.get(view.getHostActivity(), "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> result) {
                if (view.getLinearLoading() == null) {// 页面视图已销毁
                    return;
                }
                view.getLinearLoading().setVisibility(View.GONE);
                // Stops the spinner on every answer, so a refresh never stays spinning after
                // success or failure.
                view.getSwipeToLoadLayout().setRefreshing(false);
                showCategories(result);
            }

            @Override
            public void onFailure(String message) {
                if (view.getLinearLoading() == null) {// 页面视图已销毁
                    return;
                }
                view.getLinearLoading().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void refresh() {
        loadData(70001);
    }

    private void showCategories(final List<Today_Classify> categories) {
        // Read before the adapter is replaced, so the pager can be put back on the category that
        // was showing once the new adapter is in place.
        int shown = view.getViewPager().getCurrentItem();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page is keyed and queried by category id, e.g. cid 3 gives key nine:3 and
                // path goods?max_price=9.9&cid=3.
                int cid = categories.get(position).getCid();
                return GoodsListFragment.newInstance("nine:" + cid, "goods?max_price=9.9&cid=" + cid);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Must follow setAdapter, since the tab layout builds its tabs from the adapter's count
        // and page titles.
        view.getTabLayout().setViewPager(view.getViewPager());
        view.getViewPager().setCurrentItem(shown, false);
        RecyclerView navigation = view.getRecyclerNavigation();
        // One column per category puts every category in a single row. Math.max keeps the span
        // count at least 1, which GridLayoutManager requires: 0 categories gives 1 column, 5 give
        // 5.
        navigation.setLayoutManager(new GridLayoutManager(view.getHostActivity(), Math.max(1, categories.size())));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, DensityUtil.dpToPx(12d), 0, DensityUtil.dpToPx(12d));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(categories.get(position).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paging the ViewPager also fires the tab layout's page listener, so the
                        // tab highlight follows a grid tap.
                        view.getViewPager().setCurrentItem(position, true);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }
}
