/*
 * Checks screens that need no server. A sign-in with an empty password is refused with a toast.
 * Each bottom button of MainActivity selects its page and its title, with pager indexes running in
 * reverse of the button order.
 */
package com.lanvifen.lanvifen.seller;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvifen.lanvifen.seller.view.login.LoginActivity;
import com.lanvifen.lanvifen.seller.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loginRefusesAnEmptyField() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) activity.findViewById(R.id.account_et)).setText("13800000001");
        activity.findViewById(R.id.login_btn).performClick();
        // This is read right after the click with no waiting, so the empty-field check must run
        // synchronously, before any request.
        assertEquals("账号或密码不可为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachBottomButtonShowsItsPageAndTitle() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_viewpager);
        TextView title = (TextView) activity.findViewById(R.id.title);
        int[] buttons = {R.id.setting, R.id.manage, R.id.treated, R.id.untreated};
        String[] titles = {"设置", "管理", "已处理", "未处理"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // setting, manage, treated and untreated map to pages 3, 2, 1 and 0.
            assertEquals(3 - i, pager.getCurrentItem());
            assertEquals(titles[i], title.getText().toString());
        }
        // Moving the pager to page 2 must also check the manage button and set its title, so pager
        // and buttons stay linked in both directions.
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) activity.findViewById(R.id.manage)).isChecked());
        assertEquals("管理", title.getText().toString());
    }
}
