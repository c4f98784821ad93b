/*
 * Binds TotalRecordActivity's title, empty-text, refresh-layout and list views, and sends
 * back-view clicks to its onClick. unbind clears the activity fields and the back view's listener.
 * A second unbind throws, because target is cleared on the first call.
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
import com.garderio.repairmerchant.view.RecyclerRefreshLayout;

public class TotalRecordActivity_ViewBinding implements Unbinder {
  private TotalRecordActivity target;

  private View viewIvBack;

  @UiThread
  public TotalRecordActivity_ViewBinding(TotalRecordActivity target) {
    // Binds against the decor view; findRequiredView throws if any of the listed ids is missing
    // there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalRecordActivity_ViewBinding(final TotalRecordActivity target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.mTotalRecordRecycler = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'mTotalRecordRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Clicks pass through a debouncing listener to onClick, which handles only the back view.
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
    TotalRecordActivity target = this.target;
    // target is cleared just below, so this check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tv_no_data = null;
    target.mRefreshLayout = null;
    target.mTotalRecordRecycler = null;

    // Clearing the listener stops the back view from keeping a reference to the activity after
    // unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
