/*
 * Connects a write-address screen's views to the fields of a WriteAddressActivity and routes its
 * clicks. The constructor looks up each view in source by id, stores it in the target's fields,
 * and gives the address field and the save button click listeners. Both listeners call the same
 * target.onViewClicked, passing the clicked view. unbind() reverses this by clearing the fields,
 * removing both listeners and dropping the target, and it must be called at most once.
 */
package com.dorvilor.mycenter.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilor.R;
import com.oliver.baselibrary.view.ClearEditText;

public class WriteAddressActivity_ViewBinding<T extends WriteAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the address view so unbind can remove its click listener after the target's field has
   * been cleared.
   */
  private View view2131689699;

  /**
   * Keeps the save button for the same reason.
   */
  private View view2131689701;

  @UiThread
  public WriteAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local holds each view that is both stored in a field and given a listener, so it is
    // looked up only once.
    View view;
    // The required-view lookups throw if the id is absent from source, and the quoted text names
    // the binding in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_activity_write_address_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_write_address_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_activity_write_address_address, "field 'etAddress' and method 'onViewClicked'");
    target.etAddress = Utils.castView(view, R.id.et_activity_write_address_address, "field 'etAddress'", TextView.class);
    view2131689699 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_activity_write_address_address_details, "field 'etAddressDetails'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_write_address_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_activity_write_address_save, "field 'btnSave'", Button.class);
    view2131689701 = view;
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
    // A second unbind finds target null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etAddressDetails = null;
    target.btnSave = null;

    // Removing the listeners breaks the link from the views back to the target.
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;

    this.target = null;
  }
}
