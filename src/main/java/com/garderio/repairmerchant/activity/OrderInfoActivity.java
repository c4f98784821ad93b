/*
 * Shows the number, type name and category of one order from its launch extras, with a button that
 * asks the backend to take the order. The request sends the stored token and user id along with
 * the order number, and the wait dialog is hidden on every outcome. An error reply shows its
 * message and a failure shows a generic error; both leave the screen open so the button can be
 * pressed again.
 */
package com.garderio.repairmerchant.activity;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.api.APIClient;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One order to take. Taking it asks the backend to assign it to this merchant and returns
 * RESULT_OK to OrderActivity.
 */
public class OrderInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("订单详情");
        // Captured once here; the click lambda sends this value, not anything read later.
        String orderNumber = getIntent().getStringExtra("order_number");
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + orderNumber);
        ((TextView) findViewById(R.id.tv_type_name)).setText("订单类型：" + getIntent().getStringExtra("order_type_name"));
        ((TextView) findViewById(R.id.tv_category)).setText("品类：" + getIntent().getStringExtra("category"));
        findViewById(R.id.btn_take_order).setOnClickListener(v -> takeOrder(orderNumber));
    }

    private void takeOrder(String orderNumber) {
        showWaitDialog("接单中...");
        // The user id is -1 when none is stored, and it is sent as it is.
        APIClient.getInstance().getAPIService()
                .takeOrder(AccountHelper.getToken(this, ""), AccountHelper.getUserId(this, -1), orderNumber)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        hideWaitDialog();
                        BaseBean<String> body = response.body();
                        if (body == null) {
                            ToastUtils.showErrorMessage(OrderInfoActivity.this);
                        } else if (body.isSuccess()) {
                            // The result is set before finish so that the caller receives
                            // RESULT_OK. Leaving by Back instead gives the caller RESULT_CANCELED
                            // by default.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showCustomToast(OrderInfoActivity.this, body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        hideWaitDialog();
                        ToastUtils.showErrorMessage(OrderInfoActivity.this);
                    }
                });
    }
}
