/*
 * Tab-bar item whose startIntent wraps action in a new TaskCenterListBean and lets that bean open
 * it from the given activity.
 */
package com.quaravel.jbvideo.model;

import android.app.Activity;

/**
 * "我的"页顶部标签栏的一项(/user/center 的 tab_bar)：图标、名称，点击按 action 打开(同任务中心的 task_action)
 */
public class AppIntent {
    public String title;
    public String icon;
    public String action;

    public void startIntent(Activity activity) {
        new TaskCenterListBean(action).taskCenter(activity);
    }
}
