/*
 * Connects a CommonwealViewHolder's three annotated fields to the views with matching ids under
 * the given root view, and sets them back to null on unbind. Each binding instance serves a single
 * target and can be unbound only once.
 */
package com.dorvilor.mvp.view.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilor.R;

public class CommonwealViewHolder_ViewBinding<T extends CommonwealViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommonwealViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup requires the id to be present with the expected view type; the quoted field
        // name is used in the error message when it is not.
        target.ivCommonweal = Utils.findRequiredViewAsType(source, R.id.iv_commonweal, "field 'ivCommonweal'", ImageView.class);
        target.tvCommonweal = Utils.findRequiredViewAsType(source, R.id.tv_commonweal, "field 'tvCommonweal'", TextView.class);
        target.tvInstruct = Utils.findRequiredViewAsType(source, R.id.tv_instruct, "field 'tvInstruct'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivCommonweal = null;
        target.tvCommonweal = null;
        target.tvInstruct = null;

        this.target = null;
    }
}
