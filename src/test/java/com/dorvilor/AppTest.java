package com.dorvilor;

import android.content.Intent;

import com.dorvilor.mvp.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Device;
import standin.server.StandInServer;

/**
 * Base of the tests: a fresh backend stand-in and a device on the launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected Device device;

    @Before
    public void startApp() throws Exception {
        server = StandInServer.start();
        device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Logs in from the login screen as the user would, with the SMS code from the stand-in's log. */
    protected Device login(String phone) {
        device.type("et_phonenumber", phone).tap("bt_verify_code");
        return device.type("et_verfication_code", server.smsCode(phone)).tap("bt_login");
    }
}
