/*
 * clean() cancels every queued and running call on the shared HttpUtils client, whichever page
 * started it.
 */
package com.quaravel.jbvideo.net;

/**
 * 首页发出的请求：退出首页时 clean() 取消还未返回的请求，使回调不再落到已关闭的页面
 */
public class MainHttpTask {
    private static final MainHttpTask instance = new MainHttpTask();

    public static MainHttpTask getInstance() {
        return instance;
    }

    public void clean() {
        HttpUtils.client.dispatcher().cancelAll();
    }
}
