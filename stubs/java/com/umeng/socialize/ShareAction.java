/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served on Maven Central): a plain
 * stand-in for the share service, written from this app's callers; only the members they use.
 * No sharing happens on this host: no share app is installed here.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 一次分享：内容、平台、回调，然后 share()
 */
public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 本机上没有该平台的客户端：回调 onStart，再以 onError 报告未能分享
     */
    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new IllegalStateException("未安装" + platform));
    }
}
