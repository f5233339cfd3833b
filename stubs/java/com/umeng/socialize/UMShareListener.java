/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served on Maven Central): a plain
 * stand-in for the share service, written from this app's callers; only the members they use.
 * No sharing happens on this host: no share app is installed here.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
