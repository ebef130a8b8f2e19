/*
 * Renders one order card for each PojoBean, choosing header text and action buttons by the order's
 * flag, and nests an ItemGoodsAdapter for that order's goods. Tapping a button sends a GET with
 * the logged-in user's id, token and the order number to one of three endpoints: accept, ship or
 * invalidate. On a result of 1 it posts an UpdateOrderBean on the default EventBus, otherwise it
 * toasts the server's description. Data arrives through setData, which swaps the list and rebinds
 * every row. The context is captured in onCreateViewHolder, and postToServer needs it for the
 * login lookups and the toasts.
 */
package com.lanvifen.lanvifen.seller.view.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.socks.library.KLog;
import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.bean.BaseBean;
import com.lanvifen.lanvifen.seller.bean.TreatedBean;
import com.lanvifen.lanvifen.seller.bean.UpdateOrderBean;
import com.lanvifen.lanvifen.seller.utils.LoginBeanUtils;
import com.lanvifen.lanvifen.seller.utils.ToastUtils;
import com.lanvifen.lanvifen.seller.utils.UrlConst;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理订单
 */
public class TreateAdapter extends RecyclerView.Adapter<TreateAdapter.ViewHolder> {

    /**
     * Flag values read from each order; 1 and 2 show action buttons, 3 and 4 show their own
     * timestamps, and 0, -1, 5 or any other value fall to the default branch.
     */
    private static final int TREATE_STATUS_UN_PAY = 0;      //未付款
    private static final int TREATE_STATUS_UN_ACCEPT = 1;       //待接单
    private static final int TREATE_STATUS_INVALID = -1;       //已废单
    private static final int TREATE_STATUS_ACCEPT = 2;         //已接单
    private static final int TREATE_STATUS_SEND = 3;           //已发货
    private static final int TREATE_STATUS_FINISH = 4;         //已完成
    private static final int TREATE_STATUS_END = 5;            //已结算
    private Context context;
    /**
     * Stays empty until setData is called, so getItemCount is 0 before the first load.
     */
    private List<TreatedBean.PojoBean> mData = new ArrayList<>();


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for later use by the nested layout manager and by postToServer.
        context = parent.getContext();
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_treade, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TreatedBean.PojoBean curData = mData.get(position);
        // Logs every bound order at error level.
        KLog.e(curData.toString());
        // Every branch sets the visibility of both buttons and the divider, because a recycled
        // holder would otherwise keep the buttons of the order it showed before.
        switch (curData.getFlag()) {
            case TREATE_STATUS_UN_ACCEPT:       //待处理
                holder.treade_time.setText("下单时间" + curData.getCreateTime());
                holder.treade_num.setText("等待处理");
                holder.avoid_btn.setVisibility(View.VISIBLE);
                // The order is stored as the button's tag and read back when clicked, so the click
                // always acts on the order this holder was last bound to.
                holder.avoid_btn.setTag(curData);
                holder.avoid_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreatedBean.PojoBean data = (TreatedBean.PojoBean)v.getTag();
                        avoidOrder(data);
                    }
                });
                holder.accept_btn.setVisibility(View.VISIBLE);
                // The same accept_btn view accepts an order here and ships one in the next branch,
                // with its label and listener replaced on each bind.
                holder.accept_btn.setText("接单");
                holder.accept_btn.setTag(curData);
                holder.accept_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreatedBean.PojoBean data = (TreatedBean.PojoBean)v.getTag();
                        acceptOrder(data);
                    }
                });
                holder.line.setVisibility(View.VISIBLE);
                break;
            case TREATE_STATUS_ACCEPT:          //已接单
                holder.treade_time.setText("下单时间 " + curData.getCreateTime());
                holder.treade_num.setText("订单号" + curData.getOrderNumber());
                holder.avoid_btn.setVisibility(View.GONE);
                holder.accept_btn.setVisibility(View.VISIBLE);
                holder.accept_btn.setText("发货");
                holder.accept_btn.setTag(curData);
                holder.accept_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreatedBean.PojoBean data = (TreatedBean.PojoBean)v.getTag();
                        sendOrder(data);
                    }
                });
                holder.line.setVisibility(View.VISIBLE);
                break;
            case TREATE_STATUS_SEND:            //已配送
                // Shipped orders show the delivery time instead of the creation time and get no
                // action buttons or divider.
                holder.treade_time.setText("配送时间 " + curData.getDeliveryTime());
                holder.treade_num.setText("订单号" + curData.getOrderNumber());
                holder.avoid_btn.setVisibility(View.GONE);
                holder.accept_btn.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                break;
            case TREATE_STATUS_FINISH:          //已完成
                // Finished orders show the finish time and, like shipped ones, have no actions.
                holder.treade_time.setText("完成时间 " + curData.getFinishTime());
                holder.treade_num.setText("订单号" + curData.getOrderNumber());
                holder.avoid_btn.setVisibility(View.GONE);
                holder.accept_btn.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                break;
            default:
                // Flags 0, -1, 5 and unknown values show the creation time and the order number
                // with no buttons, but keep the divider visible.
                holder.treade_time.setText("下单时间 " + curData.getCreateTime());
                holder.treade_num.setText("订单号" + curData.getOrderNumber());
                holder.avoid_btn.setVisibility(View.GONE);
                holder.accept_btn.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
                break;
        }
        holder.user_name.setText(curData.getName()+ "：");
        holder.user_phone.setText(curData.getPhone());
        holder.user_distance.setText("小于1.0km");// TODO: 距离暂无

        // The two address parts are joined with no separator between them.
        holder.user_address.setText(curData.getAddress() + curData.getDeliveryAddress());

        // A new layout manager and a new ItemGoodsAdapter are made on every bind, so the nested
        // list always shows the goods of the order now in this holder.
        holder.treade_list.setLayoutManager(new LinearLayoutManager(context));
        holder.treade_list.setAdapter(new ItemGoodsAdapter(mData.get(position).getInfo()));
        // String.valueOf renders a null pay name as the text "null".
        holder.pay_way.setText(String.valueOf(curData.getPayName()));
        holder.trade_sum.setText("￥" + curData.getPayMoney());
    }

    /**
     * 发货
     */
    private void sendOrder(TreatedBean.PojoBean data) {
        // Ships the order by calling the SENDOUT endpoint with its order number.
        postToServer(UrlConst.SENDOUT, data.getOrderNumber());

    }

    /**
     * 接单
     */
    private void acceptOrder(TreatedBean.PojoBean data) {
        // Accepts the order by calling the TAKEORDER endpoint.
        postToServer(UrlConst.TAKEORDER, data.getOrderNumber());
    }

    /**
     * 取消订单
     */
    private void avoidOrder(TreatedBean.PojoBean data) {
        // Invalidates the order by calling the INVALIDORDER endpoint.
        postToServer(UrlConst.INVALIDORDER, data.getOrderNumber());
    }

    /**
     * 向服务器请求
     */
    private void postToServer(String url, String number) {
        // Sends a GET, not a POST, with the id and token read from LoginBeanUtils at the moment of
        // the tap.
        OkHttpUtils.get()
                .url(url)
                .addParams("user_id", String.valueOf(LoginBeanUtils.getId(context)))
                .addParams("token", LoginBeanUtils.getToken(context))
                .addParams("order_number", number)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Any transport failure shows a generic toast and leaves the list
                        // unchanged.
                        ToastUtils.showToast(context, "服务器连接异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        KLog.e(response);
                        // Parses the body with fastjson, where a result of 1 means the server
                        // applied the change.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.getResult() == 1) {
                            // The adapter never edits mData itself; the rows change only if a
                            // subscriber to this event reloads the orders and calls setData.
                            EventBus.getDefault().post(new UpdateOrderBean());
                        } else {
                            // A failure reported by the server shows its own description text.
                            ToastUtils.showToast(context, baseBean.getDescription());
                        }
                    }
                });
    }

    public void setData(List<TreatedBean.PojoBean> treatedBeans) {
        // Keeps the caller's list by reference and rebinds every row, so a null argument makes
        // getItemCount throw.
        mData = treatedBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up all the card's views once per inflated row, including the button and divider views
     * whose visibility each bind sets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView treadeDate;
        private final TextView treade_num;
        private final TextView treade_time;
        private final TextView pay_way;
        private final TextView user_name;
        private final TextView user_phone;
        private final TextView user_distance;
        private final TextView user_address;
        private final RecyclerView treade_list;
        private final TextView trade_sum;
        private final TextView avoid_btn;
        private final TextView accept_btn;
        private final View btn_layout;
        private final View line;

        public ViewHolder(View itemView) {
            super(itemView);
            treadeDate = (TextView) itemView.findViewById(R.id.treade_date);
            treade_num = (TextView) itemView.findViewById(R.id.treade_num);
            treade_time = (TextView) itemView.findViewById(R.id.treade_time);
            pay_way = (TextView) itemView.findViewById(R.id.pay_way);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            user_phone = (TextView) itemView.findViewById(R.id.user_phone);
            user_distance = (TextView) itemView.findViewById(R.id.user_distance);
            user_address = (TextView) itemView.findViewById(R.id.user_address);
            treade_list = (RecyclerView) itemView.findViewById(R.id.treade_list);
            trade_sum = (TextView) itemView.findViewById(R.id.trade_sum);
            avoid_btn = (TextView) itemView.findViewById(R.id.avoid_btn);
            accept_btn = (TextView) itemView.findViewById(R.id.accept_btn);
            btn_layout = itemView.findViewById(R.id.btn_layout);
            line = itemView.findViewById(R.id.line);
        }

    }
}
