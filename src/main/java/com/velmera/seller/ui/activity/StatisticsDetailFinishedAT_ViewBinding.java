/*
 * Connects StatisticsDetailFinishedAT's annotated fields to views in its layout and routes clicks
 * on ll_left to onViewClicked, and unbind undoes all of this. The constructor looks up each view
 * by id and uses the quoted field description in the error if the view is missing or has the wrong
 * type. unbind clears the fields, removes the click listener and drops the target, so a second
 * call throws.
 */
package com.velmera.seller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmera.seller.R;
import com.github.mikephil.charting.charts.PieChart;

public class StatisticsDetailFinishedAT_ViewBinding<T extends StatisticsDetailFinishedAT> implements Unbinder {
  protected T target;

  /**
   * Keeps the ll_left view so unbind can remove the click listener set on it.
   */
  private View view2131296730;

  @UiThread
  public StatisticsDetailFinishedAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pc'", PieChart.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.tvMoneyNew = Utils.findRequiredViewAsType(source, R.id.tv_money_new, "field 'tvMoneyNew'", TextView.class);
    target.tvMoneyOld = Utils.findRequiredViewAsType(source, R.id.tv_money_old, "field 'tvMoneyOld'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderNew = Utils.findRequiredViewAsType(source, R.id.tv_order_new, "field 'tvOrderNew'", TextView.class);
    target.tvOrderOld = Utils.findRequiredViewAsType(source, R.id.tv_order_old, "field 'tvOrderOld'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    view2131296730 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; throwing makes a repeated unbind fail
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.pc = null;
    target.tvMoneyCount = null;
    target.tvMoneyNew = null;
    target.tvMoneyOld = null;
    target.tvOrderCount = null;
    target.tvOrderNew = null;
    target.tvOrderOld = null;

    // Removing the listener stops the view holding onto the anonymous listener, which in turn
    // references the activity.
    view2131296730.setOnClickListener(null);
    view2131296730 = null;

    this.target = null;
  }
}
