package com.dorvilor;

import android.content.Intent;

import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.view.activity.ConfirmActivity;
import com.dorvilor.mvp.view.activity.RoadMasterCourseDetailsActivity;
import com.dorvilor.mycenter.ticket.MyTicketActivity;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.dorvilor.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.dorvilor.ScanTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: PayActivity signs the order for Alipay or WeChat by its route; the billing stand-in answers unpaid,
 * WeChat is not installed; WXPayEntryActivity shows WeChat's pay result and PayActivity's receiver acts on it.
 * On a phone-sized screen, so that all of the my-center entries show.
 */
@Config(qualifiers = "h720dp")
public class PayTest extends AppTest {

    @After
    public void lookAway() {
        System.clearProperty("capture.image");
    }

    /** Logs in, scans the code and confirms: the pay screen of the order made by the scan. */
    private String payScreenOfScan(String phone, String code) throws Exception {
        ScanTest.cameraSees(code);
        login(phone).tap("扫一扫").tap("确定");
        assertEquals(PayActivity.class, device.top().getClass());
        device.toasts();
        return orderCode();
    }

    private String orderCode() {
        String screen = device.screen();
        int at = screen.indexOf("订单号:") + 4;
        return screen.substring(at, screen.indexOf('\n', at));
    }

    /** The sign request's data with the order code it names, for comparing. */
    private JsonObject sent(String action, String orderCode) {
        JsonObject data = server.lastData(action);
        assertEquals(orderCode, data.remove("orderCode").getAsString());
        return data;
    }

    @Test
    public void paysByAlipayAndIsAnsweredUnpaid() throws Exception {
        String order = payScreenOfScan("13800000002", "MyTicket,301,1001");
        device.tap("bt_pay_now");
        assertEquals("支付宝\n取消\n确定\n", device.screen());
        device.tap("确定");

        assertEquals(json("{orderAmount:1980.0,courseName:'新匠人',proUserId:1001}"), sent("getZFBSign", order));
        assertEquals("[支付宝支付失败]", device.toasts().toString());
        assertTrue(device.screen().contains("立即付款"));
        device.back();
        assertEquals(ConfirmActivity.class, device.top().getClass());
    }

    @Test
    public void paysByWeChatWhichIsNotInstalled() throws Exception {
        String order = payScreenOfScan("13800000002", "InviteTutor,1001,2980.0,2,2");
        device.tap("rb_activity_pay_weixin").tap("bt_pay_now");
        assertEquals("[功能开发中]", device.toasts().toString());
        assertEquals("微信\n取消\n确定\n", device.screen());
        device.tap("确定");

        assertEquals(json("{orderAmount:2980.0,courseName:'匠粉',proUserId:1001,levelId:2}"), sent("getWXSign", order));
        assertEquals("[您没有安装微信..., 微信支付失败...]", device.toasts().toString());
        assertEquals(PayActivity.class, device.top().getClass());
    }

    @Test
    public void showsWeChatsPayResultAndClosesThePaidOrder() throws Exception {
        payScreenOfScan("13800000002", "InviteTutor,1001,2980.0,2,2");

        device.wxPayResult(-2);
        assertEquals(WXPayEntryActivity.class, device.top().getClass());
        assertEquals("支付被取消\n", device.screen());
        device.back();
        assertEquals(PayActivity.class, device.top().getClass());

        device.wxPayResult(-1);
        assertEquals("微信支付发生错误\n", device.screen());
        device.back();
        assertEquals(PayActivity.class, device.top().getClass());

        device.wxPayResult(0);
        assertEquals("微信支付成功\n", device.screen());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertEquals("weixin_pay_result", result.getAction());
        assertEquals("微信支付成功", result.getStringExtra("result"));
        device.back();
        assertEquals(ConfirmActivity.class, device.top().getClass());
    }

    @Test
    public void signsAPurchaseAndAnUpgradeWithTheirFields() throws Exception {
        login("13800000001").tab("tab_main", 1).tap("我的门票").tap("采购").type("et_num", "2").tap("bt_pay");
        assertEquals(PayActivity.class, device.top().getClass());
        String order = orderCode();
        device.tap("bt_pay_now").tap("确定");
        assertEquals(json("{orderAmount:3160.0,courseName:'新匠人'}"), sent("getZFBSign", order));
        device.back().back();

        assertEquals(MyTicketActivity.class, device.top().getClass());
        device.tap("bt_want_upgrade").tap("立即购买");
        assertEquals(PayActivity.class, device.top().getClass());
        order = orderCode();
        device.tap("bt_pay_now").tap("确定");
        assertEquals(json("{orderAmount:9800.0,courseName:'铁粉',levelId:3}"), sent("getZFBSign", order));
    }

    @Test
    public void signsADirectSaleWithItsFields() throws Exception {
        login("13800000001");
        device.start(new Intent(RuntimeEnvironment.getApplication(), RoadMasterCourseDetailsActivity.class)
                .putExtra(IntentConstant.TEXT_TITLE, "路演大师").putExtra(IntentConstant.COURSE_CODE, "L302"));
        device.tap("tv_multifuction_time_tick_buy");
        assertEquals(PayActivity.class, device.top().getClass());
        String order = orderCode();
        device.tap("bt_pay_now").tap("确定");
        assertEquals(json("{orderAmount:3980.0,courseName:'路演大师'}"), sent("getZFBSign", order));
    }
}
