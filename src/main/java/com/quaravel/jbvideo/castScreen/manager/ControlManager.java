/*
 * Sends commands to whichever device DeviceManager has selected, looking it up again on each call.
 * device() reports "no device" to the callback when none is selected, and answer() turns the
 * device's numeric answer into onSuccess or onError. newPlayCast chains stop, set-address and
 * play. One device at a time can also be subscribed for status reports, which are posted again on
 * EventBus as ControlEvent; DeviceManager drops that subscription and resets state when the
 * selection changes.
 */
package com.quaravel.jbvideo.castScreen.manager;

import com.quaravel.jbvideo.castScreen.callback.ControlCallback;
import com.quaravel.jbvideo.castScreen.entity.AVTransportInfo;
import com.quaravel.jbvideo.castScreen.entity.ClingDevice;
import com.quaravel.jbvideo.castScreen.entity.RemoteItem;
import com.quaravel.jbvideo.castScreen.entity.RenderingControlInfo;
import com.quaravel.jbvideo.castScreen.event.ControlEvent;

import org.greenrobot.eventbus.EventBus;

import standin.dlna.Renderer;

/**
 * 控制当前投屏设备：播放新视频、继续、暂停、停止、静音；每个指令的结果回调 ControlCallback。
 * state 是投屏状态，从 STOPED 开始，由调用方按结果和设备的报告设置。
 */
public class ControlManager {

    public enum CastState {
        STOPED, TRANSITIONING, PLAYING, PAUSED
    }

    private static ControlManager instance;
    /**
     * Only stored and returned here; none of the commands in this class change it.
     */
    private CastState state = CastState.STOPED;
    /**
     * The device that currently holds reportListener, or null; it is kept so the subscription can
     * be removed later.
     */
    private Renderer subscribed;
    /**
     * One listener object serves every subscription, so unsubscribe can pass the same instance
     * that subscribe got.
     */
    private Renderer.Listener reportListener = new Renderer.Listener() {
        @Override
        public void onReport(String transportState, boolean mute, int volume) {
            EventBus.getDefault().post(new ControlEvent(new AVTransportInfo(transportState), new RenderingControlInfo(mute, volume)));
        }
    };

    public static synchronized ControlManager getInstance() {
        if (instance == null) {
            instance = new ControlManager();
        }
        return instance;
    }

    public CastState getState() {
        return state;
    }

    public void setState(CastState state) {
        this.state = state;
    }

    /**
     * Returns null when no device is selected. The error goes to the callback only when one is
     * given, so setMute and the report subscription do nothing silently.
     */
    private Renderer device(ControlCallback callback) {
        ClingDevice device = DeviceManager.getInstance().getCurrClingDevice();
        if (device == null && callback != null) {
            callback.onError(-1, "no device");
        }
        return device == null ? null : device.getDevice();
    }

    /**
     * Answer code 0 means success; any other code is passed on with its message. With a null
     * callback the answer is ignored.
     */
    private static Renderer.Answer answer(final ControlCallback callback) {
        return new Renderer.Answer() {
            @Override
            public void onAnswer(int code, String msg) {
                if (callback == null) {
                    return;
                }
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, msg);
                }
            }
        };
    }

    /**
     * 先让设备停下原来的视频（没有视频时设备回错，不影响），再设置新地址并播放
     */
    public void newPlayCast(final RemoteItem item, final ControlCallback callback) {
        // With no device, the caller gets the error once from device() and nothing is sent.
        final Renderer renderer = device(callback);
        if (renderer == null) {
            return;
        }
        // stopCast answers to this inner callback, and both of its branches go on to setUri, so a
        // stop error never reaches the caller. Even a "no device" from stopCast leads to setUri on
        // the renderer found above.
        stopCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                setUri();
            }

            @Override
            public void onError(int code, String msg) {
                setUri();
            }

            private void setUri() {
                renderer.setAVTransportURI(item.getUrl(), item.getTitle(), new Renderer.Answer() {
                    @Override
                    public void onAnswer(int code, String msg) {
                        if (code == 0) {
                            // Play is sent only after the device accepts the new address. The
                            // caller's callback then gets the play result or the set-address
                            // error, never both.
                            renderer.play(answer(callback));
                        } else if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
            }
        });
    }

    public void playCast(ControlCallback callback) {
        Renderer renderer = device(callback);
        if (renderer != null) {
            renderer.play(answer(callback));
        }
    }

    public void pauseCast(ControlCallback callback) {
        Renderer renderer = device(callback);
        if (renderer != null) {
            renderer.pause(answer(callback));
        }
    }

    public void stopCast(ControlCallback callback) {
        Renderer renderer = device(callback);
        if (renderer != null) {
            renderer.stop(answer(callback));
        }
    }

    /**
     * 设备静音或取消静音（已是该状态时不发指令）
     */
    public void setMute(boolean mute) {
        Renderer renderer = device(null);
        // Compares against the renderer's own mute value, so an unchanged state sends nothing; no
        // answer is awaited.
        if (renderer != null && renderer.isMute() != mute) {
            renderer.setMute(mute, null);
        }
    }

    /**
     * 订阅当前设备的状态报告，每份报告作为 ControlEvent 发到 EventBus；只跟随一台设备
     */
    public void initScreenCastCallback() {
        Renderer renderer = device(null);
        // Subscribing to the device already followed is skipped, so repeated calls don't register
        // the listener twice.
        if (renderer == null || renderer == subscribed) {
            return;
        }
        // Any earlier device is unsubscribed first, which keeps at most one subscription.
        unInitScreenCastCallback();
        subscribed = renderer;
        renderer.subscribe(reportListener);
    }

    public void unInitScreenCastCallback() {
        if (subscribed != null) {
            subscribed.unsubscribe(reportListener);
            subscribed = null;
        }
    }
}
