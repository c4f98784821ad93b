/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more. initData
 * checks for a stored token and user id and then either loads page 1 or opens login. onRefreshing
 * and onLoadMore both call getRecordData, and the isRefresh flag decides whether a response
 * replaces the list or is appended to it. pagenum holds the last page that came back full; a page
 * of 10 or more rows means more may follow.
 */
package com.garderio.repairmerchant.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.account.AccountHelper;
import com.garderio.repairmerchant.adapter.TotalRecordAdapter;
import com.garderio.repairmerchant.api.APIClient;
import com.garderio.repairmerchant.api.APIService;
import com.garderio.repairmerchant.base.BaseActivity;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.base.BaseRecyclerAdapter;
import com.garderio.repairmerchant.bean.ExchangeRecord;
import com.garderio.repairmerchant.utils.ToastUtils;
import com.garderio.repairmerchant.view.RecyclerRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalRecordActivity extends BaseActivity implements View.OnClickListener,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {


    private static final String TAG = "TotalRecordActivity";
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_recycler)
    RecyclerView mTotalRecordRecycler;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private TotalRecordAdapter recordAdapter;
    /**
     * Last full page loaded; load-more asks for pagenum + 1.
     */
    private int pagenum = 1;
    /**
     * True for the first load and during a pull refresh; every finished or failed request sets it
     * back to false.
     */
    private boolean isRefresh = true;
    private String userToken;
    /**
     * -1 means no user id is stored.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_record;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("兑换记录");
    }

    @Override
    protected void initData() {
        super.initData();
        showWaitDialog("加载中...");
        mTotalRecordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new TotalRecordAdapter(this);
        mTotalRecordRecycler.setAdapter(recordAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.swipe_color1, R.color.swipe_color2,
                R.color.swipe_color3, R.color.swipe_color4);
        mRefreshLayout.setSuperRefreshLayoutListener(this);

        userToken = AccountHelper.getToken(this, "");
        userId = AccountHelper.getUserId(this, -1);
        // Without a token or user id, login is started but finish() is not called, so this screen
        // stays in the stack.
        if (TextUtils.isEmpty(userToken) || userId == -1) {
            hideWaitDialog();
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            getRecordData(userToken, userId, pagenum);

        }
    }


    /**
     * How a response is applied depends on the isRefresh value when it arrives, not on currPage.
     */
    private void getRecordData(String token, int userId, int currPage) {
        APIService apiService = APIClient.getInstance().getAPIService();
        Call<BaseBean<List<ExchangeRecord>>> listCall = apiService.getExchangeRecord(token,
                userId, currPage,"1");
        listCall.enqueue(new Callback<BaseBean<List<ExchangeRecord>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<ExchangeRecord>>> call, @NonNull Response<BaseBean<List<ExchangeRecord>>> response) {
                BaseBean<List<ExchangeRecord>> body = response.body();
                hideWaitDialog();
                if (body == null) {
                    ToastUtils.showErrorMessage(TotalRecordActivity.this);
                    mRefreshLayout.onComplete();
                    // With isRefresh now false, the next response is handled as a load-more
                    // append.
                    isRefresh = false;
                    return;
                }
                if (body.isSuccess()) {
                    List<ExchangeRecord> data = body.getData();
                    // The refresh path replaces all rows; pagenum is reset by onRefreshing, not
                    // here.
                    if (isRefresh) {
                        recordAdapter.clear();
                        recordAdapter.addAll(data);
                        // A page of 10 or more rows turns load-more on and shows the list in place
                        // of the empty text.
                        if (data != null && data.size() >= 10) {
                            mRefreshLayout.setCanLoadMore(true);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            tv_no_data.setVisibility(View.GONE);
                        } else {
                            // Under 10 rows, load-more is turned off; the empty text is shown in
                            // place of the list only when there are no rows.
                            recordAdapter.setState(BaseRecyclerAdapter.STATE_HIDE,true);
                            mRefreshLayout.setCanLoadMore(false);
                            boolean empty = data == null || data.isEmpty();
                            mRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                            tv_no_data.setVisibility(empty ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        // The load-more path appends rows, and pagenum advances only on a full
                        // page. Example: pagenum 1 and page 2 returns 10 rows → pagenum becomes 2
                        // and the next load-more asks for 3. If page 2 returns 4 rows instead,
                        // pagenum stays 1, the no-more footer shows and load-more is turned off.
                        recordAdapter.addAll(data);
                        if (data != null && data.size() >= 10) {
                            pagenum++;
                        } else {
                            recordAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE,true);
                            mRefreshLayout.setCanLoadMore(false);
                        }
                    }


                }
                // Runs for every parsed response, including unsuccessful ones, so the refresh
                // spinner always stops. A missing body stops it above.
                mRefreshLayout.onComplete();
                isRefresh = false;
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<ExchangeRecord>>> call, @NonNull Throwable t) {
                Log.d(TAG, t.toString());
                hideWaitDialog();
                ToastUtils.showErrorMessage(TotalRecordActivity.this);
                mRefreshLayout.onComplete();
                isRefresh = false;

            }
        });
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefreshing() {
        isRefresh = true;
        recordAdapter.setState(BaseRecyclerAdapter.STATE_HIDE,true);
        // pagenum is reset after the request is sent. The callback runs later on the main thread,
        // so the reset is in place before the response is handled.
        getRecordData(userToken, userId, 1);
        pagenum = 1;

    }

    @Override
    public void onLoadMore() {
        // The footer state depends on whether a refresh is still pending.
        recordAdapter.setState(isRefresh ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING,true);
        // Asks for the page after the last full one; pagenum itself advances only if that page
        // comes back full.
        getRecordData(userToken, userId, pagenum + 1);
    }
}
