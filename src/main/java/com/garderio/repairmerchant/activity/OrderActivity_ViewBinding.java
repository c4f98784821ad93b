/*
 * Attaches an OrderActivity to its layout. It looks up the title, refresh layout, empty-state
 * container and recycler by id, stores them in the activity's fields, and sends back-button clicks
 * to the activity's onClick. unbind, which may be called only once, nulls those fields and removes
 * the listener so the activity no longer holds the views.
 */
package com.garderio.repairmerchant.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.view.RecyclerRefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View viewIvBack;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The decor view covers the whole window, so each id is searched across the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, so layout changes show up at bind
    // time.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.mOrderRefresh = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'mOrderRefresh'", RecyclerRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'mOrderRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener drops repeated taps that come in quick succession before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Nulling target right after this check is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.mOrderRefresh = null;
    target.ll_empty = null;
    target.mOrderRecycler = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
