/*
 * Recovers a password in two steps: first request a verification code for a phone number, then
 * submit the phone and code to be checked. When the check succeeds, it opens SetPwActivity in
 * reset mode with the phone and closes itself. A 60-second countdown locks the send button after
 * each request and re-enables it at the end. The timer is cancelled in onDestroy.
 */
package com.lanvifen.lanvifen.seller.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.socks.library.KLog;
import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.bean.BaseBean;
import com.lanvifen.lanvifen.seller.utils.ToastUtils;
import com.lanvifen.lanvifen.seller.utils.UrlConst;
import com.lanvifen.lanvifen.seller.view.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwActivity extends BaseActivity {
    private Button forget_pw_send_code;
    /**
     * Written by the confirm click and read later inside the asynchronous verify callback, which
     * is why it is a field rather than a local.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pw);

        View back_btn = findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("忘记密码");

        forget_pw_send_code = (Button) findViewById(R.id.forget_pw_send_code);
        final EditText forget_pw_phone = (EditText) findViewById(R.id.forget_pw_phone);
        final EditText forget_pw_code = (EditText) findViewById(R.id.forget_pw_code);

        forget_pw_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // This local shadows the field, so sending a code does not change the phone that
                // is later passed to SetPwActivity.
                String phone = forget_pw_phone.getText().toString();
                if (phone.equals("")) {
                    Toast.makeText(activity, "手机号或验证码不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The button is disabled and the countdown started before the request, and
                    // only onFinish enables it again. A failed request therefore still waits out
                    // the full 60 seconds.
                    v.setEnabled(false);
                    timer.start();
                    OkHttpUtils.get().url(UrlConst.GETVERIFYCODE).addParams("phone", phone).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(activity, "服务器连接异常");
                        }

                        @Override
                        public void onResponse(String response) {
                            KLog.e(response);
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // A result of 1 means success; any other value shows the server's
                            // description text.
                            if (baseBean.getResult() == 1) ToastUtils.showToast(activity, "验证码发送成功");
                            else ToastUtils.showToast(activity, baseBean.getDescription());
                        }
                    });
                }
            }
        });

        findViewById(R.id.forget_pw_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = forget_pw_phone.getText().toString();
                String code = forget_pw_code.getText().toString();
                if (phone.equals("") || code.equals("")) {
                    Toast.makeText(activity, "手机号或验证码不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    OkHttpUtils.get().url(UrlConst.VERIFY).addParams("phone", phone).addParams("code", code).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(activity, "服务器连接异常");
                        }

                        @Override
                        public void onResponse(String response) {
                            KLog.e(response);
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.getResult() == 1) {
                                Intent intent = new Intent(activity, SetPwActivity.class);
                                // Reset mode makes SetPwActivity call SETPASSWORD with a
                                // new_password parameter instead of registering.
                                intent.putExtra("mode", SetPwActivity.mode_rest_pw);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                                finish();
                            } else
                                ToastUtils.showToast(activity, baseBean.getDescription());
                        }
                    });

                }
            }
        });
    }

    /**
     * Runs for 60000 ms with 1000 ms ticks, and the label shows whole seconds by integer division,
     * so 59999 ms left gives 59. The timer is built with the instance, but the button it touches
     * is assigned in onCreate before start() can be called.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long l) {
            forget_pw_send_code.setText(l / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            forget_pw_send_code.setEnabled(true);
            forget_pw_send_code.setText("发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from updating the button after the activity is gone.
        timer.cancel();
    }
}
