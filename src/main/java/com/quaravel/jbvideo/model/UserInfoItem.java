package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * The Mine page from /user/center: the user (uid null when logged out), VIP state, the task
 * center row with its tasks, an optional advert and the tab bar.
 */
public class UserInfoItem {
    public String uid;
    public String nickname;
    public String avatar;
    public int is_vip;
    public VipInfo vip_info;
    public TaskCenter task_center;
    public BaseAd advert;
    public List<AppIntent> tab_bar;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public static class VipInfo {
        public String title;
        public String desc;
    }

    public static class TaskCenter {
        public String title;
        public String desc;
        public List<MineModel> list;
    }
}
