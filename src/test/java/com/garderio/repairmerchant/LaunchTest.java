/*
 * Drives the splash, guide and login screens under Robolectric against the BackendServer that
 * TestSupport starts, and checks what each screen stores and which activity it opens next. The
 * splash route depends on three stored values: the consent status, the guide mark, and the saved
 * account and password. Each test writes those values first, then launches the screen and advances
 * the main looper past the splash delay. Where a network call is involved, the test polls with
 * await until the activity finishes or a toast appears. It then reads the started intent through
 * nextStarted, which passes over permission prompts.
 */
package com.garderio.repairmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.BackendServer;

import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.activity.GuideActivity;
import com.garderio.repairmerchant.activity.LoginActivity;
import com.garderio.repairmerchant.activity.MainActivity;
import com.garderio.repairmerchant.activity.SplashActivity;
import com.garderio.repairmerchant.utils.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Consent, launch routing and auto-login, guide, login.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends TestSupport {

    /**
     * Advancing the main looper's clock by two seconds runs the routing that the splash posts with
     * a delay, so callers can read the started intent straight after.
     */
    private SplashActivity splashAfterDelay() {
        SplashActivity splash = launch(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /**
     * Gives the target's short class name relative to the app package, for example
     * ".activity.LoginActivity", or null when nothing was started, so routing targets compare as
     * plain strings.
     */
    private static String started(Activity activity) {
        Intent next = nextStarted(activity);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void consentDialogStoresTheAnswerAndItsLinksOpenThePages() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each link in the consent dialog opens a page whose "webType" extra names the document.
        // nextStarted consumes that intent, so the following check sees only the next click.
        dialog.findViewById(R.id.tv_xieyi).performClick();
        assertEquals("xieyi", nextStarted(splash).getStringExtra("webType"));
        dialog.findViewById(R.id.tv_yinsi).performClick();
        assertEquals("yinsi", nextStarted(splash).getStringExtra("webType"));

        // Disagree: status 0, login opens even with an account stored.
        SPUtils.getInstance(context).saveStringData("guide_enter", "1");
        // A stored account and password would otherwise lead to auto-login, so the LoginActivity
        // target below shows that disagreeing overrides it.
        AccountHelper.saveAccount(context, "13800000001");
        AccountHelper.savePwd(context, "123456");
        dialog.findViewById(R.id.btn_left).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The default of -1 separates a stored 0 from no stored status at all.
        assertEquals(0, AccountHelper.getYSXYStatus(context, -1));
        assertEquals(".activity.LoginActivity", started(splash));

        // Agree: status 1, and the next launch shows no dialog.
        launch(SplashActivity.class, null);
        // The stored status is 0, so a fresh splash shows the dialog again, and the right button
        // stores 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(1, AccountHelper.getYSXYStatus(context, -1));
        // Clearing the dialog record is needed for the null check below to mean "no dialog this
        // launch"; otherwise the earlier dialog would still be reported.
        ShadowDialog.reset();
        launch(SplashActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void routingGoesToGuideThenLoginThenAutoLogin() throws Exception {
        // With consent given and no guide mark, the splash opens the guide. Each later block adds
        // one stored value and checks the next target.
        AccountHelper.saveYSXYStatus(context, 1);
        assertEquals(".activity.GuideActivity", started(splashAfterDelay()));

        SPUtils.getInstance(context).saveStringData("guide_enter", "1");
        AccountHelper.saveAccount(context, "13800000001");
        // An account without a password still routes to login, not auto-login.
        assertEquals(".activity.LoginActivity", started(splashAfterDelay()));

        AccountHelper.savePwd(context, "123456");
        SplashActivity splash = splashAfterDelay();
        // Auto-login goes over the network, so the test waits for the splash to finish before
        // reading the intent.
        await(splash::isFinishing);
        assertEquals(".activity.MainActivity", started(splash));
        // The user id 1 and a non-empty token come from the backend's login reply, which shows the
        // session was stored before MainActivity opened.
        assertEquals(1, AccountHelper.getUserId(context, -1));
        assertFalse(AccountHelper.getToken(context, "").isEmpty());
    }

    @Test
    public void autoLoginRefusedOrUnreachableOpensLoginWithAToast() throws Exception {
        AccountHelper.saveYSXYStatus(context, 1);
        SPUtils.getInstance(context).saveStringData("guide_enter", "1");
        AccountHelper.saveAccount(context, "13800000001");
        // A wrong password makes the backend refuse the login. The splash shows the refusal toast
        // and falls back to login.
        AccountHelper.savePwd(context, "wrong");
        SplashActivity splash = splashAfterDelay();
        await(splash::isFinishing);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(".activity.LoginActivity", started(splash));

        // With the backend stopped, the same auto-login fails at the network level: the toast
        // differs, but the target is still login.
        BackendServer.stop();
        splash = splashAfterDelay();
        await(splash::isFinishing);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(".activity.LoginActivity", started(splash));
    }

    @Test
    public void guideStoresItsMarkAndOpensLogin() {
        GuideActivity guide = launch(GuideActivity.class, null);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        // The guide mark is the string "1" under "guide_enter", the same value the routing test
        // writes by hand to skip the guide.
        assertEquals("1", SPUtils.getInstance(context).getStringData("guide_enter", ""));
        assertEquals(".activity.LoginActivity", started(guide));
    }

    @Test
    public void loginChecksFieldsThenStoresTheSessionOrShowsTheRefusal() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText pwd = login.findViewById(R.id.et_pwd);
        phone.setText("13800000001");
        // Only the phone is filled in, so the field check fails with a toast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        pwd.setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal arrives asynchronously, so the test waits for its toast and then checks that
        // the screen stayed open.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        pwd.setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        // A successful login finishes the screen, opens MainActivity, and stores the password
        // along with the user id the backend returned.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("123456", AccountHelper.getPwd(context, ""));
        assertEquals(1, AccountHelper.getUserId(context, -1));
    }
}
