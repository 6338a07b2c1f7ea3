/*
 * Event carrying a color as a string, stored without parsing.
 */
package com.quaravel.jbvideo.eventbus;

//首页状态栏颜色
public class MainColor {
    public String statusColor;

    public MainColor(String statusColor) {
        this.statusColor = statusColor;
    }
}
