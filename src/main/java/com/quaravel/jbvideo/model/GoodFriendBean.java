/*
 * Page of friends, each with a nickname and a creation time. GoodFriendListBean is non-static, so
 * creating one needs an enclosing GoodFriendBean.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class GoodFriendBean extends PublicPage {
    public List<GoodFriendListBean> list;


    public class GoodFriendListBean {
        public String created_at;
        public String nickname;
    }
}
