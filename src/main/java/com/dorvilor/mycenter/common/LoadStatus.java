package com.dorvilor.mycenter.common;

/**
 * 加载状态常量
 */
public class LoadStatus {
    /**
     * 正常加载
     */
    public static final int LOADING_NORMAL = 0;

    /**
     * 加载更多
     */
    public static final int LOADING_MORE = LOADING_NORMAL + 1;

    /**
     * 刷新加载
     */
    public static final int LOADING_REFRESH = LOADING_MORE + 1;
}
