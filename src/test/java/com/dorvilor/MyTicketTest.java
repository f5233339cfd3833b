/*
 * Tests the ticket screens for each user level. MyTicketActivity shows the user's tickets per
 * course with 采购 and 出售, and an upgrade section whose offers depend on the level. 采购 goes through
 * PuchaseActivity, and it and 立即购买 start PayActivity with a PayOrderBean order. 出售 opens a sell QR
 * code. openTickets logs in again from LoginActivity for each user, and payOrder sums up the order
 * that PayActivity was started with.
 */
package com.dorvilor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.view.activity.LoginActivity;
import com.dorvilor.mvp.view.activity.PuchaseActivity;
import com.dorvilor.mvp.view.activity.TickQRCodeActivity;
import com.dorvilor.mycenter.ticket.MyTicketActivity;
import com.dorvilor.mycenter.ticket.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J19: my tickets (MyTicketActivity by level, PuchaseActivity, sell by QR).
 */
public class MyTicketTest extends AppTest {

    /** Logs in (from the launcher screen again for a second user) and opens My tickets from the My tab. */
    private void openTickets(String phone) {
        // A second user in the same test must start from LoginActivity again, because the top
        // screen is then the ticket list.
        if (!(device.top() instanceof LoginActivity)) {
            device.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        }
        login(phone);
        device.tab("tab_main", 1);
        ((RecyclerView) device.find("我的钱包").getParent().getParent()).scrollToPosition(6);
        // Position 6 of the My grid is 我的门票. The toasts are read so that later checks see only
        // toasts raised afterwards.
        device.settle().tap("我的门票").toasts();
    }

    private void assertShows(String text) {
        String screen = device.screen();
        assertTrue(screen, screen.contains(text));
    }

    /** The order PayActivity was opened with, and from which road. */
    private String payOrder() {
        assertEquals(PayActivity.class, device.top().getClass());
        Intent intent = device.top().getIntent();
        PayOrderBean.DataBean order = paid();
        PayOrderBean.DataBean.ListOrderItemBean item = order.getListOrderItem().get(0);
        // The summary reads "road amount course xquantity", for example "采购 4740.0 新匠人 x3".
        return intent.getStringExtra(IntentConstant.PAY_ROAD_FROM) + " " + order.getOrderAmount() + " "
                + item.getCourseName() + " x" + item.getQuantity();
    }

    private PayOrderBean.DataBean paid() {
        return (PayOrderBean.DataBean) device.top().getIntent().getSerializableExtra(IntentConstant.PAY_INFOR);
    }

    @Test
    public void claimsSellsAndUpgradesFromTheTickets() {
        openTickets("13800000001");
        assertEquals(MyTicketActivity.class, device.top().getClass());
        assertShows("您当前等级为:匠粉\n我要升级\n新匠人\n共计4张\n采购\n出售\n路演大师\n共计0张\n");

        device.tap("采购");
        assertEquals(PuchaseActivity.class, device.top().getClass());
        // The price shown is the one for the user's level: 1580.0 for 新匠人 at 匠粉.
        assertShows("您当前的级别是:匠粉\n新匠人\n剩余4张\n单价：\n1580.0\n");
        device.type("et_num", "3").tap("bt_pay");
        // Three tickets at 1580.0 make an order of 4740.0 from the 采购 road.
        assertEquals("采购 4740.0 新匠人 x3", payOrder());
        assertShows("¥4740.0");

        device.back().back();
        assertEquals(MyTicketActivity.class, device.top().getClass());
        device.tap("出售");
        assertEquals(TickQRCodeActivity.class, device.top().getClass());
        Intent qr = device.top().getIntent();
        assertEquals(IntentConstant.TYPE_QR_TICKET_FOR_SELL, qr.getIntExtra(IntentConstant.TYPE_QR_CODE, -1));
        assertEquals("新匠人", qr.getStringExtra(IntentConstant.RQ_CODE_NAME));
        assertEquals(301, qr.getIntExtra(IntentConstant.TICKET_COURSE_ID, -1));
        // The sell QR carries the course id 301 and the seller's user id 1001.
        assertEquals(1001, qr.getIntExtra(IntentConstant.TICKET_USER_ID, -1));

        device.back().tap("我要升级");
        assertShows("您当前等级为:匠粉\n铁粉\n赠送课程门票6张，享受铁粉进货价\n¥9800.0元\n立即购买\n联合创始人\n");
        device.tap("立即购买");
        assertEquals("升级 9800.0 铁粉 x1", payOrder());
        // The upgrade request sends the card's price and ticket count with the target level id 3.
        // The order it creates is stored with orderStatus 0.
        assertEquals("{\"orderAmount\":9800.0,\"quantity\":6,\"levelId\":3}", server.lastData("upgrade").toString());
        assertEquals(0, server.rows("orders", "orderCode", paid().getOrderCode(), "levelId", 3).get(0).get("orderStatus").getAsInt());
    }

    @Test
    public void routesByLevel() {
        // 学员：等级卡片，没有“我要升级”；立即购买即升级到所选等级
        openTickets("13800000002");
        assertShows("您当前等级为:学员\n匠粉\n赠送新匠人门票2张，享受匠粉进货价\n¥2980.0元\n立即购买\n铁粉\n");
        // A 学员 sees the level cards directly, with no 我要升级 button: it is GONE, while for 联合创始人 it
        // is only INVISIBLE.
        assertEquals(View.GONE, device.find("bt_want_upgrade").getVisibility());
        device.tap("立即购买");
        assertEquals("升级 2980.0 匠粉 x1", payOrder());

        // 铁粉：三门课的门票和数量，可升级的只有联合创始人
        openTickets("13800000003");
        assertShows("您当前等级为:铁粉\n我要升级\n新匠人\n共计6张\n采购\n出售\n路演大师\n共计4张\n");
        device.tap("我要升级");
        assertShows("您当前等级为:铁粉\n联合创始人\n赠送课程门票30张，享受联合创始人进货价\n¥39800.0元\n立即购买\n");
        // A 铁粉 is offered only 联合创始人, so no lower level such as 匠粉 is listed.
        assertFalse(device.screen().contains("匠粉\n"));

        // 联合创始人：门票，“我要升级”隐藏
        openTickets("13800000004");
        assertShows("您当前等级为:联合创始人\n新匠人\n共计20张\n");
        assertEquals(View.INVISIBLE, device.find("bt_want_upgrade").getVisibility());
    }

    @Test
    public void claimsACountAtTheLevelPrice() {
        openTickets("13800000003");
        device.scrollEnd("list").tapIn("tv_item_my_ticket_in", "项目打磨").toasts();
        // 13800000003 has one 项目打磨 ticket left, priced at 6800.0 for 铁粉.
        assertShows("您当前的级别是:铁粉\n项目打磨\n剩余1张\n单价：\n6800.0\n");
        device.tap("bt_pay");
        device.type("et_num", "0").tap("bt_pay");
        device.type("et_num", "-2").tap("bt_pay");
        // An empty field toasts 请输入纯数字！, and 0 and -2 each toast 请输入正数！. None of them leaves
        // PuchaseActivity.
        assertEquals("[请输入纯数字！, 请输入正数！, 请输入正数！]", device.toasts().toString());
        assertEquals(PuchaseActivity.class, device.top().getClass());

        device.type("et_num", "2.5").tap("bt_pay");
        // "2.5" is taken as 2 tickets, so the order is 2 × 6800.0 = 13600.0 for course 303.
        assertEquals("采购 13600.0 项目打磨 x2", payOrder());
        assertEquals("{\"orderAmount\":13600.0,\"quantity\":2,\"courseId\":303}", server.lastData("toStockCourse").toString());
    }

    @Test
    public void sellsOnlyWithTickets() {
        openTickets("13800000001");
        device.tapIn("tv_item_my_ticket_out", "路演大师");
        // With 0 tickets of 路演大师, 出售 only toasts, and no getDistTicket request is sent.
        assertEquals("[当前票的数量为0，请先购买]", device.toasts().toString());
        assertEquals(MyTicketActivity.class, device.top().getClass());
        assertNull(server.lastData("getDistTicket"));
    }
}
