/*
 * Generic two-button dialog inflated from dialog_two_btn. Callers set the title, tip and button
 * labels and register one OrderCallback. Each button dismisses the dialog first and then calls the
 * callback, so the callback runs with the dialog closed; with no callback set, a click only closes
 * it.
 */
package com.garderio.repairmerchant.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garderio.repairmerchant.R;

/**
 * A title, a tip and two buttons: the left one cancels, the right one confirms. Either closes the
 * dialog, then tells the callback.
 */
public class TwoBtnDialog extends Dialog {

    private final TextView mTitle, mTip, mLeftBtn, mRightBtn;
    private OrderCallback mCallback;

    public interface OrderCallback {
        void onSure();

        void onCancel();
    }

    public TwoBtnDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_two_btn);
        mTitle = findViewById(R.id.tv_dialog_title);
        mTip = findViewById(R.id.tv_dialog_tip);
        mLeftBtn = findViewById(R.id.btn_left);
        mRightBtn = findViewById(R.id.btn_right);
        mLeftBtn.setOnClickListener(v -> {
            // Only these buttons reach the callback; closing by back or an outside tap calls
            // neither method.
            dismiss();
            if (mCallback != null) {
                mCallback.onCancel();
            }
        });
        mRightBtn.setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onSure();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTip(String tip) {
        mTip.setText(tip);
    }

    public void setLeftBtnTxt(String text) {
        mLeftBtn.setText(text);
    }

    public void setRightBtnTxt(String text) {
        mRightBtn.setText(text);
    }

    public void setCallback(OrderCallback callback) {
        mCallback = callback;
    }
}
