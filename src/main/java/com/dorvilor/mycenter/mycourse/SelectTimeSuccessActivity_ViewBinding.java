/*
 * Connects SelectTimeSuccessActivity's annotated fields and its OK click handler to views found
 * under a root view, and detaches them again. The constructor looks up each id and fails if a view
 * is missing or of the wrong type. It also keeps the button so unbind can remove the listener
 * later. unbind may run only once, after which target is null.
 */
package com.dorvilor.mycenter.mycourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilor.R;

public class SelectTimeSuccessActivity_ViewBinding<T extends SelectTimeSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.btnOk because unbind nulls the target's fields before it clears the
   * listener, and it still needs the view at that point.
   */
  private View btnOkView;

  @UiThread
  public SelectTimeSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_select_course_time_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_select_course_time_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_select_course_time_address, "field 'tvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_activity_select_course_time_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_activity_select_course_time_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in the same burst,
    // so a quick double tap calls onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws instead of nulling fields on a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
