package com.garderio.repairmerchant.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout around a RecyclerView that also asks for the next page when the list is
 * scrolled to its last row while load-more is on and no load is running.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    private SuperRefreshLayoutListener mListener;
    private boolean mCanLoadMore;
    private boolean mIsLoading;

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }

    public RecyclerRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            mIsLoading = true;
            mListener.onRefreshing();
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((RecyclerView) getChildAt(getChildCount() - 1)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mCanLoadMore && !mIsLoading && !recyclerView.canScrollVertically(1)) {
                    mIsLoading = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        mListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /**
     * Ends a refresh or a load-more.
     */
    public void onComplete() {
        mIsLoading = false;
        setRefreshing(false);
    }
}
