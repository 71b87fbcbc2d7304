/*
 * Builds a row of equal-width text tabs from the goods_order_by string array, with one tab chosen
 * at a time. Tapping a tab recolours every tab so only that one has the highlight colour, then
 * reports the sort key at the same index in SORTS to the listener, if one is set. The first tab is
 * highlighted at construction without notifying anyone.
 */
package com.ixvotia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.rflszw.app556289.R;

/**
 * 商品排序栏：综合 / 销量 / 价格
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChanged(String sort);
    }

    /**
     * Sort keys matched to the tabs by position, so tab k sends SORTS[k].
     */
    private static final String[] SORTS = {"", "sales", "price"};
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.goods_order_by);
        for (int k = 0; k < names.length; k++) {
            final int index = k;
            TextView item = new TextView(context);
            item.setText(names[k]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onOrderChanged(SORTS[index]);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        for (int k = 0; k < getChildCount(); k++) {
            ((TextView) getChildAt(k)).setTextColor(getResources().getColor(k == index
                    ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }
}
