/*
 * Runs the search results page. initSearchData hides the search box's parent, shows the back
 * layout and attaches a one-column grid backed by its own GoodsAdapter; both the back and right
 * icons return to the entry page. applyKeyword records the keyword in the shared search history
 * and loads matching goods into that adapter. searchKeyword only asks the activity to switch to
 * results.
 */
package com.ixvotia.shoppingguide.page.search.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.ixvotia.shoppingguide.data.cache.RecentStore;
import com.ixvotia.shoppingguide.model.NormGoodsList;
import com.ixvotia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.search.AllSearchView;
import com.ixvotia.shoppingguide.page.search.SearchActivity;

import common.adapter.GoodsAdapter;

/**
 * 搜索结果页
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;
    /**
     * Created with the presenter and reused for every search, so each result replaces the previous
     * list.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearchData() {
        ((View) view.getSearchEditText().getParent()).setVisibility(View.GONE);
        // On this page the keyword cannot be edited here; the box's parent is hidden and only the
        // back layout shows.
        view.getSearchTvBackLayout().setVisibility(View.VISIBLE);
        view.getResultRecyclerView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 1));
        view.getResultRecyclerView().setAdapter(adapter);
        // Both icons return to the entry page, which requires the host activity to be a
        // SearchActivity.
        View.OnClickListener toSearch = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity) view.getHostActivity()).showSearch();
            }
        };
        view.getSearchTvBackLayout().setOnClickListener(toSearch);
        view.getRightIconLayout().setOnClickListener(toSearch);
    }

    /**
     * 搜索关键词：记入历史，列出标题含关键词的商品
     */
    @Override
    public void applyKeyword(Goods_Search_Hot_New bean) {
        String keyword = bean.getName();
        // History is written before the request, so a keyword is remembered even if the search
        // fails. It uses the entry presenter's HISTORY key so the entry page lists it.
        RecentStore.add(view.getHostActivity(), DtkSearchPresenterImpl.HISTORY, keyword);
        // The keyword is URL-encoded as the query value.
        ApiClient.get(view.getHostActivity(), "search?keyword=" + ApiClient.encode(keyword), NormGoodsList.class,
                new ApiClient.Callback<NormGoodsList>() {
                    @Override
                    public void onSuccess(NormGoodsList result) {
                        adapter.setData(result.getList());
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed search shows the message and keeps the previous results.
                        Toast.makeText(view.getHostActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Passes only the name to the activity; nothing is recorded or fetched here.
     */
    @Override
    public void searchKeyword(Goods_Search_Hot_New bean) {
        ((SearchActivity) view.getHostActivity()).showResult(bean.getName());
    }
}
