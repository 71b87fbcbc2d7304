/*
 * Runs the home tab: a pager of goods categories under a custom tab strip, a pull-down grid for
 * picking a category, a search bar, a footprint entry and a floating ad. inflateLayout stores most
 * layout views in static fields, so the static methods (reloadGoods, pushToCurrentPage,
 * onBackKeyPressed, toggleTodayPop) act on the views of the most recently inflated instance.
 * initView sets up the tab strip, has HomeListPresenter build the adapter, pages and listeners,
 * and wires the click handlers. Apart from a reset in initView, the grid's open state
 * (todayPopState) changes only through toggleTodayPop, which also plays the arrow and slide
 * animations. The presenter reads views back through the IndexHomeView getters.
 */
package com.ixvotia.shoppingguide.page.index.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.cache.classify.Today_Classify_Util;
import com.ixvotia.shoppingguide.model.db.Today_Classify;
import com.ixvotia.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;
import com.ixvotia.shoppingguide.page.index.home.presenter.HomeListPresenter;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotia.shoppingguide.ui.widget.DragFloatView;
import com.ixvotia.shoppingguide.ui.widget.HackyViewPager;
import com.ixvotia.shoppingguide.ui.widget.MyGridView;
import com.ixvotia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixvotia.shoppingguide.util.PageStatUtil;
import com.ixvotia.shoppingguide.util.common.AppLog;
import com.ixvotia.shoppingguide.util.tools.DensityUtil;
import com.xckj.stat.sdk.event.EventStatistics;
import com.xckj.stat.sdk.page.PageStatistics;

import java.util.List;

/**
 * 首页-主页面
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Arrow beside the deploy button, rotated 0→180 degrees on open and 180→360 on close.
     */
    private static ImageView todayDeployImage;

    private static MyGridView todayDeployGrid;

    private static Animation deployAnimation;

    private static Animation popAnimation;

    private static Animation popDismissAnimation;

    private static TextView todayChoseType;

    private static View popCloseView;

    /**
     * 0 while the category pop is closed and 1 while it is open; the deploy button's handler reads
     * it to choose between opening and closing.
     */
    private static int todayPopState;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;

    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;

    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;

    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * Set by pushToCurrentPage to whether a pending push jump was handled, and reset in
     * onDestroyView.
     */
    public static boolean todayPopShown = false;

    private static LinearLayout titleTodayNewLayout;

    private static LinearLayout todayPopLayout;

    /**
     * Created in initPresenter and shared with the static methods, so reloadGoods needs
     * initPresenter to have run first.
     */
    private static HomeListPresenter presenter;

    public static HackyViewPager viewPager;

    private static TextView floatNumCurrent;

    private static TextView floatNumTotal;

    private static LinearLayout floatNumLayout;

    private static LinearLayout floatToTopLayout;

    private static RelativeLayout floatButtonLayout;

    private static View cutLineView;
    private CustomTabLayout tabLayout;

    /**
     * Static getters for views kept since the last inflateLayout; they return null before the
     * layout is first inflated.
     */
    public static View getCutLineView() {
        return cutLineView;
    }


    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Calls the same initPages as initView, so the category pages are built again.
     */
    public static void reloadGoods() {
        presenter.initPages();
    }

    /**
     * 根据新的currentCid跳转到相应页面
     */
    public static void pushToCurrentPage() {
        // Acts only once the layout exists and IndexActivity has flagged a pending push jump; the
        // outcome is also kept in todayPopShown.
        todayPopShown = todayPopLayout != null && IndexActivity.pushJumpPending;
        if (todayPopShown) {
            toggleTodayPop(false);

            // Looks for the category whose cid, as a string, equals the current cid; with several
            // matches the last wins, and with no match or an empty list page 0 is used. For
            // example, cids 10, 12 and 15 with current cid "12" give page 1.
            List<Today_Classify> todayClassifyList = HomeListPresenter.todayClassifyList;
            AppLog.d("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentCid = Today_Classify_Util.getCurrentCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if ((todayClassifyList.get(i).getCid() + "").equals(currentCid)) {
                        currentPage = i;
                    }
                }
            }
            AppLog.d("push-currentPage-->" + currentPage);
            // Clears the flag so each push causes only one jump.
            IndexActivity.pushJumpPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 选择跳转到相应页面
     */
    private void selectPage(int currentPage) {
        // Closes the pop before switching, so the chosen page is not left covered by the grid.
        toggleTodayPop(false);
        viewPager.setCurrentItem(currentPage, true);
    }


    /**
     * Returns true when a back press was used to close the pop and false when the pop is hidden,
     * so the caller can handle back as usual; any other key also returns true.
     */
    public static boolean onBackKeyPressed(int keyCode,
                                           KeyEvent event) {
        boolean isBack = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                toggleTodayPop(false);
            } else {
                isBack = false;
            }
        }
        return isBack;
    }

    /**
     * 瀑布流item点击事件
     */
    private void setupDeployItemClick() {
        // The grid is set up again each time the pop opens. The tapped position is used directly
        // as the pager index, so grid items must be in the same order as the pages.
        presenter.initDeployGrid();
        todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectPage(position);
                // Hides the floating buttons again; a grid tap does not go through the open branch
                // of toggleTodayPop.
                floatButtonLayout.setVisibility(View.GONE);
            }
        });
    }

    private void openSearch() {
        // Records the statistics event before the pop is closed and the presenter opens search.
        EventStatistics.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        presenter.toSearch();
    }

    private void openFootprint() {
        EventStatistics.onEvent(hostActivity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        // Opens the browsing-history screen from the host activity.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        hostActivity.startActivity(intent);
    }

    /**
     * 增加Fragment实例
     */
    public static IndexHomeFragment newInstance(String tag) {
        //1、使用Bundle传递数据
        Bundle args = new Bundle();
        // The tag goes into the arguments; nothing in this class reads it back.
        args.putString("tag", tag);

        //2、新建Fragment对象
        IndexHomeFragment fragment = new IndexHomeFragment();

        //3、传递参数
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 展开/关闭瀑布流选择
     *
     * @param show true--->open，false--->close
     */
    private static void toggleTodayPop(boolean show) {
        // Opening rotates the arrow, shows the layout, slides the grid in, shows the header text,
        // sets the state to 1 and hides the floating buttons.
        if (show) {
            // deployAnimation is already set here, because the deploy button handler loads one
            // before calling this method.
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_rorate_deploy_0_180);

            todayDeployImage.startAnimation(deployAnimation);
            todayPopLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_rdgp_show);
            todayDeployGrid.startAnimation(popAnimation);
            todayChoseType.setVisibility(View.VISIBLE);
            todayPopState = 1;
            floatButtonLayout.setVisibility(View.GONE);
        } else {
            // Closing does nothing when the pop is not on screen, so the extra close calls from
            // search, footprint, back and push are harmless.
            if (todayPopLayout.isShown()) {
                deployAnimation.reset();
                deployAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_rorate_deploy_180_360);
                todayDeployImage.startAnimation(deployAnimation);
                popAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_rdgp_dismiss);

                todayDeployGrid.startAnimation(popAnimation);

                popDismissAnimation = AnimationUtils.loadAnimation(todayPopLayout.getContext(), R.anim.anim_pop_layout_dismiss);


                // The layout is hidden only when the grid's dismiss animation ends, so the
                // slide-out stays visible; the header text is hidden as soon as it starts.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        todayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // The state drops to 0 right away rather than at the animation's end, so a deploy
                // tap during the slide-out is treated as an open.
                todayPopState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // Creates the presenter with this fragment as its IndexHomeView and stores it in the
        // static field.
        presenter = new HomeListPresenter(this);
    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    protected void onVisible() {
        super.onVisible();

        /**
         * 当前页面统计
         */
        PageStatistics.onPageStart(getClass().getSimpleName() + "_首页");
        // Page statistics start under the class name plus "_首页" and are also recorded by
        // PageStatUtil.
        PageStatUtil.recordPage(getContext(), "首页");
        AppLog.d("IndexTodayNewsFragment_onVisible--START-->tab_today");
        // The listener is optional, so it is checked for null both here and in onInvisible.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Ends the page statistics only after initView has set isPrepared.
        if (isPrepared) {
            PageStatistics.onPageEnd();
            AppLog.d("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridView() {
        return todayDeployGrid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the returned view; they stay unset until this runs.
        ButterKnife.bind(this, view);
        AppLog.d("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }


    @Override
    protected void initView() {
        // Lets onInvisible end the page statistics.
        isPrepared = true;
        // Inflated with attach set to false and then added, so the tab layout is placed in the tab
        // frame exactly once.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14, 14);
        // A negative 28 dp offset, converted to pixels, passed to setScrollOffset.
        int tabOffset = -DensityUtil.dpToPx(28d);
        tabLayout.setScrollOffset(tabOffset);

        // initPages is the same call that reloadGoods repeats later.
        presenter.initAdapter();
        presenter.initPages();
        presenter.initPageListener();
        presenter.registerEvents();
        //搜索框点击事件
        linearTitleSearchBac.setOnClickListener(this);
        //足迹点击事件
        linearTitleFoot.setOnClickListener(this);
        //标记瀑布流默认关闭
        todayPopState = 0;
        //瀑布流关闭键
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });
        todayPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });
        //今日上新瀑布流按钮
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loaded before the branch so that toggleTodayPop has an animation to reset in
                // either case.
                deployAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
                todayDeployImage.setAnimation(deployAnimation);
                if (todayPopState == 0) {

                    setupDeployItemClick();
                    toggleTodayPop(true);
                } else {
                    if (todayPopState == 1) {

                        toggleTodayPop(false);
                        viewPager.setFocusable(false);
                    }
                }
            }
        });
        // setOnPageChangeListener keeps only one listener of this kind, so this one takes the
        // place of any set earlier the same way.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives the pick tab's text one colour and every other page gives it
                // another, which marks whether the pick page is showing.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before going to page 0.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * 首页布局实例
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each inflation overwrites the static view fields, so they always point at the newest
        // layout.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        todayPopLayout = rootView.findViewById(R.id.layout_today_pop);
        todayDeployImage = rootView.findViewById(R.id.img_today_deploy);
        todayDeployGrid = rootView.findViewById(R.id.grid_today_deploy_pop);
        todayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    /**
     * 主页Fragment
     *
     * @return 当前Fragment
     */
    @Override
    public Fragment getHomeFragment() {
        return this;
    }

    /**
     * 主页viewPager
     *
     * @return viewPager
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 在destroyView中添加ButterKnife.unbind(this)
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only the @Bind fields; the static view references are kept.
        ButterKnife.unbind(this);

        /**标记当前页清空*/
        Today_Classify_Util.setCurrentCid("-1");
        /**还原、标记首页未显示（用来判断是否需要跳转*/
        todayPopShown = false;

        AppLog.d("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * 首页TabLayout
     *
     * @return tabLayout
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * 错误重新加载布局
     *
     * @return linearErrorReload
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // Handles only the search bar and the footprint button; any other id is ignored.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;
            default:
                break;
        }
    }

    private OnVisibilityChangeListener visibilityListener;

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

}
