/*
 * Stand-in for the UMeng share SDK's WeChat callback page (com.umeng.weixin, not served on Maven
 * Central): a plain stand-in written from this app's callers. WeChat would open this page to hand
 * back a share/sign-in answer; no WeChat share or sign-in happens on this host, so it has nothing
 * to hand on and closes.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微信回调页
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
