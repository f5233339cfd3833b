/*
 * An abstract download observer that implements both RxJava's Observer and
 * DownloadProgressListener. Every progress callback and onComplete is given an empty body.
 * Subclasses must supply onNext and onError, plus Observer.onSubscribe, which is left
 * unimplemented here.
 */
package com.dorvilor.common.http;

import io.reactivex.Observer;

/**
 * 下载的 订阅者 ，进度回调默认空实现
 */

public  abstract class DownSubscriber<T> implements DownloadProgressListener,Observer<T> {
    @Override
    public void onStartConnect(String url) {

    }

    @Override
    public void onRequestSuccess(String url) {

    }

    @Override
    public void updateProgress(String url,double per, long readLength, long countLength) {

    }

    @Override
    public void onPuase(String url,long saveLength) {

    }

    @Override
    public void onStart(String url,long saveLength) {

    }

    @Override
    public void onStop(String url) {

    }

    @Override
    public void onCancelAll() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public abstract void onNext(T t);
    @Override
    public abstract void onError(Throwable e);

}
