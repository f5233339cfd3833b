/*
 * Requests only the permissions not yet granted, in one batch. The answer reaches the activity's
 * onRequestPermissionsResult under the scanner's request code.
 */
package com.dorvilor.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dorvilor.common.constant.ZxingConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * 申请还没有授予的权限，结果回到 activity 的 onRequestPermissionsResult（请求码 REQUEST_CAMERA_PERM）
     */
    public static void checkPermission(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Permissions already granted are left out, so the system dialog asks only for the
            // missing ones.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When everything is already granted no request is made, and onRequestPermissionsResult is
        // not called.
        if (!denied.isEmpty()) {
            // The request code is REQUEST_CAMERA_PERM whatever permissions are passed, so
            // MainActivity treats any denial here as a scanner denial.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]),
                    ZxingConstant.REQUEST_CAMERA_PERM);
        }
    }
}
