/*
 * Covers MessageListActivity, whose notices are chosen by the "new_type" extra and loaded ten to a
 * page, and the web pages that MainMoreAct opens. The list tests add or remove notices in the
 * backend data before launching. They then wait on the adapter through rows and scrollToEnd, or on
 * the no-data text's visibility.
 */
package com.garderio.repairmerchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;

import com.garderio.repairmerchant.activity.MainMoreAct;
import com.garderio.repairmerchant.activity.MessageListActivity;
import com.garderio.repairmerchant.activity.MySettingWebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages by type with paging, and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageWebTest extends TestSupport {

    /**
     * Logging in gives the notice request a session; the list then opens for a single notice type.
     */
    private MessageListActivity messages(String type) throws Exception {
        login();
        return launch(MessageListActivity.class, new Intent().putExtra("new_type", type));
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.same_top_title)).getText().toString();
    }

    @Test
    public void eachTypeListsItsNoticesTenAPage() throws Exception {
        JsonArray notices = BackendServer.data.getAsJsonArray("notices");
        // Eight extra service notices push that type past one page of ten. After scrolling, the
        // list reaches 12 rows, footer included.
        for (int i = 0; i < 8; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("type", "service_news");
            notice.addProperty("notice", "旧通知" + i);
            notices.add(notice);
        }
        MessageListActivity service = messages("service_news");
        assertEquals("系统消息", title(service));
        assertEquals(10, rows(service).getItemCount());
        scrollToEnd(service, R.id.refresh_recycler, 12);

        MessageListActivity order = messages("order_news");
        assertEquals("订单消息", title(order));
        // The order type is not padded and shows 2 rows, with no further page.
        assertEquals(2, rows(order).getItemCount());
        order.findViewById(R.id.iv_back).performClick();
        assertEquals(true, order.isFinishing());
    }

    @Test
    public void noNoticesShowsTheNoDataText() throws Exception {
        // Index 4 is removed before index 3 because each removal shifts later items down. Together
        // the two removals leave order news empty.
        BackendServer.data.getAsJsonArray("notices").remove(4);
        BackendServer.data.getAsJsonArray("notices").remove(3);
        MessageListActivity order = messages("order_news");
        TestSupport.await(() -> order.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, order.findViewById(R.id.message_refresh).getVisibility());
    }

    @Test
    public void mainMoreEntriesOpenTheirPages() {
        MainMoreAct more = launch(MainMoreAct.class, null);
        int[] entries = {R.id.tv_help_center, R.id.tv_changjian, R.id.tv_xieyi, R.id.tv_yinsi};
        // The null entry means no URL load is recorded for the common-questions page; the other
        // three entries load fixed pages.
        String[] urls = {"http://www.merchant-repair.example/root/help/index.html", null,
                "http://www.merchant-repair.example/root/about/agreement.html", "http://www.merchant-repair.example/main2.html"};
        String[] titles = {"帮助中心", "常见问题", "用户协议", "隐私声明"};
        for (int i = 0; i < entries.length; i++) {
            more.findViewById(entries[i]).performClick();
            // Launching with the exact intent MainMoreAct started gives the web page the same
            // extras that choose its URL and title.
            MySettingWebViewActivity page = launch(MySettingWebViewActivity.class, nextStarted(more));
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(titles[i], title(page));
        }
    }
}
