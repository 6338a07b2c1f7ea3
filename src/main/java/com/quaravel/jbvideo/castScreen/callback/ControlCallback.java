package com.quaravel.jbvideo.castScreen.callback;

/**
 * 投屏控制指令的结果：设备执行成功回调 onSuccess，失败回调 onError（UPnP 错误码和说明）
 */
public interface ControlCallback {
    void onSuccess();

    void onError(int code, String msg);
}
