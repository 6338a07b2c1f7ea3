/*
 * Pairs a PayListBean goods list with a VipPayBean.UserInfo user record.
 */
package com.quaravel.jbvideo.model;

public class CouponPayCenterBean {
    public PayListBean goods_list;
    public VipPayBean.UserInfo user_info;

    public class CouponDesc {
        public String desc;
        public String intro;
    }


}
