/*
 * Paged history result that adds a list of VideoHistoryBean entries to the paging fields inherited
 * from PublicPage.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class VideoHistory extends PublicPage{
    public List<VideoHistoryBean> list;

    public List<VideoHistoryBean> getList() {
        return list;
    }

    public void setList(List<VideoHistoryBean> list) {
        this.list = list;
    }
}
