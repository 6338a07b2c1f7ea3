package com.quaravel.jbvideo.model;

/**
 * One play source of a video (VideoInfo.source).
 */
public class VideoSource {
    public long source_id;
    public String name;
    public String icon;
    public String resource_url;
    public int checked;

    public int getChecked() {
        return checked;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
