/*
 * Adds a manage mode to the goods adapter. In that mode each row shows a check box that reflects
 * whether its goods id is in selectedIds, and tapping a row toggles that id instead of the normal
 * GoodsAdapter click. Switching mode and each bulk select clear the selection first and redraw
 * every row.
 */
package common.adapter;

import android.content.Context;
import android.view.View;

import com.ixvotia.shoppingguide.model.NormGoodsBean;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 收藏列表适配器：管理模式下点击商品选中/取消
 */
public class CollectAdapter extends GoodsAdapter {

    private boolean manageMode;
    private final Set<String> selectedIds = new LinkedHashSet<>();

    public boolean isManageMode() {
        return manageMode;
    }

    public void setManageMode(boolean manage) {
        manageMode = manage;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 全选 / 选中失效商品；checked 为 false 时清空
     */
    public void select(boolean invalidOnly, boolean checked) {
        selectedIds.clear();
        for (NormGoodsBean goods : goodsList) {
            // select(true, true) keeps only invalid goods, select(false, true) keeps all of them,
            // and checked false leaves the set empty.
            if (checked && (!invalidOnly || goods.isInvalid())) {
                selectedIds.add(goods.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy, so edits by the caller change the checks drawn.
     */
    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    public int getInvalidCount() {
        int count = 0;
        for (NormGoodsBean goods : goodsList) {
            if (goods.isInvalid()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selectedIds.contains(goodsList.get(position).getId()));
    }

    @Override
    protected void onGoodsClick(Context context, NormGoodsBean goods) {
        if (!manageMode) {
            super.onGoodsClick(context, goods);
        } else {
            // remove returns false when the id was absent, so one call both unchecks and checks.
            if (!selectedIds.remove(goods.getId())) {
                selectedIds.add(goods.getId());
            }
            notifyDataSetChanged();
        }
    }
}
