/*
 * Base for the search-page fragments, created in the order initPresenter, then inflateRootView
 * (which must assign rootView), then initView. pageResumed follows onResume and onPause.
 * userVisible follows the host's onShow and onHide calls, and onShow runs lazyLoad after marking
 * the page visible.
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
 * 搜索页 Fragment 基类：onShow/onHide 由宿主 Activity 在切换时调用
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;

    protected View rootView;

    protected boolean userVisible;

    protected boolean viewInitialized;

    protected boolean pageResumed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the lifecycle apart from userVisible, so subclasses can check both.
        pageResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageResumed = false;
    }

    public void onShow() {
        userVisible = true;
        lazyLoad();
    }

    protected void onHide() {
        userVisible = false;
    }

    protected abstract void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public abstract void initPresenter();

    protected abstract void lazyLoad();
}
