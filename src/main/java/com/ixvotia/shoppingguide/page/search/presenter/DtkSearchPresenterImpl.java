/*
 * Runs the search entry page. loadData fills three tag sections: hot words and categories from the
 * server, and history from RecentStore; each section hides when its list is empty or its request
 * fails. Typing fetches related words and lists them under the box. The search key, right icon, a
 * related word and any tag all go through applySearchKeyword, which trims the word, ignores empty
 * ones and passes the rest to SearchActivity.showResult. words wraps plain strings into
 * Goods_Search_Hot_New so every source follows that one path.
 */
package com.ixvotia.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.rflszw.app556289.R;
import com.google.gson.reflect.TypeToken;
import com.ixvotia.shoppingguide.data.cache.RecentStore;
import com.ixvotia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixvotia.shoppingguide.model.db.Today_Classify;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.search.DtkSearchView;
import com.ixvotia.shoppingguide.page.search.SearchActivity;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：热门搜索、推荐分类、搜索历史、相关搜索词
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * RecentStore key shared with the results presenter, which writes to it; this page only reads
     * and clears it.
     */
    public static final String HISTORY = "search_history";

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The back layout belongs to the results view and is hidden on this page.
        view.getSearchTvBackLayout().setVisibility(View.GONE);
        // The hot-word and category requests run independently, each filling its own section when
        // it returns. History is filled at once from local storage by refresh.
        ApiClient.get(view.getHostActivity(), "search/hot", new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType(), new ApiClient.Callback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(List<Goods_Search_Hot_New> result) {
                showWords(view.getHotFlowLayout(), view.getHotListLayout(), result);
            }

            @Override
            public void onFailure(String message) {
                view.getHotListLayout().setVisibility(View.GONE);
            }
        });
        ApiClient.get(view.getHostActivity(), "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> result) {
                // Only category names are kept, wrapped like search words, so tapping a category
                // searches its name.
                List<String> names = new ArrayList<>();
                for (Today_Classify classify : result) {
                    names.add(classify.getName());
                }
                showWords(view.getCategoryFlowLayout(), view.getCategoryListLayout(), words(names));
            }

            @Override
            public void onFailure(String message) {
                view.getCategoryListLayout().setVisibility(View.GONE);
            }
        });
        refresh();
    }

    @Override
    public void refresh() {
        // Re-reads storage on each call, which is how clearing history empties the section.
        showWords(view.getHistoryFlowLayout(), view.getHistoryListLayout(),
                words(RecentStore.list(view.getHostActivity(), HISTORY)));
    }

    @Override
    public void initEvents() {
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change sends a related-word request with the trimmed text; an empty
                // box hides the list instead.
                showRelatedWords(s.toString().trim());
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the editor
                // handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(view.getSearchEditText().getText().toString());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentStore.clear(view.getHostActivity(), HISTORY);
                refresh();
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The tapped item's string, as held by the ArrayAdapter, is searched directly.
                search(parent.getItemAtPosition(position).toString());
            }
        });
    }

    @Override
    public void applySearchKeyword(Goods_Search_Hot_New bean) {
        // Trimming means a blank keyword does nothing; for example, "  shoes " searches "shoes".
        String keyword = bean.getName().trim();
        if (keyword.isEmpty()) {
            return;
        }
        // The related-word list is hidden before switching so it is not left showing when the
        // entry page returns.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        ((SearchActivity) view.getHostActivity()).showResult(keyword);
    }

    private void search(String keyword) {
        // Wraps the raw text in a one-element list and reuses words, producing the same kind of
        // bean a tapped tag gives.
        applySearchKeyword(words(java.util.Collections.singletonList(keyword)).get(0));
    }

    private void showRelatedWords(final String text) {
        if (text.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.get(view.getHostActivity(), "search/related?keyword=" + ApiClient.encode(text),
                new TypeToken<List<Goods_Search_Hot_New>>() {
                }.getType(), new ApiClient.Callback<List<Goods_Search_Hot_New>>() {
                    @Override
                    public void onSuccess(List<Goods_Search_Hot_New> result) {
                        // Responses can arrive after the text has changed or the page is hidden,
                        // so a result is shown only if the box is still visible and its trimmed
                        // text equals the requested text. For example, typing "ab" then "abc"
                        // drops a late "ab" response.
                        if (!view.getSearchEditText().isShown()
                                || !text.equals(view.getSearchEditText().getText().toString().trim())) {
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        for (Goods_Search_Hot_New word : result) {
                            names.add(word.getName());
                        }
                        view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, names));
                        view.getRelativeWordLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the list is hidden rather than left showing older words.
                        view.getRelativeWordLayout().setVisibility(View.GONE);
                    }
                });
    }

    private List<Goods_Search_Hot_New> words(List<String> names) {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        for (String name : names) {
            Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
            // Every wrapped word gets act 1 and uses its name as the description too.
            bean.setAct(1);
            bean.setName(name);
            bean.setDescribe(name);
            words.add(bean);
        }
        return words;
    }

    /**
     * 标签列表，空时隐藏；点击标签即搜索
     */
    private void showWords(TagFlowLayout flowLayout, View listLayout, final List<Goods_Search_Hot_New> words) {
        // An empty list hides the section layout, but the adapter is still set so old tags are
        // replaced.
        listLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) View.inflate(parent.getContext(), R.layout.item_search_tag, null);
                tag.setText(word.getName());
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View tag, int position, TagFlowLayout parent) {
                // position indexes the same list given to the adapter, so the tapped tag's own
                // bean is searched.
                applySearchKeyword(words.get(position));
            }
        });
    }
}
