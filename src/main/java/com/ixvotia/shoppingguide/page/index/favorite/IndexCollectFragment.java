/*
 * Shows the signed-in user's favourites in a one-column list, with pull-to-refresh, a login
 * prompt, and loading and error areas. inflateLayout inflates the layout and makes the adapter,
 * onCreateView binds the views, and initView wires the list, refresh listener and login button
 * before starting the presenter and requesting its first load. The presenter is created in
 * initPresenter with this fragment as its view, and it reaches the widgets through the CollectView
 * getters. Later loads come from pull-to-refresh, from becoming visible and from onResume while
 * visible, all with the same code. The first visibility also sends a signed-out user to the login
 * screen.
 */
package com.ixvotia.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.page.favorite.CollectView;
import com.ixvotia.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.ixvotia.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.ixvotia.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotia.shoppingguide.util.PageStatUtil;
import com.ixvotia.shoppingguide.util.common.AppLog;
import com.ixvotia.shoppingguide.util.common.LoginStateUtil;

import common.adapter.CollectAdapter;

/**
 * Description : 收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener,
        OnRefreshListener,
        CollectView {


    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    /**
     * The invalid-items row: a checkbox holder, a checkbox, reminder text, and a count shown
     * between two bracket texts. All are handed out through the getters below.
     */
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /**
     * Bound from id swipe_target, which does not match the field name.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Created in initPresenter with this fragment as its CollectView. initView, onVisible,
     * onResume and onRefresh all call it.
     */
    private CollectPresenter presenter;
    /**
     * Created in inflateLayout and attached to the list in initView, so inflateLayout must run
     * first or the list gets a null adapter.
     */
    protected CollectAdapter adapter;

    /**
     * Placeholder until initView replaces it with the screen title. onVisible records the page
     * under whatever value it holds at that moment.
     */
    private String title = "Title";

    /**
     * Makes checkLogin act only once per fragment instance.
     */
    private boolean loginChecked = false;



    /**
     * Sends a signed-out user to UserLoginActivity the first time it runs. Both branches set
     * loginChecked, so later calls do nothing even if the user is still signed out, and
     * btn_to_login remains the way back to login.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginStateUtil.isLogin(getContext())) {
                Intent intent = new Intent(hostActivity, UserLoginActivity.class);
                hostActivity.startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    public IndexCollectFragment() {
    }

    /**
     * Stores the tag under key "tag" in the fragment arguments rather than in a field; arguments
     * are kept when the system recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (isLoaded && isPrepared) try {
            isLoaded = true;
        } catch (Exception e) {
            AppLog.e("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * Each time the fragment becomes visible to the user, it loads with 70001, then checks login,
     * then records the page view under title. The load request goes out before the login check, so
     * it is sent even when the user is about to be sent to login.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            presenter.loadData(70001);
            AppLog.d("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.recordPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
            AppLog.d("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * super.onCreateView supplies the root view. Binding must come after it, because the binder
     * looks the ids up in that view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // isPrepared is set before lazyLoad is called at the end, so lazyLoad sees the views as
        // ready.
        isPrepared = true;
        // A GridLayoutManager with span count 1 lays items out as a single column.
        recyclerGoodsList.setLayoutManager(new GridLayoutManager(hostActivity, 1));
        recyclerGoodsList.setAdapter(adapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // start runs before the first loadData. The first load uses 70002, while refresh,
        // visibility and resume all use 70001.
        presenter.start();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);

        adapter = new CollectAdapter();
    }

    /**
     * Bindings are cleared after super finishes with the view; any getter called afterwards
     * returns null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh makes the same request as becoming visible.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * Exposes the activity the base class holds in hostActivity.
     */
    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }




    /**
     * Only btn_to_login is registered with this listener (in initView), so other ids fall through
     * the switch with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_login:
                hostActivity.startActivity(new Intent(hostActivity, UserLoginActivity.class));
                break;
        }
    }

    /**
     * Getters like this one hand the bound views to the presenter through CollectView. They return
     * null before binding and after onDestroyView.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    /**
     * Reloads only while isUserVisible is true, so a resumed fragment that the user cannot see
     * does not fetch. The log line runs either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
            presenter.loadData(70001);
        }
        AppLog.d("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    /**
     * Must run before initView, onVisible, onResume or onRefresh, since each of them calls
     * presenter.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.d("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }
}
