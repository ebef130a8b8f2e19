/*
 * Base for tests that need the server. It polls the main looper until a condition, a toast or an
 * activity start appears, and sets up a started activity from its intent. type() and text() write
 * and read TextViews by id. The two signIn helpers either just submit the form or go all the way
 * to a MainActivity.
 */
package com.lanvifen.lanvifen.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanvifen.lanvifen.seller.view.login.LoginActivity;
import com.lanvifen.lanvifen.seller.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.function.BooleanSupplier;

import yyl.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in shop server from stubs/seed.json, on the address that the build
 * gives the app (yyl.base_url).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * These are credentials the seeded server accepts; LoginTest signs in with them.
     */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    /**
     * A new stream is made for each test instance. LoginTest reads the sent code from the end of
     * it.
     */
    protected final ByteArrayOutputStream serverOutput = new ByteArrayOutputStream();
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Only the port is taken from the address; the host is not used here.
        int port = URI.create(System.getProperty("yyl.base_url")).getPort();
        // The charset is UTF-8 to match LoginTest's toString("UTF-8").
        server = new ShopServer(port, "stubs/seed.json", new PrintStream(serverOutput, true, "UTF-8"));
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so the server is always stopped.
        server.stop();
    }

    /** Lets the main thread run what the replies post to it, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 10 seconds (10_000_000_000 ns), sleeping 10 ms between rounds, so
        // replies handled on other threads have time to post their callbacks.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        // The latest toast usually names the refusal that stopped the flow.
        fail("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    protected static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a toast with the same text left by an earlier step
        // satisfies this at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent waitForStart(Activity activity, Class<?> started) throws InterruptedException {
        // peek leaves the intent queued while waiting, and get then removes it, so each start can
        // be consumed only once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only the target class name is checked, not extras.
        assertEquals(started.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the activity that {@code from} starts and sets it up from that intent, as the app would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> started) throws InterruptedException {
        return Robolectric.buildActivity(started, waitForStart(from, started)).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void signIn(LoginActivity login, String phone, String password) {
        type(login, R.id.account_et, phone);
        type(login, R.id.password_et, password);
        // This only fills the fields and clicks; callers wait for the outcome themselves.
        login.findViewById(R.id.login_btn).performClick();
    }

    /** Signs in through LoginActivity and starts the MainActivity that it asks for. */
    protected static MainActivity signIn() throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        signIn(login, PHONE, PASSWORD);
        return follow(login, MainActivity.class);
    }
}
