/*
 * Shows goods in a RecyclerView. Each item binds its title, a price line, a coupon and sales line
 * and an invalid marker. A tap records the item in the footprint store and opens its coupon link
 * with an ACTION_VIEW intent. setData replaces the whole list, and onGoodsClick is the overridable
 * step between a tap and what it does.
 */
package common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.model.NormGoodsBean;
import com.ixvotia.shoppingguide.page.footprint.FootprintStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器：点击商品记入足迹并打开领券链接
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    /**
     * setData copies the caller's items in, so later changes to the caller's list do not reach the
     * adapter until setData is called again.
     */
    protected final List<NormGoodsBean> goodsList = new ArrayList<>();

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView info;
        final TextView invalid;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            info = itemView.findViewById(R.id.tv_goods_info);
            invalid = itemView.findViewById(R.id.tv_goods_invalid);
            check = itemView.findViewById(R.id.checkbox_goods);
        }
    }

    public void setData(List<NormGoodsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        Context context = holder.itemView.getContext();
        holder.title.setText(goods.getTitle());
        holder.price.setText(context.getString(R.string.goods_price, goods.getPrice(), goods.getOriginal_price()));
        // Coupon values print with at most two decimals and no trailing zeros, e.g. 5.0 shows as 5
        // and 3.456 as 3.46.
        holder.info.setText(context.getString(R.string.goods_info, new DecimalFormat("#.##").format(goods.getCoupon_value()), goods.getSales()));
        holder.invalid.setVisibility(goods.isInvalid() ? View.VISIBLE : View.GONE);
        // This adapter hides the checkbox on every bind.
        holder.check.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods is captured at each bind, so a recycled row's listener opens the item it
                // currently shows.
                onGoodsClick(v.getContext(), goods);
            }
        });
    }

    protected void onGoodsClick(Context context, NormGoodsBean goods) {
        FootprintStore.record(context, goods);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getCoupon_link())));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
