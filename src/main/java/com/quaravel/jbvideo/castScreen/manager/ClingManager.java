/*
 * Singleton that starts device discovery and holds the video chosen for casting. searchDevices
 * runs Renderer.search() and hands the whole result to DeviceManager, which rebuilds its list. The
 * stored RemoteItem stays until it is replaced.
 */
package com.quaravel.jbvideo.castScreen.manager;

import com.quaravel.jbvideo.castScreen.entity.RemoteItem;

import standin.dlna.Renderer;

/**
 * 投屏入口：搜索局域网里的投屏设备（交给 DeviceManager），保存要投的视频
 */
public class ClingManager {
    private static ClingManager instance;
    private RemoteItem remoteItem;

    public static synchronized ClingManager getInstance() {
        if (instance == null) {
            instance = new ClingManager();
        }
        return instance;
    }

    /**
     * 进入详情页时调用：开始发现设备
     */
    public void startClingService() {
        searchDevices();
    }

    public void searchDevices() {
        // Each call replaces the device list rather than adding to it, and clears the selected
        // device if it is no longer found.
        DeviceManager.getInstance().setSearchResult(Renderer.search());
    }

    public RemoteItem getRemoteItem() {
        return remoteItem;
    }

    public void setRemoteItem(RemoteItem remoteItem) {
        this.remoteItem = remoteItem;
    }

    /**
     * 投本地文件要在手机上开媒体服务，本应用没有，所以没有本地视频可投
     */
    public RemoteItem getLocalItem() {
        return null;
    }
}
