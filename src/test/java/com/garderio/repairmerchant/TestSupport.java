package com.garderio.repairmerchant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.account.UserInfo;
import com.garderio.repairmerchant.api.APIClient;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the backend stand-in with a fresh state before each test, and helpers to wait for its
 * replies on the main looper.
 */
public abstract class TestSupport {

    protected Context context;
    private HttpServer replying;

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
        context = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is global; a test that ended mid-debounce leaves it off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @After
    public void stopReplying() {
        if (replying != null) {
            replying.stop(0);
            replying = null;
        }
    }

    /**
     * Stops the backend and answers every call on its port with this status and body instead.
     */
    protected void replyWith(int status, String body) throws Exception {
        BackendServer.stop();
        stopReplying();
        URI base = URI.create(BackendServer.baseUrl);
        replying = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        replying.createContext("/", exchange -> {
            byte[] reply = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        replying.start();
    }

    /**
     * Whether a wait dialog still shows.
     */
    protected static boolean waiting() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idles the main looper until the condition holds, or fails after 10 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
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
     * The list's adapter once it has rows or the empty view shows.
     */
    protected static RecyclerView.Adapter<?> rows(Activity activity) throws Exception {
        RecyclerView recycler = activity.findViewById(R.id.refresh_recycler);
        await(() -> recycler.getAdapter().getItemCount() > 0 || activity.findViewById(R.id.ll_empty) != null
                && activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        return recycler.getAdapter();
    }

    /**
     * Scrolls the list to its last row, where its refresh layout asks for the next page, and waits
     * for the rows (footer included) to reach the expected count.
     */
    protected static void scrollToEnd(Activity activity, int listId, int expectedRows) throws Exception {
        RecyclerView recycler = activity.findViewById(listId);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        recycler.layout(0, 0, 480, 800);
        await(() -> recycler.getAdapter().getItemCount() == expectedRows);
    }

    /**
     * The laid-out row at position of the list.
     */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView recycler = activity.findViewById(listId);
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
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
