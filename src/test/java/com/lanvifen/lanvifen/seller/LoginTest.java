/*
 * Drives the sign-in, remember-password, forgotten-password and registration screens through a
 * real server from ServerTest. Each step acts on views, then waits for a toast or an activity
 * start. It also checks what LoginBeanUtils stores after a sign-in.
 */
package com.lanvifen.lanvifen.seller;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.lanvifen.lanvifen.seller.utils.LoginBeanUtils;
import com.lanvifen.lanvifen.seller.view.login.ForgetPwActivity;
import com.lanvifen.lanvifen.seller.view.login.LoginActivity;
import com.lanvifen.lanvifen.seller.view.login.SetPwActivity;
import com.lanvifen.lanvifen.seller.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTest {

    /**
     * The same LoginActivity first shows the refusal toast for a wrong password. A second sign-in
     * then reaches MainActivity.
     */
    @Test
    public void signInShowsARefusalThenReachesMainWithIdAndTokenSavedButNoUnrememberedPassword() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        signIn(login, PHONE, "wrong");
        waitForToast("账号或密码错误");
        signIn(login, PHONE, PASSWORD);
        waitForStart(login, MainActivity.class);
        assertEquals(1, LoginBeanUtils.getId(login));
        assertNotNull(LoginBeanUtils.getToken(login));
        // The saved password is empty because the remember box was never ticked.
        assertEquals("", LoginBeanUtils.getPassword(login));
        // LoginActivity must finish itself once MainActivity is started.
        assertTrue(login.isFinishing());
    }

    /**
     * Ticking the box before sign-in makes a fresh LoginActivity open ticked, with the phone and
     * password filled in. Unticking it on that screen, without signing in again, makes the next
     * one open unticked with only the phone filled. So the click alone must update what is stored.
     */
    @Test
    public void rememberPasswordFillsPasswordOnlyWhenTicked() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.remember_checkbox).performClick();
        signIn(login, PHONE, PASSWORD);
        waitForStart(login, MainActivity.class);

        LoginActivity next = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(((CheckBox) next.findViewById(R.id.remember_checkbox)).isChecked());
        assertEquals(PHONE, text(next, R.id.account_et));
        assertEquals(PASSWORD, text(next, R.id.password_et));

        next.findViewById(R.id.remember_checkbox).performClick();
        LoginActivity unticked = Robolectric.setupActivity(LoginActivity.class);
        assertFalse(((CheckBox) unticked.findViewById(R.id.remember_checkbox)).isChecked());
        assertEquals(PHONE, text(unticked, R.id.account_et));
        assertEquals("", text(unticked, R.id.password_et));
    }

    @Test
    public void forgottenPasswordSetsANewOneThatSignsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.forget_pw).performClick();
        ForgetPwActivity forget = follow(login, ForgetPwActivity.class);
        type(forget, R.id.forget_pw_phone, PHONE);
        Button sendCode = (Button) forget.findViewById(R.id.forget_pw_send_code);
        sendCode.performClick();
        waitForToast("验证码发送成功");
        // After a successful send, the button is disabled and shows a 60-second countdown.
        assertFalse(sendCode.isEnabled());
        assertEquals("60秒后重发", sendCode.getText().toString());
        // Idling the main looper 61 seconds, one past the countdown, lets it finish and restore
        // the button's label and enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(sendCode.isEnabled());
        assertEquals("发送验证码", sendCode.getText().toString());

        // The server writes to serverOutput, and the test takes the last six characters as the
        // code that was sent.
        String output = serverOutput.toString("UTF-8").trim();
        String code = output.substring(output.length() - 6);
        // This picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000. That guarantees the wrong-code toast.
        type(forget, R.id.forget_pw_code, code.equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.forget_pw_btn).performClick();
        waitForToast("验证码错误");
        type(forget, R.id.forget_pw_code, code);
        forget.findViewById(R.id.forget_pw_btn).performClick();

        // A correct code leads to SetPwActivity. The password saved there must then sign in on the
        // LoginActivity that SetPwActivity starts.
        SetPwActivity setPw = follow(forget, SetPwActivity.class);
        type(setPw, R.id.set_pw_new_pw, "abcdef");
        type(setPw, R.id.set_pw_confirm_pw, "abcdef");
        setPw.findViewById(R.id.set_pw_btn).performClick();
        waitForToast("修改成功");

        LoginActivity again = follow(setPw, LoginActivity.class);
        signIn(again, PHONE, "abcdef");
        waitForStart(again, MainActivity.class);
    }

    @Test
    public void registerMakesAnAccountThatSignsIn() throws Exception {
        // SetPwActivity is started with only a phone extra, which this test expects to mean
        // registering that phone.
        Intent intent = new Intent().putExtra("phone", "13800000009");
        SetPwActivity setPw = Robolectric.buildActivity(SetPwActivity.class, intent).setup().get();
        type(setPw, R.id.set_pw_new_pw, "abcdef");
        type(setPw, R.id.set_pw_confirm_pw, "abcdeg");
        setPw.findViewById(R.id.set_pw_btn).performClick();
        // Mismatched entries must be refused before anything is sent.
        waitForToast("两次密码不一致");
        type(setPw, R.id.set_pw_confirm_pw, "abcdef");
        setPw.findViewById(R.id.set_pw_btn).performClick();
        waitForStart(setPw, LoginActivity.class);
        // This is checked after the start because the test waits only for the start, not for the
        // toast.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        signIn(login, "13800000009", "abcdef");
        waitForStart(login, MainActivity.class);
    }
}
