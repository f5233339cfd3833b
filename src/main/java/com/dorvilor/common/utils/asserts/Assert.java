/*
 * Null checks that a global switch controls. One static AssertSetting starts in DEBUG, and
 * disable() and usable() flip it for every caller. The check methods throw NullPointerException
 * only while the setting is DEBUG.
 */
package com.dorvilor.common.utils.asserts;

public class Assert {
    static AssertSetting setting = new AssertSetting();

    static {//debug 模式下会工作
        setting.setType(AssertSetting.ConfigType.DEBUG);
    }

    public static AssertSetting disable() {//release
        setting.setType(AssertSetting.ConfigType.RELEASE);
        return setting;
    }

    private static boolean isUsable() {
        return setting.isUsable();
    }

    public static void notNull(Object[] objects) {
        if (isUsable()) {
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] == null) {
                    // Reports the index of the first null entry and does not check the entries
                    // after it.
                    throw new NullPointerException("Assert notNull : object must not null  index : " + i);
                }
            }
        }
    }

    public static <T> T notNullReturn(T object) {
        // Passes the value through, so it can be checked inline.
        if (object == null && isUsable()) {
            throw new NullPointerException("Assert notNullReturn : object must not null");
        }
        return object;
    }


    public static AssertSetting usable() {//debug
        setting.setType(AssertSetting.ConfigType.DEBUG);
        return setting;
    }
}
