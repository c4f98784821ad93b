/*
 * Shows the balance passed in the "money" extra between a label and a currency unit. A missing
 * extra prints as the word "null", because string concatenation turns null into that word.
 */
package com.garderio.repairmerchant.activity;

import android.widget.TextView;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.TitleActivity;

/**
 * The balance ("money") that the dashboard hands over.
 */
public class BalanceActivity extends TitleActivity {

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_content)).setText("余额：" + getIntent().getStringExtra("money") + "元");
    }
}
