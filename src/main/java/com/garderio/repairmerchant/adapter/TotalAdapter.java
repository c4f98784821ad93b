/*
 * Lists money tickets with their cash value and score cost, and lets the merchant exchange score
 * for one. Each row's button fills the shared dialog with a confirmation tip and a callback for
 * that row's ticket, then shows the dialog. Confirming calls exchange, which sends the token and
 * the ticket id. Only a successful reply changes the score shown; other outcomes only show a
 * toast.
 */
package com.garderio.repairmerchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.api.APIService;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.base.BaseRecyclerAdapter;
import com.garderio.repairmerchant.bean.MoneyInfo;
import com.garderio.repairmerchant.utils.StringUtils;
import com.garderio.repairmerchant.utils.ToastUtils;
import com.garderio.repairmerchant.view.dialog.CouponDialog;
import com.garderio.repairmerchant.view.dialog.TwoBtnDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Money tickets, each with an exchange button. An exchange is confirmed in the CouponDialog, then
 * asked of the backend; on success the score shown drops by the ticket's cost.
 */
public class TotalAdapter extends BaseRecyclerAdapter<MoneyInfo.MoneyDetail> {

    /**
     * The service, dialog and score view come from the caller and are shared by every row.
     */
    private final APIService mApiService;
    /**
     * One dialog serves all rows. Each click replaces its tip and callback, so confirming runs the
     * callback from the most recent click.
     */
    private final CouponDialog mDialog;
    private final TextView mScoreView;
    /**
     * A local copy of the score, seeded from the constructor and lowered after each successful
     * exchange. This code never reloads it from the backend.
     */
    private double mScore;

    public TotalAdapter(Context context, APIService apiService, CouponDialog dialog, TextView scoreView, double score) {
        super(context);
        mApiService = apiService;
        mDialog = dialog;
        mScoreView = scoreView;
        mScore = score;
    }

    @Override
    protected void onBindRow(RowHolder holder, MoneyInfo.MoneyDetail item) {
        holder.title.setText(StringUtils.formatZero(item.getMoney()) + "元现金券");
        holder.content.setText("需" + StringUtils.formatZero(item.getScore()) + "积分");
        // Set on every bind, so a reused row gets this item's text and listener in place of those
        // from the item it showed before.
        holder.action.setVisibility(View.VISIBLE);
        holder.action.setText("兑换");
        holder.action.setOnClickListener(v -> {
            mDialog.setTip("确定用" + StringUtils.formatZero(item.getScore()) + "积分兑换"
                    + StringUtils.formatZero(item.getMoney()) + "元现金券吗？");
            mDialog.setCallback(new TwoBtnDialog.OrderCallback() {
                @Override
                public void onSure() {
                    exchange(item);
                }

                @Override
                public void onCancel() {
                }
            });
            mDialog.show();
        });
    }

    private void exchange(MoneyInfo.MoneyDetail item) {
        // The score is changed only when the backend reply arrives, not when the dialog is
        // confirmed.
        mApiService.exchangeMoney(AccountHelper.getToken(mContext, ""), item.getId()).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> body = response.body();
                if (body == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (body.isSuccess()) {
                    // Example: a score of 500 and a ticket costing 200 leave mScore at 300, and
                    // that value is formatted into the score view.
                    mScore -= item.getScore();
                    mScoreView.setText(StringUtils.formatZero(mScore));
                    ToastUtils.showTextToast(mContext, "兑换成功");
                } else {
                    ToastUtils.showCustomToast(mContext, body.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }
}
