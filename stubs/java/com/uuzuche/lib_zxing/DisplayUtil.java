/*
 * Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served on Maven Central):
 * working replacement written from this app's callers; only the members they use.
 */
package com.uuzuche.lib_zxing;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /** dp 换成像素（四舍五入） */
    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
