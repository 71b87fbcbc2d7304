/*
 * Drives the favorites screen. start takes the adapter already attached to the goods list, turns
 * manage mode off and wires the manage toggle, the two mutually exclusive selection checkboxes,
 * delete and error-reload. loadData checks login, fetches the user's favorites into that adapter
 * and refreshes the counts and manage bar. delete sends the adapter's selected ids to the server
 * and reloads on success. start must run before loadData or delete, because both use the adapter
 * it fetches.
 */
package com.ixvotia.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dataoke.rflszw.app556289.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvotia.shoppingguide.model.NormGoodsBean;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.favorite.CollectView;
import com.ixvotia.shoppingguide.util.common.LoginStateUtil;

import java.util.List;

import common.adapter.CollectAdapter;

/**
 * 我的收藏：列表、管理（全选 / 选中失效 / 删除）
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    /**
     * Taken from the view in start, not created here, so it stays null until start has run.
     */
    private CollectAdapter adapter;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The list's adapter must already be a CollectAdapter; a different adapter type fails this
        // cast.
        adapter = (CollectAdapter) view.getRecyclerGoodsList().getAdapter();
        // Starts outside manage mode, which also hides the bottom bar and clears both checkboxes.
        showManageMode(false);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the adapter's current mode, so the adapter is the only holder of
                // that flag.
                showManageMode(!adapter.isManageMode());
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking one checkbox clears the other, so at most one selection is active.
                // select-all passes false as the first argument and select-invalid passes true.
                view.getCheckboxCollectInvalid().setChecked(false);
                adapter.select(false, view.getCheckboxCollectAll().isChecked());
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getCheckboxCollectAll().setChecked(false);
                adapter.select(true, view.getCheckboxCollectInvalid().isChecked());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries as a first load (70002), so the loading panel shows again.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        Activity activity = view.getHostActivity();
        // Login state sets the not-logged-in panel and the manage button before any request. When
        // logged out, no request is made and any running pull-to-refresh spinner is stopped.
        boolean login = LoginStateUtil.isLogin(activity);
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only a first load (70002) shows the loading panel; a refresh (70001) relies on the swipe
        // layout's own spinner.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getTvLoadingMessage().setText(R.string.loading);
        }
        // Hides an earlier error panel before the new attempt.
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Favorites are requested with the stored login token and parsed as a list of
        // NormGoodsBean.
        ApiClient.get(activity, "favorites?token=" + LoginStateUtil.getToken(activity),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> result) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        adapter.setData(result);
                        // Re-applying the unchanged mode keeps the bottom bar in step and clears
                        // both checkboxes, since the list they applied to was just replaced.
                        showManageMode(adapter.isManageMode());
                        // The total comes from the returned list and the invalid count from the
                        // adapter; for example, 12 favorites with 3 invalid show 12 and 3.
                        view.getTvCollectAllNum().setText(String.valueOf(result.size()));
                        view.getTvCollectInvalidNum().setText(String.valueOf(adapter.getInvalidCount()));
                    }

                    @Override
                    public void onFailure(String message) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // The error panel's reload button calls loadData(70002).
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 管理模式：显示底部全选 / 选中失效 / 删除
     */
    private void showManageMode(boolean manage) {
        adapter.setManageMode(manage);
        view.getTvCollectManage().setText(manage ? R.string.collect_done : R.string.collect_manage);
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        // Every mode change clears both checkboxes, so a selection never carries over to the next
        // time manage mode is entered.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    private void delete() {
        final Activity activity = view.getHostActivity();
        // With nothing selected, only a toast is shown and no request is sent.
        if (adapter.getSelectedIds().isEmpty()) {
            Toast.makeText(activity, R.string.collect_select_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // Selected ids are joined with commas and then URL-encoded as one query value; for
        // example, ids 5 and 9 become 5,9 before encoding.
        ApiClient.get(activity, "favorites/delete?token=" + LoginStateUtil.getToken(activity)
                        + "&ids=" + ApiClient.encode(TextUtils.join(",", adapter.getSelectedIds())),
                JsonObject.class, new ApiClient.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The toast reports the count the server returns in the response's deleted
                        // field.
                        Toast.makeText(activity, activity.getString(R.string.collect_deleted,
                                result.get("deleted").getAsInt()), Toast.LENGTH_SHORT).show();
                        // Reloads as a refresh (70001), so the list and counts reflect the
                        // deletion without the loading panel.
                        loadData(70001);
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the server's message is shown and the list is left as it was.
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
