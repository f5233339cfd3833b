/*
 * Scans QR codes through the main screen's menu entry and checks where each kind of code leads. A
 * class permit is checked on the server, a ticket code opens a purchase confirmation, and an
 * invite code opens a mentor upgrade. Missing, unknown or short codes leave the user where they
 * are. cameraSees draws the text with ZXing into a PNG and names that file in the capture.image
 * system property, which the scan reads. lookAway clears the property after every test, so no
 * picture carries over.
 */
package com.dorvilor;

import com.dorvilor.mvp.view.activity.ConfirmActivity;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J9: MainActivity's scan (the camera stand-in reads the picture named by capture.image) and what the app does
 * with each kind of QR code: class permit check, buying a ticket, becoming a mentor.
 */
public class ScanTest extends AppTest {

    /** Points the camera at a picture of a QR code of the text. */
    static void cameraSees(String text) throws Exception {
        // encode returns a matrix of exactly 300 by 300 pixels, margin included, that is true
        // wherever a pixel is dark.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            // TYPE_INT_RGB has no alpha, so 0 gives black and 0xFFFFFF gives white.
            for (int x = 0; x < 300; x++) picture.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        // A fresh temp name per call keeps pictures from clashing; deleteOnExit removes the file
        // when the JVM ends.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(picture, "png", file);
        // The property is JVM-wide and must be set before the scan is tapped.
        System.setProperty("capture.image", file.getPath());
    }

    /** Logs in and scans what the camera sees from the main screen's menu. */
    private Device scan(String phone, String text) throws Exception {
        // The picture is placed before login. Toasts are drained after login, so callers see only
        // the scan's toasts.
        cameraSees(text);
        login(phone);
        device.toasts();
        return device.tap("扫一扫");
    }

    /**
     * Gson's JsonParser parses leniently, which lets the expected JSON below use bare keys and
     * single quotes.
     */
    static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    @After
    public void lookAway() {
        // @After runs even when a test fails, so a failed test leaves no picture behind for the
        // next one.
        System.clearProperty("capture.image");
    }

    @Test
    public void checksAClassPermit() throws Exception {
        scan("13800000004", "MyCourse,L301,1001,1,1718000000000");

        assertEquals(ConfirmActivity.class, device.top().getClass());
        assertEquals("验票\n听课证验证通过,请进入！\n", device.screen());
        assertEquals("[听课证验证通过,请进入！]", device.toasts().toString());
        // The timestamp goes to the server as a string, while the ids stay numbers.
        assertEquals(json("{appUserId:1001,courseCode:'L301',applyId:1,timestamp:'1718000000000'}"), server.lastData("delCourseCard"));
    }

    @Test
    public void buysATicketFromItsSeller() throws Exception {
        scan("13800000002", "MyTicket,301,1001");

        assertEquals(ConfirmActivity.class, device.top().getClass());
        assertEquals("购买确认\n是否购买\n新匠人\n交易价格:1980.0\n确定\n", device.screen());
        // The ticket code's two ids are sent as proUserId and courseId before the confirmation
        // shows the price.
        assertEquals(json("{proUserId:1001,courseId:301}"), server.lastData("scanStockCourse"));

        device.tap("确定");
        assertEquals(PayActivity.class, device.top().getClass());
        // The order number is not fixed, so only its 18 digits are matched; the price carries over
        // from the confirmation.
        assertTrue(device.screen(), device.screen().matches("付款\n订单号:\\d{18}\n  ¥1980.0\n支付宝\n微信\n立即付款\n"));
    }

    @Test
    public void becomesAMentorOfTheInviter() throws Exception {
        scan("13800000002", "InviteTutor,1001,2980.0,2,2");

        assertEquals(ConfirmActivity.class, device.top().getClass());
        assertEquals("成为导师\n是否升级\n匠粉\n交易价格:2980.0\n确定\n", device.screen());
        // The invite code's price, ids and counts all go into a single scanTutors request.
        assertEquals(json("{orderAmount:2980.0,quantity:2,proUserId:1001,levelId:2}"), server.lastData("scanTutors"));

        device.tap("确定");
        assertEquals(PayActivity.class, device.top().getClass());
        assertTrue(device.screen(), device.screen().contains("  ¥2980.0\n"));
    }

    @Test
    public void aPermitOfSomeoneElseFails() throws Exception {
        // The same permit with user 1002 is refused; the server's message and code appear both on
        // the screen and as a toast.
        scan("13800000004", "MyCourse,L301,1002,1,1718000000000");

        assertEquals(ConfirmActivity.class, device.top().getClass());
        assertEquals("验票\n失败,听课证无效 500\n", device.screen());
        assertEquals("[失败,听课证无效 500]", device.toasts().toString());
    }

    @Test
    public void aScanThatFindsNoCodeOrAStrangeOneDoesNothing() throws Exception {
        login("13800000002");
        device.toasts();
        // No capture.image is set here, so the scan finds no picture.
        device.tap("扫一扫");
        assertEquals("[解析二维码失败]", device.toasts().toString());

        // This code reads fine but names no known kind, so the app stays on MainActivity without a
        // toast.
        cameraSees("hello,world");
        device.tap("扫一扫");
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("[]", device.toasts().toString());

        // A MyCourse code with too few fields fails to parse and never reaches the server, as the
        // null check below shows.
        cameraSees("MyCourse,L301");
        device.tap("扫一扫");
        assertEquals("[二维码解析失败！]", device.toasts().toString());
        assertNull(server.lastData("delCourseCard"));
    }

    @Test
    public void aTicketTheServerRefusesIsToldInADialog() throws Exception {
        // User 1001 scans their own ticket; the refusal comes as a toast and as a dialog whose
        // text leads the screen.
        scan("13800000001", "MyTicket,301,1001");

        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("[请求失败！不能购买自己的门票]", device.toasts().toString());
        assertTrue(device.screen().startsWith("请求失败,不能购买自己的门票\n"));
    }
}
