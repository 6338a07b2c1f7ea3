/*
 * A page of GoldHistoryListBean entries, with paging fields from PublicPage.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class GoldHistoryBean extends PublicPage {
    public List<GoldHistoryListBean> list;
}
