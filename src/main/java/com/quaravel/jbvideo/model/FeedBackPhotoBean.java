/*
 * Holds two image strings for a feedback photo, img and show_img, each stored and returned exactly
 * as set.
 */
package com.quaravel.jbvideo.model;

public class FeedBackPhotoBean {
    public String img;
    public String show_img;

    public String getImg() {
        return this.img;
    }

    public String getShow_img() {
        return this.show_img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }
}
