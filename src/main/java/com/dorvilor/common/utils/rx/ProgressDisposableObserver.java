package com.dorvilor.common.utils.rx;

import android.content.Context;

import com.dorvilor.widget.ProgressDialog;

public abstract class ProgressDisposableObserver<T> extends WrapperDisposableObserver<T> {

    private ProgressDialog progressDialog;

    /**
     * The loading dialog is created at construction, before any subscription.
     */
    public ProgressDisposableObserver(Context context) {
        progressDialog = new ProgressDialog();
        progressDialog.createLoadingDialog(context, "");
    }
    @Override
    public void onErrorBefore(Throwable e) {
        // This closes the dialog only once and drops it, so later calls skip it. Overriding here
        // replaces the base class logging.
        if (progressDialog != null) {
            progressDialog.closeDialog();
            progressDialog = null;
        }
    }
    @Override
    public void onNextBefore(T t) {
        if (progressDialog != null) {
            progressDialog.closeDialog();
            progressDialog = null;
        }
    }
    @Override
    public void onComplete() {
        // A stream that ends without an item closes the dialog too.
        if (progressDialog != null) {
            progressDialog.closeDialog();
            progressDialog = null;
        }
        super.onComplete();
    }
}
