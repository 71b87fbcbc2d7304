/*
 * Shows a page with a top navigation list, a tab strip, a view pager, pull-to-refresh and floating
 * buttons, while NineNewPresenter does the loading through the view getters this class implements.
 * inflateLayout must run before initView, because initView reads rootView and appBarLayout, which
 * inflateLayout sets. initView adds the tab indicator, finds the floating button views and links
 * app bar scrolling to refresh, then marks the page prepared and calls lazyLoad. Several views
 * live in static fields so other classes can reach them through static getters, and onDestroyView
 * clears them.
 */
package com.ixvotia.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.ixvotia.shoppingguide.page.index.nine.presenter.NineNewPresenterImpl;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotia.shoppingguide.ui.widget.HackyViewPager;
import com.ixvotia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixvotia.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.page.PageStatistics;

/**
 * 九块九页面
 */

public class IndexNineNewFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener, NineNewView {

    /* -----------------------------------外部接口 begin---------------------------------*/

//    监听返回按钮事件，返回键时返回 false
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event is not consulted: KEYCODE_BACK gives false and every other key code gives
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /* -----------------------------------外部接口 end---------------------------------*/

    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // Arguments set through setArguments are kept by Android when the fragment is recreated.
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* ----------------------------------- View begin---------------------------------*/
//    页面显示
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
    }

    //    页面隐藏
    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
    }

    @Override
    public void initPresenter() {
        // Must run before lazyLoad or onRefresh, since both call the presenter.
        presenter = new NineNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is only set at the end of initView, so a call that comes before the views
        // exist does nothing, and initView's own call then starts the load.
        if (isUserVisible && isPrepared) {
            try {
                // The load starts only while the pager has no adapter, so later visibility changes
                // do not request it again.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class simple name plus "_" and the label, for example
        // "IndexNineNewFragment_九块九".
        PageStatistics.onPageStart(this.getClass().getSimpleName() + "_" + "九块九");
        PageStatUtil.recordPage(getContext(), "9块9");// 注意统计名称
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // An end event is sent only when isPageShown is set, so hiding a page that never started
        // sends none.
        if (isPageShown) {
            PageStatistics.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super, so the @Bind fields are filled only after it;
        // onDestroyView undoes this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
//重新添加指示器
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14, 14);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);// 添加刷新监听
        // Refresh starts off and is turned on by the offset listener below.
        swipeToLoadLayout.setRefreshEnabled(false);
//获取浮动按钮相关控件
        relativeFloatBtn = rootView
                .findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView
                .findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView
                .findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView
                .findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView
                .findViewById(R.id.tv_float_btn_num_total);
//监听AppBarLayout的偏移位置
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Kept in a static field so other classes can read the current app bar offset.
                verticalOffset = offset;
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses:
                // offset -120 disables refresh, and scrolling back to 0 enables it.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);// 允许刷新
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);// 禁止刷新
                }
            }
        });

        // Set last so lazyLoad only runs once every view above has been found.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    /* -----------------------------------View end---------------------------------*/

    private static LinearLayout linearFloatBtnNum;
    /**
     * Static views are shared by all instances, so each inflate overwrites them, and they are null
     * before inflateLayout or initView and after onDestroyView.
     */
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    public static SwipeToLoadLayout swipeToLoadLayout;
    private CustomTabLayout tabLayout;
    public static AppBarLayout appBarLayout;
    public static CoordinatorLayout coordinatorLayout;
    /**
     * Not reset in onDestroyView, so it keeps the last offset seen.
     */
    public static int verticalOffset = 0;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    NineNewPresenter presenter;

    /**
     * Returns null before initView has run or after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the three static views found next are ready
        // before initView runs.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container,
                false);
        swipeToLoadLayout = rootView
                .findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields so they no longer point at the destroyed layout.
        ButterKnife.unbind(this);
        linearFloatBtnNum = linearFloatBtnToTop = null;// 静态字段不再持有旧的视图
        relativeFloatBtn = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        swipeToLoadLayout = null;
        appBarLayout = null;
        coordinatorLayout = null;
    }

    // 下拉刷新回调
    @Override
    public void onRefresh() {
        // Reached only while refresh is enabled, that is, while the app bar is fully expanded.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
}
