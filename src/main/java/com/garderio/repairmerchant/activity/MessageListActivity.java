/*
 * Loads one type of notice into a list, page by page. initData sets up the adapter and refresh
 * layout, reads the token and user id once, and requests page 1. onRefreshing reloads page 1, and
 * onLoadMore asks for the page after pagenum. All three go through getMessageData. Its callback
 * uses isRefresh to either replace or append, decides from the page size whether more can load,
 * and on every path ends the layout's indicator and sets isRefresh to false.
 */
package com.garderio.repairmerchant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.adapter.MessageAdapter;
import com.garderio.repairmerchant.api.APIClient;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.base.BaseRecyclerAdapter;
import com.garderio.repairmerchant.bean.MainInfoBean;
import com.garderio.repairmerchant.utils.ToastUtils;
import com.garderio.repairmerchant.view.RecyclerRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The notices of one type ("new_type": service_news or order_news), newest first, 10 a page from
 * page 1, with pull-to-refresh and load-more.
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.message_refresh)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_recycler)
    RecyclerView mMessageRecycler;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private MessageAdapter messageAdapter;
    private String newType;
    /**
     * Read only once in initData, so a token saved later is picked up only when the screen opens
     * again.
     */
    private String userToken;
    /**
     * -1 when no user id is stored; it is sent to the backend as it is.
     */
    private int userId;
    /**
     * Last page loaded; it advances only when a load-more page is full.
     */
    private int pagenum = 1;
    /**
     * Tells the response handler whether to replace the list or append to it. It starts as true so
     * the first load replaces.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        super.initView();
        newType = getIntent().getStringExtra("new_type");
        // Any value other than order_news, including a missing extra, gets the system title.
        sameTopTitle.setText("order_news".equals(newType) ? "订单消息" : "系统消息");
    }

    @Override
    protected void initData() {
        super.initData();
        // The wait dialog covers only the first load; every response path still calls
        // hideWaitDialog.
        showWaitDialog("加载中...");
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(this);
        mMessageRecycler.setAdapter(messageAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.swipe_color1, R.color.swipe_color2,
                R.color.swipe_color3, R.color.swipe_color4);
        // Must be set before any user gesture so that pull-to-refresh and load-more reach
        // onRefreshing and onLoadMore.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        userToken = AccountHelper.getToken(this, "");
        userId = AccountHelper.getUserId(this, -1);
        // isRefresh is still true here, so this first reply clears the adapter and sets the
        // no-data and list visibility.
        getMessageData(pagenum);
    }

    private void getMessageData(int currPage) {
        APIClient.getInstance().getAPIService().getMessageList(userToken, userId, newType, currPage)
                .enqueue(new Callback<BaseBean<List<MainInfoBean.Notice>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<List<MainInfoBean.Notice>>> call,
                                           @NonNull Response<BaseBean<List<MainInfoBean.Notice>>> response) {
                        // Retrofit returns a null body for an unsuccessful HTTP status.
                        BaseBean<List<MainInfoBean.Notice>> body = response.body();
                        hideWaitDialog();
                        if (body == null) {
                            ToastUtils.showErrorMessage(MessageListActivity.this);
                            mRefreshLayout.onComplete();
                            isRefresh = false;
                            return;
                        }
                        if (body.isSuccess()) {
                            List<MainInfoBean.Notice> data = body.getData();
                            // empty covers both a null list and zero items. full means at least 10
                            // items, the page size: 10 or more gives full, while 9 or 0 does not.
                            boolean empty = data == null || data.isEmpty();
                            boolean full = !empty && data.size() >= 10;
                            if (isRefresh) {
                                messageAdapter.clear();
                                messageAdapter.addAll(data);
                                // Load-more is enabled only after a full first page, because a
                                // short first page is treated as the last one.
                                mRefreshLayout.setCanLoadMore(full);
                                // The "no data" text only stands in for an empty first page.
                                tv_no_data.setVisibility(empty ? View.VISIBLE : View.GONE);
                                mRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                            } else {
                                // Example: with pagenum 1, load-more asks for page 2. If 10 items
                                // come back, pagenum becomes 2 and the next load asks for page 3.
                                // If 4 items come back, pagenum stays at 1, the no-more footer
                                // shows and load-more is turned off.
                                messageAdapter.addAll(data);
                                if (full) {
                                    pagenum++;
                                } else {
                                    messageAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                                    mRefreshLayout.setCanLoadMore(false);
                                }
                            }
                        } else {
                            // On an error reply the list is left exactly as it was.
                            ToastUtils.showCustomToast(MessageListActivity.this, body.getMessage());
                        }
                        // Ends the refresh or load-more indicator on this path as well as on the
                        // null-body and failure paths.
                        mRefreshLayout.onComplete();
                        isRefresh = false;
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<List<MainInfoBean.Notice>>> call, @NonNull Throwable t) {
                        hideWaitDialog();
                        ToastUtils.showErrorMessage(MessageListActivity.this);
                        mRefreshLayout.onComplete();
                        isRefresh = false;
                    }
                });
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRefreshing() {
        // Set before the request so that its reply replaces the list. pagenum is reset so that
        // later load-more starts again from page 2.
        isRefresh = true;
        messageAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
        pagenum = 1;
        getMessageData(pagenum);
    }

    @Override
    public void onLoadMore() {
        messageAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        // pagenum is not changed here and only advances when a full page arrives, so a failed or
        // short page leaves it as it was and a retry asks for the same page.
        getMessageData(pagenum + 1);
    }
}
