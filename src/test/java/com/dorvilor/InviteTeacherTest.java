/*
 * Logs in as 13800000003, who is at level 铁粉, opens 邀请导师 from the My tab, and checks which levels
 * can be offered and what the invitation QR screen is started with.
 */
package com.dorvilor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.view.activity.TickQRCodeActivity;
import com.dorvilor.mycenter.ticket.InviteTeacherActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J20: invite a mentor (InviteTeacherActivity) to an invitation QR code.
 */
public class InviteTeacherTest extends AppTest {

    @Test
    public void invitesToALevelUpToTheUsersOwn() {
        // The entry grid is the recycler two parents above the 我的钱包 label; position 7 is the
        // eighth entry, 邀请导师, and settle lets the layout run before the tap.
        login("13800000003").tab("tab_main", 1);
        ((RecyclerView) device.find("我的钱包").getParent().getParent()).scrollToPosition(7);
        device.settle().tap("邀请导师");
        assertEquals(InviteTeacherActivity.class, device.top().getClass());
        // Only the user's own level and those below it are offered, so 联合创始人, above 铁粉, must be
        // absent.
        assertTrue(device.screen(), device.screen().contains("您当前的等级为:铁粉\n邀请他成为匠粉\n邀请他成为铁粉\n"));
        assertTrue(device.screen(), !device.screen().contains("联合创始人"));

        device.tap("邀请他成为铁粉");
        assertEquals(TickQRCodeActivity.class, device.top().getClass());
        Intent qr = device.top().getIntent();
        // The QR intent carries the inviting user's id 1003 and the chosen level's id 3, with the
        // 6 tickets and the 9800.0 price that the 铁粉 upgrade card shows.
        assertEquals(IntentConstant.TYPE_QR_INVITATINO, qr.getIntExtra(IntentConstant.TYPE_QR_CODE, -1));
        assertEquals("铁粉", qr.getStringExtra(IntentConstant.RQ_CODE_NAME));
        assertEquals(1003, qr.getIntExtra(IntentConstant.INVITETION_USER_ID, -1));
        assertEquals(3, qr.getIntExtra(IntentConstant.INVITETION_LEVEL_ID, -1));
        assertEquals(6, qr.getIntExtra(IntentConstant.INVITETION_QUANTITY, -1));
        assertEquals(9800.0, qr.getDoubleExtra(IntentConstant.INVITETION_ORDER_AMOUNT, -1), 0.001);
        assertTrue(device.screen(), device.screen().contains("邀请成为铁粉"));
    }
}
