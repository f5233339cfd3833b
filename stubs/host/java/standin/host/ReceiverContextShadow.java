package standin.host;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The device's part in delivering a broadcast (registered in robolectric.properties): as on a phone, a receiver
 * that an activity registered gets that activity as the context of onReceive. The host alone hands it the
 * sender's context, since its activities share the application's base context; so the registering activity is
 * found as the live activity that holds the receiver.
 */
@Implements(BroadcastReceiver.class)
public class ReceiverContextShadow extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver real;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        Activity owner = owner();
        super.onReceive(owner != null ? owner : context, intent, abort);
    }

    /** The live activity with a field holding this receiver, or null. */
    private Activity owner() {
        for (Stage stage : Stage.values()) {
            if (stage == Stage.DESTROYED) continue;
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (!BroadcastReceiver.class.isAssignableFrom(f.getType())) continue;
                        try {
                            f.setAccessible(true);
                            if (f.get(activity) == real) return activity;
                        } catch (ReflectiveOperationException | RuntimeException e) {
                            // 读不到的字段跳过
                        }
                    }
                }
            }
        }
        return null;
    }
}
