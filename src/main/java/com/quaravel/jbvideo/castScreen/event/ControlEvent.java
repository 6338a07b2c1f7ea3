/*
 * Pairs the transport state and the mute and volume values from a single report, so subscribers
 * get both at once. ControlManager builds one event for each report from the device it has
 * subscribed.
 */
package com.quaravel.jbvideo.castScreen.event;

import com.quaravel.jbvideo.castScreen.entity.AVTransportInfo;
import com.quaravel.jbvideo.castScreen.entity.RenderingControlInfo;

/**
 * 投屏设备的状态报告，由 ControlManager.initScreenCastCallback 订阅后经 EventBus 发出
 */
public class ControlEvent {
    private AVTransportInfo avtInfo;
    private RenderingControlInfo rcInfo;

    public ControlEvent(AVTransportInfo avtInfo, RenderingControlInfo rcInfo) {
        this.avtInfo = avtInfo;
        this.rcInfo = rcInfo;
    }

    public AVTransportInfo getAvtInfo() {
        return avtInfo;
    }

    public RenderingControlInfo getRcInfo() {
        return rcInfo;
    }
}
