/*
 * Lets a page react to its player: playback states from preparing to completion, periodic
 * progress, full-screen switches, and taps on the player's extra buttons.
 */
package com.quaravel.jbvideo.model;

/**
 * 详情页播放器（MyJzvdStd）向页面回报的事件。
 */
public interface JzvdStdSetInterface {
    /** 投屏/更多按钮 */
    void set();

    /** 播放进度（毫秒），约每 300 毫秒一次 */
    void progrssTime(long PROGRESS);

    void setScreenFullscreen(boolean ScreenFullscreen);

    void onStatePreparingPlaying();

    void onStatePlaying();

    void onStatePause();

    void onStateAutoComplete();

    /** 全屏下的选集按钮 */
    void changeOption();

    /** 全屏下的切换线路按钮 */
    void changeSource();

    /** 播放控制栏显示（true）或隐藏（false） */
    void jzvdUiINVISIBLE(boolean visible);
}
