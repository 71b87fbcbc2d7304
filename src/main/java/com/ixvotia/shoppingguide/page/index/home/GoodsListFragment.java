/*
 * A goods list page built from two arguments: tag picks which host page's floating controls and
 * AppBar it uses, and path is the server query its GoodsListPresenter loads. The fragment only
 * inflates views and hands them out through its GoodsListView and HomeListView getters; the
 * presenter wires listeners and does the loading. The floating controls are not in this layout:
 * each getter looks them up inside the host page's float layout, chosen by the tag prefix.
 */
package com.ixvotia.shoppingguide.page.index.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ixvotia.shoppingguide.page.index.home.presenter.GoodsListPresenter;
import com.ixvotia.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ixvotia.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表页（首页精选与分类、咚咚抢场次、9块9分类共用）
 * tag 以所属页面开头：home / ddq / nine；path 为服务器商品接口
 */
public class GoodsListFragment extends BaseChildFragment implements GoodsListView, HomeListView {

    private GoodsListPresenter presenter;
    private GoodsListOrderByView orderByView;
    private SwipeToLoadLayout swipeLayout;
    private BetterRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private Button retryButton;

    /**
     * Arguments go in a Bundle so they survive the system recreating the fragment.
     */
    public static GoodsListFragment newInstance(String tag, String path) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("path", path);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // The presenter keeps the path and builds every request from it.
        presenter = new GoodsListPresenter(this, getArguments().getString("path"));
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        orderByView = rootView.findViewById(R.id.goods_order_by);
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        retryButton = rootView.findViewById(R.id.btn_error_reload);
        // One span, so the grid shows a single column.
        layoutManager = new GridLayoutManager(getContext(), 1);
    }

    @Override
    protected void initView() {
        // init wires the adapter and listeners first, then load fetches page 1.
        presenter.init();
        presenter.load();
    }

    @Override
    public String getTagName() {
        return getArguments().getString("tag");
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderByView;
    }

    /**
     * 所属页面的浮动按钮
     */
    @Override
    public RelativeLayout getFloatTopLayout() {
        // A ddq or nine prefix selects that page's float button; home and any other tag use the
        // home fragment's.
        if (getTagName().startsWith("ddq")) {
            return IndexDdqNewFragment.getRelativeFloatBtn();
        } else if (getTagName().startsWith("nine")) {
            return IndexNineNewFragment.getRelativeFloatBtn();
        }
        return IndexHomeFragment.getFloatButtonLayout();
    }

    @Override
    public View getLineView() {
        // The home fragment's cut line for every tag.
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    public LinearLayout getFloatButtonLayout() {
        // Same view as getFloatNumLayout.
        return getFloatNumLayout();
    }

    @Override
    public TextView getFloatNumCurrent() {
        // Looked up inside the float layout on each call, so it follows the page the tag selects.
        return getFloatTopLayout().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getFloatNumTotal() {
        return getFloatTopLayout().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return getFloatTopLayout().findViewById(R.id.linear_float_btn_num);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return getFloatTopLayout().findViewById(R.id.linear_float_btn_to_top);
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        // This page has no close control; callers receive null.
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public Button getRetryButton() {
        return retryButton;
    }
}
