/*
 * Mute flag and volume from one device report, which ControlManager's report listener wraps into a
 * ControlEvent.
 */
package com.quaravel.jbvideo.castScreen.entity;

/**
 * 设备报告的静音和音量
 */
public class RenderingControlInfo {
    private boolean mute;
    private int volume;

    public RenderingControlInfo(boolean mute, int volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean isMute() {
        return mute;
    }

    public int getVolume() {
        return volume;
    }
}
