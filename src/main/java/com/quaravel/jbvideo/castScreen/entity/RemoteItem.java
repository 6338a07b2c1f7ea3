/*
 * Keeps only the title and url given to the constructor and drops the id, creator, size, duration
 * and resolution arguments. newPlayCast sends both kept values to the device.
 */
package com.quaravel.jbvideo.castScreen.entity;

/**
 * 要投到电视上的网络视频；设备只用到标题和地址
 */
public class RemoteItem {
    private String title;
    private String url;

    public RemoteItem(String title, String id, String creator, long size, String duration, String resolution, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
