/*
 * Holds the discovery results and the device the user picked. ClingManager passes each search
 * result to setSearchResult, which rebuilds the list; the picked device stays only while it is
 * still found. Every change of the pick goes through setCurrClingDevice, which also drops
 * ControlManager's report subscription and resets its state.
 */
package com.quaravel.jbvideo.castScreen.manager;

import com.quaravel.jbvideo.castScreen.entity.ClingDevice;

import standin.dlna.Renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的投屏设备和当前选中的设备；没选设备时 getCurrClingDevice 为 null
 */
public class DeviceManager {
    private static DeviceManager instance;
    private List<ClingDevice> clingDeviceList = new ArrayList<>();
    private ClingDevice currClingDevice;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public List<ClingDevice> getClingDeviceList() {
        return clingDeviceList;
    }

    public ClingDevice getCurrClingDevice() {
        return currClingDevice;
    }

    /**
     * 换设备时原设备上的投屏不再跟随，状态回到 STOPED
     */
    public void setCurrClingDevice(ClingDevice device) {
        // Reference comparison: picking the same object again keeps the subscription and the
        // state.
        if (currClingDevice != device) {
            ControlManager.getInstance().unInitScreenCastCallback();
            ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
        }
        currClingDevice = device;
    }

    /**
     * 用新的搜索结果替换列表，已知的设备保留原对象；当前设备不在结果里（已离线）时清掉
     */
    void setSearchResult(List<Renderer> found) {
        List<ClingDevice> list = new ArrayList<>();
        for (Renderer renderer : found) {
            ClingDevice known = null;
            for (ClingDevice device : clingDeviceList) {
                // Renderers are matched by identity, so a new Renderer object for the same device
                // counts as new and gets a new wrapper.
                if (device.getDevice() == renderer) {
                    known = device;
                }
            }
            list.add(known != null ? known : new ClingDevice(renderer));
        }
        clingDeviceList = list;
        // ClingDevice does not override equals, so contains is a reference check too; since known
        // wrappers were reused above, a device that is still present is found.
        if (currClingDevice != null && !list.contains(currClingDevice)) {
            setCurrClingDevice(null);
        }
    }
}
