/*
 * Tests the main screen after login. It checks the university toolbar that shows the scan entry in
 * place of a support action bar, and switching between the university tab and the My tab. It also
 * taps scan with the camera allowed, where decoding fails, and with it refused, where a toast asks
 * the user to enable it.
 */
package com.dorvilor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

import com.dorvilor.common.constant.ZxingConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the main screen's two tabs and its scan entry. */
public class MainTest extends AppTest {

    @Test
    public void tabsAndScanFromTheUniversityToolbar() {
        login("13800000001");
        MainActivity main = (MainActivity) device.top();
        // The screen draws its own toolbar, so its text 大学 and 扫一扫 starts the screen dump.
        assertNull(((AppCompatActivity) main).getSupportActionBar());
        assertTrue(device.screen().startsWith("大学\n扫一扫\n"));

        device.tab("tab_main", 1);
        assertTrue(device.screen().contains("张三"));
        device.tab("tab_main", 0);
        assertTrue(device.screen().contains("精彩课程"));

        // The camera stand-in sees no QR code here: the scan fails.
        device.toasts();
        // A failed scan leaves MainActivity on top, and its only toast is 解析二维码失败.
        device.tap("扫一扫");
        assertEquals(main, device.top());
        assertEquals("[解析二维码失败]", device.toasts().toString());
    }

    @Test
    public void aRefusedCameraIsToldOnTheMainScreen() {
        login("13800000001");
        MainActivity main = (MainActivity) device.top();
        // With the camera denied, the scan tap asks the system for the permission. The test then
        // passes the refusal to onRequestPermissionsResult under
        // ZxingConstant.REQUEST_CAMERA_PERM, as the system dialog would.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        device.toasts();
        device.tap("扫一扫");
        // The system's permission dialog: the user refuses.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(ZxingConstant.REQUEST_CAMERA_PERM,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // settle lets the refusal handling post its toast before the toasts are read.
        assertTrue(device.settle().toasts().contains("请开启相机权限"));
    }
}
