/*
 * A Handler bound to the given Looper that turns posted messages into DownSubscriber calls. The
 * postToUIThread overloads pack a what code and values into a Bundle and send it. handleMessage
 * then runs on the Looper's thread, unpacks the Bundle and calls the matching callback. This way,
 * callbacks posted from any thread reach the subscriber on that one thread.
 */
package com.dorvilor.common.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;

/**
 * 将下载的回调 转发到 looper 所在线程
 */

public class ThreadHandler extends Handler {
    /**
     * Each callback has a distinct what code, from 9000 to 9009. handleMessage ignores any other
     * code.
     */
    public static final int ONCOMPLETED = 9000;
    public static final int ONPAUSE = 9001;
    public static final int ONSTART = 9002;
    public static final int ONSTOP = 9003;
    public static final int PROGRESS = 9004;
    public static final int ONCANCELALL = 9005;
    public static final int ONREQUESTSUCCESS = 9006;
    public static final int ONSTARTCONNECT=9007;
    public static final int ONNEXT=9008;
    public static final int ONERROR=9009;


    /**
     * Bundle keys shared by the packing overloads and handleMessage. Changing one side alone
     * breaks the callbacks.
     */
    static final String PER = "per";
    static final String PATH = "path";
    static final String READLENGTH = "readLength";
    static final String COUNTLENGTH = "countLength";
    static final String OBJECT="object";

    private DownSubscriber<HttpDownloadResult> subscriber;

    public ThreadHandler(Looper mainLooper, DownSubscriber<HttpDownloadResult> subscriber) {
        super(mainLooper);
        this.subscriber = subscriber;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case PROGRESS:
                subscriber.updateProgress(data.getString(PATH), data.getDouble(PER),
                        data.getLong(READLENGTH), data.getLong(COUNTLENGTH));
                break;
            case ONPAUSE:
                // For pause and start, the READLENGTH value becomes the callback's saveLength
                // argument.
                subscriber.onPuase(data.getString(PATH), data.getLong(READLENGTH));
                break;
            case ONSTART:
                subscriber.onStart(data.getString(PATH), data.getLong(READLENGTH));
                break;
            case ONSTOP:
                subscriber.onStop(data.getString(PATH));
                break;
            case ONCANCELALL:
                subscriber.onCancelAll();
                break;
            case ONREQUESTSUCCESS:
                subscriber.onRequestSuccess(data.getString(PATH));
                break;
            case ONCOMPLETED:
                subscriber.onComplete();
                break;
            case ONSTARTCONNECT:
                subscriber.onStartConnect(data.getString(PATH));
                break;
            case ONNEXT:
                // ONNEXT and ONERROR read the OBJECT key, so they must be posted through the
                // Serializable overload. Otherwise getSerializable returns null.
                subscriber.onNext((HttpDownloadResult) data.getSerializable(OBJECT));
                break;
            case ONERROR:
                subscriber.onError((Throwable) data.getSerializable(OBJECT));
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    public void postToUIThread(int what) {
        // The overloads chain down with defaults: an empty path, per of 0, readLength of 0 and
        // countLength of 0.
        postToUIThread(what, "");
    }

    public void postToUIThread(int what, String path) {
        postToUIThread(what, path, 0);
    }

    public void postToUIThread(int what, String path, long readlength) {
        // For example, postToUIThread(ONPAUSE, url, 500) sends per = 0, readLength = 500 and
        // countLength = 0.
        postToUIThread(what, path, 0, readlength, 0);
    }

    public void postToUIThread(int what, String path, double per, long readLength, long countLength) {
        // Message.obtain takes a message from the system pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        // A null path is stored as "", so the callbacks receive "" instead of null.
        path = path == null ? "" : path;
        bundle.putString(PATH, path);
        bundle.putDouble(PER, per);
        bundle.putLong(READLENGTH, readLength);
        bundle.putLong(COUNTLENGTH, countLength);
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Throwable implements Serializable, so ONERROR can carry an exception through this overload.
     */
    public <T extends Serializable> void postToUIThread(int what, T t){
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable(OBJECT,t);
        msg.setData(bundle);
        sendMessage(msg);
    }
}
