/*
 * Consent dialog built on TwoBtnDialog: back and outside taps can't close it, and its buttons read
 * disagree and agree. It also shows the links row, whose two links open MySettingWebViewActivity
 * with webType xieyi or yinsi. The caller gets the answer through the inherited callback.
 */
package com.garderio.repairmerchant.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.activity.MySettingWebViewActivity;

/**
 * The privacy-policy consent dialog: disagree and agree, and links to the user agreement and the
 * privacy statement.
 */
public class SplashDialog extends TwoBtnDialog {

    public SplashDialog(Context context) {
        super(context);
        setCancelable(false);
        setLeftBtnTxt("不同意");
        setRightBtnTxt("同意");
        findViewById(R.id.ll_links).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_xieyi).setOnClickListener(v -> openWebPage("xieyi"));
        findViewById(R.id.tv_yinsi).setOnClickListener(v -> openWebPage("yinsi"));
    }

    private void openWebPage(String webType) {
        Intent intent = new Intent(getContext(), MySettingWebViewActivity.class);
        intent.putExtra("webType", webType);
        getContext().startActivity(intent);
    }
}
