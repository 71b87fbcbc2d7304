/*
 * Builds the "my" tab of the home screen. It binds the layout's views, routes their clicks to a
 * presenter, and lets that presenter read and fill the views through the getter methods it gets
 * via IndexPersonalView. The order matters: onCreateView binds the views into the inflated root.
 * initView then registers listeners, calls presenter.init, sets isPrepared and calls lazyLoad,
 * which loads data once. The flags isPrepared, isLoaded and isUserVisible are shared with the base
 * fragment. When the tab becomes visible to the user, onVisible starts page statistics and may
 * open the login screen once, and onInvisible ends the statistics.
 */
package com.ixvotia.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.ixvotia.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.ixvotia.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixvotia.shoppingguide.page.personal.setting.UserSettingActivity;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotia.shoppingguide.ui.widget.NotifyingScrollView;
import com.ixvotia.shoppingguide.util.PageStatUtil;
import com.ixvotia.shoppingguide.util.TitleBarScrollUtil;
import com.ixvotia.shoppingguide.util.common.AppLog;
import com.ixvotia.shoppingguide.util.common.LoginStateUtil;
import com.xckj.stat.sdk.page.PageStatistics;

/**
 * 首页“我的”页面 Fragment
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {
    /**
     * Each annotated field is filled by ButterKnife.bind in onCreateView and released by
     * ButterKnife.unbind in onDestroyView, so it can only be used between those two calls.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;// 顶部标题栏

    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;//跳转到系统设置

    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;//页面滑动

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//用户头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//登录和注册
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;//用户名

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;//已省基础
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;//已省多少

    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;//我的订单
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;//我的购物车

    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;//我的收藏
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;//我的足迹
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;//用户反馈
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;//在线客服
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;//帮助中心
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;//分享给朋友
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;//检查更新-老版本
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;//版本号
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;//版本提示
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;//版本号
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;//有最新版本（红点）
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;//检查更新-新版本
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;//版本号
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;//版本提示
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;//版本号
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;//有最新版本（红点）
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;//下载状态
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;//更新下载状态

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;//关于我们

    // 定义 Presenter
    private IndexPersonalPresenter presenter;
    //是否已检查登录
    private boolean loginPrompted = false;

    // 滚动条监听
    private void initScrollListener() {
        // Registered from initView, after binding, so scrollPersonal is already set.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Only the new and previous vertical offsets reach TitleBarScrollUtil; the
                // horizontal offsets x and oldx are ignored.
                TitleBarScrollUtil.updateTitleBar(getContext(), y, oldy, linear_personal_title_base);
            }
        });
    }

    // 检查登录提示
    private void checkLoginPrompt() {
        // Both branches set loginPrompted, so the login check runs once per fragment instance, and
        // the login screen opens at most once even if the user returns still logged out.
        if (!loginPrompted) {
            if (!LoginStateUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    // 跳转到用户设置
    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns true for every key code except KEYCODE_BACK.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * Stores the type under the "tag" key of the argument bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static IndexPersonalFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("tag", type);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageVisible is called on resume only while the tab is the one the user sees, for
        // example when coming back from the login or settings screen this fragment started.
        if (isUserVisible) {
            presenter.onPageVisible();
        }
        AppLog.d("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reaches the widgets through the
        // getters below; it must exist before initView, onResume or onVisible use it.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    // 创建 View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root that super.onCreateView returns to already hold the layout that
        // inflateLayout stores in rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with the container but attachToRoot false gives the layout its parent's layout
        // params without adding it; the fragment framework adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    // 初始化控件和数据
    @Override
    protected void initView() {
        linear_personal_to_setting.setOnClickListener(this);//跳转到系统设置

        linearToMyOrder.setOnClickListener(this);//我的订单
        linearToMyCar.setOnClickListener(this);//我的购物车

        linear_personal_favorite.setOnClickListener(this);//我的收藏
        linearPersonalFoot.setOnClickListener(this);//我的足迹
        linearPersonalSuggestion.setOnClickListener(this);//用户反馈
        linearPersonalService.setOnClickListener(this);//在线客服
        linear_personal_help.setOnClickListener(this);//帮助中心
        linearPersonalShare.setOnClickListener(this);//分享给朋友
        linearPersonalUpdateOld.setOnClickListener(this);//检查更新-老版本
        linearPersonalUpdatePro.setOnClickListener(this);//检查更新-新版本

        linearPersonalAboutUs.setOnClickListener(this);//关于我们

        // presenter.init runs before lazyLoad so the presenter is set up before loadData is
        // called.
        presenter.init();
        initScrollListener();
        // isPrepared has to be true before lazyLoad, otherwise its guard skips loading until
        // another lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // 页面初始化完毕后才请求数据
        if (!isLoaded && isPrepared) {
            // isLoaded is set only after loadData returns normally; if it throws, the error is
            // logged and isLoaded stays false, so a later lazyLoad call tries again.
            try {
                presenter.loadData();
                isLoaded = true;
            } catch (Exception e) {
                AppLog.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        // Runs its steps only while isUserVisible holds; the matching statistics end is in
        // onInvisible.
        super.onVisible();
        if (isUserVisible) {
            presenter.onPageVisible();
            AppLog.d("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(), "我的页面");
            // The page name joins the runtime class's simple name with the label, for example
            // "IndexPersonalFragment_我的页面".
            PageStatistics.onPageStart(this.getClass().getSimpleName() + "_" + "我的页面");
            // The login check comes after the page start is recorded, so the visit is counted even
            // when the login screen opens on top.
            checkLoginPrompt();
            PageStatUtil.recordPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Exceptions from either statistics end call are caught and logged, so hiding the tab does
        // not propagate them.
        if (isUserVisible) {
            AppLog.d("IndexPersonalFragment-onInvisible->");
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                PageStatistics.onPageEnd();
            } catch (Exception e) {
                AppLog.d("IndexPersonalFragment-->" + e.toString());
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields and the view getters below cannot be used until the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    //点击事件监听
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id without a case does nothing. The numeric
        // codes are passed unchanged to openPage or openTradePage, and the presenter decides what
        // each one opens.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                // 设置
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                // 我的收藏
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_foot:
                // 我的足迹
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                // 我的反馈
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_service:
                // 在线客服
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:
                // 帮助中心
                presenter.openPage(20010);
                break;
            case R.id.linear_personal_share:
                // 分享给小伙伴好友
                presenter.share();
                break;
            // The old and the new update entries each have their own presenter method; both
            // layouts are also exposed through getUpdateOldLayout and getUpdateProLayout.
            case R.id.linear_personal_update_old:
                // 升级版本
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro:
                // 升级版本
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us:
                // 关于我们
                presenter.openPage(20009);
                break;
            // The order and cart entries go through openTradePage, not openPage.
            case R.id.linear_to_my_order:
                // 我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                //我的购物车
                presenter.openTradePage(30001);
                break;
        }
    }

    /**
     * The getters return the bound fields directly, so the presenter changes the same widgets
     * shown on screen.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    /**
     * getActivity returns null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onPause() {
        // Only logs; page statistics are ended in onInvisible, not here.
        super.onPause();
        AppLog.d("IndexPersonalFragment-onPause->");
    }
}
