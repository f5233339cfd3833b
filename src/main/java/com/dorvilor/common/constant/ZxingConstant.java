package com.dorvilor.common.constant;

/**
 * Request codes must stay distinct so each result or permission callback can tell where it came
 * from.
 */
public class ZxingConstant {

    /**
     * 请求 照相时候 请求码
     */
    public static final int REQUEST_CAMERA_PERM = 333;
    /**
     * 请求 选择本地二维码图片 时候 请求码
     */
    public static final int REQUEST_IMAGE = 222;
    /**
     * 跳转到 二维码扫描
     */
    public static final int REQUEST_CODE = 111;

}
