/*
 * Plain holder for a channel's display data: id and name, an optional name image, an icon, a
 * background color or image, a discovery id, period and rank ids, and int markers. Every field is
 * private and only reachable through its getter and setter. None of them checks or converts its
 * value.
 */
package com.quaravel.jbvideo.model;

public class Channels {
    private String background_color;
    private String background_image;
    /**
     * channel_id, period_id and rank_id are strings, but discovery_id is an int, so comparing ids
     * across them needs a conversion.
     */
    private String channel_id;
    private String channel_name;
    private String channel_name_image;
    /**
     * Like every int field here, this stays 0 until its setter is called.
     */
    private int discovery_id;
    private String icon;
    /**
     * The three is_* fields are ints, not booleans, and pair by name with background_color,
     * background_image and channel_name_image. No code here reads them, so their meaning is up to
     * the callers.
     */
    private int is_background_color;
    private int is_background_image;
    private int is_channel_name_image;
    private String period_id;
    private String period_name;
    private String rank_id;
    /**
     * special is an int marker with no logic attached in this class.
     */
    private int special;

    public String getBackground_color() {
        return this.background_color;
    }

    public String getBackground_image() {
        return this.background_image;
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public String getChannel_name() {
        return this.channel_name;
    }

    public String getChannel_name_image() {
        return this.channel_name_image;
    }

    public int getDiscovery_id() {
        return this.discovery_id;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getIs_background_color() {
        return this.is_background_color;
    }

    public int getIs_background_image() {
        return this.is_background_image;
    }

    public int getIs_channel_name_image() {
        return this.is_channel_name_image;
    }

    public String getPeriod_id() {
        return this.period_id;
    }

    public String getPeriod_name() {
        return this.period_name;
    }

    public String getRank_id() {
        return this.rank_id;
    }

    public int getSpecial() {
        return this.special;
    }

    /**
     * Setters store the argument as given, including null.
     */
    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_name_image(String channel_name_image) {
        this.channel_name_image = channel_name_image;
    }

    public void setDiscovery_id(int discovery_id) {
        this.discovery_id = discovery_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_background_color(int is_background_color) {
        this.is_background_color = is_background_color;
    }

    public void setIs_background_image(int is_background_image) {
        this.is_background_image = is_background_image;
    }

    public void setIs_channel_name_image(int is_channel_name_image) {
        this.is_channel_name_image = is_channel_name_image;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }

    public void setSpecial(int special) {
        this.special = special;
    }
}
