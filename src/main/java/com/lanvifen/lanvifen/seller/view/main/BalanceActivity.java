/*
 * Shows the logged-in seller's account balance. On creation it requests the user's info with their
 * stored id and token. On a result of 1 it writes the balance into the screen's text view;
 * otherwise it toasts the server's description. The submit button opens ToCashActivity to request
 * a withdrawal, and the back button simply calls onBackPressed.
 */
package com.lanvifen.lanvifen.seller.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.socks.library.KLog;
import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.bean.UserBean;
import com.lanvifen.lanvifen.seller.utils.LoginBeanUtils;
import com.lanvifen.lanvifen.seller.utils.ToastUtils;
import com.lanvifen.lanvifen.seller.utils.UrlConst;
import com.lanvifen.lanvifen.seller.view.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BalanceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        View back_btn=findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("账户余额");
        // Declared final so the anonymous callback below can write the balance into it once the
        // response arrives.
        final TextView balance_tv=(TextView)findViewById(R.id.balance_tv);
        // The request is sent straight from onCreate, so the balance is fetched each time this
        // screen is created, and the text view keeps its layout text until a reply comes back.
        OkHttpUtils.get().url(UrlConst.MYINFO)
                .addParams("user_id",String.valueOf(LoginBeanUtils.getId(activity)))
                .addParams("token",LoginBeanUtils.getToken(activity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(activity,"服务器连接异常");
            }

            @Override
            public void onResponse(String response) {
                KLog.json(response);
                UserBean userBean= JSON.parseObject(response,UserBean.class);
                // Only a result of exactly 1 counts as success. Any other value shows the server's
                // description text instead of a balance, prefixed on success by the yen sign.
                if(userBean.getResult()==1){
                    balance_tv.setText("￥"+userBean.getPojo().getBalance());
                }else {
                    ToastUtils.showToast(activity,userBean.getDescription());
                }
            }
        });

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,ToCashActivity.class));
            }
        });
    }
}
