/*
 * Drives the money-ticket screens through Robolectric against the local backend. The tickets
 * helper logs in and opens TotalActivity with a 500 score, and exchange taps a row's action button
 * and confirms its dialog. The tests then wait on toasts and read the shown score or the record
 * list. The last test breaks the token and then stops the server to check the failure paths.
 */
package com.garderio.repairmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.activity.LoginActivity;
import com.garderio.repairmerchant.activity.TotalActivity;
import com.garderio.repairmerchant.activity.TotalRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Money tickets, exchanging score for them, and the exchange records.
 */
@RunWith(RobolectricTestRunner.class)
public class TotalTest extends TestSupport {

    private TotalActivity tickets() throws Exception {
        // The login has to come before the launch, because the ticket list is fetched with the
        // saved session.
        login();
        TotalActivity total = launch(TotalActivity.class, new Intent().putExtra("account_score", 500.0));
        RecyclerView recycler = total.findViewById(R.id.total_recycler);
        // Waits until the adapter holds three rows, since exchange can only click a row once it is
        // bound.
        await(() -> recycler.getAdapter().getItemCount() == 3);
        return total;
    }

    /**
     * Position selects the row in total_recycler. The request goes out only after the second
     * click, on the dialog's btn_right.
     */
    private static void exchange(TotalActivity total, int position) {
        row(total, R.id.total_recycler, position).findViewById(R.id.btn_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    private static String score(Activity total) {
        return ((TextView) total.findViewById(R.id.total_score)).getText().toString();
    }

    @Test
    public void anExchangeLowersTheShownScoreAndIsRecorded() throws Exception {
        TotalActivity total = tickets();
        // The 500.0 extra is shown without its fraction; after the first ticket is exchanged the
        // test expects 400.
        assertEquals("500", score(total));
        exchange(total, 0);
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("400", score(total));

        total.findViewById(R.id.enter_exchange_record).performClick();
        Intent records = nextStarted(total);
        assertEquals(TotalRecordActivity.class.getName(), records.getComponent().getClassName());
        TotalRecordActivity record = launch(TotalRecordActivity.class, records);
        assertEquals(1, rows(record).getItemCount());
        assertEquals(View.VISIBLE, record.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void anExchangeBeyondTheScoreIsRefused() throws Exception {
        TotalActivity total = tickets();
        // The third ticket must cost more than 500, so the backend refuses it and the shown score
        // stays.
        exchange(total, 2);
        await(() -> "积分不足，无法兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500", score(total));
    }

    @Test
    public void recordsComeTenAPageAndNeedASession() throws Exception {
        for (int i = 0; i < 11; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("user_id", 1);
            record.addProperty("money", 5);
            record.addProperty("score", 100);
            // i % 9 + 1 keeps the appended digit within 1 to 9, so for i = 9 and 10 it repeats 1
            // and 2 instead of adding a second digit.
            record.addProperty("add_time", "2026-12-0" + (i % 9 + 1) + " 10:00:00");
            BackendServer.data.getAsJsonArray("records").add(record);
        }
        TotalRecordActivity record = launch(TotalRecordActivity.class, null);
        // Without a session the screen starts LoginActivity and leaves no wait dialog open.
        assertEquals(LoginActivity.class.getName(), nextStarted(record).getComponent().getClassName());
        assertFalse(waiting());

        login();
        record = launch(TotalRecordActivity.class, null);
        // With eleven records and a page size of 10, the first page holds 10 rows and the eleventh
        // arrives only with the next page.
        assertEquals(10, rows(record).getItemCount());
        scrollToEnd(record, R.id.refresh_recycler, 12);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefusalOrAFailureShowsAToastAndDropsTheWaitDialog() throws Exception {
        login();
        // The backend never issued this token, so it is missing from the sessions and the backend
        // answers with the expired-login message.
        AccountHelper.saveToken(context, "expired");
        launch(TotalActivity.class, null);
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());
        BackendServer.stop();
        launch(TotalActivity.class, null);
        await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());
        // Clears the earlier network-error toast, which has the same text, so the next await can
        // pass only on a new toast.
        ShadowToast.reset();
        launch(TotalRecordActivity.class, null);
        await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());
    }
}
