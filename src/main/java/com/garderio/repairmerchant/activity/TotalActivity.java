/*
 * Shows an account score and a list of money detail items fetched with the stored token, and links
 * to the exchange record screen. initData formats the score passed in the starting intent and
 * builds a CouponDialog. It hands the API service, the dialog, the score view and the raw score to
 * TotalAdapter, then loads the list through getCouponInfo, which appends the results to that
 * adapter.
 */
package com.garderio.repairmerchant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.adapter.TotalAdapter;
import com.garderio.repairmerchant.api.APIClient;
import com.garderio.repairmerchant.api.APIService;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.bean.MoneyInfo;
import com.garderio.repairmerchant.utils.StringUtils;
import com.garderio.repairmerchant.utils.ToastUtils;
import com.garderio.repairmerchant.view.dialog.CouponDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.total_recycler)
    RecyclerView mTotalRecycler;
    @BindView(R.id.total_score)
    TextView mTotalScore;

    /**
     * Created in initData; only getCouponInfo's success path adds rows to it.
     */
    private TotalAdapter totalAdapter;
    /**
     * The same instance is passed to TotalAdapter, so the list request and the adapter share one
     * service.
     */
    private APIService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total;
    }

    @Override
    protected void setStateBarColor() {
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.normal_black));
    }

    @Override
    protected void initData() {
        super.initData();
        // getCouponInfo's callbacks hide this dialog, or it is hidden at once without a token.
        showWaitDialog("加载中...");
        CouponDialog dialog = new CouponDialog(this);
        // The dialog is not shown here; it is passed to TotalAdapter. These listeners dim the
        // window to 0.5 alpha while it is open and restore 1.0 on dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);

            }
        });
        // A missing extra defaults to 0.0. The raw number goes to the adapter together with the
        // view that displays it.
        double account_score = getIntent().getDoubleExtra("account_score", 0.0);
        mTotalScore.setText(StringUtils.formatZero(account_score));
        apiService = APIClient.getInstance().getAPIService();
        mTotalRecycler.setLayoutManager(new LinearLayoutManager(this));
        totalAdapter = new TotalAdapter(this, apiService,dialog,mTotalScore,account_score);
        mTotalRecycler.setAdapter(totalAdapter);
        String token = AccountHelper.getToken(TotalActivity.this, "");
        if (!TextUtils.isEmpty(token)) {
            getCouponInfo(token);
        } else {
            hideWaitDialog();
        }
    }

    private void getCouponInfo(String token) {
        apiService.getMoneyInfo(token, "1").enqueue(new Callback<BaseBean<MoneyInfo>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<MoneyInfo>> call, @NonNull Response<BaseBean<MoneyInfo>> response) {
                // The wait dialog is hidden before any check, so no error path leaves it on
                // screen.
                BaseBean<MoneyInfo> body = response.body();
                hideWaitDialog();
                if (body == null) {
                    ToastUtils.showErrorMessage(TotalActivity.this);
                    return;
                }
                // An unsuccessful response shows the server message and adds no rows.
                if (!body.isSuccess()) {
                    ToastUtils.showCustomToast(TotalActivity.this, body.getMessage());
                    return;
                }
                // The detail list is appended to whatever rows the adapter already holds.
                List<MoneyInfo.MoneyDetail> moneyTics = body.getData().getMoneyTics();
                totalAdapter.addAll(moneyTics);
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<MoneyInfo>> call, @NonNull Throwable t) {
                hideWaitDialog();
                ToastUtils.showErrorMessage(TotalActivity.this);
            }
        });
    }

    /**
     * Back closes this screen; the record entry opens TotalRecordActivity on top and leaves this
     * screen in the stack.
     */
    @OnClick({R.id.iv_back,R.id.enter_exchange_record})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.enter_exchange_record:
                startActivity(new Intent(this,TotalRecordActivity.class));
                break;
        }
    }
}
