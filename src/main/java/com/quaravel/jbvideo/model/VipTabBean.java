package com.quaravel.jbvideo.model;

/**
 * One tab of the VIP area: a channel whose VIP videos it lists.
 */
public class VipTabBean {
    public int channel_id;
    public String channel_name;

    public String getChannel_name() {
        return channel_name;
    }
}
