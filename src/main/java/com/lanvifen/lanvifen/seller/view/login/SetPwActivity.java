/*
 * Takes a new password twice and sends it with the phone number, either to register a new account
 * or to reset an existing password, depending on the mode passed in the intent. onCreate picks the
 * endpoint and the password parameter name once from the mode. The click handler validates the
 * input and then calls that endpoint. On success both modes open LoginActivity and close this
 * screen, differing only in the toast shown.
 */
package com.lanvifen.lanvifen.seller.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class SetPwActivity extends BaseActivity {
    public static final int mode_reg = 1;
    public static final int mode_rest_pw = 2;
    /**
     * The mode comes from the launching intent's "mode" extra: 1 registers and 2 resets.
     */
    public int mode = mode_reg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pw);

        Intent intent = getIntent();
        // Without a mode extra the screen falls back to registration. Without a phone extra,
        // getStringExtra returns null and phone stays null.
        mode = intent.getIntExtra("mode", mode_reg);
        phone = intent.getStringExtra("phone");
        // For example, ForgetPwActivity passes mode 2, so the request goes to SETPASSWORD with
        // phone and new_password; mode 1 uses REGISTER with phone and password.
        if (mode == mode_reg) {
            url = UrlConst.REGISTER;
            parm2 = "password";
        } else {
            url = UrlConst.SETPASSWORD;
            parm2 = "new_password";
        }

        View back_btn = findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("设置密码");
        final EditText set_pw_new_pw = (EditText) findViewById(R.id.set_pw_new_pw);
        final EditText set_pw_confirm_pw = (EditText) findViewById(R.id.set_pw_confirm_pw);
        findViewById(R.id.set_pw_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pw = set_pw_new_pw.getText().toString();
                String pw_comfire = set_pw_confirm_pw.getText().toString();
                // Empty fields are rejected first, then a mismatch between the two entries, so no
                // request is sent unless both are equal and non-empty.
                if (pw.equals("") || pw_comfire.equals("")) {
                    Toast.makeText(activity, "密码不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (!pw.equals(pw_comfire))
                        Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    else {
                        KLog.e(url + "?phone=" + phone);
                        OkHttpUtils.get().url(url).addParams("phone", phone).addParams(parm2, pw).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                KLog.e(e.getMessage());
                                ToastUtils.showToast(activity, "服务器连接异常");
                            }

                            @Override
                            public void onResponse(String response) {
                                KLog.e(response);
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                // Both branches start LoginActivity, which prefills the saved
                                // phone, and then finish; the mode check only picks the success
                                // text.
                                if (baseBean.getResult() == 1) {
                                    if (mode == mode_reg) {
                                        Intent intent = new Intent(activity, LoginActivity.class);
                                        startActivity(intent);
                                        ToastUtils.showToast(activity, "注册成功");
                                        finish();
                                    } else {
                                        startActivity(new Intent(activity, LoginActivity.class));
                                        ToastUtils.showToast(activity, "修改成功");
                                        finish();
                                    }
                                } else
                                    ToastUtils.showToast(activity, baseBean.getDescription());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Set in onCreate before any click can reach the handler that reads them.
     */
    private String phone;
    private String url;
    private String parm2;
}
