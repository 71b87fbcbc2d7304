/*
 * Shows the search entry page: a search box, a related-word list, tag groups for hot searches,
 * categories and history, and a clear-history button. Views are bound in onCreateView and released
 * in onDestroyView, and DtkSearchPresenter reaches them through the DtkSearchView getters. Once
 * initView has run and the page is visible, lazyLoad calls loadData and then initEvents a single
 * time. After that, every onShow asks the presenter to refresh. getIntent passes the host
 * activity's intent on to the presenter.
 */
package com.ixvotia.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixvotia.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.ixvotia.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotia.shoppingguide.ui.widget.CleanableEditText;
import com.ixvotia.shoppingguide.util.helper.KeyboardUtils;
import com.xckj.stat.sdk.page.PageStatistics;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页面
 */

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, DtkSearchView {

    private static String logTag = DtkSearchFragment.class.getSimpleName();

    /**
     * Created in initPresenter. onShow, lazyLoad and setSearchKeyword call it without a null
     * check, so it must exist before any of them runs.
     */
    private DtkSearchPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;//左侧返回键
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    //相关搜索词
    @Bind(R.id.layout_search_word_relative)//相关搜索词页面
            RelativeLayout layout_search_word_relative;
    /**
     * Related-word list, handed to the presenter through getRelativeWordListView.
     */
    @Bind(R.id.list_relative_search_word)//相关搜索词列表
            ListView list_relative_search_word;

    //搜索历史
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    //热门搜索
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    //推荐分类
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    //历史搜索
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        // Stores the tag in the arguments under "category_tag"; the fragment is built through this
        // factory.
        bundle.putString("category_tag", categoryTag);
        DtkSearchFragment categoryFragment = new DtkSearchFragment();
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateRootView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false means inflate only takes layout parameters from the container; the
        // framework attaches the view itself.
        rootView = layoutInflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the statistics page under the class name; onHide ends it when pageResumed is set.
        PageStatistics.onPageStart(logTag);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Refreshes on every show, including shows after the first load, so the presenter must
        // already be created.
        presenter.refresh();
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Ends the statistics page only when pageResumed is set, so each end matches an
        // onPageStart.
        if (pageResumed) {
            PageStatistics.onPageEnd();
        }
    }

    /**
     * Set after the first successful lazyLoad, so loadData and initEvents run only once for this
     * fragment instance and the events are not set up twice.
     */
    private boolean loaded = false;

    @Override
    protected void lazyLoad() {
        // Returns early until the page is visible and initView has set viewInitialized.
        if (!userVisible || !viewInitialized) return;

        if (!loaded){
            presenter.loadData();
            presenter.initEvents();
            loaded = true;
        }
    }

    @Override
    protected void initView() {
        //左上角返回
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null)
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                activity.finish();//关闭当前页面
            }
        });

        // Set after the listener is attached, so the lazyLoad call below can pass its guard.
        viewInitialized = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // //设置并获取搜索关键词
    ///////////////////////////////////////////////////////////////////////////
    public void setSearchKeyword(String keyword) {
        // Ignores null or empty input, but a whitespace keyword still passes. Shows the keyword in
        // both the edit text and the text view, with the cursor at the end (position 3 for "tea"),
        // and passes a bean with act 1 and the keyword as name and describe to
        // presenter.applySearchKeyword.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
            bean.setAct(1);
            bean.setName(keyword);
            bean.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.applySearchKeyword(bean);
        }
    }

    public String getSearchKeyword() {
        String keyword = "";
        // Returns the trimmed edit text, so " bag " becomes "bag"; it returns "" once the views
        // are unbound.
        if (edtSearchKeyword != null) {
            keyword = keyword + edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }


    ///////////////////////////////////////////////////////////////////////////
    // overrides
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Intent getIntent() {
        // Reads the intent from the host activity, so it needs the fragment to be attached.
        return activity.getIntent();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return this.edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return this.linearSearchTvBac;
    }

    @Override
    public TextView getSearchTextView() {
        return this.tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return this.linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return this.linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return this.linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field from the view returned by the base class; a missing required id
        // fails here.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so the getters return null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        // The tag-group getters below return the bound containers and flow layouts that the
        // presenter fills.
        return this.linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return this.flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return this.flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return this.flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return this.linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return this.layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return this.list_relative_search_word;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
