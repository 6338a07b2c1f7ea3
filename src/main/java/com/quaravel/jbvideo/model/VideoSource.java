package com.quaravel.jbvideo.model;

/**
<<<<<<< HEAD
 * One playback source (line) of a video. checked is 1 for the source being played.
=======
 * One play source of a video (VideoInfo.source).
>>>>>>> found
 */
public class VideoSource {
    public long source_id;
    public String name;
    public String icon;
    public String resource_url;
    public int checked;

<<<<<<< HEAD
    public long getSource_id() {
        return source_id;
    }

    public String getName() {
        return name;
=======
    public int getChecked() {
        return checked;
>>>>>>> found
    }

    public String getIcon() {
        return icon;
    }

<<<<<<< HEAD
    public String getResource_url() {
        return resource_url;
    }

    public int getChecked() {
        return checked;
=======
    public String getName() {
        return name;
>>>>>>> found
    }
}
