/*
 * Drives one goods list. It requests pages from path with the current sort and page number,
 * appends them to goods and passes the list to the adapter. Page 1 comes from the fragment's first
 * load, the retry button, pull to refresh or a new sort, and it clears the list; later pages are
 * requested by the scroll listener when the last item is visible and more remain. Each request is
 * numbered, and a response is dropped unless it belongs to the latest request. Scrolling also
 * drives the floating position counter, the back-to-top button and, on ddq and nine pages, the
 * host AppBar.
 */
package com.ixvotia.shoppingguide.page.index.home.presenter;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.ixvotia.shoppingguide.model.NormGoodsBean;
import com.ixvotia.shoppingguide.model.NormGoodsList;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ixvotia.shoppingguide.page.index.home.GoodsListView;
import com.ixvotia.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixvotia.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.List;

import common.adapter.GoodsAdapter;

/**
 * 商品列表页：加载、排序、下拉刷新、浮动计数与回到顶部
 */
public class GoodsListPresenter implements OnRefreshListener {

    private final GoodsListView view;
    private final String path;
    private final GoodsAdapter adapter = new GoodsAdapter();
    /**
     * Replaced on every order change and sent with every request.
     */
    private String sort = "";
    /**
     * Best known count across pages, never less than the number of goods already held.
     */
    private int total;
    private int page;
    /**
     * True while a request is out, so scrolling does not ask for the next page twice.
     */
    private boolean loading;
    private int request;// 最近一次请求的序号：较早请求的结果不再使用
    private final List<NormGoodsBean> goods = new ArrayList<>();

    public GoodsListPresenter(GoodsListView view, String path) {
        this.view = view;
        this.path = path;
    }

    public void init() {
        view.getRecyclerView().setLayoutManager(view.getLayoutManager());
        view.getRecyclerView().setAdapter(adapter);
        view.getSwipeLayout().setOnRefreshListener(this);
        // The sort bar appears only for category queries, whose path starts with goods?cid.
        view.getOrderByView().setVisibility(path.startsWith("goods?cid") ? View.VISIBLE : View.GONE);
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(String newSort) {
                sort = newSort;
                // A new sort reloads from page 1.
                load();
            }
        });
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFloatButton();
            }
        });
    }

    public void load() {
        load(1);
    }

    private void load(final int newPage) {
        loading = true;
        // A later load raises request, so this callback can tell whether it is stale.
        final int current = ++request;
        // Adds & or ? depending on whether path already has a query, e.g. goods?cid=5 with sort s
        // at page 2 becomes goods?cid=5&sort=s&page=2.
        ApiClient.get(view.getActivity(), path + (path.contains("?") ? "&" : "?") + "sort=" + sort + "&page=" + newPage,
                NormGoodsList.class, new ApiClient.Callback<NormGoodsList>() {
                    @Override
                    public void onSuccess(NormGoodsList result) {
                        // Example: page 2 goes out as request 3, then a refresh sends 4; when 3
                        // answers, it no longer equals request and is ignored, and loading stays
                        // true for 4.
                        if (current != request) {
                            return;
                        }
                        loading = false;
                        view.getSwipeLayout().setRefreshing(false);
                        ((View) view.getRetryButton().getParent()).setVisibility(View.GONE);
                        page = newPage;
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            goods.clear();
                        }
                        goods.addAll(result.getList());
                        // If the server says 20 but 25 are held, total becomes 25, and since 25 <
                        // 25 is false, paging stops.
                        total = Math.max(result.getTotal(), goods.size());
                        adapter.setData(goods);
                        if (page == 1) {
                            // Fresh results start at the top.
                            view.getRecyclerView().scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (current != request) {
                            return;
                        }
                        // Page and goods stay as they were after a failure.
                        loading = false;
                        view.getSwipeLayout().setRefreshing(false);
                        ((View) view.getRetryButton().getParent()).setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onRefresh() {
        load();
    }

    /**
     * 滑过第一屏后显示“当前/总数”与回到顶部；列表离开顶部时收起所属页面的 AppBar
     */
    private void updateFloatButton() {
        // Nothing is updated while the list is not shown, e.g. on a hidden tab.
        int first = view.getLayoutManager().findFirstVisibleItemPosition();
        int last = view.getLayoutManager().findLastVisibleItemPosition();
        if (!view.getRecyclerView().isShown()) {
            return;
        }
        // Asks for the next page once the last loaded item is visible, no request is in flight and
        // total says more exist.
        if (!loading && last == goods.size() - 1 && goods.size() < total) {
            load(page + 1);
        }
        if (appBar() != null) {
            // Expands the host AppBar only at the top; an empty list reports first as -1, which
            // also counts as the top.
            appBar().setExpanded(first <= 0);
        }
        // Shown after about a screen of scrolling: first 12, last 20 shows it, since 12 > 8; first
        // 5, last 14 hides it, since 5 > 9 is false.
        view.getFloatTopLayout().setVisibility(first > 0 && first > last - first ? View.VISIBLE : View.GONE);
        // The counter shows the last visible position counted from 1.
        view.getFloatNumCurrent().setText(String.valueOf(last + 1));
        view.getFloatNumTotal().setText(String.valueOf(total));
        // Set again on every scroll; a tap jumps to the top, hides the float layout and reopens
        // the AppBar.
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                view.getFloatTopLayout().setVisibility(View.GONE);
                if (appBar() != null) {
                    appBar().setExpanded(true);
                }
            }
        });
    }

    private AppBarLayout appBar() {
        // Home tags have no AppBar here, so callers check for null.
        if (view.getTagName().startsWith("ddq")) {
            return IndexDdqNewFragment.getAppBarLayout();
        } else if (view.getTagName().startsWith("nine")) {
            return IndexNineNewFragment.appBarLayout;
        }
        return null;
    }
}
