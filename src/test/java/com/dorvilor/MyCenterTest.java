/*
 * Tests the My tab and the profile screen. They check that the tab shows the logged-in user and
 * that each of its eight grid entries opens its screen. They check that user info fetched by the
 * wallet updates both the tab and the cached login bean, also after a fresh login. They check that
 * logging out finishes the main and profile screens and lands on LoginActivity, whether or not the
 * server accepts the logout.
 */
package com.dorvilor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorvilor.application.MyApplication;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.view.activity.LoginActivity;
import com.dorvilor.mycenter.MyInforActivity;
import com.dorvilor.mycenter.activity.BookActivity;
import com.dorvilor.mycenter.activity.CollectActivity;
import com.dorvilor.mycenter.address.AddressActivity;
import com.dorvilor.mycenter.mycourse.MyCourseActivity;
import com.dorvilor.mycenter.ticket.InviteTeacherActivity;
import com.dorvilor.mycenter.ticket.MyTicketActivity;
import com.dorvilor.mycenter.videocourse.VideoCourseActivity;
import com.dorvilor.mycenter.wallet.WalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J13 the My tab and J14 the profile with logging out.
 */
public class MyCenterTest extends AppTest {

    @Test
    public void myTabShowsTheUserAndOpensEachEntry() {
        login("13800000001").tab("tab_main", 1);
        // The header shows the user's name, then the level name 匠粉, then the grid's labels.
        assertTrue(device.screen().startsWith("我的\n张三\n匠粉\n我的钱包\n我的课程\n视频课程\n"));
        // The grid is the recycler two parents above the 我的钱包 label and has eight entries.
        RecyclerView grid = (RecyclerView) device.find("我的钱包").getParent().getParent();
        assertEquals(8, grid.getAdapter().getItemCount());

        String[] entries = {"我的钱包", "我的课程", "视频课程", "我的书籍", "收货地址", "我的收藏", "我的门票", "邀请导师"};
        Class<?>[] screens = {WalletActivity.class, MyCourseActivity.class, VideoCourseActivity.class, BookActivity.class,
                AddressActivity.class, CollectActivity.class, MyTicketActivity.class, InviteTeacherActivity.class};
        String[] titles = {"钱包", "我的课程", "视频课程", "图书教材", "收货地址", "收藏", "我的票务", "邀请导师"};
        for (int i = 0; i < entries.length; i++) {
            // Each entry is scrolled into view and settled before the tap. back returns to the
            // tab, so the next entry is tapped from the same place.
            grid.scrollToPosition(i);
            device.settle().tap(entries[i]);
            assertEquals(screens[i], device.top().getClass());
            // Each opened screen's dump starts with its title, which differs from the entry label
            // for 我的钱包, 我的书籍, 我的收藏 and 我的门票.
            assertTrue(device.screen().startsWith(titles[i] + "\n"));
            device.back();
        }
        device.tap("ll_item_personal_container");
        assertEquals(MyInforActivity.class, device.top().getClass());
    }

    @Test
    public void theUserInfoTheWalletFetchesUpdatesTheTab() {
        login("13800000001").tab("tab_main", 1);
        // server.user gives the server's own record for the phone. Changing it changes what the
        // app's next user-info fetch returns.
        JsonObject user = server.user("13800000001");
        user.addProperty("userName", "张三丰");
        user.addProperty("levelId", 3);
        user.addProperty("levelName", "铁粉");

        // Opening the wallet fetches the user info again. Back on the tab, the new name and level
        // show, and the cached LoginBean now has levelId 3.
        device.tap("我的钱包").back();
        assertTrue(device.screen().startsWith("我的\n张三丰\n铁粉\n"));
        LoginBean cached = (LoginBean) MyApplication.globalCache.get("userInfor");
        assertEquals(3, cached.getData().getLevelId());

        // Leaving the app and logging in again: the next update reaches the new tab alone.
        device.back();
        // Starting LoginActivity again begins a second session on the same device, with its own
        // main screen and My tab.
        device.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login("13800000001").tab("tab_main", 1);
        user.addProperty("userName", "张三");
        device.tap("我的钱包").back();
        // The second rename reaches the new tab: the name is back to 张三, while the level stays at
        // the 铁粉 set earlier.
        assertTrue(device.screen().startsWith("我的\n张三\n铁粉\n"));
    }

    @Test
    public void profileShowsThePhoneAndLogsOut() {
        login("13800000001").tab("tab_main", 1);
        Activity main = device.top();
        device.tap("ll_item_personal_container");
        Activity profile = device.top();
        // The profile shows only the phone number and two buttons.
        assertEquals("我的\n手机号：  13800000001\n更换手机号\n退出登录\n", device.screen());
        device.toasts();
        device.tap("bt_change_phone");
        // Changing the phone is not available and only toasts 功能开发中.
        assertEquals("[功能开发中]", device.toasts().toString());

        device.tap("bt_exit_logon");
        assertEquals("[退出登录成功]", device.toasts().toString());
        assertEquals(LoginActivity.class, device.top().getClass());
        assertTrue(main.isFinishing() && profile.isFinishing());
        // A successful logout removes the phone's token from server.tokens.
        assertFalse(server.tokens.containsKey("13800000001"));
    }

    @Test
    public void aFailedLogOutStillEndsAtLogin() {
        login("13800000001").tab("tab_main", 1);
        Activity main = device.top();
        device.tap("ll_item_personal_container");
        // With its token gone, the server refuses the logout. The app toasts 退出登录失败 but still
        // finishes the main screen and opens LoginActivity.
        server.tokens.remove("13800000001");
        device.toasts();

        device.tap("bt_exit_logon");
        assertEquals("[退出登录失败]", device.toasts().toString());
        assertEquals(LoginActivity.class, device.top().getClass());
        assertTrue(main.isFinishing());
    }
}
