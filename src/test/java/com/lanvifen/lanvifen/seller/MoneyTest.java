/*
 * Checks the withdraw flow and the income date range against the server's seeded figures.
 * Withdrawing 40.5 from a balance of 100.5 must leave 60.0 on a newly opened balance screen.
 * Picking a start day, then an end day, must each reload the income totals for that range.
 */
package com.lanvifen.lanvifen.seller;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.lanvifen.lanvifen.seller.view.main.BalanceActivity;
import com.lanvifen.lanvifen.seller.view.main.IncomeSumActivity;
import com.lanvifen.lanvifen.seller.view.main.MainActivity;
import com.lanvifen.lanvifen.seller.view.main.ToCashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends ServerTest {

    @Test
    public void withdrawWithinTheBalanceLowersIt() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.manage).performClick();
        main.findViewById(R.id.balance_layout).performClick();
        BalanceActivity balance = follow(main, BalanceActivity.class);
        waitFor(() -> "￥100.5".equals(text(balance, R.id.balance_tv)));

        balance.findViewById(R.id.submit_btn).performClick();
        ToCashActivity toCash = follow(balance, ToCashActivity.class);
        type(toCash, R.id.bank_class, "工商银行");
        type(toCash, R.id.bank_code, "6222000011112222");
        toCash.findViewById(R.id.submit_btn).performClick();
        // Name and amount are still blank, so the empty-field check must fire before any amount
        // check.
        waitForToast("输入信息不可为空");
        type(toCash, R.id.user_name, "张三");
        // 100.6 is 0.1 above the 100.5 balance, so it must be refused.
        type(toCash, R.id.cash_num, "100.6");
        toCash.findViewById(R.id.submit_btn).performClick();
        waitForToast("提现金额须大于0且不超过余额");
        // 40.5 is accepted, and 100.5 − 40.5 = 60.0.
        type(toCash, R.id.cash_num, "40.5");
        toCash.findViewById(R.id.submit_btn).performClick();
        waitForToast("提现申请已提交");

        // A new BalanceActivity, not the old one, shows that the lower balance comes from a fresh
        // request.
        BalanceActivity next = Robolectric.setupActivity(BalanceActivity.class);
        waitFor(() -> "￥60.0".equals(text(next, R.id.balance_tv)));
    }

    @Test
    public void pickedDatesLoadTheSumsOfThatRange() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.manage).performClick();
        main.findViewById(R.id.income_layout).performClick();
        IncomeSumActivity income = follow(main, IncomeSumActivity.class);
        // These are the unfiltered totals: 100.5 across all methods, of which 20.0 is under
        // pay_daofu_tv.
        waitFor(() -> "￥100.5".equals(text(income, R.id.pay_all_tv)));
        assertEquals("￥20.0", text(income, R.id.pay_daofu_tv));

        pick(income, R.id.start_time_layout, 2026, 11, 1);
        // Month 11 is December because DatePicker months count from zero, so the label shows month
        // 12, with zero-padded month and day.
        assertEquals("2026-12-01", text(income, R.id.start_time_tv));
        // Setting only a start day already triggers a reload, which gives 80.5.
        waitFor(() -> "￥80.5".equals(text(income, R.id.pay_all_tv)));
        pick(income, R.id.end_time_layout, 2026, 11, 5);
        // With both ends set, the total is 50.0, all of it under pay_wechat_tv.
        waitFor(() -> "￥50.0".equals(text(income, R.id.pay_all_tv)));
        assertEquals("￥0.0", text(income, R.id.pay_daofu_tv));
        assertEquals("￥50.0", text(income, R.id.pay_wechat_tv));
        assertEquals("￥0.0", text(income, R.id.pay_alipay_tv));
    }

    /**
     * Clicks the row, sets the date on the dialog it opened and presses OK. It then idles the main
     * looper so the selection callback and label update run before the caller asserts. The cast
     * holds only if the row opens a DatePickerDialog, which the TimePickerView under stubs does.
     */
    private static void pick(IncomeSumActivity income, int layout, int year, int month, int day) {
        income.findViewById(layout).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
