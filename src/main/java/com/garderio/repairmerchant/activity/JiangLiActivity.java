package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.BaseActivity;

/**
 * The platform's reward notices.
 */
public class JiangLiActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("平台奖励");
    }
}
