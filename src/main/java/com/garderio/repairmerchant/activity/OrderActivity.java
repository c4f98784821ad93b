/*
 * Lists orders the merchant can accept, ten per page, with pull-to-refresh and load-more, and
 * opens an order's details when one is tapped. initData sets up the list. Only when a token and
 * user id are stored does it check the two location permissions. Once they are granted, either at
 * once or after the system prompt, it requests the first page and uploads the device's GPS
 * position. getOrderReceiveData is the only list request: onRefreshing and onLoadMore call it, and
 * its callback uses the shared isRefresh and pagenum fields to decide whether to replace or append
 * items and whether more pages remain.
 */
package com.garderio.repairmerchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.adapter.OrderAdapter;
import com.garderio.repairmerchant.api.APIClient;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.base.BaseRecyclerAdapter;
import com.garderio.repairmerchant.bean.OrderReceive;
import com.garderio.repairmerchant.utils.AppInfoUtils;
import com.garderio.repairmerchant.utils.GPSUtils;
import com.garderio.repairmerchant.utils.ToastUtils;
import com.garderio.repairmerchant.view.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.onItemClickListener, RecyclerRefreshLayout.SuperRefreshLayoutListener {


    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.order_refresh)
    RecyclerRefreshLayout mOrderRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.refresh_recycler)
    RecyclerView mOrderRecycler;



    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    private static final int ORDER_INFO_CODE = 0;

    /**
     * Read in initData from AccountHelper, where -1 means no stored user; this value and userToken
     * go into every server call.
     */
    private int userId;
    private String userToken;
    private OrderAdapter orderAdapter;
    //上拉下拉
    // Starts true so the first page is handled like a refresh: it turns load-more on when full and
    // leaves pagenum at 0, so load-more asks for page 1 next.
    private boolean isRefresh = true;

    /**
     * Holds only the most recent page from the server, while the adapter keeps the whole list
     * shown.
     */
    private List<OrderReceive> orderReceiveList;

    /**
     * Holds both location permissions; initPermission requests the whole array again if either one
     * is missing.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;//权限请求码

    AlertDialog mPermissionDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }


    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("接单列表");
    }

    @Override
    protected void initData() {
        super.initData();

        showWaitDialog("加载中...");

        // Registering this activity as the listener routes pull-down to onRefreshing and reaching
        // the end of the list to onLoadMore.
        mOrderRefresh.setColorSchemeResources(R.color.swipe_color1, R.color.swipe_color2, R.color.swipe_color3, R.color.swipe_color4);
        mOrderRefresh.setSuperRefreshLayoutListener(this);
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(this);
        mOrderRecycler.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this);

        userToken = AccountHelper.getToken(this, "");
        userId = AccountHelper.getUserId(this, -1);

        // Without a stored token and user id, neither the permission check nor any list request
        // happens, and the wait dialog is hidden.
        if (!TextUtils.isEmpty(userToken) && userId != -1)//添加GPS权限
            initPermission();
        else
            hideWaitDialog();

    }


    /**
     * Index of the last page appended. onRefreshing resets it to 0, and only a full load-more page
     * raises it, while onLoadMore asks for pagenum + 1. For example, after page 0 and a full page
     * 1 it becomes 1, so the next load-more requests page 2.
     */
    private int pagenum = 0;//初始页码是0


    /**
     * 获取可接单列表
     */
    private void getOrderReceiveData(String userToken, int userId, int pagenum) {
        APIClient.getInstance()
                .getAPIService()
                .getOrderReceive(userToken, String.valueOf(userId), pagenum)
                .enqueue(new Callback<BaseBean<List<OrderReceive>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<List<OrderReceive>>> call,
                                           @NonNull Response<BaseBean<List<OrderReceive>>> response) {
                        // The wait dialog is hidden on every response, so the first load's spinner
                        // goes away whether the body is missing, failed or successful.
                        final BaseBean<List<OrderReceive>> base = response.body();
                        hideWaitDialog();
                        // A missing body, as Retrofit gives for a non-2xx reply, shows a generic
                        // error, stops the refresh or load-more animation and leaves the shown
                        // items untouched.
                        if (base == null) {
                            ToastUtils.showErrorMessage(OrderActivity.this);
                            mOrderRefresh.onComplete();
                            isRefresh = false;
                            return;
                        }

                        if (base.isSuccess()) {
                            // Inside this callback, pagenum names the page passed to
                            // getOrderReceiveData, while the field is reached as
                            // OrderActivity.this.pagenum.
                            orderReceiveList = base.getData();
                            // The empty view replaces the list only when the requested page is
                            // page 0 and empty or missing. An empty later page keeps the items
                            // already shown.
                            if ((orderReceiveList == null || orderReceiveList.size() == 0) && pagenum == 0) {
                                mOrderRefresh.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                                // This return comes before onComplete and before isRefresh is
                                // reset at the end of the method.
                                return;
                            } else {
                                mOrderRefresh.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);

                                // isRefresh tells whether this response answers a refresh, which
                                // replaces the items, or a load-more, which appends them.
                                if (isRefresh) {
                                    // Clearing before adding makes a refresh replace everything
                                    // shown, including items from earlier load-more pages.
                                    orderAdapter.clear();
                                    orderAdapter.addAll(orderReceiveList);
                                    if (orderReceiveList != null && orderReceiveList.size() >= 10) {
                                        // 当前请求了10条数据,说明还有下一页
                                        mOrderRefresh.setCanLoadMore(true);
                                    } else {
                                        // 下一页没数据
                                        orderAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);

                                        mOrderRefresh.setCanLoadMore(false);
                                    }
                                } else {
                                    // Appends after the existing items. The field pagenum advances
                                    // only below, so a failed or short load-more never skips a
                                    // page.
                                    orderAdapter.addAll(orderReceiveList);
                                    if (orderReceiveList != null && orderReceiveList.size() >= 10) {
                                        // 当前请求了10条数据,说明还有下一页
                                        OrderActivity.this.pagenum++;
                                    } else {
                                        // 下一页没数据
                                        orderAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);

                                        mOrderRefresh.setCanLoadMore(false);
                                    }
                                }
                            }
                        } else {
                            // A failure reported by the server keeps the current items and only
                            // shows the server's message.
                            ToastUtils.showCustomToast(OrderActivity.this, base.getMessage());
                        }
                        //判断加载结束
                        mOrderRefresh.onComplete();
                        // Resetting the flag here means the next response is treated as load-more
                        // unless onRefreshing sets it again first.
                        isRefresh = false;
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<List<OrderReceive>>> call, @NonNull Throwable t) {
                        hideWaitDialog();
                        ToastUtils.showErrorMessage(OrderActivity.this);
                        mOrderRefresh.onComplete();
                        // Same cleanup as for a missing body: hide the dialog, show a generic
                        // error and stop the animation.
                        isRefresh = false;
                    }
                });
    }


    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen started in onItemClick leads on. The
        // activity then opens OrdersActivity, clearing the activities above it on the back stack,
        // and closes itself.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == ORDER_INFO_CODE) {
                Intent intent = new Intent(OrderActivity.this, OrdersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
    }

    @Override
    public void onItemClick(int position, long id) {
        Intent intent = new Intent(OrderActivity.this, OrderInfoActivity.class);
        // The detail screen gets the order number, type name and category, and the category is
        // turned into a string by concatenation.
        intent.putExtra("order_number", orderAdapter.getItem(position).getOrder_no());
        intent.putExtra("order_type_name", orderAdapter.getItem(position).getType_name());
        intent.putExtra("category", orderAdapter.getItem(position).getCategory() + "");
        startActivityForResult(intent, ORDER_INFO_CODE);
    }

    @Override
    public void onRefreshing() {
        isRefresh = true;
        // Hiding the footer first keeps the load-more indicator from showing during a pull-down.
        orderAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
        //请求接口
        pagenum = 0;//刷新 应该设置成0
        getOrderReceiveData(userToken, userId, pagenum);

    }

    @Override
    public void onLoadMore() {
        // If a refresh is still in flight, the footer stays hidden instead of showing the loading
        // state.
        orderAdapter.setState(isRefresh ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        //请求接口
        getOrderReceiveData(userToken, userId, pagenum + 1);
    }


    /**
     * 上传商户定位数据
     */
    private void modifyUserLocation(double longitude, double latitude) {
        // Sends the coordinates longitude first, then latitude; the list flow neither waits on nor
        // depends on this reply.
        APIClient.getInstance()
                .getAPIService()
                .modifyLocation(userToken, userId, longitude, latitude)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call,
                                           @NonNull Response<BaseBean<String>> response) {
                        BaseBean<String> base = response.body();

                        if (base == null) return;

                        if (base.isSuccess()) {

                        } else {

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * 获取经纬度
     */
    private void getLatLonByGPS() {
        GPSUtils gpsUtils = GPSUtils.getInstance(this);
        Location location = gpsUtils.showLocation();
        // When no location is returned, only a toast is shown and no upload is attempted.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            modifyUserLocation(longitude, latitude);
        } else {
            ToastUtils.showTextToast(this, "GPS信号弱，获取定位失败");
        }
    }

    /**
     * 初始化相关权限
     */
    private void initPermission() {
        // Cleared on each call so that the list reflects only the current check.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The whole array is requested, not just the missing entries, and the answer arrives
            // in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            //说明权限都已经通过了
            getOrderReceiveData(userToken, userId, pagenum);
            getLatLonByGPS();
        }
    }

    /**
     * 请求权限结果，对应ActivityCompat.requestPermissions(this, permissions, mRequestCode);
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // An empty grantResults, as happens when the prompt is interrupted, contains no denial and
        // so leads to loading; the same holds for any other request code.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // A single denial shows the dialog instead of loading.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
        }
        //如果有权限没有被允许
        if (hasPermissionDismiss) {
            // The wait dialog shown in initData is closed here because no list request will run to
            // hide it.
            hideWaitDialog();
            showPermissionDialog();

        } else {
            getOrderReceiveData(userToken, userId, pagenum);
            getLatLonByGPS();
        }
    }


    private void showPermissionDialog() {
        // Created on first use and kept, so later denials reuse the same dialog.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("您当前已禁用GPS位置权限以及语音权限，为了正常进行接单和语音播报，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Opens this app's own system settings page, where the user can grant
                            // the permissions by hand.
                            Uri packageURI = Uri.parse("package:" + AppInfoUtils.getAppPakageName(mContext));
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                        }
                    })
                    .create();
        }

        mPermissionDialog.show();

    }


    /**
     * 关闭对话框
     */
    private void cancelPermissionDialog() {

        // Called only from the two dialog buttons, after the dialog has been created, so
        // mPermissionDialog is not null here.
        mPermissionDialog.cancel();
    }

}
