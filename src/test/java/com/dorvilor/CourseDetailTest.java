/*
 * Logs in, opens detail screens from the home list, and checks what they show and do: the text,
 * the picture URLs held by the course tab's adapter, the video URL given to the JZ player, the
 * order stored when buying, the dial intents sent out of the app, the ticket deduction and the
 * share options. Each test logs in through home, which also reads away the login's toasts, so
 * every toast check sees only toasts from the detail screen.
 */
package com.dorvilor;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.view.activity.BookDetailsActivity;
import com.dorvilor.mvp.view.activity.PolishCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.TickQRCodeActivity;
import com.dorvilor.mvp.view.activity.WonderfulCourseDetailActivity;
import com.dorvilor.mycenter.mycourse.DetailsCourseFragment;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.host.Device;

import java.util.Arrays;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5, J6, J8, J11: the video course, textbook and polish course details, and sharing from them. */
public class CourseDetailTest extends AppTest {

    /**
     * Base of the expected picture URLs; each picture name follows it.
     */
    private static final String IMG = "https://service.example:9090/img/";

    @Test
    public void videoCoursePicturesFirstVideoFreeThenBuy() {
        home("13800000001").tap("品牌故事写作");
        assertEquals(WonderfulCourseDetailActivity.class, device.top().getClass());
        assertTrue(device.screen().contains("品牌故事写作\n¥149.0\n写出让客户记住你的品牌故事\n课程详情\n视频详情\n"));
        // The course tab's pictures come back in adapter order.
        assertEquals(Arrays.asList(IMG + "V204-2.png", IMG + "V204-3.png", IMG + "V204-4.png", IMG + "V204-5.png"), pictures());

        // On the video tab of a course not yet bought, a later lecture only gives a toast, while
        // the first one plays.
        device.tab("tab_my_course_details_title", 1).tap("第2讲 讲好故事");
        assertEquals("[请先购买]", device.toasts().toString());
        device.tap("第1讲 找到故事");
        // The first lecture opens the fullscreen player, found by the JZ library's fullscreen id.
        JZVideoPlayer player = device.top().findViewById(cn.jzvd.R.id.jz_fullscreen_id);
        assertEquals("https://service.example:9090/video/V204-1.mp4", player.getCurrentUrl());
        device.tap("Resume");
        // After Resume the fullscreen player is the library's current one; back then closes it.
        assertEquals(player, JZVideoPlayerManager.getCurrentJzvd());
        device.back();

        // Buying opens PayActivity with the order in the intent; the order is stored unpaid
        // (status 0) for user 1001, with the course price as its amount.
        device.tap("立即购买");
        assertEquals(PayActivity.class, device.top().getClass());
        PayOrderBean.DataBean order = (PayOrderBean.DataBean) device.top().getIntent().getSerializableExtra(IntentConstant.PAY_INFOR);
        assertEquals(149.0, order.getOrderAmount(), 0);
        assertEquals(IntentConstant.TEXT_ROAD_DIRACTRY, device.top().getIntent().getStringExtra(IntentConstant.PAY_ROAD_FROM));
        JsonObject stored = server.rows("orders", "orderCode", order.getOrderCode()).get(0);
        assertEquals(1001, stored.get("appUserId").getAsInt());
        assertEquals(0, stored.get("orderStatus").getAsInt());
    }

    @Test
    public void aBoughtVideoCoursePlaysEveryVideo() {
        home("13800000001").tap("工匠精神十讲");
        // A bought course shows 已购买 as the last line instead of a buy button, and tapping it only
        // gives a toast.
        assertTrue(device.screen().endsWith("已购买\n"));
        device.tap("已购买");
        assertEquals("[已经购买，请观看视频]", device.toasts().toString());
        // Any lecture of a bought course plays, e.g. the third one.
        device.tab("tab_my_course_details_title", 1).tap("第3讲 传承与创新");
        JZVideoPlayer player = device.top().findViewById(cn.jzvd.R.id.jz_fullscreen_id);
        assertEquals("https://service.example:9090/video/V201-3.mp4", player.getCurrentUrl());
    }

    @Test
    public void textbookShowsItsPicturesAndDialsTheConsultHotline() {
        // The textbook sits further down, so the list is scrolled to position 4 first.
        home("13800000001").scrollTo("list", 4).tap("手艺人的品牌课");
        assertEquals(BookDetailsActivity.class, device.top().getClass());
        assertTrue(device.screen().contains("手艺人的品牌课\n¥59.0\n把一门手艺做成一个品牌\n书籍详情:\n"));
        assertEquals(4, pictures().size());

        // Consulting shows a toast and then a dialog with the hotline; cancelling it sends
        // nothing.
        device.tap("立即咨询");
        assertEquals("[点击了了解更多]", device.toasts().toString());
        assertTrue(device.screen().contains("咨询:12300000000"));
        device.tap("取消").tap("立即咨询").tap("确定");
        List<Intent> dialed = device.outsideIntents();
        // outsideIntents reads away the sent intents, so the later empty checks see only new ones.
        assertEquals(1, dialed.size());
        assertEquals(Intent.ACTION_CALL, dialed.get(0).getAction());
        assertEquals("tel:12300000000", dialed.get(0).getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // Reads away earlier toasts so the next check sees only those from the refused call.
        device.toasts();
        device.tap("立即咨询").tap("确定");
        // Without the call permission, confirming only adds a toast and no intent leaves the app.
        assertEquals("[点击了了解更多, 需要打电话权限]", device.toasts().toString());
        assertTrue(device.outsideIntents().isEmpty());
    }

    @Test
    public void polishCourseTabsAndOrderHotline() {
        // The polish course is reached from the end of the home list.
        home("13800000001").scrollEnd("list").tap("了解更多");
        assertEquals(PolishCourseDetailsActivity.class, device.top().getClass());
        assertTrue(device.screen().contains("项目打磨\n¥9800.0\n导师一对一打磨你的项目\n课程详情\n课程排期\n"));
        // 项目打磨 has no second picture.
        assertEquals(Arrays.asList(IMG + "L303-3.png", IMG + "L303-4.png", IMG + "L303-5.png"), pictures());
        // Picking the second city in the spinner on the schedule tab shows that city's time and
        // address.
        device.tab("tab_my_course_details_title", 1).select("spn_city", 1);
        assertTrue(device.screen().contains("该城市的课程排期\n听课时间:    2025-10-11 09:30\n地址:    北京市东城区东长安街10号 会议室\n"));

        device.tap("订购热线");
        assertTrue(device.screen().contains("咨询:13000000000"));
        device.tap("确定");
        assertEquals("tel:13000000000", device.outsideIntents().get(0).getDataString());
    }

    @Test
    public void aBoughtPolishCourseShowsItsTicket() {
        // 13800000003 holds a ticket of it but no class permit: the deduction is confirmed first.
        home("13800000003").scrollEnd("list").tap("了解更多").tap("出示门票");
        assertTrue(device.screen().contains("出示门票后优先从我的票务里面扣除对应的门票。"));
        device.tap("确定");
        assertEquals(TickQRCodeActivity.class, device.top().getClass());
        assertEquals("L303", device.top().getIntent().getStringExtra(IntentConstant.COURSE_CODE));
        // The deduction leaves the user's ticket for the course at zero.
        assertEquals(0, server.rows("tickets", "appUserId", 1003, "courseId", 303).get(0).get("totalQuantity").getAsInt());
        // With the permit it shows at once.
        device.back().tap("出示门票");
        assertEquals(TickQRCodeActivity.class, device.top().getClass());
        // Showing the ticket opens the QR code screen inside the app and sends no outside intent.
        assertTrue(device.outsideIntents().isEmpty());
    }

    @Test
    public void shareOffersWeiboWechatAndMoments() {
        home("13800000001").tap("品牌故事写作");
        device.tap("分享");
        // The share dialog lists exactly these three options.
        assertTrue(device.screen().equals("微博\n微信好友\n朋友圈\n"));
        device.tap("微博").tap("分享").tap("微信好友").tap("分享").tap("朋友圈");
        // With none of these apps installed, each choice only gives a toast and the detail screen
        // stays on top.
        assertEquals("[未安装新浪微博, 未安装微信, 未安装微信朋友圈]", device.toasts().toString());
        assertEquals(WonderfulCourseDetailActivity.class, device.top().getClass());
    }

    /** Logs in and reads away the login's toasts. */
    private Device home(String phone) {
        login(phone).toasts();
        return device;
    }

    /** The picture URLs of the course tab. */
    private List<?> pictures() {
        // Searches the top activity's fragments for the course tab and returns its list adapter's
        // data; the assertion error signals that no such tab is present.
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailsCourseFragment) {
                return ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.list)).getAdapter()).getData();
            }
        }
        throw new AssertionError("no course tab");
    }
}
