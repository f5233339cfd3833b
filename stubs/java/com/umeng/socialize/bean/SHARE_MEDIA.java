/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served on Maven Central): a plain
 * stand-in for the share service, written from this app's callers; only the members they use.
 * No sharing happens on this host: no share app is installed here.
 */
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    SINA("新浪微博"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showName;

    SHARE_MEDIA(String showName) {
        this.showName = showName;
    }

    /** 平台名称，如“微信” */
    @Override
    public String toString() {
        return showName;
    }
}
