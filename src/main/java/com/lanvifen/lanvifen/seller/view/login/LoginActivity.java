/*
 * Signs the seller in with phone and password over a GET request, stores the returned profile
 * through LoginBeanUtils, and moves to MainActivity on success. The stored is_login flag doubles
 * as the remember-password setting. It prefills the fields on start, drives the checkbox, and
 * decides whether saveLoginBean keeps the password. The forgot-password link opens
 * ForgetPwActivity and closes this screen.
 */
package com.lanvifen.lanvifen.seller.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.bean.LoginBean;
import com.lanvifen.lanvifen.seller.utils.LoginBeanUtils;
import com.lanvifen.lanvifen.seller.utils.ToastUtils;
import com.lanvifen.lanvifen.seller.utils.UrlConst;
import com.lanvifen.lanvifen.seller.view.base.BaseActivity;
import com.lanvifen.lanvifen.seller.view.main.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
    private CheckBox remember_checkbox;
    private EditText accountEt, passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.title)).setText("登陆");
        accountEt = (EditText) findViewById(R.id.account_et);
        passwordEt = (EditText) findViewById(R.id.password_et);
        // The saved phone is filled in either way, but the saved password only when remembering is
        // on.
        if (LoginBeanUtils.IsLogin(activity)) {
            accountEt.setText(LoginBeanUtils.getPhone(activity));
            passwordEt.setText(LoginBeanUtils.getPassword(activity));
        } else {
            accountEt.setText(LoginBeanUtils.getPhone(activity));
        }

        findViewById(R.id.forget_pw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ForgetPwActivity.class));
                // Finishing here means the reset flow never returns to this instance;
                // SetPwActivity starts a fresh LoginActivity when it succeeds.
                finish();
            }
        });

        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = accountEt.getText().toString();
                String password = passwordEt.getText().toString();
                if (phone.equals("") || password.equals("")) {
                    Toast.makeText(activity, "账号或密码不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    OkHttpUtils.get().url(UrlConst.LOGIN).addParams("phone", phone).addParams("password", password).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(activity, "服务器连接异常");
                        }

                        @Override
                        public void onResponse(String response) {
                            // the response carries password and token, so it is not logged
                            LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                            // Only a result of 1 counts as success; anything else shows the
                            // server's description and stays on this screen.
                            if (loginBean.getResult() == 1) {
                                ToastUtils.showToast(activity, "登陆成功");
                                // Saving reads is_login at this moment, so the checkbox state at
                                // login time decides whether the password is written.
                                LoginBeanUtils.saveLoginBean(activity, loginBean);
                                startActivity(new Intent(activity, MainActivity.class));
                                finish();
                            } else {
                                ToastUtils.showToast(activity, loginBean.getDescription());
                            }
                        }
                    });
                }
            }
        });
        remember_checkbox = (CheckBox) findViewById(R.id.remember_checkbox);
        // Starts in step with the stored flag.
        remember_checkbox.setChecked(LoginBeanUtils.IsLogin(activity));
        remember_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is driven by the stored flag rather than the checkbox's own state,
                // and the checkbox is then forced to match. This keeps preferences as the single
                // source of truth.
                if (LoginBeanUtils.IsLogin(activity)) {
                    remember_checkbox.setChecked(false);
                    LoginBeanUtils.setIsLogin(activity, false);
                } else {
                    remember_checkbox.setChecked(true);
                    LoginBeanUtils.setIsLogin(activity, true);
                }
            }
        });
    }
}
