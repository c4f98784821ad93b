/*
 * Shows four text entries, and each one opens MySettingWebViewActivity with a "webType" extra that
 * tells it which page to load. initView registers this activity as the listener for all four ids,
 * and onClick maps the clicked id to its webType string.
 */
package com.garderio.repairmerchant.activity;

import android.content.Intent;
import android.view.View;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.BaseActivity;

/**
 * More: the entries to the help center, common questions, user agreement and privacy pages.
 */
public class MainMoreAct extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_more;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("更多");
        // The same listener serves all four ids, so adding an entry means adding its id both here
        // and in the switch.
        for (int id : new int[]{R.id.tv_help_center, R.id.tv_changjian, R.id.tv_xieyi, R.id.tv_yinsi}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, MySettingWebViewActivity.class);
        // An id that is not listed still starts the web screen, but with no webType extra. Only
        // the four ids above are registered, so in practice every click takes one of the cases.
        switch (v.getId()) {
            case R.id.tv_help_center:
                intent.putExtra("webType", "helpcenter");
                break;
            case R.id.tv_changjian:
                intent.putExtra("webType", "changjian");
                break;
            case R.id.tv_xieyi:
                intent.putExtra("webType", "xieyi");
                break;
            case R.id.tv_yinsi:
                intent.putExtra("webType", "yinsi");
                break;
        }
        startActivity(intent);
    }
}
