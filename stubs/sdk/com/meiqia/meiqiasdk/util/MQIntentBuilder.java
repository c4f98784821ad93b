package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the customer-service chat SDK, which no registry here serves: it builds an intent
 * to a plain chat screen that says the service is not connected.
 */
public class MQIntentBuilder {

    private final Context mContext;

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    public Intent build() {
        return new Intent(mContext, ChatActivity.class);
    }

    public static class ChatActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("在线客服（演示替身，未连接客服系统）");
            setContentView(text);
        }
    }
}
