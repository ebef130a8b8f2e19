/*
 * Shows a list of orders fetched by GET from getUrl(), sending the stored user id and token. The
 * whole list is fetched again whenever an UpdateOrderBean is posted on the default EventBus.
 * Replies are parsed with fastjson into TreatedBean. A result of 1 replaces the adapter's data;
 * any other result, or a network error, shows a toast instead. Subclasses override only getUrl(),
 * which is how TreatedFragment shares everything else.
 */
package com.lanvifen.lanvifen.seller.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.bean.TreatedBean;
import com.lanvifen.lanvifen.seller.bean.UpdateOrderBean;
import com.lanvifen.lanvifen.seller.utils.LoginBeanUtils;
import com.lanvifen.lanvifen.seller.utils.ToastUtils;
import com.lanvifen.lanvifen.seller.utils.UrlConst;
import com.lanvifen.lanvifen.seller.view.main.adapter.TreateAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;

/**
 * 未处理的订单
 */
public class UntreatedFragment extends Fragment {
    /**
     * A new adapter is made in every onCreateView. The reply callback reads this field when the
     * reply arrives, so it updates whichever adapter is current at that point.
     */
    private TreateAdapter treateAdapter;

    public static UntreatedFragment newInstance(String param1, String param2) {
        return new UntreatedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_untreated, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        treateAdapter = new TreateAdapter();
        recyclerView.setAdapter(treateAdapter);
        // The fragment registers before the first fetch and unregisters in onDestroyView, so each
        // view lifetime registers exactly once. EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        getData();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the bus would keep calling a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, where getData() and the adapter update run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(UpdateOrderBean updateOrderBean) {
        // Every posted update reloads this list, so both tabs refresh after any order change.
        // OrdersTest relies on this when an order moves from 3 pending and 3 handled to 2 and 4.
        getData();
    }

    /**
     * This is the pending-list address; TreatedFragment overrides it.
     */
    protected String getUrl() {
        return UrlConst.TODAY;
    }

    private void getData() {
        // user_id is sent as the decimal string of the stored id, so an id of 1 becomes "1".
        OkHttpUtils.get().url(getUrl())
                .addParams("user_id", String.valueOf(LoginBeanUtils.getId(getContext())))
                .addParams("token", LoginBeanUtils.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getContext(), "服务器连接异常");
            }

            @Override
            public void onResponse(String response) {
                TreatedBean treatedBean = JSON.parseObject(response, TreatedBean.class);
                // Only a result of exactly 1 counts as success. OrdersTest expects a stale token
                // to bring up the reply's description as a toast.
                if (treatedBean.getResult() == 1) {
                    treateAdapter.setData(treatedBean.getPojo());
                } else {
                    ToastUtils.showToast(getContext(), treatedBean.getDescription());
                }
            }
        });
    }
}
