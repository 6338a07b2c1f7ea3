package com.quaravel.jbvideo.castScreen.listener;

/**
 * 选中投屏设备后回调，此时 DeviceManager 的当前设备已经设好
 */
public interface OnCheckDeviceListener {
    void onCheck();
}
