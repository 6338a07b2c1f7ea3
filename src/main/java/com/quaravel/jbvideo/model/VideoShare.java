/*
 * Share data for a video: cover, category, name, actors, intro and a QR-code string. All six
 * fields are public and each also has a getter and setter with no extra logic.
 */
package com.quaravel.jbvideo.model;

public class VideoShare {
    public String cover;
    public String category;
    public String video_name;
    public String actors;
    public String intro;
    /**
     * qr_code is stored as a plain String, and the class does nothing to build or check it.
     */
    public String qr_code;

    public String getActors() {
        return actors;
    }

    public String getCategory() {
        return category;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

}
