package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * The withdraw page: the bound Alipay account (alipay_status 1 = bound), the balance with its
 * unit, the rules text and the amounts on offer.
 */
public class WithDrawBean {
    public int alipay_status;
    public String alipay_name;
    public String alipay_accounts;
    public String currency_remain;
    public String currency_unit;
    public String extract_intro;
    public List<WithDrawListBean> extract_item;
}
