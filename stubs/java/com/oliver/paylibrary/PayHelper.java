/*
 * Stand-in for com.oliver.paylibrary (not served on Maven Central): billing stand-in written from
 * this app's callers; only the members they use. It never pays: every payment is answered as
 * unpaid through the listener's failure path.
 */
package com.oliver.paylibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付宝支付：PayHelper.with(activity).order(orderInfo).pay(listener)
 */
public class PayHelper {

    private final Activity activity;
    private String orderInfo;

    private PayHelper(Activity activity) {
        this.activity = activity;
    }

    public static PayHelper with(Activity activity) {
        return new PayHelper(activity);
    }

    /** 服务端签好的订单串 */
    public PayHelper order(String orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    /**
     * 发起支付。本替代品不会付款：稍后在主线程回调 onPayFailure（未支付）
     */
    public void pay(final IPayResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayFailure();
            }
        });
    }
}
