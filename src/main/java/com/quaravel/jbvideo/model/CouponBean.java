/*
 * Page of BaseVideo entries with coupon text and counts of used and unused coupons.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class CouponBean extends PublicPage {
    public String desc;
    public String intro;
    public List<BaseVideo> list;
    public int unused_num;
    public int used_num;


}
