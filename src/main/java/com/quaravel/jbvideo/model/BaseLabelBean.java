/*
 * Describes one home-page module: its title, layout style, video type, more/refresh flags, a
 * search field list, the videos it lists, and the rank, channel, topic or recommendation id it
 * links to. Because it extends BaseAd, the same object also carries every ad field and the setAd
 * and reward-video methods.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * Ad fields and module fields live in one object, so code holding a module can call setAd on it
 * directly.
 */
public class BaseLabelBean extends BaseAd {

    /**
     * 标题
     */
    public String title;


    /**
     * 首页模块类型
     */
    public int style;

    /**
     * 视频类型
     */
    public int type;
    /**
     * 是否可查看更多
     */
    public boolean can_more;
    /**
     * 点击是否用更多
     */
    public boolean rightMore;

    /**
     * 是否刷新
     */
    public boolean can_refresh;


    /**
     * 搜索字段
     */
    public List<SearchFiledValue> search;

    /**
     * 排行id
     */
    public int rank_id;

    /**
     * 频道id
     */
    public int channel_id;

    /**
     * 专题id
     */
    public int topic_id;

    /**
     * 视频列表
     */
    public List<BaseVideo> list;

    /**
     * 推荐id
     */
    public int recommend_id;

    /**
     * Leaves every field at its Java default: null lists and strings, 0 ids and false flags.
     */
    public BaseLabelBean() {
    }

    /**
     * Builds a module from a title, style and video list only. All ids stay 0, can_more and
     * can_refresh stay false, and search stays null.
     */
    public BaseLabelBean(String title, int style, boolean rightMore, List<BaseVideo> list) {
        this.title = title;
        this.style = style;
        this.rightMore = rightMore;
        this.list = list;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public List<BaseVideo> getList() {
        return list;
    }

    public int getRank_id() {
        return rank_id;
    }

    public int getRecommend_id() {
        return recommend_id;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public int getTopic_id() {
        return topic_id;
    }

    /**
     * The module's video type; this is separate from BaseAd's ad_type.
     */
    public int getType() {
        return type;
    }

    public boolean isCan_more() {
        return can_more;
    }

    public boolean isCan_refresh() {
        return can_refresh;
    }

    public void setCan_more(boolean can_more) {
        this.can_more = can_more;
    }

    public void setCan_refresh(boolean can_refresh) {
        this.can_refresh = can_refresh;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setList(List<BaseVideo> list) {
        this.list = list;
    }

    public void setRank_id(int rank_id) {
        this.rank_id = rank_id;
    }

    public void setRecommend_id(int recommend_id) {
        this.recommend_id = recommend_id;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(int type) {
        this.type = type;
    }

}
