package com.garderio.repairmerchant.activity;

import android.widget.TextView;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.BaseActivity;

/**
 * The balance ("money") that the dashboard hands over.
 */
public class BalanceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("我的余额");
        ((TextView) findViewById(R.id.tv_content)).setText("余额：" + getIntent().getStringExtra("money") + "元");
    }
}
