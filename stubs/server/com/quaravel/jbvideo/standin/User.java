package com.quaravel.jbvideo.standin;

/**
 * Stand-in API server (test code, not the app's backend): one user's state, kept in memory for
 * the server's life. Areas add the fields their endpoints keep.
 */
public class User {
    public long uid;
    public String token;
    public String udid;
    public String nickname;
    public String avatar;
    public String mobile = "";
    /** 1 while a VIP; vip_expire in epoch seconds */
    public int vip;
    public long vip_expire;
    /** points (积分) */
    public int score;
    /** video tickets (观影券) */
    public int tickets;
    /** videos bought with tickets (/video/buy-confirm); VideoApi.unlocked tells whether u may watch a video whole */
    public final java.util.Set<Long> bought = new java.util.HashSet<>();
    /** signs, tasks, records, withdraw account, inviter */
    public final WelfareApi.State welfare = new WelfareApi.State();
}
