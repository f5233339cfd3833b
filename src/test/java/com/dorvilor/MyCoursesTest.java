/*
 * Tests the My tab's 我的课程 and 视频课程 lists. A live course row opens the detail screen that matches
 * its name, with its course code and a flag marking entry from My courses. A 项目打磨 row, renamed or
 * not, only toasts. Video courses open their detail. A pull whose dialog is cancelled, or which
 * the server refuses, leaves the list in a defined state.
 */
package com.dorvilor;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.view.activity.NewArtisanCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.RoadMasterCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.WonderfulCourseDetailActivity;
import com.dorvilor.mycenter.mycourse.MyCourseActivity;
import com.dorvilor.mycenter.videocourse.VideoCourseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J16 my courses and J17 my video courses.
 */
public class MyCoursesTest extends AppTest {

    @Test
    public void myCoursesOpenTheLiveCourseTheirNameNames() {
        login("13800000002").tab("tab_main", 1).tap("我的课程");
        // 13800000002 holds two live courses, so the screen lists only these two names under the
        // title.
        assertEquals("我的课程\n路演大师\n新匠人\n", device.screen());

        device.tap("路演大师");
        assertOpened(RoadMasterCourseDetailsActivity.class, "L302");
        device.back().tap("新匠人");
        assertOpened(NewArtisanCourseDetailsActivity.class, "L301");
    }

    /**
     * TEXT_IS_MY_COURSE_IN set to true marks a detail screen opened from My courses, not from the
     * home page.
     */
    private void assertOpened(Class<?> screen, String courseCode) {
        Activity top = device.top();
        assertEquals(screen, top.getClass());
        assertEquals(courseCode, top.getIntent().getStringExtra(IntentConstant.COURSE_CODE));
        assertTrue(top.getIntent().getBooleanExtra(IntentConstant.TEXT_IS_MY_COURSE_IN, false));
    }

    @Test
    public void aPolishCourseOrOneOfAnotherNameOnlySaysItIsComing() {
        login("13800000004").tab("tab_main", 1).tap("我的课程");
        device.toasts();
        device.tap("项目打磨");
        // Tapping course 303, 项目打磨, stays on MyCourseActivity and only toasts 功能开发中.
        assertEquals("[功能开发中]", device.toasts().toString());
        assertEquals(MyCourseActivity.class, device.top().getClass());

        // Renaming course 303 on the server, then refreshing, shows that a name the app does not
        // route to a detail screen gets the same toast.
        server.rows("courses", "courseId", 303).get(0).addProperty("courseName", "项目打磨进阶");
        device.refresh("refresh").tap("项目打磨进阶");
        assertEquals("[功能开发中]", device.toasts().toString());
        assertEquals(MyCourseActivity.class, device.top().getClass());
        // No intent leaves the app for either tap.
        assertTrue(device.outsideIntents().isEmpty());
    }

    @Test
    public void myVideoCoursesAreThePaidOnesAndOpenTheirDetail() {
        login("13800000001").tab("tab_main", 1).tap("视频课程");
        // Each paid video course shows its name and its total count, 总共.
        assertEquals("视频课程\n工匠精神十讲\n总共：4\n短视频营销入门\n总共：3\n门店经营实战\n总共：5\n", device.screen());
        // The first row's image view has a drawable once the list has loaded.
        assertNotNull(((ImageView) device.find("iv_item_video_course_image")).getDrawable());

        device.tap("短视频营销入门");
        assertEquals(WonderfulCourseDetailActivity.class, device.top().getClass());
        assertEquals("V202", device.top().getIntent().getStringExtra(IntentConstant.COURSE_CODE));
    }

    @Test
    public void videoCoursesSurviveAPullThatIsSlowOrRefused() {
        login("13800000001").tab("tab_main", 1).tap("视频课程");
        String courses = device.screen();
        // A pull; the back key closes its loading dialog and a row is tapped before the answer.
        ((SwipeRefreshLayout.OnRefreshListener) device.top()).onRefresh();
        ShadowDialog.getLatestDialog().cancel();
        device.tap("短视频营销入门");
        assertEquals(VideoCourseActivity.class, device.top().getClass());
        assertEquals(courses, device.screen());

        // A pull the server refuses shows the empty view.
        server.tokens.remove("13800000001");
        device.refresh("refresh");
        assertEquals("视频课程\n暂无数据\n", device.screen());
    }
}
