/*
 * A child fragment that shows a tab strip and view pager, with loading and error-reload panels,
 * whose data is loaded by an IndexDdqPresenterImpl that receives the fragment as its view.
 * inflateLayout inflates the layout and stores the app bar, coordinator and floating-button views
 * in static fields, which other classes read through the static getters. onCreateView binds the
 * annotated fields, and initView marks the fragment prepared and starts lazyLoad, which loads only
 * while the fragment is visible and the pager has no adapter. The visibility hooks report page
 * start and end to statistics services, and onDestroyView drops both the bound and the static view
 * references.
 */
package com.ixvotia.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.ixvotia.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotia.shoppingguide.ui.widget.HackyViewPager;
import com.ixvotia.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.ixvotia.shoppingguide.util.common.AppLog;
import com.ixvotia.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.page.PageStatistics;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
    private IndexDdqPresenter presenter;
    /**
     * These statics are shared by every instance, so they always refer to the views of the
     * instance that inflated its layout most recently, and they are null after that instance's
     * onDestroyView.
     */
    public static AppBarLayout appBarLayout;
    public static int appBarOffset = 0;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    public static CoordinatorLayout coordinatorLayout;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取 Fragment 新实例
     *
     * @param tagId 页面标识
     * @return 返回 fragment
     */
    public static IndexDdqNewFragment newInstance(String tagId) {
        // The tag id travels in the arguments bundle under the key "tag", so it is still there
        // when the system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tagId);
        IndexDdqNewFragment indexDdqNewFragment = new IndexDdqNewFragment();
        indexDdqNewFragment.setArguments(bundle);
        return indexDdqNewFragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. isPrepared is set only in initView, so a call made before the
        // views exist does nothing.
        if (isUserVisible && isPrepared) {
            try {
                // A pager without an adapter means data has not been loaded yet. Once an adapter
                // is set, later visibility changes do not reload.
                if (null != viewpager && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // A failure inside loadData is logged instead of crashing the page, and the pager
                // keeps no adapter.
                AppLog.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity(), "咚咚抢");//咚咚抢页面
        // The tracker key is the class's simple name joined to the page label by an underscore.
        PageStatistics.onPageStart(this.getClass().getSimpleName() + "_" + "咚咚抢");
        PageStatUtil.recordPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only when the base-class flag isPageShown is set.
        if (isPageShown) {
            StatService.onPageEnd(getActivity(), "咚咚抢");//咚咚抢页面
            PageStatistics.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has created the view, so the fields bound here are
        // filled from that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Requires appBarLayout, which inflateLayout sets, otherwise this throws. The offset is 0
        // when the app bar is fully expanded and negative as it collapses, so collapsing it by 120
        // px stores -120.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });
        // The flag is set before calling lazyLoad so that the guard there can pass.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the root view to the container.
        // The floating-button views are looked up here directly and kept in statics rather than in
        // bound fields.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the eight bound fields. After this the view getters below return null until the
        // view is created again.
        ButterKnife.unbind(this);
        appBarLayout = null;// 静态字段不再持有旧的视图
        coordinatorLayout = null;
        linearFloatBtnToTop = linearFloatBtnNum = null;
        relativeFloatBtn = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    /**
     * This getter and those below give the presenter access to the bound views through
     * IndexDdqView. Each returns null before binding and after onDestroyView.
     */
    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        // hostActivity is a field of the base class and is not set here.
        return hostActivity;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
}
