/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served on Maven Central): a plain
 * stand-in for the share service, written from this app's callers; only the members they use.
 * No sharing happens on this host: no share app is installed here.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享服务入口
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** 该平台的客户端是否已安装：本机上没有，总是 false */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** 分享客户端返回的结果：本机上没有客户端，没有要处理的 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** 释放页面相关的资源：本替代品不持有任何资源 */
    public void release() {
    }
}
