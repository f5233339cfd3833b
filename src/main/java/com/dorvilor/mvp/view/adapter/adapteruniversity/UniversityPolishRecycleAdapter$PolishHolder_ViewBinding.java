/*
 * Connects a PolishHolder to its row view: the constructor finds iv_polish and tv_know_more in the
 * source view and assigns them to the holder's public fields, and unbind sets both back to null.
 * findRequiredViewAsType fails with an exception when an id is absent or the view has another
 * type, so the layout must contain both.
 */
package com.dorvilor.mvp.view.adapter.adapteruniversity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilor.R;

public class UniversityPolishRecycleAdapter$PolishHolder_ViewBinding<T extends UniversityPolishRecycleAdapter.PolishHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UniversityPolishRecycleAdapter$PolishHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPolish = Utils.findRequiredViewAsType(source, R.id.iv_polish, "field 'ivPolish'", ImageView.class);
    target.tvKnowMore = Utils.findRequiredViewAsType(source, R.id.tv_know_more, "field 'tvKnowMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPolish = null;
    target.tvKnowMore = null;

    // Dropping the holder reference here is what makes a repeated unbind detectable.
    this.target = null;
  }
}
