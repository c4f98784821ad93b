/*
 * Connects MainActivity to its layout. The constructor looks up fourteen display views by id and
 * assigns them to the activity's fields. It then finds twelve clickable views, keeps each one in a
 * field here and gives it a listener that forwards the tap to MainActivity.onClick. unbind undoes
 * both halves: it clears the activity's fields and detaches the listeners, and it may run only
 * once. The activity's view fields hold views from construction until unbind and are null
 * afterwards.
 */
package com.garderio.repairmerchant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.repairmerchant.R;

/**
 * Binds MainActivity's views and its click targets, which all go to onClick. unbind() reverses it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Each clickable view is kept in its own field like this one so that unbind can remove its
   * listener without looking the view up again.
   */
  private View viewImgMainMore;

  private View viewImgHelpMsg;

  private View viewUserOrder;

  private View viewImgKefu;

  private View viewImgKetang;

  private View viewLlUnfinishOrders;

  private View viewFlAllNew1;

  private View viewFlAllNew2;

  private View viewFlAllNew3;

  private View viewFlAllNew4;

  private View viewLlBalance;

  private View viewLlScore;

  /**
   * Searches the whole window through its decor view, so this constructor must run after the
   * activity's setContentView. Before that the ids are not in the window and every required lookup
   * fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup in turn, then copied into that view's own field.
    View view;
    // These assign straight onto MainActivity's fields from another class, so those fields must
    // not be private.
    target.tv_cusBalance = Utils.findRequiredViewAsType(source, R.id.tv_cusBalance, "field 'tv_cusBalance'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_unfinish_orders = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_orders, "field 'tv_unfinish_orders'", TextView.class);
    target.tv_main_content1 = Utils.findRequiredViewAsType(source, R.id.tv_main_content1, "field 'tv_main_content1'", TextView.class);
    target.tv_main_content2 = Utils.findRequiredViewAsType(source, R.id.tv_main_content2, "field 'tv_main_content2'", TextView.class);
    target.tv_main_time1 = Utils.findRequiredViewAsType(source, R.id.tv_main_time1, "field 'tv_main_time1'", TextView.class);
    target.tv_main_time2 = Utils.findRequiredViewAsType(source, R.id.tv_main_time2, "field 'tv_main_time2'", TextView.class);
    target.tv_main_title3 = Utils.findRequiredViewAsType(source, R.id.tv_main_title3, "field 'tv_main_title3'", TextView.class);
    target.tv_main_time3 = Utils.findRequiredViewAsType(source, R.id.tv_main_time3, "field 'tv_main_time3'", TextView.class);
    target.tv_main_content3 = Utils.findRequiredViewAsType(source, R.id.tv_main_content3, "field 'tv_main_content3'", TextView.class);
    target.tv_main_title4 = Utils.findRequiredViewAsType(source, R.id.tv_main_title4, "field 'tv_main_title4'", TextView.class);
    target.tv_main_content4 = Utils.findRequiredViewAsType(source, R.id.tv_main_content4, "field 'tv_main_content4'", TextView.class);
    target.tv_main_time4 = Utils.findRequiredViewAsType(source, R.id.tv_main_time4, "field 'tv_main_time4'", TextView.class);
    // The only ImageView here. A view of another type at this id fails at bind time with
    // IllegalStateException rather than later with a ClassCastException.
    target.img_grade = Utils.findRequiredViewAsType(source, R.id.img_grade, "field 'img_grade'", ImageView.class);
    // For the clickable views, "method 'onClick'" is the text a missing-view error would show.
    // Each view is stored before its listener is set so that unbind can always reach it.
    view = Utils.findRequiredView(source, R.id.img_main_more, "method 'onClick'");
    viewImgMainMore = view;
    // DebouncingOnClickListener shares one enable flag across all its instances. After a click,
    // any further click on these views is ignored until the main thread has posted the re-enable,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same method, and the activity tells them apart by the view
        // passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help_msg, "method 'onClick'");
    viewImgHelpMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_order, "method 'onClick'");
    viewUserOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kefu, "method 'onClick'");
    viewImgKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ketang, "method 'onClick'");
    viewImgKetang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unfinish_orders, "method 'onClick'");
    viewLlUnfinishOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four fl_all_new containers are bound one by one in the same way, each to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.fl_all_new1, "method 'onClick'");
    viewFlAllNew1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_new2, "method 'onClick'");
    viewFlAllNew2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_new3, "method 'onClick'");
    viewFlAllNew3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_new4, "method 'onClick'");
    viewFlAllNew4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    viewLlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    viewLlScore = view;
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
    // Copies the target to a local and clears the field first, so the activity's fields below can
    // still be cleared through the local.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in MainActivity that reads these fields gets null.
    target.tv_cusBalance = null;
    target.tv_score = null;
    target.tv_unfinish_orders = null;
    target.tv_main_content1 = null;
    target.tv_main_content2 = null;
    target.tv_main_time1 = null;
    target.tv_main_time2 = null;
    target.tv_main_title3 = null;
    target.tv_main_time3 = null;
    target.tv_main_content3 = null;
    target.tv_main_title4 = null;
    target.tv_main_content4 = null;
    target.tv_main_time4 = null;
    target.img_grade = null;

    // Each listener holds the target activity, so listeners are removed before the view references
    // are dropped. A view that outlived the binding would otherwise keep the activity alive.
    viewImgMainMore.setOnClickListener(null);
    viewImgMainMore = null;
    viewImgHelpMsg.setOnClickListener(null);
    viewImgHelpMsg = null;
    viewUserOrder.setOnClickListener(null);
    viewUserOrder = null;
    viewImgKefu.setOnClickListener(null);
    viewImgKefu = null;
    viewImgKetang.setOnClickListener(null);
    viewImgKetang = null;
    viewLlUnfinishOrders.setOnClickListener(null);
    viewLlUnfinishOrders = null;
    viewFlAllNew1.setOnClickListener(null);
    viewFlAllNew1 = null;
    viewFlAllNew2.setOnClickListener(null);
    viewFlAllNew2 = null;
    viewFlAllNew3.setOnClickListener(null);
    viewFlAllNew3 = null;
    viewFlAllNew4.setOnClickListener(null);
    viewFlAllNew4 = null;
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewLlScore.setOnClickListener(null);
    viewLlScore = null;
  }
}
