/*
 * Wraps one found Renderer. DeviceManager reuses the same wrapper for a renderer across searches,
 * so wrappers can be compared by reference.
 */
package com.quaravel.jbvideo.castScreen.entity;

import standin.dlna.Renderer;

/**
 * 搜索到的一台投屏设备（DLNA 渲染器）
 */
public class ClingDevice {
    private Renderer device;

    public ClingDevice(Renderer device) {
        this.device = device;
    }

    public Renderer getDevice() {
        return device;
    }

    public String getName() {
        return device.name;
    }
}
