/*
 * Builds a 400 by 400 QR code bitmap from text with CodeUtils, optionally drawing a drawable
 * resource as a logo. Null or empty text shows a short toast on the given Context and returns null
 * instead of a bitmap.
 */
package com.dorvilor.common.utils.nocommonused;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorvilor.common.utils.UIUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class GenerateQRCode {

    /*
    生成二维码 by zxing * */
    public static Bitmap makeQRCode(Context context, String content, int logoId) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(content)) {
            // A logoId of 0 means no logo; any other value is decoded from resources into the
            // overlay bitmap.
            if (logoId == 0) {
                bitmap = CodeUtils.createImage(content, 400, 400, null);
            } else {
                bitmap = CodeUtils.createImage(content, 400, 400, BitmapFactory.decodeResource(UIUtils.getResources(), logoId));
            }
        } else {
            Toast.makeText(context, "您的输入为空!", Toast.LENGTH_SHORT).show();
        }
        return bitmap;
    }

    public static Bitmap makeQRCode(Context context, String content) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(content)) {
            // The empty case is handled here first, so only one toast appears.
            bitmap = makeQRCode(context, content, 0);
        } else {
            Toast.makeText(context, "您的输入为空!", Toast.LENGTH_SHORT).show();
        }
        return bitmap;
    }
}
