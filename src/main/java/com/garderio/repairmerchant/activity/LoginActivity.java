/*
 * Logs the merchant in. The button click runs userLogin, which checks the two fields, shows a wait
 * dialog and sends an asynchronous login request with the app version and device details. The
 * callback hides the dialog on every outcome. A successful reply with a token stores the
 * credentials and profile through AccountHelper, records a "login" analytics event and opens
 * MainActivity. An error reply shows the server's message; a missing body or a network failure
 * shows a generic error.
 */
package com.garderio.repairmerchant.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.account.UserInfo;
import com.garderio.repairmerchant.api.APIClient;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.utils.AppUtils;
import com.garderio.repairmerchant.utils.SystemUtil;
import com.garderio.repairmerchant.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with phone and password, sending what SplashActivity's auto-login sends, and stores the
 * account and profile as it does.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Both fields are set in initView, so userLogin depends on initView having run first.
     */
    private EditText mPhone, mPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        mPhone = findViewById(R.id.et_phone);
        mPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_login).setOnClickListener(v -> userLogin());
    }

    /**
     * Trimming means input of only spaces counts as empty. For example "  " becomes "", which
     * shows the prompt toast and sends no request.
     */
    private void userLogin() {
        String phone = mPhone.getText().toString().trim();
        String pwd = mPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showTextToast(this, "请输入手机号和密码");
            return;
        }
        showWaitDialog("登录中...");
        // Looks up the app's version name using the current process name.
        String versionName = AppUtils.getAppVersion(mContext, AppUtils.getAppProcessName(this));
        // Phone brand and push mark are sent as empty strings when AccountHelper has none stored.
        APIClient.getInstance().getAPIService().userLoginAndroid(phone, "1", pwd, "TelephonyMgr.getDeviceId()",
                versionName, AccountHelper.getPhoneBrand(this, ""), AccountHelper.getPushMark(this, ""),
                SystemUtil.getSystemModel(), "1", "2")
                .enqueue(new Callback<BaseBean<UserInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<UserInfo>> call, @NonNull Response<BaseBean<UserInfo>> response) {
                        // The dialog is hidden before any check, so it closes on every path below.
                        hideWaitDialog();
                        BaseBean<UserInfo> body = response.body();
                        if (body == null) {
                            ToastUtils.showErrorMessage(LoginActivity.this);
                            return;
                        }
                        if (!body.isSuccess()) {
                            ToastUtils.showCustomToast(LoginActivity.this, body.getMessage());
                            return;
                        }
                        UserInfo data = body.getData();
                        // TextUtils.isEmpty is true for both null and "", so a success reply
                        // without a token closes the dialog without a toast and leaves the login
                        // screen open.
                        if (!TextUtils.isEmpty(data.getToken())) {
                            // phone and pwd are the trimmed values captured when the button was
                            // pressed, not whatever the fields hold when the reply arrives.
                            AccountHelper.saveAccount(LoginActivity.this, phone);
                            AccountHelper.savePwd(LoginActivity.this, pwd);
                            AccountHelper.saveToken(LoginActivity.this, data.getToken());
                            AccountHelper.saveUserId(LoginActivity.this, data.getLoginCus().getId());
                            AccountHelper.saveUserNick(LoginActivity.this, data.getLoginCus().getNick_name());
                            AccountHelper.saveUserHead(LoginActivity.this, data.getLoginCus().getHead());
                            AccountHelper.saveAddressId(LoginActivity.this, data.getLoginCus().getDef_addr_id());
                            AccountHelper.saveMaxDistance(LoginActivity.this, data.getMaxDistance());
                            MobclickAgent.onEvent(LoginActivity.this, "login");
                            // finish drops the login screen, so Back from MainActivity does not
                            // come back to it.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<UserInfo>> call, @NonNull Throwable t) {
                        // A network failure or an unparseable reply ends here, with the dialog
                        // closed and a generic error shown.
                        hideWaitDialog();
                        ToastUtils.showErrorMessage(LoginActivity.this);
                    }
                });
    }
}
