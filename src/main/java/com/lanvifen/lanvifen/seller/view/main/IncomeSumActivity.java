/*
 * Shows the seller's income split by payment kind for a date range chosen with two date pickers.
 * Picking a start or end date writes it as yyyy-MM-dd into its text view and calls getData.
 * getData reads both text views, strips the dashes and sends them with the user id and token; the
 * response fills three amount views and their rounded total. getData also runs once at the end of
 * onCreate, and the two date text views are the only state shared between the pickers and the
 * request.
 */
package com.lanvifen.lanvifen.seller.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.socks.library.KLog;
import com.lanvifen.lanvifen.seller.R;
import com.lanvifen.lanvifen.seller.bean.IncomeBean;
import com.lanvifen.lanvifen.seller.utils.LoginBeanUtils;
import com.lanvifen.lanvifen.seller.utils.ToastUtils;
import com.lanvifen.lanvifen.seller.utils.UrlConst;
import com.lanvifen.lanvifen.seller.view.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class IncomeSumActivity extends BaseActivity {
    private View start_time_layout;
    private View end_time_layout;
    private View class_layout;
    private TextView start_time_tv;
    private TextView end_time_tv;
    private TextView class_tv;
    private TextView pay_daofu_tv;
    private TextView pay_wechat_tv;
    private TextView pay_alipay_tv;
    private TextView pay_all_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_sum);
        View back_btn=findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("收益统计");


        start_time_layout=findViewById(R.id.start_time_layout);
        end_time_layout=findViewById(R.id.end_time_layout);
        class_layout=findViewById(R.id.class_layout);

        start_time_tv=(TextView)findViewById(R.id.start_time_tv);
        end_time_tv=(TextView)findViewById(R.id.end_time_tv);
        class_tv=(TextView)findViewById(R.id.class_tv);
        pay_daofu_tv=(TextView)findViewById(R.id.pay_daofu_tv);
        pay_wechat_tv=(TextView)findViewById(R.id.pay_wechat_tv);
        pay_alipay_tv=(TextView)findViewById(R.id.pay_alipay_tv);
        pay_all_tv=(TextView)findViewById(R.id.pay_all_tv);

        // These listeners use pvTime1 and pvTime2 before the pickers are built below. This works
        // because a click can only arrive after onCreate has assigned both fields.
        start_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime1.show();
            }
        });
        end_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime2.show();
            }
        });
        pvTime1 = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar=Calendar.getInstance();
        // Selectable years run from twenty years before the current year up to the current year,
        // and each picker opens on today's date without wrapping around at the ends.
        pvTime1.setRange(calendar.get(Calendar.YEAR)-20,calendar.get(Calendar.YEAR));
        pvTime1.setTime(new Date());
        pvTime1.setCyclic(false);
        pvTime1.setCancelable(true);
        // Choosing a start date does not check it against the end date; both values go to the
        // server as they stand.
        pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                start_time_tv.setText(getTime(date));
                getData();
            }
        });

        pvTime2 = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime2.setRange(calendar.get(Calendar.YEAR) - 20 , calendar.get(Calendar.YEAR));
        pvTime2.setTime(new Date());
        pvTime2.setCyclic(false);
        pvTime2.setCancelable(true);
        pvTime2.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                end_time_tv.setText(getTime(date));
                getData();
            }
        });
        class_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The first load uses whatever the two date text views hold at this point, since no date
        // has been picked yet.
        getData();
    }

    /**
     * Takes no arguments because the range comes from the text views, so it must only run after
     * onCreate has looked them up. Each call starts a new request, and each reply overwrites the
     * amount views.
     */
    private void getData() {
        // Dates leave as yyyyMMdd, since the dash-separated text written by getTime loses its
        // dashes. The cid parameter is fixed at 0 whatever class_tv shows.
        OkHttpUtils.get().url(UrlConst.MYINCOME)
                .addParams("user_id",String.valueOf(LoginBeanUtils.getId(activity)))
                .addParams("token",LoginBeanUtils.getToken(activity))
                .addParams("start_time", start_time_tv.getText().toString().replace("-",""))
                .addParams("end_time", end_time_tv.getText().toString().replace("-",""))
                .addParams("cid", String.valueOf(0))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(activity,"服务器连接异常");
            }

            @Override
            public void onResponse(String response) {
                KLog.e(response);
                IncomeBean incomeBean= JSON.parseObject(response,IncomeBean.class);
                if(incomeBean.getResult()==1){
                    pay_daofu_tv.setText("￥"+incomeBean.getMap().getHdfk());
                    pay_wechat_tv.setText("￥"+ incomeBean.getMap().getWx());
                    pay_alipay_tv.setText("￥"+ incomeBean.getMap().getZfb());
                    // The total is computed here from the three amounts rather than read from the
                    // response. Double arithmetic can leave a sum such as 30.329999999999998;
                    // Math.round of that times 100 gives 3033, and dividing by 100.0 shows 30.33.
                    double allPay=Double.valueOf(incomeBean.getMap().getHdfk())
                             + Double.valueOf(incomeBean.getMap().getWx())
                            + Double.valueOf(incomeBean.getMap().getZfb());
                    pay_all_tv.setText("￥"+(Math.round(allPay * 100) / 100.0));
                }else {
                    ToastUtils.showToast(activity,incomeBean.getDescription());
                }
            }
        });
    }

    /**
     * Start and end date pickers, created in onCreate. Each one's selection listener updates only
     * its own text view and then refetches.
     */
    private TimePickerView pvTime1;
    private TimePickerView pvTime2;

    /**
     * Static and shared by both pickers. It builds a new SimpleDateFormat on every call, and its
     * yyyy-MM-dd output is what getData later reduces to yyyyMMdd.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
