/*
 * Detail record for one video: descriptive text, actors, chapter list, sources, playback position
 * and download flags. Every field is public, and some also have getters and setters that read or
 * write the field directly. The class has no logic of its own, so callers read and write the
 * fields as they please.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class VideoInfo {
    public long video_id;
    public String video_name;
    public String cover;
    public String horizontal_cover;
    public String area;
    public String intro;
    public String cats;
    public String flag;
    public String resource_url;
    public String year;
    public List<Actor> actors;
    public String tag;
    public int is_fav;
    public int is_down;
    /**
     * Chapters are VideoChapter objects, so each element carries its own download state and
     * position ordering.
     */
    public List<VideoChapter> videos;
    public List<VideoSource> source;
    /**
     * play_video_id is a String while video_id is a long, so comparing the two needs a conversion.
     */
    public String play_video_id;
    public long play_chapter_id;
    public long next_chapter;
    public int play_limit;
    public int type;
    public String chapter_title;
    public String download_name;
    public int total_comment;
    public int episode_num;
    /**
     * Several fields here, such as type, episode_num and last_play_time, have no accessor and are
     * only reachable as public fields.
     */
    public int last_play_time;

    public List<Actor> getActors() {
        return actors;
    }

    public String getArea() {
        return area;
    }

    public String getCats() {
        return cats;
    }

    public String getCover() {
        return cover;
    }

    public String getDownload_name() {
        return download_name;
    }

    public String getFlag() {
        return flag;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public String getPlay_video_id() {
        return play_video_id;
    }

    public String getResource_url() {
        return resource_url;
    }

    /**
     * getUrl and setUrl are aliases for resource_url: both setters write the same field, so
     * whichever call runs last wins.
     */
    public String getUrl() {
        return resource_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getYear() {
        return year;
    }

    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCats(String cats) {
        this.cats = cats;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownload_name(String download_name) {
        this.download_name = download_name;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public void setPlay_video_id(String play_video_id) {
        this.play_video_id = play_video_id;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public void setUrl(String resource_url) {
        this.resource_url = resource_url;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
