/*
 * Decides where the app goes after launch: to the guide screen, to login, or through an automatic
 * login to the main screen. initView builds a consent dialog whose show and dismiss listeners dim
 * and then restore the window. initData reads the stored account, password and consent flag; when
 * the flag is 0 it waits for the user's choice before calling initLogic. initLogic waits two
 * seconds and picks the route, and userLoginAready sends the stored credentials and saves the
 * returned profile. The shared handler is cleared in onDestroy, so a pending route is not run
 * after the screen is destroyed.
 */
package com.garderio.repairmerchant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.account.UserInfo;
import com.garderio.repairmerchant.api.APIClient;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.utils.AppUtils;
import com.garderio.repairmerchant.utils.SPUtils;
import com.garderio.repairmerchant.utils.SystemUtil;
import com.garderio.repairmerchant.utils.ToastUtils;
import com.garderio.repairmerchant.view.dialog.SplashDialog;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {


    /**
     * Posts the delayed routing runnable; onDestroy removes everything queued on it.
     */
    Handler handler = new Handler();
    /**
     * Stored credentials read in initData and used later by initLogic and the login request; an
     * empty string means nothing is stored.
     */
    private String userAccount, userPwd;

    private SplashDialog splashDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();
        splashDialog = new SplashDialog(this);

        // Window alpha goes to 0.5 while the dialog is shown and back to 1.0 on dismiss, so the
        // screen behind is dimmed only while the dialog is open.
        splashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        splashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        userAccount = AccountHelper.getAccount(this, "");
        userPwd = AccountHelper.getPwd(this, "");
        // 0 is passed as the default and is also what cancel stores, so the dialog appears again
        // on every launch until the user confirms.
        int statusYsxy = AccountHelper.getYSXYStatus(mContext, 0);
        if (statusYsxy == 0) {
            splashDialog.setTitle("隐私政策");
            splashDialog.setTip("尊敬的用户，欢迎您使用“闪速服务师傅”，在注册或登录前请您仔细阅读对应页面");
            splashDialog.show();
            // Both buttons lead to initLogic. Confirm stores 1 and allows automatic login; cancel
            // keeps 0 and skips automatic login.
            splashDialog.setCallback(new SplashDialog.OrderCallback() {
                @Override
                public void onSure() {
                    AccountHelper.saveYSXYStatus(mContext,1);
                    initLogic(1);

                }

                @Override
                public void onCancel() {
                    AccountHelper.saveYSXYStatus(mContext,0);
                    initLogic(0);
                }
            });
        }else {
            //初始化逻辑
            initLogic(1);
        }
    }

    /**
     * type 1 permits automatic login with stored credentials, while any other value sends a user
     * who has credentials to login instead. The guide flag is read now but checked only when the
     * two-second delay ends. Example: guide flag set, account and password stored, type 0 →
     * LoginActivity.
     */
    private void initLogic(int type) {
        String guideEnter = SPUtils.getInstance(SplashActivity.this).getStringData("guide_enter", "");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty guide_enter value takes precedence over any stored credentials and
                // always leads to the guide.
                if (TextUtils.isEmpty(guideEnter)) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    finish();
                } else {
                    // Automatic login is tried only when both the account and the password are
                    // non-empty.
                    if (!TextUtils.isEmpty(userAccount) && !TextUtils.isEmpty(userPwd)) {
                        if (type == 1){
                            userLoginAready(userAccount);
                        }else {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }

                }
            }
        }, 2000);
    }



    /**
     * Sends the stored account as phone, the stored password and device details to the login
     * endpoint. Every outcome closes the splash. Success with a non-empty token goes to
     * MainActivity after the profile is saved; every other path goes to LoginActivity.
     */
    private void userLoginAready(String phone) {

        String versionName = AppUtils.getAppVersion(mContext, AppUtils.getAppProcessName(this));
        String brand = AccountHelper.getPhoneBrand(this, "");
        String regId = AccountHelper.getPushMark(SplashActivity.this, "");
        String model = SystemUtil.getSystemModel();
        String androidClientId = "1";
        String deviceId = "TelephonyMgr.getDeviceId()";
        String clientId = "2";
        APIClient.getInstance().getAPIService().userLoginAndroid(phone,
                "1", userPwd, deviceId, versionName, brand, regId, model, androidClientId, clientId)
                .enqueue(new Callback<BaseBean<UserInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<UserInfo>> call, @NonNull Response<BaseBean<UserInfo>> response) {

                        BaseBean<UserInfo> body = response.body();
                        // Retrofit leaves body() null for a non-2xx response, so that case is
                        // treated as a failure and falls back to login.
                        if (body == null) {
                            hideWaitDialog();
                            ToastUtils.showErrorMessage(SplashActivity.this);
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                            return;
                        }
                        String message = body.getMessage();

                        if (body.isSuccess()) {
                            UserInfo data = body.getData();
                            String access_token = data.getToken();
                            // A successful response alone is not enough; an empty token still
                            // routes to login rather than to the main screen.
                            if (!TextUtils.isEmpty(access_token)) {
                                AccountHelper.saveAccount(SplashActivity.this, phone);
                                AccountHelper.getPwd(SplashActivity.this, userPwd);
                                AccountHelper.saveToken(SplashActivity.this, access_token);
                                // Profile fields from getLoginCus() and the max distance are
                                // stored before MainActivity is started.
                                AccountHelper.saveUserId(SplashActivity.this, data.getLoginCus().getId());
                                AccountHelper.saveUserNick(SplashActivity.this, data.getLoginCus().getNick_name());
                                AccountHelper.saveUserHead(SplashActivity.this, data.getLoginCus().getHead());
                                AccountHelper.saveAddressId(SplashActivity.this, data.getLoginCus().getDef_addr_id());
                                AccountHelper.saveMaxDistance(SplashActivity.this, data.getMaxDistance());
                                MobclickAgent.onEvent(SplashActivity.this, "login");
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                finish();
                            }


                        } else {
                            // The server's message is shown before falling back to login.
                            ToastUtils.showCustomToast(SplashActivity.this, message);
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<UserInfo>> call, @NonNull Throwable t) {
                        // 接口请求失败的处理
                        ToastUtils.showErrorMessage(SplashActivity.this);
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending two-second runnable, so no screen is started from a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}
