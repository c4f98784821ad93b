/*
 * Checks MainActivity's dashboard and the screens it opens. Each test edits BackendServer.data
 * beforehand to shape the replies it will get. Most tests log in and wait for the score field to
 * fill, which marks the dashboard reply as applied. Others stop the backend or swap in an unknown
 * token to reach the failure paths. Beyond the dashboard figures, the tests cover push settings,
 * the permission request and its denial dialog, the version check with its optional and mandatory
 * updates, exit on a second back press, and the intents and extras of each navigation target.
 */
package com.garderio.repairmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import cn.jpush.android.api.JPushInterface;

import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.activity.*;
import com.garderio.repairmerchant.view.dialog.TwoBtnDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Dashboard, version check, permissions, push, navigation and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends TestSupport {

    /**
     * Logging in first gives the dashboard request a valid token; a non-empty score then signals
     * that the reply has reached the views.
     */
    private MainActivity loaded() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, null);
        TextView score = main.findViewById(R.id.tv_score);
        await(() -> score.length() > 0);
        return main;
    }

    /**
     * The id must belong to a TextView, otherwise the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Grants the location, phone-state and storage permissions on the application shadow before
     * launch. The version and update tests call this first.
     */
    private void grantAll() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void dashboardShowsTheBackendFiguresWithBadgeAndFallbacks() throws Exception {
        // Removing the notice at index 5 from the backend data leaves the dashboard with less to
        // show, so at least one slot falls back to its default text in the asserts below.
        BackendServer.data.getAsJsonArray("notices").remove(5);
        MainActivity main = loaded();
        assertEquals("500", text(main, R.id.tv_score));
        assertEquals("88.50", text(main, R.id.tv_cusBalance));
        assertEquals("1", text(main, R.id.tv_unfinish_orders));
        assertEquals("平台将于12月20日凌晨进行系统维护", text(main, R.id.tv_main_content1));
        assertEquals("您有一个新的空调清洗订单待处理", text(main, R.id.tv_main_content2));
        assertEquals("师傅求助信息", text(main, R.id.tv_main_title3));
        assertEquals("暂无师傅求助信息", text(main, R.id.tv_main_content3));
        assertEquals("12月接单奖励", text(main, R.id.tv_main_title4));
        // flags and badges are parallel arrays. Each goldFlag value is written into the first
        // account, and a fresh launch fetches a new reply carrying it.
        String[] flags = {"1", "2", "3"};
        int[] badges = {R.mipmap.home_jinpai, R.mipmap.home_yp, R.mipmap.home_qingtong};
        for (int i = 0; i < flags.length; i++) {
            BackendServer.data.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("goldFlag", flags[i]);
            ImageView grade = launch(MainActivity.class, null).findViewById(R.id.img_grade);
            // The badge is set only once the reply arrives, so the loop waits for a drawable
            // before comparing its resource id.
            await(() -> grade.getDrawable() != null);
            assertEquals(badges[i], shadowOf(grade.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void dashboardRefusalOrFailureShowsAToastAndDropsTheWaitDialog() throws Exception {
        login();
        // A token the backend doesn't know makes it refuse the dashboard call, which covers the
        // refusal toast. Stopping the backend afterwards covers the network-failure toast. In both
        // cases the wait dialog must already be dismissed.
        AccountHelper.saveToken(context, "expired");
        launch(MainActivity.class, null);
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());
        BackendServer.stop();
        launch(MainActivity.class, null);
        await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());
    }

    @Test
    public void pushFollowsTheMessageSettingAndTheAliasIsTheUserId() throws Exception {
        // Writing message_state false straight into the "account" preferences turns messages off
        // before launch. After the dashboard loads, push must be stopped and the alias set to the
        // user id "1".
        context.getSharedPreferences("account", 0).edit().putBoolean("message_state", false).commit();
        loaded();
        assertTrue(JPushInterface.isPushStopped(context));
        assertEquals("1", JPushInterface.getAlias());
    }

    @Test
    public void eachTargetOpensItsScreenWithItsExtras() throws Exception {
        // With the backend down no score is loaded, so the score entry passes 0.0 rather than the
        // reader's default of -1.
        BackendServer.stop();
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.ll_score).performClick();
        assertEquals(0.0, nextStarted(main).getDoubleExtra("account_score", -1), 0);
        BackendServer.start();
        main = loaded();
        // ids and screens are parallel arrays: clicking ids[i] must open screens[i], so a new
        // target has to be added to both at the same index.
        int[] ids = {R.id.img_kefu, R.id.img_ketang, R.id.img_main_more, R.id.img_help_msg, R.id.user_order,
                R.id.ll_unfinish_orders, R.id.fl_all_new1, R.id.fl_all_new2, R.id.fl_all_new3, R.id.fl_all_new4,
                R.id.ll_balance, R.id.ll_score};
        Class<?>[] screens = {MQIntentBuilder.ChatActivity.class, KeTangActivity.class, MainMoreAct.class,
                HelpPeiJianActivity.class, OrderActivity.class, UserOrderActivity.class, MessageListActivity.class,
                MessageListActivity.class, HelpMsgListActivity.class, JiangLiActivity.class, BalanceActivity.class,
                TotalActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Idling before each click runs any main-looper work still pending, so nextStarted
            // sees only the intent from this click.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(ids[i]).performClick();
            Intent intent = nextStarted(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only some targets carry extras, so these checks pick them out by id. The balance and
            // score values match the dashboard figures asserted in the first test.
            if (ids[i] == R.id.ll_unfinish_orders) assertEquals("unfinish", intent.getStringExtra("is_today"));
            if (ids[i] == R.id.fl_all_new1) assertEquals("service_news", intent.getStringExtra("new_type"));
            if (ids[i] == R.id.fl_all_new2) assertEquals("order_news", intent.getStringExtra("new_type"));
            if (ids[i] == R.id.ll_balance) assertEquals("88.50", intent.getStringExtra("money"));
            if (ids[i] == R.id.ll_score) assertEquals(500.0, intent.getDoubleExtra("account_score", -1), 0);
        }
    }

    @Test
    public void openedScreensShowTheirTitleAndGoBack() {
        Class<?>[] screens = {HelpMsgListActivity.class, KeTangActivity.class, MainMoreAct.class, HelpPeiJianActivity.class,
                UserOrderActivity.class, JiangLiActivity.class, BalanceActivity.class, OrdersActivity.class};
        for (Class<?> screen : screens) {
            // Every screen gets a "money" extra, which the balance screen reads. Each one must
            // show a non-empty title and finish when its back button is clicked.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen,
                    new Intent().putExtra("money", "88.50")).setup().get();
            assertFalse(text(activity, R.id.same_top_title).isEmpty());
            activity.findViewById(R.id.iv_back).performClick();
            assertTrue(activity.isFinishing());
        }
        assertEquals("余额：88.50元", text(Robolectric.buildActivity(BalanceActivity.class,
                new Intent().putExtra("money", "88.50")).setup().get(), R.id.tv_content));
    }

    @Test
    public void backTwiceExitsAndOpenExtrasOpenTheMessages() throws Exception {
        login();
        // Setting both "open" and "open1" on the launch intent starts two screens during setup:
        // the message list for service news first, then the help-message list.
        Intent open = new Intent(context, MainActivity.class).putExtra("open", true).putExtra("open1", true);
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, open).setup();
        MainActivity main = controller.get();
        assertEquals("service_news", nextStarted(main).getStringExtra("new_type"));
        assertEquals(HelpMsgListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // A new intent with only "open1" arrives through the controller and opens the message
        // list. The null check after it shows that nothing else was queued.
        controller.newIntent(new Intent(context, MainActivity.class).putExtra("open1", true));
        assertEquals(MessageListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(nextStarted(main));

        // The first back press only shows the exit toast; the second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogWhoseSettingsOpensThisAppsPage() throws Exception {
        MainActivity main = loaded();
        // The first permission the dashboard requests is fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Reporting request code 100 with phone state denied (result -1) makes the activity show
        // an alert. Its positive button opens this app's details page in the system settings.
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.garderio.repairmerchant", settings.getDataString());
    }

    @Test
    public void aNewerVersionIsOfferedAndTheSameIsNot() throws Exception {
        grantAll();
        loaded();
        // The update prompt appears only after the version reply, so the test waits until the
        // latest dialog is a TwoBtnDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof TwoBtnDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("立即更新", ((TextView) prompt.findViewById(R.id.btn_right)).getText().toString());
        assertTrue(prompt.isShowing());

        ShadowDialog.reset();
        // Setting the backend's version value to 1 gives the case this test treats as the same
        // version, where no prompt is expected.
        BackendServer.data.getAsJsonObject("version").addProperty("value", 1);
        MainActivity main = loaded();
        // When no dialog comes there is nothing to wait on, so the test sleeps briefly and idles
        // once. This gives a late reply the chance to show a prompt before asserting that none
        // did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TwoBtnDialog);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aMandatoryUpdateDownloadsTheApkAndAsksToInstallIt() throws Exception {
        grantAll();
        // Setting mandatoryUpdate to 0 selects the path this test calls mandatory. The apk
        // downloads into the app's external files dir, and an install view intent follows without
        // a prompt.
        BackendServer.data.getAsJsonObject("version").addProperty("mandatoryUpdate", 0);
        MainActivity main = loaded();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalFilesDir(null), "update.apk");
        // The downloaded file must match the length of the file the backend serves, which shows
        // the whole body was written.
        assertEquals(new File("stubs/backend/update.apk").length(), apk.length());
    }

    @Test
    public void aFailedVersionCheckOpensLogin() throws Exception {
        grantAll();
        login();
        // The backend stops after login, so the version check fails, and MainActivity finishes and
        // opens login instead.
        BackendServer.stop();
        MainActivity main = launch(MainActivity.class, null);
        await(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
