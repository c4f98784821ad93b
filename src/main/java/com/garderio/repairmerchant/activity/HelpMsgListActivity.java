package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.BaseActivity;

/**
 * The help messages that merchants send, opened from the dashboard's help panel.
 */
public class HelpMsgListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("求助消息");
    }
}
