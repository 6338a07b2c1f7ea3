/*
 * Adds no behaviour to JzvdStd; its two static flags are shared by every instance in the process
 * and start as false.
 */
package com.quaravel.jbvideo.ui.view.jzvideo;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 本地（离线缓存）全屏播放器。IS_local 为 true 表示离开详情页期间本地播放过，详情页回到前台时据此
 * 重新设置自己的播放器；IS_VIDEOINFO_PLAYING 表示详情页在前台。
 */
public class MyJzvd extends JzvdStd {
    public static boolean IS_local;
    public static boolean IS_VIDEOINFO_PLAYING;

    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
