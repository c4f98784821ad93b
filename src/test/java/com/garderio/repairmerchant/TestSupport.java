package com.garderio.repairmerchant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.account.UserInfo;
import com.garderio.repairmerchant.api.APIClient;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the backend stand-in with a fresh state before each test, and helpers to wait for its
 * replies on the main looper.
 */
public abstract class TestSupport {

    protected Context context;

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Idles the main looper until the condition holds, or fails after 5 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * Logs in as the stand-in's merchant and stores the session as LoginActivity does.
     */
    protected void login() throws Exception {
        UserInfo info = APIClient.getInstance().getAPIService()
                .userLoginAndroid("13800000001", "1", "123456", "", "", "", "", "", "1", "2").execute().body().getData();
        AccountHelper.saveToken(context, info.getToken());
        AccountHelper.saveUserId(context, info.getLoginCus().getId());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * The next activity started, passing over the system's permission prompts.
     */
    protected static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) ? nextStarted(activity) : next;
    }

    /**
     * The shown text of every visible TextView under the view, one per line.
     */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
