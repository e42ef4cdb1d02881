/*
 * Connects ServiceDetailsAT's view fields and click handler to an inflated layout. The constructor
 * looks up each view by id inside source, checks its type and stores it on target. For ten
 * clickable views it also installs a debounced listener that forwards the click to target.OnClick,
 * and keeps the view in this object's own fields so unbind can detach the listener later. unbind
 * reverses the setup once: it clears target's view fields, removes each listener and drops the
 * target, so a second call throws instead of passing unnoticed.
 */
package com.velmera.seller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmera.seller.R;
import com.velmera.seller.ui.view.NoScrollGridView;

/**
 * T may be ServiceDetailsAT or a subclass, so one binding serves any screen that extends it and
 * keeps the same field names.
 */
public class ServiceDetailsAT_ViewBinding<T extends ServiceDetailsAT> implements Unbinder {
  /**
   * The screen whose fields get filled. The constructor sets it and unbind clears it as its last
   * step, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each of these ten fields holds a clickable view only so that unbind can remove its listener.
   * They are the same objects stored on target, and they stay reachable here after target's copies
   * have been nulled.
   */
  private View llLeftView;

  private View tcAgreeView;

  private View tcRefuseView;

  private View retuenMoneyView;

  private View agreeHuanhuoView;

  private View agreeTuikuanView;

  private View agreeFahuoView;

  private View tcAgreeTuikuanView;

  private View linearItemView;

  private View contactView;

  @UiThread
  public ServiceDetailsAT_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped lookup so the same object can be cast
    // for the field and remembered for unbind.
    View view;
    // findRequiredView throws when source has no view with this id. The description string names
    // both the field and the OnClick method, and the error message reports it.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'OnClick'");
    // castView checks that the found view is a LinearLayout and throws with the field description
    // if it is not. A layout change that swaps the widget type therefore fails here at bind time,
    // not at first use.
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // a quick double tap on an action button reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same OnClick, which must tell the buttons apart by the id of
        // the view it receives.
        target.OnClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener, so unbind only
    // has to null their fields.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tc_status_details = Utils.findRequiredViewAsType(source, R.id.tc_status_details, "field 'tc_status_details'", TextView.class);
    target.rest_time = Utils.findRequiredViewAsType(source, R.id.rest_time, "field 'rest_time'", TextView.class);
    target.bg_red = Utils.findRequiredViewAsType(source, R.id.bg_red, "field 'bg_red'", LinearLayout.class);
    target.linear_address = Utils.findRequiredViewAsType(source, R.id.linear_address, "field 'linear_address'", LinearLayout.class);
    target.huanhuo_address_one = Utils.findRequiredViewAsType(source, R.id.huanhuo_address_one, "field 'huanhuo_address_one'", TextView.class);
    target.huanhuo_address_two = Utils.findRequiredViewAsType(source, R.id.huanhuo_address_two, "field 'huanhuo_address_two'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.linear_delivery = Utils.findRequiredViewAsType(source, R.id.linear_delivery, "field 'linear_delivery'", LinearLayout.class);
    target.delivery_com = Utils.findRequiredViewAsType(source, R.id.delivery_com, "field 'delivery_com'", TextView.class);
    target.delivery_code = Utils.findRequiredViewAsType(source, R.id.delivery_code, "field 'delivery_code'", TextView.class);
    target.delivery_memo = Utils.findRequiredViewAsType(source, R.id.delivery_memo, "field 'delivery_memo'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shopImg, "field 'shopImg'", ImageView.class);
    target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", TextView.class);
    target.good_money = Utils.findRequiredViewAsType(source, R.id.good_money, "field 'good_money'", TextView.class);
    target.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.service_info = Utils.findRequiredViewAsType(source, R.id.service_info, "field 'service_info'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.cancel_reason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancel_reason'", TextView.class);
    target.cancel_details = Utils.findRequiredViewAsType(source, R.id.cancel_details, "field 'cancel_details'", TextView.class);
    // The grid is typed as the app's NoScrollGridView, so the layout must use that class for this
    // id and not a plain GridView.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.submit_time = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submit_time'", TextView.class);
    target.apply_status = Utils.findRequiredViewAsType(source, R.id.apply_status, "field 'apply_status'", TextView.class);
    target.tuikuan_money = Utils.findRequiredViewAsType(source, R.id.tuikuan_money, "field 'tuikuan_money'", TextView.class);
    target.linear_tuikuan_money = Utils.findRequiredViewAsType(source, R.id.linear_tuikuan_money, "field 'linear_tuikuan_money'", LinearLayout.class);
    target.linear_cancel = Utils.findRequiredViewAsType(source, R.id.linear_cancel, "field 'linear_cancel'", LinearLayout.class);
    target.tc_cancel_details = Utils.findRequiredViewAsType(source, R.id.tc_cancel_details, "field 'tc_cancel_details'", TextView.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    // The remaining clickable views are: agree, refuse, the refund, exchange, shipping and
    // agree-refund buttons, the item row and the contact button. Each follows the same find, cast,
    // remember and listen steps as ll_left.
    view = Utils.findRequiredView(source, R.id.tc_agree, "field 'tc_agree' and method 'OnClick'");
    target.tc_agree = Utils.castView(view, R.id.tc_agree, "field 'tc_agree'", TextView.class);
    tcAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_refuse, "field 'tc_refuse' and method 'OnClick'");
    target.tc_refuse = Utils.castView(view, R.id.tc_refuse, "field 'tc_refuse'", TextView.class);
    tcRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retuen_money, "field 'retuen_money' and method 'OnClick'");
    target.retuen_money = Utils.castView(view, R.id.retuen_money, "field 'retuen_money'", TextView.class);
    retuenMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_huanhuo, "field 'agree_huanhuo' and method 'OnClick'");
    target.agree_huanhuo = Utils.castView(view, R.id.agree_huanhuo, "field 'agree_huanhuo'", TextView.class);
    agreeHuanhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tuikuan, "field 'agree_tuikuan' and method 'OnClick'");
    target.agree_tuikuan = Utils.castView(view, R.id.agree_tuikuan, "field 'agree_tuikuan'", TextView.class);
    agreeTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_fahuo, "field 'agree_fahuo' and method 'OnClick'");
    target.agree_fahuo = Utils.castView(view, R.id.agree_fahuo, "field 'agree_fahuo'", TextView.class);
    agreeFahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_agree_tuikuan, "field 'tc_agree_tuikuan' and method 'OnClick'");
    target.tc_agree_tuikuan = Utils.castView(view, R.id.tc_agree_tuikuan, "field 'tc_agree_tuikuan'", TextView.class);
    tcAgreeTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // linear_item is a LinearLayout, so the whole item row acts as one click target rather than a
    // single text view.
    view = Utils.findRequiredView(source, R.id.linear_item, "field 'linear_item' and method 'OnClick'");
    target.linear_item = Utils.castView(view, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    linearItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.linear_tuikuan = Utils.findRequiredViewAsType(source, R.id.linear_tuikuan, "field 'linear_tuikuan'", LinearLayout.class);
    target.tuikuan_total_money = Utils.findRequiredViewAsType(source, R.id.tuikuan_total_money, "field 'tuikuan_total_money'", TextView.class);
    target.pay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'pay_money'", TextView.class);
    target.linear_cancel_details = Utils.findRequiredViewAsType(source, R.id.linear_cancel_details, "field 'linear_cancel_details'", LinearLayout.class);
    target.linear_gridview = Utils.findRequiredViewAsType(source, R.id.linear_gridview, "field 'linear_gridview'", LinearLayout.class);
    // contact is bound after the display-only views above it. Each lookup is independent, so their
    // order does not change the result.
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'OnClick'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared through it, while this.target stays set until
    // the last step.
    T target = this.target;
    // A second call finds target already null and throws, because every step below has already run
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields means the screen stops holding its old views once it is unbound, for
    // example when it is destroyed.
    target.ll_left = null;
    target.tv_title = null;
    target.tc_status_details = null;
    target.rest_time = null;
    target.bg_red = null;
    target.linear_address = null;
    target.huanhuo_address_one = null;
    target.huanhuo_address_two = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.linear_delivery = null;
    target.delivery_com = null;
    target.delivery_code = null;
    target.delivery_memo = null;
    target.shop_name = null;
    target.shopImg = null;
    target.good_name = null;
    target.good_money = null;
    target.sort = null;
    target.count = null;
    target.service_info = null;
    target.type = null;
    target.cancel_reason = null;
    target.cancel_details = null;
    target.gridview = null;
    target.submit_time = null;
    target.apply_status = null;
    target.tuikuan_money = null;
    target.linear_tuikuan_money = null;
    target.linear_cancel = null;
    target.tc_cancel_details = null;
    target.linear_bottom = null;
    target.tc_agree = null;
    target.tc_refuse = null;
    target.retuen_money = null;
    target.agree_huanhuo = null;
    target.agree_tuikuan = null;
    target.agree_fahuo = null;
    target.tc_agree_tuikuan = null;
    target.linear_item = null;
    target.linear_tuikuan = null;
    target.tuikuan_total_money = null;
    target.pay_money = null;
    target.linear_cancel_details = null;
    target.linear_gridview = null;
    target.contact = null;

    // Listeners are removed because each one captures target; left attached, they would keep the
    // screen reachable through its views.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    tcAgreeView.setOnClickListener(null);
    tcAgreeView = null;
    tcRefuseView.setOnClickListener(null);
    tcRefuseView = null;
    retuenMoneyView.setOnClickListener(null);
    retuenMoneyView = null;
    agreeHuanhuoView.setOnClickListener(null);
    agreeHuanhuoView = null;
    agreeTuikuanView.setOnClickListener(null);
    agreeTuikuanView = null;
    agreeFahuoView.setOnClickListener(null);
    agreeFahuoView = null;
    tcAgreeTuikuanView.setOnClickListener(null);
    tcAgreeTuikuanView = null;
    linearItemView.setOnClickListener(null);
    linearItemView = null;
    contactView.setOnClickListener(null);
    contactView = null;

    // Cleared last, so the null check above trips only after every field and listener has been
    // released.
    this.target = null;
  }
}
