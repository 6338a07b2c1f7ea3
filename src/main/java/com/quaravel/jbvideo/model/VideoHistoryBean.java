package com.quaravel.jbvideo.model;

/**
 * One watch-history entry: the video and chapter watched, when, and how far.
 */
public class VideoHistoryBean {
    public String log_id;
    public long video_id;
    public long chapter_id;
    public String video_name;
    public String cover;
    public String title;
    public String watch_time;
    public String play_date;
}
