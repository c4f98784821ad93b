/*
 * Extends the base web view binding for MySettingWebViewActivity by adding the title text field
 * and the back-button click route. The constructor calls the parent first, so the base screen's
 * views are bound before these. unbind clears this class's field and listener before handing the
 * rest to the parent's unbind.
 */
package com.garderio.repairmerchant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.repairmerchant.R;
import com.garderio.repairmerchant.base.WebViewActivity_ViewBinding;

public class MySettingWebViewActivity_ViewBinding extends WebViewActivity_ViewBinding {
  private MySettingWebViewActivity target;

  private View viewIvBack;

  @UiThread
  public MySettingWebViewActivity_ViewBinding(MySettingWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingWebViewActivity_ViewBinding(final MySettingWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a TextView.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingWebViewActivity target = this.target;
    // A second unbind throws here, before the parent's unbind can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
