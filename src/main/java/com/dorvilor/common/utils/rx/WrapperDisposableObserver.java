/*
 * Wraps RxJava's DisposableObserver as a template. onNext and onError each run a before hook, then
 * the abstract handler, then an after hook, and onComplete forwards to _onComplete. The default
 * before hooks log through LogUtils, and ProgressDisposableObserver overrides them to close its
 * dialog.
 */
package com.dorvilor.common.utils.rx;

import com.dorvilor.common.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

public abstract class WrapperDisposableObserver<T> extends DisposableObserver<T> {
    private static final String TAG = "WrapperDisposableObserver";

    @Override
    public void onComplete() {
        _onComplete();
    }
    public void _onComplete() {
    }
    @Override
    public void onError(Throwable e) {
        // If a hook throws, the steps after it are skipped.
        onErrorBefore(e);
        _onError(e);
        onErrorAfter(e);
    }
    public void onErrorBefore(Throwable e) {
        LogUtils.d("WrapperDisposableObserveronErrorAfter " + e.toString());
    }

    public abstract void _onError(Throwable e);

    public void onErrorAfter(Throwable e) {
    }
    @Override
    public void onNext(T t) {
        onNextBefore(t);
        _onNext(t);
        onNextAfter(t);
    }
    public void onNextBefore(T t) {
        LogUtils.d("WrapperDisposableObserveronErrorAfter " + t.toString());
    }

    public abstract void _onNext(T t);

    public void onNextAfter(T t) {
    }


}
