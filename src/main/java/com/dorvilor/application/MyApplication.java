/*
 * Holds process-wide static state: a string-keyed cache that any code can read or write, and a
 * list of registered activities. finishActivities finishes every listed activity that is not
 * already finishing, then empties the list.
 */
package com.dorvilor.application;

import android.app.Activity;

import com.oliver.baselibrary.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：全局缓存（如登录信息 "userInfor"）和需要一起关闭的页面。
 * getContext() 继承自 BaseApplication。
 */
public class MyApplication extends BaseApplication {

    /**
     * 全局缓存
     */
    public static Map<String, Object> globalCache = new HashMap<>();

    /**
     * 记住的页面，退出登录时一起关闭
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * Duplicates are not filtered; a repeated entry is skipped at finish time because it is
     * already finishing.
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭所有记住的页面
     */
    public static void finishActivities() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing the list stops it from holding finished activities after the call.
        activities.clear();
    }
}
