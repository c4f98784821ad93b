/*
 * Runs the merchant home screen. It reads the stored user id and token, loads dashboard figures
 * and four latest notices from the API into bound views, and sends each tile tap to another
 * screen. initData drives startup: it opens any screen asked for by launch extras, turns push on
 * or off, sets the push alias, checks runtime permissions and requests the home data. The version
 * check runs only once every permission is granted, either at once or from
 * onRequestPermissionsResult, and any failure there sends the user to LoginActivity. Callbacks
 * share mainInfoBean, money, the reusable TwoBtnDialog and the time of the last back press.
 */
package com.garderio.repairmerchant.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.api.APIClient;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.bean.MainInfoBean;
import com.garderio.repairmerchant.bean.VersionInfo;
import com.garderio.repairmerchant.service.LocationService;
import com.garderio.repairmerchant.utils.AppInfoUtils;
import com.garderio.repairmerchant.utils.StringUtils;
import com.garderio.repairmerchant.utils.ToastUtils;
import com.garderio.repairmerchant.utils.UpdateManager;
import com.garderio.repairmerchant.view.dialog.TwoBtnDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    /**
     * Runtime permissions that initPermission checks; when any is missing, the whole array is
     * requested.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Created only when the server reports a newer version. The confirm button in
     * checkLocalVersion relies on it having been set before that prompt appears.
     */
    private UpdateManager mUpdateManager;
    /**
     * Shared two-button dialog used for the optional update prompt; its show and dismiss listeners
     * dim and restore the window.
     */
    private TwoBtnDialog twoBtnDialog;
    /**
     * Intent for LocationService, kept so onDestroy can stop the service through it.
     */
    private Intent serviceIntent;
    /**
     * Last successful home payload. It stays null until getMainInfo succeeds, which is why the
     * score tile checks for null.
     */
    private MainInfoBean mainInfoBean;
    private int userId;
    private String userToken;
    /**
     * Formatted balance shown on screen and passed to BalanceActivity; it is null until the home
     * data has loaded.
     */
    private String money;
    /**
     * Entries of permissions not yet granted, rebuilt from empty on each initPermission call.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Code sent with the permission request and matched in onRequestPermissionsResult to recognise
     * this activity's own request.
     */
    private final int mRequestCode = 100;
    /**
     * Settings prompt built on the first denial and reused afterwards.
     */
    AlertDialog mPermissionDialog;

    @BindView(R.id.tv_cusBalance)
    TextView tv_cusBalance;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_unfinish_orders)
    TextView tv_unfinish_orders;
    @BindView(R.id.tv_main_content1)
    TextView tv_main_content1;
    @BindView(R.id.tv_main_content2)
    TextView tv_main_content2;
    @BindView(R.id.tv_main_time1)
    TextView tv_main_time1;
    @BindView(R.id.tv_main_time2)
    TextView tv_main_time2;
    @BindView(R.id.tv_main_title3)
    TextView tv_main_title3;
    @BindView(R.id.tv_main_time3)
    TextView tv_main_time3;
    @BindView(R.id.tv_main_content3)
    TextView tv_main_content3;
    @BindView(R.id.tv_main_title4)
    TextView tv_main_title4;
    @BindView(R.id.tv_main_content4)
    TextView tv_main_content4;
    @BindView(R.id.tv_main_time4)
    TextView tv_main_time4;
    @BindView(R.id.img_grade)
    ImageView img_grade;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // The wait dialog stays up until a getMainInfo callback hides it, which happens on every
        // outcome of that request.
        showWaitDialog("加载中...");
        // With the first_login extra, the login screen opens and this one finishes, but the rest
        // of this method still runs.
        if (getIntent().getBooleanExtra("first_login", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // When nothing is stored, -1 and the empty string are used instead; both values go into
        // the getMainInfo request.
        userId = AccountHelper.getUserId(this, -1);
        userToken = AccountHelper.getToken(this, "");

        serviceIntent = new Intent(mContext, LocationService.class);

        twoBtnDialog = new TwoBtnDialog(mContext);
        //弹出时背景变暗，关闭时恢复
        twoBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Full opacity undoes the 0.5 dimming set when the dialog was shown.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        twoBtnDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // "open" opens the help message list and "open1" opens the service news list. If both are
        // set, both screens start, with the news list on top.
        boolean open = getIntent().getBooleanExtra("open", false);
        boolean open1 = getIntent().getBooleanExtra("open1", false);
        if (open) {
            startActivity(new Intent(this, HelpMsgListActivity.class));
        }
        if (open1) {
            Intent intents = new Intent(this, MessageListActivity.class);
            intents.putExtra("new_type", "service_news");
            startActivity(intents);
        }
        // The default of true keeps push running unless a stored flag turns it off.
        if (AccountHelper.isMessageState(this, true)) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }
        int userId = AccountHelper.getUserId(this, -1);
        Log.d("TAG", "userId -->" + userId);
        // The alias is the user id as text, so it becomes "-1" when no id is stored.
        JPushInterface.setAlias(getApplicationContext(), String.valueOf(userId), new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {

            }
        });
        // The home request is sent right after the permission check without waiting for the
        // permission result or the version check.
        initPermission();
        getMainInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the extra handling of initData for an intent delivered to the running instance,
        // because getIntent still returns the intent that first launched it.
        if (intent.getBooleanExtra("open", false)) {
            startActivity(new Intent(this, HelpMsgListActivity.class));
        }
        if (intent.getBooleanExtra("open1", false)) {
            Intent intents = new Intent(this, MessageListActivity.class);
            intents.putExtra("new_type", "service_news");
            startActivity(intents);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.img_main_more, R.id.img_help_msg, R.id.user_order,
            R.id.img_kefu, R.id.img_ketang, R.id.ll_unfinish_orders,
            R.id.fl_all_new1, R.id.fl_all_new2, R.id.fl_all_new3, R.id.fl_all_new4,
            R.id.ll_balance, R.id.ll_score})
    public void onClick(View v) {
        // This shared intent is used only by the cases that call setClass on it; the other cases
        // build their own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_kefu:
                // Opens the customer service chat through the intent that MQIntentBuilder builds.
                startActivity(new MQIntentBuilder(mContext).build());
                break;
            case R.id.img_ketang:
                startActivity(new Intent(this, KeTangActivity.class));
                break;
            case R.id.img_main_more:
                startActivity(new Intent(this, MainMoreAct.class));
                break;
            case R.id.img_help_msg:
                startActivity(new Intent(this, HelpPeiJianActivity.class));
                break;
            case R.id.user_order:
                // Records the analytics event "enter_order" before the order screen opens.
                MobclickAgent.onEvent(this, "enter_order");
                startActivity(new Intent(this, OrderActivity.class));
                break;
            case R.id.ll_unfinish_orders:
                intent.setClass(this, UserOrderActivity.class);
                // UserOrderActivity receives is_today set to "unfinish" so it lists the unfinished
                // orders behind this tile.
                intent.putExtra("is_today", "unfinish");
                startActivity(intent);
                break;
            case R.id.fl_all_new1:
                intent.setClass(this, MessageListActivity.class);
                // The first and second notice tiles open the same MessageListActivity and differ
                // only in the new_type extra.
                intent.putExtra("new_type", "service_news");
                startActivity(intent);
                break;
            case R.id.fl_all_new2:
                intent.setClass(this, MessageListActivity.class);
                intent.putExtra("new_type", "order_news");
                startActivity(intent);
                break;
            case R.id.fl_all_new3:
                startActivity(new Intent(this, HelpMsgListActivity.class));
                break;
            case R.id.fl_all_new4:
                startActivity(new Intent(this, JiangLiActivity.class));
                break;
            case R.id.ll_balance:
                intent.setClass(mContext, BalanceActivity.class);
                // Passes the formatted balance string, which is null if the tile is tapped before
                // the home data arrives.
                intent.putExtra("money", money);
                startActivity(intent);
                break;
            case R.id.ll_score:
                intent.setClass(mContext, TotalActivity.class);
                // 0 until getMainInfo has loaded the score.
                intent.putExtra("account_score", mainInfoBean == null || StringUtils.isBlank(mainInfoBean.getScore())
                        ? 0.0 : Double.parseDouble(mainInfoBean.getScore()));
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * 做版本检测，请求失败时返回登录页
     */
    private void getAndroidVersion() {
        // Three outcomes lead to the same handling: a null body, an unsuccessful result and a
        // network failure each show an error toast, open LoginActivity and finish this screen.
        APIClient.getInstance().getAPIService().getVersionInfo(2).enqueue(new Callback<BaseBean<VersionInfo>>() {
            @Override
            public void onResponse(Call<BaseBean<VersionInfo>> call, Response<BaseBean<VersionInfo>> response) {
                BaseBean<VersionInfo> body = response.body();
                if (body == null) {
                    ToastUtils.showErrorMessage(MainActivity.this);
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                if (body.isSuccess()) {
                    final VersionInfo versionData = body.getData();
                    if (versionData != null) {
                        int mandatoryUpdate = versionData.getMandatoryUpdate();
                        // The installed version code is compared with the server value. With
                        // installed 12 and server 13 the update path runs; with 13 against 13
                        // nothing is shown.
                        int appVersionCode = AppInfoUtils.getAppVersionCode(mContext, AppInfoUtils.getAppPakageName(mContext));
                        if (appVersionCode < versionData.getValue()) {
                            mUpdateManager = new UpdateManager(MainActivity.this);
                            // A mandatoryUpdate of 0 goes straight to the download dialog; any
                            // other value first shows the optional prompt.
                            if (mandatoryUpdate == 0) {
                                mUpdateManager.showDownloadDialog(versionData.getApkUrl(), versionData.getMandatoryUpdate());
                            } else {
                                //做弹框提醒更新版本
                                checkLocalVersion(versionData);
                            }

                        }
                    }
                } else {
                    ToastUtils.showErrorMessage(MainActivity.this);
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<VersionInfo>> call, Throwable t) {
                ToastUtils.showErrorMessage(MainActivity.this);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
    }


    private void checkLocalVersion(final VersionInfo versionData) {
        // Fills the shared dialog and shows it. Confirm passes the APK URL and the update flag to
        // the download dialog; cancel only dismisses.
        twoBtnDialog.setTitle("发现新版本");
        twoBtnDialog.setTip(versionData.getDesc());
        twoBtnDialog.setLeftBtnTxt("稍后更新");
        twoBtnDialog.setRightBtnTxt("立即更新");
        twoBtnDialog.show();
        twoBtnDialog.setCallback(new TwoBtnDialog.OrderCallback() {
            @Override
            public void onSure() {
                // Uses the mUpdateManager that getAndroidVersion assigned just before it called
                // this method.
                mUpdateManager.showDownloadDialog(versionData.getApkUrl(), versionData.getMandatoryUpdate());

            }

            @Override
            public void onCancel() {
                twoBtnDialog.dismiss();
            }
        });
    }


    //获取主页面信息
    private void getMainInfo() {
        // Sends the userToken and userId set in initView. Every branch of both callbacks hides the
        // wait dialog.
        APIClient.getInstance().getAPIService().getMainInfo(userToken, userId).enqueue(new Callback<BaseBean<MainInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<MainInfoBean>> call
                    , @NonNull Response<BaseBean<MainInfoBean>> response) {
                BaseBean<MainInfoBean> body = response.body();
                if (body == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(MainActivity.this);
                    return;
                }
                if (body.isSuccess()) {
                    hideWaitDialog();
                    // Stored before any field is read, so the score tile can use it for every
                    // later tap.
                    mainInfoBean = body.getData();
                    tv_score.setText(StringUtils.isBlank(mainInfoBean.getScore()) ? "" : mainInfoBean.getScore());
                    String balanceStr = mainInfoBean.getCusBalance() + "";
                    // The raw balance is formatted by substringMoney and kept in money, so the
                    // screen and BalanceActivity show the same text.
                    money = StringUtils.isBlank(balanceStr) ? "" : StringUtils.substringMoney(mainInfoBean.getCusBalance());
                    tv_cusBalance.setText(money);
                    tv_unfinish_orders.setText(StringUtils.isBlank(mainInfoBean.getDaichuli() + "") ? "" : mainInfoBean.getDaichuli() + "");
                    // Gold flag "1", "2" and "3" each map to an image, and any other non-null
                    // value reuses the image for "3". A null flag leaves the image as it was.
                    if (mainInfoBean.getGoldFlag() != null) {
                        if (mainInfoBean.getGoldFlag().equals("1")) {
                            img_grade.setImageResource(R.mipmap.home_jinpai);
                        } else if (mainInfoBean.getGoldFlag().equals("2")) {
                            img_grade.setImageResource(R.mipmap.home_yp);
                        } else if (mainInfoBean.getGoldFlag().equals("3")) {
                            img_grade.setImageResource(R.mipmap.home_qingtong);
                        } else {
                            //默认
                            img_grade.setImageResource(R.mipmap.home_qingtong);
                        }
                    }

                    // Each of the four notice blocks follows one rule: a missing object or a blank
                    // field falls back to placeholder text, and the time falls back to empty.
                    if (body.getData().getNSystem() != null) {
                        String content = body.getData().getNSystem().getNotice();
                        String systemTime = body.getData().getNSystem().getAdd_time();
                        tv_main_content1.setText(StringUtils.isBlank(content) ? "暂无最新系统消息" : content);
                        tv_main_time1.setText(StringUtils.isBlank(systemTime) ? "" : systemTime);
                    } else {
                        tv_main_content1.setText("暂无最新系统消息");
                        tv_main_time1.setText("");
                    }

                    if (body.getData().getNOrder() != null) {
                        String orderNoticeContent = body.getData().getNOrder().getNotice();
                        String orderNoticeTime = body.getData().getNOrder().getAdd_time();
                        tv_main_content2.setText(StringUtils.isBlank(orderNoticeContent) ? "暂无最新订单消息" : orderNoticeContent);
                        tv_main_time2.setText(StringUtils.isBlank(orderNoticeTime) ? "" : orderNoticeTime);
                    } else {
                        tv_main_content2.setText("暂无最新订单消息");
                        tv_main_time2.setText("");
                    }

                    if (body.getData().getNOrderHelp() != null) {
                        String helpMsgTitle = body.getData().getNOrderHelp().getNotice();
                        //标题取求助内容的前5个字
                        String title = helpMsgTitle != null && helpMsgTitle.length() >= 5 ? helpMsgTitle.substring(0, 5) : helpMsgTitle;
                        String helpMsgTime = body.getData().getNOrderHelp().getAdd_time();
                        String helpMsgContent = body.getData().getNOrderHelp().getNotice();
                        // The title is the first five characters of the notice. A 9-character
                        // notice gives its first 5, a 3-character notice is used whole, and the
                        // content line always shows the full notice.
                        tv_main_title3.setText(StringUtils.isBlank(title) ? "师傅求助信息" : title);
                        tv_main_content3.setText(StringUtils.isBlank(helpMsgContent) ? "暂无师傅求助信息" : helpMsgContent);
                        tv_main_time3.setText(StringUtils.isBlank(helpMsgTime) ? "" : helpMsgTime);
                    } else {
                        tv_main_title3.setText("师傅求助信息");
                        tv_main_content3.setText("暂无师傅求助信息");
                        tv_main_time3.setText("");
                    }
                    if (body.getData().getNoticeReward() != null) {
                        // The reward block has its own title and content fields, unlike the help
                        // block, which derives both from one notice.
                        String rewardTitle = body.getData().getNoticeReward().getTitle();
                        String rewardContent = body.getData().getNoticeReward().getContent();
                        String rewardTime = body.getData().getNoticeReward().getAdd_time();
                        tv_main_title4.setText(StringUtils.isBlank(rewardTitle) ? "平台奖励公告" : rewardTitle);
                        tv_main_content4.setText(StringUtils.isBlank(rewardContent) ? "暂无最新奖励公告" : rewardContent);
                        tv_main_time4.setText(StringUtils.isBlank(rewardTime) ? "" : rewardTime);
                    } else {
                        tv_main_title4.setText("平台奖励公告");
                        tv_main_content4.setText("暂无最新奖励公告");
                        tv_main_time4.setText("");
                    }
                } else {
                    hideWaitDialog();
                    // On an unsuccessful result, the server's own message is shown instead of the
                    // generic error.
                    ToastUtils.showCustomToast(MainActivity.this, body.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<MainInfoBean>> call, @NonNull Throwable t) {
                hideWaitDialog();
                ToastUtils.showErrorMessage(MainActivity.this);
            }
        });

    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        // Clearing first keeps permissions that were missing on an earlier call from being counted
        // again.
        mPermissionList.clear();//清空未通过的权限列表
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }

        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The full array is requested, not just the missing entries, so grantResults covers
            // all four permissions.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            //说明权限都已经通过，直接做版本检测
            getAndroidVersion();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // Results for any other request code leave the flag false, so they also continue to the
        // version check.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // A single denied permission routes to the settings dialog and the version check is
                // skipped.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
        }
        //如果有权限没有被允许
        if (hasPermissionDismiss) {
            //弹出手动设置
            showPermissionDialog();
        } else {
            //全部权限通过，可以进入正常流程
            getAndroidVersion();
        }
    }

    /**
     * 显示权限弹框
     */
    private void showPermissionDialog() {
        // Built only once; later denials show the same instance again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("您当前已禁用读取手机储存权限,为了正常更新版本,请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // The package: URI opens this app's own details page in system
                            // settings, where the user can grant the permissions by hand.
                            Uri packageURI = Uri.parse("package:" + AppInfoUtils.getAppPakageName(mContext));
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    /**
     * 关闭权限弹出
     */
    private void cancelPermissionDialog() {
        // Cancel only closes the dialog and keeps the object, so showPermissionDialog can show it
        // again.
        mPermissionDialog.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceIntent != null) {
            // Stops LocationService through the intent saved in initView.
            mContext.stopService(serviceIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes only on a second press within 2000 ms. A press at 10000 ms shows the hint and
        // stores that time; a press at 11500 ms gives 1500, which is not above 2000, so the screen
        // finishes. A press at 12500 ms instead shows the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showTextToast(MainActivity.this, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

}
