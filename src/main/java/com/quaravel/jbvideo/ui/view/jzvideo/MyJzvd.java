package com.quaravel.jbvideo.ui.view.jzvideo;

/**
 * 播放器的全局标记：IS_local 为 true 表示离开详情页期间本地（离线缓存）播放过，详情页回到前台时据此
 * 重新设置自己的播放器；IS_VIDEOINFO_PLAYING 表示详情页在前台。
 */
public class MyJzvd {
    public static boolean IS_local;
    public static boolean IS_VIDEOINFO_PLAYING;
}
