/*
 * Holds the transport state string from one device report; ControlManager's report listener builds
 * it.
 */
package com.quaravel.jbvideo.castScreen.entity;

/**
 * 设备报告的播放状态：TRANSITIONING、PLAYING、PAUSED_PLAYBACK、STOPPED、NO_MEDIA_PRESENT
 */
public class AVTransportInfo {
    private String state;

    public AVTransportInfo(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
