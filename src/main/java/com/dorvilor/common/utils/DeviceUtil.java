/*
 * Reads the device identifier from TelephonyManager, picking the API for the running platform
 * level.
 */
package com.dorvilor.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 手机的 IMEI（需要 READ_PHONE_STATE 权限），取平台给出的值
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // API 26 and above use getImei and older levels use getDeviceId; the lint check is
        // suppressed, so without READ_PHONE_STATE the platform throws SecurityException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return tm.getImei();
        }
        return tm.getDeviceId();
    }
}
