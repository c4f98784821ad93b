/*
 * Shows the first-run guide screen, whose single button records that the guide was seen and moves
 * on to login.
 */
package com.garderio.repairmerchant.activity;

import android.content.Intent;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.utils.SPUtils;

/**
 * Shown on the first launch only: entering stores guide_enter, so SplashActivity skips it later.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        // The flag is saved before leaving so that a later launch can skip this screen. finish
        // removes the guide from the back stack, so Back from the login screen does not return
        // here.
        findViewById(R.id.btn_guide_enter).setOnClickListener(v -> {
            SPUtils.getInstance(this).saveStringData("guide_enter", "1");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }
}
