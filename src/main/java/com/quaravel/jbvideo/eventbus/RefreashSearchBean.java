/*
 * Event carrying the keyword string exactly as passed in.
 */
package com.quaravel.jbvideo.eventbus;

//按关键词搜索
public class RefreashSearchBean {
    public String SerachKeyWors;

    public RefreashSearchBean(String SerachKeyWors) {
        this.SerachKeyWors = SerachKeyWors;
    }
}
