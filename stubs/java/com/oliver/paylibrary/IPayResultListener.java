/*
 * Stand-in for com.oliver.paylibrary (not served on Maven Central): billing stand-in written from
 * this app's callers; only the members they use. It never pays: every payment is answered as
 * unpaid through the listener's failure path.
 */
package com.oliver.paylibrary;

/**
 * 支付结果回调
 */
public interface IPayResultListener {
    void onPaySuccess();

    /** 支付结果确认中 */
    void onPayWaitForResult();

    void onPayFailure();
}
