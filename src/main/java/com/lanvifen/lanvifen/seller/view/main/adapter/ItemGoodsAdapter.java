/*
 * Binds the goods lines of one order into rows inflated from item_treade_list, showing each line's
 * name, quantity, paid amount, an optional spec value and an optional remark. The list comes in
 * through the constructor and is kept by reference, so the row count follows that list.
 * TreateAdapter builds one of these for every order card it binds, to fill the card's nested list.
 */
package com.lanvifen.lanvifen.seller.view.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.bean.TreatedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class ItemGoodsAdapter extends RecyclerView.Adapter<ItemGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so a null passed there makes
     * getItemCount throw.
     */
    private List<TreatedBean.PojoBean.InfoBean> mData = new ArrayList<>();

    public ItemGoodsAdapter(List<TreatedBean.PojoBean.InfoBean> mData) {
        this.mData = mData;
    }

    @Override
    public ItemGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is captured on each create and used only to reach the inflater.
        context = parent.getContext();
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_treade_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemGoodsAdapter.ViewHolder holder, int position) {
        holder.trade_title.setText(mData.get(position).getName());
        // Quantity and amount are shown with a prefix, so a number of 3 and a pay amount of 12.5
        // display as "X3" and "￥12.5".
        holder.trade_num.setText("X" + mData.get(position).getNumber());
        holder.trade_price.setText("￥" + mData.get(position).getPayMoney());
        // The spec row is shown only when the value is non-null, non-empty and not the literal
        // text "null", so a value that arrives as the string "null" is still hidden.
        if (mData.get(position).getSvalue() != null &&
                !mData.get(position).getSvalue().equals("") &&
                !mData.get(position).getSvalue().equals("null")) {
            // Visibility is set in both branches because holders are recycled, and a row hidden
            // for one item would otherwise stay hidden for the next.
            holder.class_tv.setVisibility(View.VISIBLE);
        } else {
            holder.class_tv.setVisibility(View.GONE);
        }
        if (mData.get(position).getMessage() != null &&
                !mData.get(position).getMessage().equals("") &&
                !mData.get(position).getMessage().equals("null")) {
            holder.remark_layout.setVisibility(View.VISIBLE);
        } else {
            holder.remark_layout.setVisibility(View.GONE);
        }
        // Text is set even when the view is gone, so a recycled holder never keeps the previous
        // item's spec or remark.
        holder.class_tv.setText(mData.get(position).getSvalue());
        holder.remark.setText(mData.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the six views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView trade_title;
        private final TextView trade_num;
        private final TextView trade_price;
        private final TextView class_tv;
        private final TextView remark;
        private final View remark_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            trade_title = (TextView) itemView.findViewById(R.id.trade_title);
            trade_num = (TextView) itemView.findViewById(R.id.trade_num);
            trade_price = (TextView) itemView.findViewById(R.id.trade_price);
            class_tv = (TextView) itemView.findViewById(R.id.class_tv);
            remark = (TextView) itemView.findViewById(R.id.remark);
            remark_layout = itemView.findViewById(R.id.remark_layout);
        }
    }
}
