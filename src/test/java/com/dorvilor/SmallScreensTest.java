/*
 * Checks screens that either hang off the my-center tab or are started directly by explicit
 * intents: a paged book order list, the withdraw and ticket-code screens, the city-then-time
 * booking flow, and the commonweal grid. The grid is hosted in a bare FragmentActivity. intent
 * builds an explicit intent against the Robolectric application, and rows counts the adapter items
 * of the view whose id is list. Three of the four tests start screens without logging in, so they
 * check only what those screens show on their own.
 */
package com.dorvilor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dorvilor.mvp.view.fragment.CommonwealFragment;
import com.dorvilor.mycenter.activity.WithDrawActivity;
import com.dorvilor.mycenter.mycourse.SelectAddressActivity;
import com.dorvilor.mycenter.mycourse.SelectTimeActivity;
import com.dorvilor.mycenter.mycourse.SelectTimeSuccessActivity;
import com.dorvilor.mycenter.mycourse.TicketCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J21 the small screens; those nothing in the app starts are started by an explicit intent.
 */
public class SmallScreensTest extends AppTest {

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Each expected count below is one more than the loaded rows of ten, written as 10 + 1.
     */
    private int rows() {
        return ((RecyclerView) device.find("list")).getAdapter().getItemCount();
    }

    @Test
    public void booksListTenMoreOnLoadMoreAndStartOverOnRefresh() {
        login("13800000001").tab("tab_main", 1).tap("我的书籍");
        assertTrue(device.screen().startsWith("图书教材\n订单号：\n已完成\n下单时间：\n图书\n¥0\n"));
        assertEquals(10 + 1, rows());
        // Scrolling to the end appends the next ten; the refresh below goes back to the first page
        // alone.
        device.scrollEnd("list");
        assertEquals(20 + 1, rows());
        device.refresh("refresh");
        assertEquals(10 + 1, ((RecyclerView) device.find("list")).getAdapter().getItemCount());
    }

    @Test
    public void withdrawAndTicketCodeShowTheirContent() throws Exception {
        device.start(intent(WithDrawActivity.class));
        assertTrue(device.screen().startsWith("提现\n"));

        Bundle extras = new Bundle();
        // The screen reads the URL to encode from the extra keyed by CODE_URL.
        extras.putString(TicketCodeActivity.CODE_URL, "https://service.example:9090/ticket/1");
        device.start(intent(TicketCodeActivity.class).putExtras(extras));
        Bitmap qr = ((BitmapDrawable) ((ImageView) device.find("iv_activity_ticket_code_code_image")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // MultiFormatReader with no hints searches the whole image, unlike QrCodeTest's
        // PURE_BARCODE decode.
        assertEquals("https://service.example:9090/ticket/1", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void aCityThenATimeEndsOnTheSuccessScreen() {
        device.start(intent(SelectAddressActivity.class));
        assertEquals("课程名称\n北京\n上海\n广州\n武汉\n", device.screen());
        // Tapping a city opens the time screen; tapping the time entry opens the success screen.
        device.tap("上海");
        assertEquals(SelectTimeActivity.class, device.top().getClass());
        device.tap("上课时间");
        assertEquals(SelectTimeSuccessActivity.class, device.top().getClass());
        assertEquals("课程名称\n选课成功\n上课时间：\n上课地址：\n确定\n", device.screen());
        // The OK button closes the success screen, which leaves the time screen on top.
        device.tap("btn_activity_select_course_time_ok");
        assertEquals(SelectTimeActivity.class, device.top().getClass());
    }

    @Test
    public void commonwealShowsItsGrid() {
        device.start(intent(FragmentActivity.class));
        ((FragmentActivity) device.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CommonwealFragment()).commitNow();
        device.settle();
        RecyclerView grid = (RecyclerView) device.find("rv_base");
        assertEquals(10, grid.getAdapter().getItemCount());
        // The cells alternate two texts, each followed by its index.
        assertTrue(device.screen().startsWith("李老师 ：0\n精彩解读 ：0\n李老师 ：1\n精彩解读 ：1\n"));
    }
}
