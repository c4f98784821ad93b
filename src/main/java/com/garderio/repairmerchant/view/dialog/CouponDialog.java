package com.garderio.repairmerchant.view.dialog;

import android.content.Context;

/**
 * Asks to confirm the exchange of score for a money ticket.
 */
public class CouponDialog extends TwoBtnDialog {

    public CouponDialog(Context context) {
        super(context);
        setTitle("兑换确认");
        setLeftBtnTxt("取消");
        setRightBtnTxt("确定兑换");
    }
}
