/*
 * Tests OrderActivity's list of orders to take, its paging and refresh, the location upload, and
 * taking an order through OrderInfoActivity. Each test logs in and calls
 * onRequestPermissionsResult with request code 100 directly, and the list load and location lookup
 * follow from that result. The tests edit the backend's order array to shape the pages. For error
 * replies, replyWith takes over the backend's port. Results between the separately built
 * activities are fed back by hand through the shadow.
 */
package com.garderio.repairmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.garderio.repairmerchant.activity.OrderActivity;
import com.garderio.repairmerchant.activity.OrderInfoActivity;
import com.garderio.repairmerchant.activity.OrdersActivity;
import com.garderio.repairmerchant.view.RecyclerRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders to take, paging, location upload, taking an order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends TestSupport {

    /**
     * The two location permissions, in the order these tests pass them to the result handler.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Granting both permissions (results 0) for code 100 starts the first page load and the
     * location lookup.
     */
    private OrderActivity granted() throws Exception {
        login();
        OrderActivity orders = launch(OrderActivity.class, null);
        orders.onRequestPermissionsResult(100, LOCATION, new int[]{0, 0});
        return orders;
    }

    /**
     * The live array the backend serves, so any change here affects the next request.
     */
    private static JsonArray orders() {
        return BackendServer.data.getAsJsonArray("orders");
    }

    @Test
    public void firstPageAfterPermissionThenLoadMoreAppendsTheRest() throws Exception {
        OrderActivity activity = granted();
        assertEquals(10, rows(activity).getItemCount());
        // 12 orders and the "no more" footer; a refresh reloads page 0.
        scrollToEnd(activity, R.id.refresh_recycler, 13);
        // onRefreshing is invoked directly, and the list is expected to shrink back to ten rows
        // with the appended page and its footer gone.
        activity.onRefreshing();
        RecyclerView recycler = activity.findViewById(R.id.refresh_recycler);
        await(() -> recycler.getAdapter().getItemCount() == 10);
    }

    @Test
    public void emptyFirstPageShowsTheEmptyViewAndAnEmptyLaterPageKeepsTheList() throws Exception {
        JsonArray all = orders().deepCopy();
        // Dropping the first two orders leaves exactly one page of ten. Scrolling asks for a
        // second page that comes back empty, and the list stays visible at 11 rows: ten orders
        // plus the footer.
        orders().remove(0);
        orders().remove(0);
        OrderActivity activity = granted();
        assertEquals(10, rows(activity).getItemCount());
        scrollToEnd(activity, R.id.refresh_recycler, 11);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_refresh).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());

        // Iterating backwards keeps indices valid while removing. Every order without a
        // merchant_id goes, so the next first page comes back empty.
        for (int i = orders().size() - 1; i >= 0; i--) {
            if (!orders().get(i).getAsJsonObject().has("merchant_id")) orders().remove(i);
        }
        activity = granted();
        rows(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.order_refresh).getVisibility());
    }

    @Test
    public void noSessionDenialFailureAndBadRepliesEndTheWaitAndTheSpinner() throws Exception {
        // With no session the activity must leave no wait dialog, and the same holds when both
        // location permissions are denied (results -1).
        launch(OrderActivity.class, null);
        assertFalse(waiting());
        login();
        launch(OrderActivity.class, null).onRequestPermissionsResult(100, LOCATION, new int[]{-1, -1});
        assertFalse(waiting());

        // This activity loads while the backend is still up; the refresh checks below reuse it.
        OrderActivity activity = granted();
        rows(activity);
        BackendServer.stop();
        // A fresh launch after the backend stops covers the network failure of the first load.
        launch(OrderActivity.class, null).onRequestPermissionsResult(100, LOCATION, new int[]{0, 0});
        await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());

        RecyclerRefreshLayout refresh = activity.findViewById(R.id.order_refresh);
        // Every call now gets status 500 with an empty body. Toasts are reset so the await sees a
        // new toast, not the earlier failure's, and the spinner must end stopped.
        replyWith(500, "");
        ShadowToast.reset();
        refresh.setRefreshing(true);
        activity.onRefreshing();
        await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
        // A success with no data is an empty first page.
        replyWith(200, "{\"success\":true}");
        activity.onRefreshing();
        await(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theLocationIsUploadedWithAFixAndAToastSaysWhenThereIsNone() throws Exception {
        OrderActivity activity = granted();
        // No last-known location is set yet, so the first grant ends with the toast for a failed
        // fix.
        assertEquals("GPS信号弱，获取定位失败", ShadowToast.getTextOfLatestToast());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // With a GPS last-known fix on the location manager's shadow, the next grant finds a
        // location and uploads it. The test then waits until the backend's first account gains
        // latitude and longitude and compares them exactly.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        granted();
        JsonObject merchant = BackendServer.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
        await(() -> merchant.has("latitude"));
        assertEquals(31.23, merchant.get("latitude").getAsDouble(), 0);
        assertEquals(121.47, merchant.get("longitude").getAsDouble(), 0);
    }

    @Test
    public void takingAnOrderHandsOverToOrdersAndItCantBeTakenTwice() throws Exception {
        OrderActivity orders = granted();
        rows(orders);
        // Clicking the first row opens the order details, with the order number and category
        // passed as string extras.
        row(orders, R.id.refresh_recycler, 0).performClick();
        Intent open = nextStarted(orders);
        assertEquals("SX2026121001", open.getStringExtra("order_number"));
        assertEquals("1", open.getStringExtra("category"));

        OrderInfoActivity info = launch(OrderInfoActivity.class, open);
        assertEquals("订单号：SX2026121001", ((TextView) info.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("订单类型：空调维修", ((TextView) info.findViewById(R.id.tv_type_name)).getText().toString());
        info.findViewById(R.id.btn_take_order).performClick();
        await(info::isFinishing);
        // Taking the order sets RESULT_OK and finishes the screen. The result is then delivered to
        // OrderActivity by hand through its shadow, and OrderActivity responds by opening
        // OrdersActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        shadowOf(orders).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(OrdersActivity.class.getName(), nextStarted(orders).getComponent().getClassName());
        // The backend now records merchant id 1, the logged-in user, on the first order.
        assertEquals(1, orders().get(0).getAsJsonObject().get("merchant_id").getAsInt());

        // A second attempt on the same order is refused with a toast, and the details screen stays
        // open.
        info = launch(OrderInfoActivity.class, open);
        info.findViewById(R.id.btn_take_order).performClick();
        await(() -> "该订单已被其他师傅接单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }
}
