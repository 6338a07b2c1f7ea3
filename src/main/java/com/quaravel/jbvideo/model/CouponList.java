/*
 * One coupon entry: cost, cover, expiry, flag, tag and the video it is for. It inherits paging
 * fields from PublicPage. Every field is public, but only some have accessors.
 */
package com.quaravel.jbvideo.model;

public class CouponList extends PublicPage {
    public int cost;
    public String cover;
    /**
     * The expiry is a raw string; no date parsing happens here.
     */
    public String expire_at;
    /**
     * flag and tag have no accessors and are only reachable as public fields.
     */
    public String flag;
    public String tag;
    /**
     * video_id here is a String, while BaseVideo's key is a long, so matching the two needs a
     * conversion.
     */
    public String video_id;
    public String video_name;

    public int getCost() {
        return this.cost;
    }

    public String getCover() {
        return this.cover;
    }

    public String getExpire_at() {
        return this.expire_at;
    }

    public String getVideo_id() {
        return this.video_id;
    }

    public String getVideo_name() {
        return this.video_name;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
