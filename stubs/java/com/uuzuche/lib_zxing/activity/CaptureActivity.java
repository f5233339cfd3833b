/*
 * Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served on Maven Central): the camera scanner.
 * Written from this app's callers. The camera is a device this host lacks, so this is a plain
 * stand-in: instead of the camera's frames it reads one picture, named by the setting
 * (JVM system property) "capture.image" = path of a PNG/JPEG file, e.g.
 * -Dcapture.image=/tmp/qr.png, and decodes its QR code with zxing core (served). Like a camera's
 * frames, the picture comes from outside the app: it is read with the host JVM's image reader
 * (javax.imageio), whatever graphics mode Robolectric runs in.
 * As a scan would, it then sets a result Intent whose extras hold
 * {CodeUtils.RESULT_TYPE: CodeUtils.RESULT_SUCCESS, CodeUtils.RESULT_STRING: the decoded text},
 * or {CodeUtils.RESULT_TYPE: CodeUtils.RESULT_FAILED} when the setting is missing or the picture
 * can't be read or decoded, and finishes.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 扫描二维码页
 */
public class CaptureActivity extends Activity {

    /** 指定“摄像头看到的”图片文件路径的设置（系统属性） */
    private static final String IMAGE_SETTING = "capture.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(IMAGE_SETTING);
        String text = TextUtils.isEmpty(path) ? null : scan(path);

        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, text);
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /** “摄像头”看到的图片里二维码的文字；读不到图片或识别不出时为 null */
    private static String scan(String path) {
        try {
            BufferedImage picture = ImageIO.read(new File(path));
            if (picture == null) {
                return null;
            }
            int width = picture.getWidth();
            int height = picture.getHeight();
            return CodeUtils.decode(width, height, picture.getRGB(0, 0, width, height, null, 0, width));
        } catch (IOException e) {
            return null;
        }
    }
}
