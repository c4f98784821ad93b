/*
 * Base for the app's screens. onCreate sets the subclass's layout, binds annotated views, tints
 * the status bar, then calls initView and initData in that order, so views are set up before data
 * loads. Each activity also keeps one reusable progress dialog.
 */
package com.garderio.repairmerchant.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.garderio.repairmerchant.R;
import com.jaeger.library.StatusBarUtil;

/**
 * Sets the layout from getLayoutId, binds its views with ButterKnife, then runs initView and
 * initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private ProgressDialog mWaitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, or the views to bind don't exist yet; initView
        // relies on the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        setStateBarColor();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * Can be overridden; by default it paints the status bar with colorPrimaryDark, not
     * translucent.
     */
    protected void setStateBarColor() {
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * For screens on the shared title bar that have no binding: sets the title, back finishes.
     */
    protected void setTopTitle(String title) {
        ((TextView) findViewById(R.id.same_top_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    public void showWaitDialog(String message) {
        // The dialog is made once and reused; later calls only change its message.
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(this);
        }
        mWaitDialog.setMessage(message);
        mWaitDialog.show();
    }

    public void hideWaitDialog() {
        // Does nothing when showWaitDialog was never called.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }
}
