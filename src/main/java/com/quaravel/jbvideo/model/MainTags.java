package com.quaravel.jbvideo.model;

/**
 * A small entry under a banner: icon and title, or a name alone for the text-only cell.
 */
public class MainTags {
    public String icon;
    public String title;
    public String name;
}
