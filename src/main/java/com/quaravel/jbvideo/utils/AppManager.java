/*
 * Keeps one process-wide stack of activities: screens are pushed with addActivity and taken out
 * with removeActivity, and the single shared instance holds the stack between those calls.
 */
package com.quaravel.jbvideo.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开中的 Activity 栈
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Stack.remove drops the first equal entry and changes nothing when the activity is not in
        // the stack.
        activityStack.remove(activity);
    }
}
