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
        // Overriding here replaces the base class logging.
        closeDialog();
    }
    @Override
    public void onNextBefore(T t) {
        closeDialog();
    }
    @Override
    public void onComplete() {
        // A stream that ends without an item closes the dialog too.
        closeDialog();
        super.onComplete();
    }

    /**
     * Closes the dialog only once and drops it, so later calls skip it.
     */
    private void closeDialog() {
        if (progressDialog != null) {
            progressDialog.closeDialog();
            progressDialog = null;
        }
    }
}
