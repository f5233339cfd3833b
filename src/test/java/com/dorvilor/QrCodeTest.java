/*
 * Drives TickQRCodeActivity along the three routes that reach it: buying a course from its detail
 * screen, selling a ticket from the my-center list, and inviting a mentor. It also starts the
 * screen twice in ways that yield no code. Each test checks the screen's leading texts and then
 * the text decoded from the code image. shownCode reads that image's pixels and runs ZXing's
 * QRCodeReader over them, so the assertions compare what a scanner would read rather than bitmaps.
 */
package com.dorvilor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.view.activity.NewArtisanCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.TickQRCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import standin.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J10: TickQRCodeActivity shows a class permit, a ticket for sale and a mentor invitation as QR codes.
 * On a phone-sized screen, so that all of the my-center entries show.
 */
@Config(qualifiers = "h720dp")
public class QrCodeTest extends AppTest {

    /** The text of the QR code the screen shows, as a scanner reads it; null when it shows none. */
    static String shownCode(Device device) throws Exception {
        ImageView image = (ImageView) device.find("iv_activity_invite_code_code_image");
        // A screen that set no drawable gives null, which the last test relies on; any drawable
        // that is set is cast to BitmapDrawable.
        if (image.getDrawable() == null) return null;
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels fills the array row after row with stride w, the layout RGBLuminanceSource
        // expects; a 300 by 300 bitmap, for example, fills 90,000 ints.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells the reader that the image holds only an unrotated code, so it skips
        // locating the code. When no code can be read, decode throws instead of returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void showsTheClassPermitOfABoughtCourse() throws Exception {
        login("13800000001");
        // Opens course L301's detail screen directly with a title and a course code. The buy tap
        // then leads to the QR screen for this user.
        device.start(new Intent(RuntimeEnvironment.getApplication(), NewArtisanCourseDetailsActivity.class)
                .putExtra(IntentConstant.TEXT_TITLE, "新匠人").putExtra(IntentConstant.COURSE_CODE, "L301"));
        device.tap("tv_multifuction_time_tick_buy");

        assertEquals(TickQRCodeActivity.class, device.top().getClass());
        assertTrue(device.screen().startsWith("门票\n请将此二维码给予验票员扫描\n"));
        String code = shownCode(device);
        // ScanTest sends these fields to the server as courseCode, appUserId, applyId and
        // timestamp. The last field is not fixed, so only its 13 digits are matched.
        assertTrue(code, code.matches("MyCourse,L301,1001,1,\\d{13}"));
    }

    @Test
    public void showsATicketForSaleFromMyTickets() throws Exception {
        // Tab 1 of tab_main holds the my-center entries; each tap goes by text.
        login("13800000001").tab("tab_main", 1).tap("我的门票").tap("出售");

        assertEquals(TickQRCodeActivity.class, device.top().getClass());
        assertTrue(device.screen().startsWith("新匠人\n请将此二维码给予购买人员扫描\n"));
        // ScanTest sends these fields as courseId 301 and proUserId 1001.
        assertEquals("MyTicket,301,1001", shownCode(device));
    }

    @Test
    public void showsAMentorInvitationFromInviteTeacher() throws Exception {
        login("13800000003").tab("tab_main", 1).tap("邀请导师").tap("邀请他成为铁粉");

        assertEquals(TickQRCodeActivity.class, device.top().getClass());
        assertTrue(device.screen().startsWith("邀请导师\n邀请成为铁粉\n"));
        // The fields are the inviter id and the price, then two numbers that ScanTest sends as
        // quantity and levelId.
        assertEquals("InviteTutor,1003,9800.0,3,6", shownCode(device));
    }

    @Test
    public void showsNoCodeWithoutAPermitOrAType() throws Exception {
        login("13800000002");
        // Gives a type and a course code, but this user holds no card for L303, so no code is
        // drawn.
        device.start(new Intent(RuntimeEnvironment.getApplication(), TickQRCodeActivity.class)
                .putExtra(IntentConstant.TYPE_QR_CODE, IntentConstant.TYPE_QR_CLASS_PERMITION).putExtra(IntentConstant.COURSE_CODE, "L303"));
        assertNull(shownCode(device));
        // lastData returns the body of the latest request to that endpoint, which proves the
        // screen still asked for L303's card.
        assertEquals("L303", server.lastData("getCourseCard").get("courseCode").getAsString());

        // Called and discarded so that the check below sees only toasts raised by the next start.
        device.toasts();
        // An intent with no extras at all: with no type there is nothing to encode, and the
        // failure is shown as a toast.
        device.start(new Intent(RuntimeEnvironment.getApplication(), TickQRCodeActivity.class));
        assertNull(shownCode(device));
        assertEquals("[二维码生成失败！]", device.toasts().toString());
    }
}
