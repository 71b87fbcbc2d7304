/*
 * Base for the index-tab fragments. Creation runs initPresenter, then inflateLayout, then
 * initView. The host calls onFragmentShow and onFragmentHide when tabs switch, and these set
 * isUserVisible around the onVisible, lazyLoad and onInvisible hooks.
 */
package com.ixvotia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页各 Tab 的 Fragment 基类：显示/隐藏时回调 onVisible/onInvisible，并懒加载数据
 */
public abstract class BaseChildFragment extends Fragment {

    protected Activity hostActivity;

    protected View rootView;

    protected boolean isPrepared;// 视图已创建

    protected boolean isUserVisible;// 对用户可见

    protected boolean isPageShown;// 已显示过

    protected boolean isLoaded;// 数据已加载

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created before inflation so initView can use it; inflateLayout must
        // assign rootView, which is what gets returned.
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 页面显示
     */
    public void onFragmentShow() {
        // Set before the hooks run so onVisible and lazyLoad see the page as visible.
        isUserVisible = true;
        onVisible();
        lazyLoad();
    }

    /**
     * 页面隐藏
     */
    public void onFragmentHide() {
        // onInvisible still sees isUserVisible as true; it is cleared only afterwards.
        onInvisible();
        isUserVisible = false;
    }

    protected void onVisible() {
        isPageShown = true;
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    public abstract void initPresenter();

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();
}
