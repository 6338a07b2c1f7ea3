/*
 * One history entry with an applied amount, a status and an update time, all kept as strings.
 */
package com.quaravel.jbvideo.model;

public class GoldHistoryListBean extends ISMaxCountBeen {
    public String fat_apply_money;
    public String fat_status;
    public String updated_at;
}
