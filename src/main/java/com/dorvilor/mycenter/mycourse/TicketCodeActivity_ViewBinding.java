/*
 * Binds TicketCodeActivity's four view fields to views under a root view, and clears them on
 * unbind. Unlike the success-screen binding, it attaches no click listeners, so unbind only nulls
 * the fields. Each lookup throws if the id is missing or the view has another type.
 */
package com.dorvilor.mycenter.mycourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilor.R;

public class TicketCodeActivity_ViewBinding<T extends TicketCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TicketCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names only appear in the exception message when a lookup fails, to name the
    // field that could not be bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_ticket_code_title, "field 'tvTitle'", TextView.class);
    target.ivCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_ticket_code_code_image, "field 'ivCodeImage'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_ticket_code_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_ticket_code_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivCodeImage = null;
    target.tvTime = null;
    target.tvAddress = null;

    this.target = null;
  }
}
