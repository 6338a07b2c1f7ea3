package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * One page of phone-charge records. Paging fields come from PublicPage.
 */
public class GetScoreRecord extends PublicPage {
    public List<ScoreRecord> list;

    public List<ScoreRecord> getList() {
        return list;
    }

    public int getTotal_page() {
        return total_page;
    }
}
