/*
 * Checks the university home on a 2000dp-tall screen so every section is laid out at once. It
 * covers each section's texts, the detail screen and extras each tapped item opens, the banner's
 * five slides and their targets, and pull-to-refresh picking up server changes. opened is the
 * shared check of the top activity's class, course code and optional title. banner looks up the
 * slider again on every call.
 */
package com.dorvilor;

import android.app.Activity;

import com.daimajia.slider.library.SliderLayout;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.view.activity.BookDetailsActivity;
import com.dorvilor.mvp.view.activity.MoreListActivity;
import com.dorvilor.mvp.view.activity.NewArtisanCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.PolishCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.RoadMasterCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.WonderfulCourseDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J3: the university home (one tall screen shows all of it). */
@Config(qualifiers = "h2000dp")
public class UniversityTest extends AppTest {

    /**
     * Each slide's image URL is this prefix plus its code plus "-1.png"; slide B101, for example,
     * ends in img/B101-1.png.
     */
    private static final String IMG = "https://service.example:9090/img/";

    @Test
    public void homeShowsEverySectionAndOpensWhatIsTapped() {
        login("13800000001");
        String screen = device.screen();
        for (String text : new String[]{"精彩课程", "团队管理基础", "¥219.0", "教材", "门店陈列图解", "¥52.0",
                "热门推荐", "新匠人", "两天一夜线下课，从手艺人到新匠人", "路演大师", "¥3980.0", "了解更多"}) {
            // Each text is checked on its own and used as the failure message, so a failure names
            // the missing text.
            assertTrue(text, screen.contains(text));
        }

        // Each tap returns the device, so every check opens a screen and the next line goes back
        // before the next tap.
        opened(device.tap("短视频营销入门"), WonderfulCourseDetailActivity.class, "V202", "短视频营销入门");
        opened(device.back().tap("小微企业经营手册"), BookDetailsActivity.class, "B103", "小微企业经营手册");
        // tapIn taps the view of this id inside the list row that shows the text; the recommend
        // section's image is the target here.
        opened(device.back().tapIn("iv_recommend_artisan", "路演大师"), RoadMasterCourseDetailsActivity.class, "L302", "路演大师");
        opened(device.back().tapIn("iv_recommend_artisan", "新匠人"), NewArtisanCourseDetailsActivity.class, "L301", "新匠人");
        opened(device.back().tap("了解更多"), PolishCourseDetailsActivity.class, "L303", "项目打磨");

        device.back().tapIn("iv_university_more", "教材");
        assertEquals(MoreListActivity.class, device.top().getClass());
        assertEquals("教材", device.top().getIntent().getStringExtra(IntentConstant.TEXT_TITLE));
        // Besides opening the list, the More tap raises a toast naming its section.
        assertTrue(device.toasts().contains("点击教材"));
        device.back().tapIn("iv_university_more", "精彩课程");
        assertEquals("精彩课程", device.top().getIntent().getStringExtra(IntentConstant.TEXT_TITLE));
    }

    @Test
    public void bannerOpensTheDetailOfItsCourseType() {
        login("13800000001");
        Class<?>[] screens = {BookDetailsActivity.class, WonderfulCourseDetailActivity.class,
                NewArtisanCourseDetailsActivity.class, RoadMasterCourseDetailsActivity.class, PolishCourseDetailsActivity.class};
        String[] codes = {"B101", "V201", "L301", "L302", "L303"};
        // Slide i should show codes[i]'s image and open screens[i] with codes[i]; the title is
        // passed as null, so it is not checked.
        for (int i = 0; i < screens.length; i++) {
            banner().setCurrentPosition(i);
            assertEquals(IMG + codes[i] + "-1.png", banner().getCurrentSlider().getUrl());
            opened(device.tap("daimajia_slider_image"), screens[i], codes[i], null);
            device.back();
        }
    }

    @Test
    public void pullToRefreshReplacesTheSections() {
        login("13800000001");
        // Edits to the server's rows show up on its next answer, which the refresh fetches.
        server.rows("courses", "courseCode", "L301").get(0).addProperty("courseName", "新匠人二期");
        server.rows("courses", "courseCode", "L303").get(0).addProperty("courseName", "项目打磨营");
        device.refresh("refresh");
        assertTrue(device.screen().contains("\n新匠人二期\n"));
        // The newlines stop the old name from matching inside the new one.
        assertTrue(!device.screen().contains("\n新匠人\n"));
        // No detail screen goes by the new name: its banner's tap stays on the home.
        banner().setCurrentPosition(2);
        device.tap("daimajia_slider_image");
        // Neither a new activity nor an outside intent was started.
        assertEquals(MainActivity.class, device.top().getClass());
        assertTrue(device.outsideIntents().isEmpty());
        device.tap("了解更多");
        // The More tap on L303 carries the refreshed course name as its title.
        assertEquals("项目打磨营", device.top().getIntent().getStringExtra(IntentConstant.TEXT_TITLE));
    }

    private SliderLayout banner() {
        return (SliderLayout) device.find("sl_university_banner");
    }

    /**
     * A null title skips the title check; class and course code are always compared.
     */
    private static void opened(standin.host.Device device, Class<?> screen, String courseCode, String title) {
        Activity top = device.top();
        assertEquals(screen, top.getClass());
        assertEquals(courseCode, top.getIntent().getStringExtra(IntentConstant.COURSE_CODE));
        if (title != null) assertEquals(title, top.getIntent().getStringExtra(IntentConstant.TEXT_TITLE));
    }
}
