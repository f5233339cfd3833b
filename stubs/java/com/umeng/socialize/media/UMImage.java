/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served on Maven Central): a plain
 * stand-in for the share service, written from this app's callers; only the members they use.
 * No sharing happens on this host: no share app is installed here.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享用的图片（资源图）
 */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
