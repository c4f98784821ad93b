package com.garderio.repairmerchant.base;

import com.garderio.repairmerchant.R;

/**
 * A screen of the shared title bar and one line of content. Its title is its label in the
 * manifest; back finishes it.
 */
public abstract class TitleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle(getTitle().toString());
    }
}
