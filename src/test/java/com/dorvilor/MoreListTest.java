/*
 * Tests the paged lists of textbooks and video courses, which the server answers in pages of five.
 * Each scroll to the end of the list loads the next page. Once nothing more comes, the footer
 * reads 没有更多数据. A pull to refresh reloads page one, and later loads go on from page two. names()
 * reads the adapter's data, so it sees every row loaded so far and not only those on screen.
 */
package com.dorvilor;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.UniversityMoreVideoOrBookBean.DataBean.ListCourseBean;
import com.dorvilor.mvp.view.activity.BookDetailsActivity;
import com.dorvilor.mvp.view.activity.MoreListActivity;
import com.dorvilor.mvp.view.activity.WonderfulCourseDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J4: the paged lists of textbooks and video courses (pages of 5). */
public class MoreListTest extends AppTest {

    @Test
    public void textbooksPageByPageThenOpenOne() {
        login("13800000001");
        // Back from the recommendation title, which has no more button, to the textbooks' title.
        device.scrollTo("list", 5).scrollTo("list", 3).tapIn("iv_university_more", "教材");
        assertEquals(MoreListActivity.class, device.top().getClass());
        assertEquals(Arrays.asList("工匠精神读本", "手艺人的品牌课", "小微企业经营手册", "路演表达训练", "产品打磨方法论"), names());
        assertTrue(device.screen().contains("工匠精神读本\n从百年老店的故事读懂工匠精神\n¥68.0\n"));

        // The six textbooks take two pages. This scroll loads the second page, which holds only
        // 门店陈列图解.
        device.scrollEnd("list");
        assertEquals("门店陈列图解", names().get(5));
        // The next scroll finds no more pages, so the footer shows and no row is added.
        device.scrollEnd("list");
        assertTrue(device.screen().endsWith("门店陈列图解\n两百张图看懂门店陈列\n¥52.0\n没有更多数据\n"));

        device.tap("门店陈列图解");
        assertEquals(BookDetailsActivity.class, device.top().getClass());
        // A textbook row opens BookDetailsActivity with its course code, here B106, as the
        // COURSE_CODE extra.
        assertEquals("B106", device.top().getIntent().getStringExtra(IntentConstant.COURSE_CODE));
    }

    @Test
    public void loadMoreAfterARefreshGoesOnFromPageTwoUntilTheEnd() {
        List<String> all = Arrays.asList("工匠精神十讲", "短视频营销入门", "门店经营实战", "品牌故事写作",
                "客户关系管理", "直播带货技巧", "团队管理基础");
        login("13800000001");
        device.tap("iv_university_more");
        // Seven video courses are five on page one and two on page two.
        assertEquals(all.subList(0, 5), names());
        device.scrollEnd("list");
        assertEquals(all, names());
        device.scrollEnd("list");
        assertTrue(device.screen().endsWith("团队管理基础\n¥219.0\n没有更多数据\n"));

        // After the refresh, two scrolls must again give exactly the seven rows. A load that
        // restarted at page one, or went on past the old page count, would repeat rows or miss the
        // footer.
        device.refresh("refresh").scrollEnd("list").scrollEnd("list");
        assertEquals(all, names());
        assertTrue(device.screen().endsWith("团队管理基础\n¥219.0\n没有更多数据\n"));

        device.tap("团队管理基础");
        assertEquals(WonderfulCourseDetailActivity.class, device.top().getClass());
        assertEquals("V207", device.top().getIntent().getStringExtra(IntentConstant.COURSE_CODE));
    }

    /** The names of the list's rows, as loaded so far. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // getData holds every row the adapter has received, whether or not it is laid out.
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) device.find("list")).getAdapter()).getData()) {
            names.add(((ListCourseBean) row).getCourseName());
        }
        return names;
    }
}
