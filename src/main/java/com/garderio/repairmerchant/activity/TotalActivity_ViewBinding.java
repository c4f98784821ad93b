/*
 * Binds TotalActivity's list and score views and routes clicks on the back and exchange-record
 * views to its onClick. The one-argument constructor binds against the window's decor view. unbind
 * clears the activity fields and both listeners; it may run only once.
 */
package com.garderio.repairmerchant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.repairmerchant.R;

public class TotalActivity_ViewBinding implements Unbinder {
  private TotalActivity target;

  private View viewIvBack;

  private View viewEnterExchangeRecord;

  @UiThread
  public TotalActivity_ViewBinding(TotalActivity target) {
    // findRequiredView throws if either id is missing from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalActivity_ViewBinding(final TotalActivity target, View source) {
    this.target = target;

    View view;
    target.mTotalRecycler = Utils.findRequiredViewAsType(source, R.id.total_recycler, "field 'mTotalRecycler'", RecyclerView.class);
    target.mTotalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'mTotalScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, which avoids starting a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_exchange_record, "method 'onClick'");
    viewEnterExchangeRecord = view;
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
    TotalActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalRecycler = null;
    target.mTotalScore = null;

    // Clearing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEnterExchangeRecord.setOnClickListener(null);
    viewEnterExchangeRecord = null;
  }
}
