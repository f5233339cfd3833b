package com.dorvilor;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSpinner;

import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.view.activity.NewArtisanCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.RoadMasterCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.TickQRCodeActivity;
import com.dorvilor.mycenter.ticket.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the live course details (new artisan, roadshow master): schedule by city, buy or show the class permit. */
public class LiveCourseTest extends AppTest {

    @Test
    public void newArtisanScheduleByCityThenShowsThePermit() {
        // 新匠人 has no second picture: the header shows its first.
        open("13800000001", "新匠人");
        assertEquals(NewArtisanCourseDetailsActivity.class, device.top().getClass());
        assertTrue(device.screen().contains("新匠人\n¥1980.0\n两天一夜线下课，从手艺人到新匠人\n课程详情\n视频详情\n课程排期\n"));
        device.tab("tab_my_course_details_title", 2);
        assertTrue(device.screen().contains("选择城市：\n北京市\n"));
        device.select("spn_city", 1);
        assertTrue(device.screen().contains("上海市\n该城市的课程排期\n听课时间:    2025-07-26 09:00\n地址:    上海市徐汇区漕溪北路18号 会议中心\n分享"));

        // 13800000001 holds a class permit (an apply) of this course.
        device.tap("出示门票");
        permitShown("新匠人", "L301");
    }

    @Test
    public void aScheduleAnsweredAfterItsTabWentIsDropped() {
        open("13800000001", "新匠人").tab("tab_my_course_details_title", 2);
        // The server is slow: a city is picked, the back key closes the loading dialog, and the
        // user goes to another tab before the schedule comes.
        synchronized (server) {
            View city = device.find("spn_city");
            city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            ((AbsSpinner) city).setSelection(1, false);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().cancel();
        }
        device.tab("tab_my_course_details_title", 0);
        assertEquals(NewArtisanCourseDetailsActivity.class, device.top().getClass());
    }

    @Test
    public void roadMasterNotBoughtIsBought() {
        open("13800000001", "路演大师");
        assertEquals(RoadMasterCourseDetailsActivity.class, device.top().getClass());
        assertTrue(device.screen().contains("路演大师\n¥3980.0\n三天路演特训，现场对接投资人\n课程详情\n课程排期\n"));
        device.tap("立即购买");
        assertEquals(PayActivity.class, device.top().getClass());
        PayOrderBean.DataBean order = (PayOrderBean.DataBean) device.top().getIntent().getSerializableExtra(IntentConstant.PAY_INFOR);
        assertEquals(3980.0, order.getOrderAmount(), 0);
        assertEquals(IntentConstant.TEXT_ROAD_DIRACTRY, device.top().getIntent().getStringExtra(IntentConstant.PAY_ROAD_FROM));
        assertEquals(0, server.rows("orders", "orderCode", order.getOrderCode(), "appUserId", 1001).get(0).get("orderStatus").getAsInt());
    }

    @Test
    public void ticketsWithoutAPermitAreTurnedIntoOneOnConfirm() {
        // 13800000003 holds tickets of both courses but no class permit: salesMethod 2.
        open("13800000003", "路演大师").tap("出示门票");
        assertTrue(device.screen().contains("出示门票后优先从我的票务里面扣除对应的门票。"));
        device.tap("取消");
        assertEquals(RoadMasterCourseDetailsActivity.class, device.top().getClass());
        assertEquals(4, tickets(302));

        device.tap("出示门票").tap("确定");
        permitShown("路演大师", "L302");
        assertEquals(3, tickets(302));
        assertEquals(1, server.rows("applies", "appUserId", 1003, "courseId", 302).size());
        // Back on the detail the permit is there: no second deduction.
        device.back().tap("出示门票");
        permitShown("路演大师", "L302");
        assertEquals(3, tickets(302));

        device.back().back().tapIn("iv_recommend_artisan", "新匠人").tap("出示门票").tap("确定");
        permitShown("新匠人", "L301");
        assertEquals(5, tickets(301));
    }

    /** Logs in and opens a live course from the home's recommend row. */
    private Device open(String phone, String course) {
        login(phone).scrollEnd("list").tapIn("iv_recommend_artisan", course);
        return device;
    }

    private void permitShown(String name, String courseCode) {
        Activity top = device.top();
        assertEquals(TickQRCodeActivity.class, top.getClass());
        assertEquals(IntentConstant.TYPE_QR_CLASS_PERMITION, top.getIntent().getIntExtra(IntentConstant.TYPE_QR_CODE, -1));
        assertEquals(name, top.getIntent().getStringExtra(IntentConstant.RQ_CODE_NAME));
        assertEquals(courseCode, top.getIntent().getStringExtra(IntentConstant.COURSE_CODE));
    }

    private int tickets(int courseId) {
        return server.rows("tickets", "appUserId", 1003, "courseId", courseId).get(0).get("totalQuantity").getAsInt();
    }
}
