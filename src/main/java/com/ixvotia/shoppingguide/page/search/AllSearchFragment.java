/*
 * Shows the unified search page, a search box above a results list, and hands the data work to an
 * AllSearchPresenter, which reads the bound views back through the AllSearchView getters. Views
 * are bound in onCreateView and released in onDestroyView. initView wires the back button, marks
 * the view ready and calls lazyLoad, which starts presenter.initSearchData once the page is also
 * visible. On each resume, and on onShow while still resumed, syncSearchKeyword compares the
 * stored keyword with a pending one and offers to search a new one in a dialog.
 */
package com.ixvotia.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixvotia.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.ixvotia.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.ixvotia.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotia.shoppingguide.ui.widget.CleanableEditText;
import com.ixvotia.shoppingguide.ui.widget.dialog.CustomDialog;
import com.ixvotia.shoppingguide.util.helper.KeyboardUtils;
import com.ixvotia.shoppingguide.util.helper.PendingKeywordHolder;
import com.ixvotia.shoppingguide.data.cache.SearchKeywordStore;
import com.xckj.stat.sdk.page.PageStatistics;

/**
 * 统一搜索
 */

public class AllSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, AllSearchView {

    private static String logTag = AllSearchFragment.class.getSimpleName();

    /**
     * Created in initPresenter. lazyLoad and setSearchKeyword use it without a null check, so it
     * must exist before either runs; the dialog's search button does check for null.
     */
    private AllSearchPresenter presenter;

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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    @Bind(R.id.recycler_search_result)
    RecyclerView recyclerSearchResult;//搜索结果

    /**
     * True from onResume until the next onHide, so onShow only rechecks the pending keyword while
     * the page is resumed.
     */
    private boolean resumed = false;
    /**
     * Prompts only for a pending keyword that is non-empty and differs from the stored one. It
     * then stores that keyword at once, whichever button the user picks, so the same keyword does
     * not prompt twice. For example, stored "shoes" and pending "bag" show the dialog for "bag"
     * and store "bag"; the next check finds the two equal and does nothing.
     */
    private void syncSearchKeyword(){
        String currentKeyword = SearchKeywordStore.getKeyword();
        String pendingKeyword = PendingKeywordHolder.getPendingKeyword();

        if (!currentKeyword.equals(pendingKeyword) && pendingKeyword != null && !pendingKeyword.equals("")) {
            showSaveKeywordDialog(pendingKeyword);
            SearchKeywordStore.saveKeyword(pendingKeyword);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        syncSearchKeyword();
        // Set after the check, so later onShow calls repeat it until onHide clears the flag.
        resumed = true;
        PageStatistics.onPageStart(logTag);
    }

    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        AllSearchFragment categoryFragment = new AllSearchFragment();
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
        // framework adds the fragment's view to the container.
        rootView = layoutInflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (resumed)
            syncSearchKeyword();
    }

    @Override
    protected void onHide() {
        super.onHide();
        // The statistics page is ended only when pageResumed is set, which pairs it with
        // onPageStart in onResume. Clearing resumed stops onShow from syncing until the next
        // onResume.
        if (pageResumed) {
            PageStatistics.onPageEnd();
        }
        resumed = false;
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the page is visible and initView has run. There is no loaded flag
        // here, so every call that passes the guard runs initSearchData again.
        if (!userVisible || !viewInitialized) return;

        presenter.initSearchData();
    }

    @Override
    protected void initView() {
        //左上角返回
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing the host activity; edtSearchKeyword is
                // null once the views are unbound.
                if (edtSearchKeyword != null)
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                activity.finish();//关闭当前页面
            }
        });

        // Set only after the listener is attached, so the lazyLoad call below can pass its guard.
        viewInitialized = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // //设置并获取搜索关键词
    ///////////////////////////////////////////////////////////////////////////
    public void setSearchKeyword(String keyword) {
        // Ignores null or empty input, but a whitespace keyword such as " " still passes because
        // its length is 1. Fills both the edit text and the text view, moves the cursor to the end
        // (position 5 for "phone"), then passes a bean with act 1 and the keyword as name and
        // describe to presenter.applyKeyword.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
            bean.setAct(1);
            bean.setName(keyword);
            bean.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.applyKeyword(bean);
        }
    }

    public String getSearchKeyword() {
        String keyword = "";
        if (edtSearchKeyword != null) {
            // Returns the trimmed edit-text contents, so "  tea " becomes "tea"; it returns ""
            // when the views are unbound.
            keyword = keyword + edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Dialog
    ///////////////////////////////////////////////////////////////////////////
    private void showSaveKeywordDialog(final String keyword) {
        if (activity != null) {
            // Builds the question 是否要搜索“keyword”？ only while a host activity exists. 搜索 runs the
            // search and 取消 only dismisses the dialog.
            String content = "是否要搜索“" + keyword + "”？";
            SpannableString spannableString = new SpannableString(content);
            int redColor = Color.parseColor("#FF4444");
            ForegroundColorSpan span = new ForegroundColorSpan(redColor);
            // Six characters come before the keyword, and the two after it are the closing quote
            // and the question mark, so the red span covers exactly the keyword. For the
            // one-character keyword 鞋 the content has 9 characters and the span runs from 6 to 7.
            spannableString.setSpan(span, 6, content.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            final CustomDialog.ConfirmDialog dialog = new CustomDialog.ConfirmDialog(activity);
            dialog.setMessage(spannableString);
            dialog.setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Builds the same bean as setSearchKeyword but calls presenter.searchKeyword
                    // and leaves the edit text unchanged.
                    Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
                    bean.setAct(1);
                    bean.setName(keyword);
                    bean.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchKeyword(bean);
                    }
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // overrides
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public Activity getHostActivity() {
        // The getters below return the bound fields, which are null between onDestroyView and the
        // next onCreateView.
        return activity;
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
        return this.linearRightIconSearchAll;
    }

    @Override
    public RecyclerView getResultRecyclerView() {
        return this.recyclerSearchResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by the base class fills every @Bind field through the
        // ViewBinder and fails if a required id is missing.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown; the null checks in getSearchKeyword and
        // the back button depend on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
