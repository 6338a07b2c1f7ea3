package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * The VIP pay page: the price options and the user they are for.
 */
public class VipPayBean {
    public List<PayListBean> list;
    public UserInfo user_info;

    public static class UserInfo {
        public String uid;
        public String nickname;
        public String avatar;
        public int is_vip;
        public String expiry_date;
    }
}
