/*
 * Binds PayActivity's nine view fields from the source view and wires the pay button and the
 * detail link to onViewClicked. unbind later clears the fields and both click listeners.
 */
package com.dorvilor.mycenter.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilor.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Holds the detail link so unbind can remove its listener.
   */
  private View view2131689678;

  /**
   * Holds the pay button so unbind can remove its listener.
   */
  private View view2131689676;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing from the layout or has a different type.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_pay_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_pay_price, "field 'tvPayPrice'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_activity_pay_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWeiXin = Utils.findRequiredViewAsType(source, R.id.rb_activity_pay_weixin, "field 'rbWeiXin'", RadioButton.class);
    target.rgPayContainer = Utils.findRequiredViewAsType(source, R.id.rg_activity_pay_container, "field 'rgPayContainer'", RadioGroup.class);
    target.rlWaitPayView = Utils.findRequiredViewAsType(source, R.id.rl_wait_pay_view, "field 'rlWaitPayView'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_view_detail, "field 'btViewDetail' and method 'onViewClicked'");
    target.btViewDetail = Utils.castView(view, R.id.tv_view_detail, "field 'btViewDetail'", TextView.class);
    view2131689678 = view;
    // The debouncing listener ignores repeat taps that come too fast and forwards one click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBuySuccess = Utils.findRequiredViewAsType(source, R.id.rl_buy_success, "field 'rlBuySuccess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_pay_now, "field 'btPayNow' and method 'onViewClicked'");
    target.btPayNow = Utils.castView(view, R.id.bt_pay_now, "field 'btPayNow'", Button.class);
    view2131689676 = view;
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
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNum = null;
    target.tvPayPrice = null;
    target.rbAlipay = null;
    target.rbWeiXin = null;
    target.rgPayContainer = null;
    target.rlWaitPayView = null;
    target.btViewDetail = null;
    target.rlBuySuccess = null;
    target.btPayNow = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;

    this.target = null;
  }
}
