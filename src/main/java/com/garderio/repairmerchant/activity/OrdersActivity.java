package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.BaseActivity;

/**
 * The merchant's orders; OrderActivity opens it after an order is taken.
 */
public class OrdersActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("我的订单");
    }
}
