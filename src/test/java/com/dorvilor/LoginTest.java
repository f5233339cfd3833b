/*
 * Tests the login screen against the test server. They cover a wrong SMS code followed by the
 * right one, the phone checks made before a code is requested, and the one-second guard that keeps
 * a double tap from sending a second login request.
 */
package com.dorvilor;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.dorvilor.application.MyApplication;
import com.dorvilor.mvp.model.respository.domain.LoginBean;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void logsInWithTheSmsCode() throws Exception {
        device.type("et_phonenumber", "13800000001").tap("bt_verify_code");
        // The server never issued "000000", so this login is refused and the screen toasts 登录失败.
        device.type("et_verfication_code", "000000").tap("bt_login");
        assertTrue(device.toasts().contains("登录失败"));
        // Waits past one second so that the next tap is not taken as the repeated click that
        // aSecondTapWithinASecondDoesNotLogInAgain shows is blocked.
        Thread.sleep(1100);
        device.type("et_verfication_code", server.smsCode("13800000001")).tap("bt_login");

        assertEquals(MainActivity.class, device.top().getClass());
        // A successful login caches the user bean in MyApplication.globalCache under "userInfor"
        // and stores its token in the "sp_utils" preferences as loginToken.
        LoginBean user = (LoginBean) MyApplication.globalCache.get("userInfor");
        assertEquals("张三", user.getData().getUserName());
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp_utils", 0);
        assertEquals(user.getData().getLoginToken(), sp.getString("loginToken", null));
        assertTrue(device.screen().contains("大学"));
    }

    @Test
    public void checksThePhoneBeforeAskingForACode() {
        // With an empty field the tap toasts 手机号不能为空; with seven digits it toasts 手机号格式错误. Neither
        // request reaches the server, so no code is logged for the number.
        device.tap("bt_verify_code");
        device.type("et_phonenumber", "1380000").tap("bt_verify_code");
        assertEquals("[手机号不能为空, 手机号格式错误]", device.toasts().toString());
        assertEquals(null, server.smsCode("1380000"));
    }

    @Test
    public void aSecondTapWithinASecondDoesNotLogInAgain() {
        device.type("et_phonenumber", "13800000001").tap("bt_verify_code");
        device.type("et_verfication_code", "000000");
        View login = device.find("bt_login");
        login.performClick();
        // Idling the looper runs the first click before the second comes, yet both fall within one
        // second.
        shadowOf(Looper.getMainLooper()).idle();
        login.performClick();
        device.settle();
        List<String> toasts = device.toasts();
        // The toasts are sorted so that the check does not depend on the order in which they
        // appear.
        Collections.sort(toasts);
        // one login request, so one failure
        assertEquals("[发送验证码成功, 正在登录，请不要连续点击, 登录失败]", toasts.toString());
    }
}
