/*
 * Button entry with a title and an action string; toString prints both, each in quotes.
 */
package com.quaravel.jbvideo.model;

public class VideoInfoPurchaseinfoButtomItem {
    public String title;
    public String action;

    @Override
    public String toString() {
        return "VideoInfoPurchaseinfoButtomItem{" + "title='" + title + '\'' + ", action='" + action + '\'' + '}';
    }
}
