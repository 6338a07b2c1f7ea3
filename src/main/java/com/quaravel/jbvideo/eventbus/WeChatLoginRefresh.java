/*
 * Event carrying the login outcome and the code string passed with it.
 */
package com.quaravel.jbvideo.eventbus;

//微信授权结果
public class WeChatLoginRefresh {
    public boolean isLogin;
    public String code;

    public WeChatLoginRefresh(boolean isLogin, String code) {
        this.isLogin = isLogin;
        this.code = code;
    }
}
