/*
 * Event with one int, OPTION, stored as given.
 */
package com.quaravel.jbvideo.eventbus;

//切换首页标签：1 首页，4 我的
public class ToMain {
    public int OPTION;

    public ToMain(int OPTION) {
        this.OPTION = OPTION;
    }
}
