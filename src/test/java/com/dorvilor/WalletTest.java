/*
 * Walks the wallet: the balance screen, the bill list filtered by year and month spinners with
 * paged loading, bill details with and without item lists, and paying a pending bill. bills reads
 * order codes from the BaseQuickAdapter's data, so paging is checked on what has loaded, not on
 * what fits on screen. assertPays goes from a pending bill to PayActivity, checks the order and
 * route extras, and then backs out twice to the bill list so the next call starts from the same
 * place.
 */
package com.dorvilor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.MyBillListBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.dorvilor.mycenter.wallet.BillActivity;
import com.dorvilor.mycenter.wallet.BillDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J15 the wallet: balance, bills by year and month with paging, bill detail, paying a pending bill.
 */
public class WalletTest extends AppTest {

    /** The order codes of the bill list, all pages loaded so far. */
    private List<String> bills() {
        List<String> codes = new ArrayList<>();
        // Every item is cast to ListOrderBean, so data of another type would throw
        // ClassCastException here.
        for (Object bill : ((BaseQuickAdapter<?, ?>) ((RecyclerView) device.find("list")).getAdapter()).getData()) {
            codes.add(((MyBillListBean.DataBean.ListOrderBean) bill).getOrderCode());
        }
        return codes;
    }

    /** Opens the bills of a month of 2025 (the year spinner runs 2017..2025). */
    private void billsOf2025(int month) {
        // Year index 8 is 2017 + 8 = 2025. The month index is zero-based, so March, which is 3,
        // selects index 2.
        device.select("spinner_activity_bill_year", 8).select("spinner_activity_bill_month", month - 1);
    }

    @Test
    public void walletShowsTheBalanceAndABillsDetail() {
        login("13800000001").tab("tab_main", 1).tap("我的钱包");
        assertEquals("钱包\n账单\n账户余额:¥ 1280.5\n提现\n", device.screen());
        device.toasts();
        device.tap("提现");
        // The withdraw entry only raises this toast and stays on the wallet.
        assertEquals("[功能开发中]", device.toasts().toString());
        device.tap("账单");
        assertEquals(BillActivity.class, device.top().getClass());
        billsOf2025(3);
        // Rows run newest first, each showing name, time, amount and status.
        assertTrue(device.screen().startsWith("账单\n2025\n年\n3\n月\n团队管理基础\n2025-03-30 22:15\n¥219.0\n待支付\n"
                + "工匠精神读本+门店陈列图解\n2025-03-27 20:50\n¥120.0\n交易成功\n直播带货技巧\n2025-03-23 13:35\n¥259.0\n交易失败\n"));

        device.tap("工匠精神读本+门店陈列图解");
        assertEquals(BillDetailActivity.class, device.top().getClass());
        assertEquals("交易记录\n支付金额\n-120.0\n商品名字\n工匠精神读本+门店陈列图解\n当前状态\n交易成功\n订单编号\n202503272050000017\n"
                + "流水编号\nWX202503272050000017\n支付方式\n微信\n详情\n", device.screen());
        device.scrollEnd("list");
        // The item lines sit below the fold until the list is scrolled to its end.
        assertTrue(device.screen().endsWith("详情\n工匠精神读本*1\n68.0元\n门店陈列图解*1\n52.0元\n"));
        // Tapping a status that is not pending leaves the detail screen on top.
        device.tap("交易成功");
        assertEquals(BillDetailActivity.class, device.top().getClass());

        // An order without an item list shows no product names and no items.
        server.rows("orders", "orderCode", "202503231335000016").get(0).remove("listOrderItem");
        // The removal takes effect on this fresh fetch: without an item list, the name, payment
        // lines and items drop out.
        device.back().tap("直播带货技巧");
        assertEquals("交易记录\n支付金额\n-259.0\n当前状态\n交易失败\n订单编号\n202503231335000016\n", device.screen());
    }

    @Test
    public void billsPageToTheEndAndAnotherYearOrMonthReplacesThem() {
        login("13800000001").tab("tab_main", 1).tap("我的钱包").tap("账单");
        billsOf2025(3);
        // March's twelve orders, newest first; the first page holds ten.
        List<String> march = Arrays.asList("202503302215000018", "202503272050000017", "202503231335000016",
                "202503201800000015", "202503171125000014", "202503140910000013", "202503111645000012", "202503091420000011",
                "202503061000000010", "202503042105000009", "202503021230000008", "202503010815000007");
        assertEquals(march.subList(0, 10), bills());
        // A load-more that fails keeps the rows shown; tapping the footer tries again.
        String token = server.tokens.remove("13800000001");
        device.scrollEnd("list");
        assertEquals(march.subList(0, 10), bills());
        assertTrue(device.screen().endsWith("加载失败，请点我重试\n"));
        server.tokens.put("13800000001", token);
        device.tap("加载失败，请点我重试");
        // After the token is put back, the retry appends the remaining two rows, making twelve
        // with none repeated.
        assertEquals(march, bills());
        device.scrollEnd("list");
        assertTrue(device.screen().endsWith("没有更多数据\n"));

        // The refresh reloads from page one; scrolling to the end loads the rest again, with no
        // duplicates.
        device.refresh("refresh");
        device.scrollEnd("list");
        assertEquals(march, bills());

        // Index 0 is January 2025.
        device.select("spinner_activity_bill_month", 0);
        assertEquals(Arrays.asList("202501261945000006", "202501080930000005"), bills());
        // Index 7 is 2024 while the month stays January: no bills, and the empty text shows.
        device.select("spinner_activity_bill_year", 7);
        assertEquals(Arrays.asList(), bills());
        assertTrue(device.screen().contains("暂无数据"));
        // Index 10 is November 2024.
        device.select("spinner_activity_bill_month", 10);
        assertEquals(Arrays.asList("202411212010000004", "202411031500000003"), bills());
    }

    @Test
    public void aPendingBillOpensPayByTheRouteItsOrderTypeNames() {
        login("13800000001").tab("tab_main", 1).tap("我的钱包").tap("账单");
        billsOf2025(6);
        // Each pending June bill's order type routes PayActivity differently.
        assertPays("铁粉", "202506121930000033", IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR);
        assertPays("路演大师", "202506081400000032", IntentConstant.TEXT_ROAD_SAO_MA_BUY_TICKET);
        assertPays("联合创始人", "202506051030000031", IntentConstant.TEXT_ROAD_UPGRADE);
        // Index 4 is May.
        device.select("spinner_activity_bill_month", 4);
        assertPays("项目打磨", "202505281740000020", IntentConstant.TEXT_ROAD_PURCHASE);
        // This May bill is income, not pending, so its detail opens with a plus amount and no pay
        // route.
        device.tap("新匠人");
        assertTrue(device.screen().startsWith("交易记录\n收入金额\n+1980.0\n"));
        device.back();
        // Index 2 goes back to March, whose newest bill is pending.
        device.select("spinner_activity_bill_month", 2);
        assertPays("团队管理基础", "202503302215000018", IntentConstant.TEXT_ROAD_DIRACTRY);
    }

    /** Taps the bill, then its pending status, and checks PayActivity gets the order and the route. */
    private void assertPays(String bill, String orderCode, String route) {
        // Taps the bill's row, then its pending status on the detail screen.
        device.tap(bill).tap("待支付");
        Activity pay = device.top();
        assertEquals(PayActivity.class, pay.getClass());
        assertEquals(orderCode, ((PayOrderBean.DataBean) pay.getIntent().getSerializableExtra(IntentConstant.PAY_INFOR)).getOrderCode());
        assertEquals(route, pay.getIntent().getStringExtra(IntentConstant.PAY_ROAD_FROM));
        // Two backs close PayActivity and then the detail screen.
        device.back().back();
        assertEquals(BillActivity.class, device.top().getClass());
    }
}
