/*
 * Collects a withdrawal request (bank name, card number, account holder name and amount) and sends
 * it when the submit button is tapped. The handler reads all four fields at tap time and stops
 * with a toast if any is empty. Otherwise it sends them, with the stored user id and token, as
 * request parameters to the withdraw address. Whatever the outcome, a toast is shown and the
 * screen stays open with the fields still filled in.
 */
package com.lanvifen.lanvifen.seller.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.socks.library.KLog;
import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.bean.BaseBean;
import com.lanvifen.lanvifen.seller.utils.LoginBeanUtils;
import com.lanvifen.lanvifen.seller.utils.ToastUtils;
import com.lanvifen.lanvifen.seller.utils.UrlConst;
import com.lanvifen.lanvifen.seller.view.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ToCashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_cash);
        View back_btn=findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("提现");

        // Final so the click handler can read the fields each time it runs, instead of taking
        // their values once when onCreate runs.
        final EditText bank_class=(EditText)findViewById(R.id.bank_class);
        final EditText bank_code=(EditText)findViewById(R.id.bank_code);
        final EditText user_name=(EditText)findViewById(R.id.user_name);
        final EditText cash_num=(EditText)findViewById(R.id.cash_num);


        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bankClassStr=bank_class.getText().toString();
                String bankCodeStr=bank_code.getText().toString();
                String userNameStr=user_name.getText().toString();
                String cashNumStr=cash_num.getText().toString();
                // Only exactly empty strings are rejected. A field holding just spaces, or an
                // amount that is not a number, passes this check and is sent as typed.
                if(bankClassStr.equals("")||bankCodeStr.equals("")||userNameStr.equals("")||cashNumStr.equals("")){
                    ToastUtils.showToast(activity,"输入信息不可为空");
                }else {
                    // The amount goes out as the raw text of cash_num, with no parsing or rounding
                    // before sending. Each tap sends a new request, even while an earlier one is
                    // still pending.
                    OkHttpUtils.get().url(UrlConst.WITHDRAW)
                            .addParams("user_id",String.valueOf(LoginBeanUtils.getId(activity)))
                            .addParams("token",LoginBeanUtils.getToken(activity))
                            .addParams("bank_name",bankClassStr)
                            .addParams("card_number",bankCodeStr)
                            .addParams("name",userNameStr)
                            .addParams("money",cashNumStr)
                    .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(activity,"服务器连接异常");
                        }

                        @Override
                        public void onResponse(String response) {
                            KLog.json(response);
                            BaseBean baseBean= JSON.parseObject(response,BaseBean.class);
                            // Both branches show the server's description, so a result of 1
                            // differs from any other result only in that text.
                            if(baseBean.getResult()==1){
                                ToastUtils.showToast(activity,baseBean.getDescription());
                            }else {
                                ToastUtils.showToast(activity,baseBean.getDescription());
                            }
                        }
                    });
                }
            }
        });
    }
}
