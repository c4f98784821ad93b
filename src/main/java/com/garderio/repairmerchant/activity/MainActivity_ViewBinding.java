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
  private MainActivity target;

  private View view7f0900a3;

  private View view7f0900a4;

  private View view7f0900ae;

  private View view7f0900a5;

  private View view7f0900a6;

  private View view7f0900ac;

  private View view7f0900af;

  private View view7f0900b2;

  private View view7f0900b5;

  private View view7f0900b9;

  private View view7f0900aa;

  private View view7f0900a8;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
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
    target.img_grade = Utils.findRequiredViewAsType(source, R.id.img_grade, "field 'img_grade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_main_more, "method 'onClick'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help_msg, "method 'onClick'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_order, "method 'onClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kefu, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ketang, "method 'onClick'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unfinish_orders, "method 'onClick'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_new1, "method 'onClick'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_new2, "method 'onClick'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_new3, "method 'onClick'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_new4, "method 'onClick'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
