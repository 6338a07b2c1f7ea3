package com.quaravel.jbvideo.model;

/**
 * One playback source (line) of a video. checked is 1 for the source being played.
 */
public class VideoSource {
    public long source_id;
    public String name;
    public String icon;
    public String resource_url;
    public int checked;

    public long getSource_id() {
        return source_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getResource_url() {
        return resource_url;
    }

    public int getChecked() {
        return checked;
    }
}
