package standin.host;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;

/**
 * The start: runs the backend stand-in and launches the manifest's launcher activity under Robolectric
 * (the host), then reads a user's commands, one a line, from standard input:
 * tap ID|TEXT, tapin ID TEXT (the view ID in the list row showing TEXT), type ID TEXT, menu ID, back, select ID INDEX, tab ID INDEX, refresh ID, end ID (scroll to the end),
 * scroll ID POSITION (scrolls a list until that row is on screen),
 * login PHONE (types the phone, asks for the code and types the code the stand-in sent), wait [SECONDS] (lets that
 * much of the device's time pass), quit,
 * open CLASSNAME [KEY=VALUE] (a screen nothing in the app starts: an activity by an explicit intent with an optional
 * string extra, a fragment alone in a plain FragmentActivity),
 * wxpay ERRCODE (WeChat hands back a pay result: 0 paid, -1 error, -2 cancelled),
 * pick COLUMN INDEX (turns a picker wheel on screen to an item).
 * After each it prints the screen's texts and any toasts and writes the window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        Device device = new Device();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        device.start(launcher);
        show(device);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] w = line.trim().split(" ", 3);
            try {
                switch (w[0]) {
                    case "tap": device.tap(line.trim().substring(4)); break;
                    case "type": device.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "menu": device.menu(w[1]); break;
                    case "back": device.back(); break;
                    case "select": device.select(w[1], Integer.parseInt(w[2])); break;
                    case "refresh": device.refresh(w[1]); break;
                    case "end": device.scrollEnd(w[1]); break;
                    case "tab": device.tab(w[1], Integer.parseInt(w[2])); break;
                    case "tapin": device.tapIn(w[1], w[2]); break;
                    case "login":
                        device.type("et_phonenumber", w[1]).tap("bt_verify_code");
                        device.type("et_verfication_code", server.smsCode(w[1])).tap("bt_login");
                        break;
                    case "wait": if (w.length > 1) device.elapse(Integer.parseInt(w[1])); else device.settle(); break;
                    case "scroll": device.scrollTo(w[1], Integer.parseInt(w[2])); break;
                    case "open": open(device, w[1], w.length > 2 ? w[2] : null); break;
                    case "wxpay": device.wxPayResult(Integer.parseInt(w[1])); break;
                    case "pick": device.pick(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                    default: System.out.println("? " + line); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            show(device);
        }
    }

    private static void show(Device device) throws Exception {
        System.out.println("== " + (device.top() == null ? "(no activity)" : device.top().getClass().getSimpleName()) + " ==");
        for (String toast : device.toasts()) System.out.println("toast: " + toast);
        for (Intent intent : device.outsideIntents()) System.out.println("intent: " + intent.getAction() + " " + intent.getData());
        if (device.top() == null) return;
        System.out.print(device.screen());
        device.shot("target/screen.png");
    }

    /**
     * Starts a screen nothing in the app starts: an activity by an explicit intent (extra "KEY=VALUE" or null),
     * a fragment alone in a plain FragmentActivity.
     */
    private static void open(Device device, String name, String extra) {
        try {
            Class<?> cls = Class.forName(name);
            boolean fragment = Fragment.class.isAssignableFrom(cls);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), fragment ? FragmentActivity.class : cls);
            if (extra != null) intent.putExtra(extra.split("=", 2)[0], extra.split("=", 2)[1]);
            device.start(intent);
            if (fragment) {
                ((FragmentActivity) device.top()).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, (Fragment) cls.newInstance()).commitNow();
                device.settle();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
