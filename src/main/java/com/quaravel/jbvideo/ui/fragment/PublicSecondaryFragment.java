/*
 * Adds to BaseOptionFragment, whose list, adapter and publicRecycleview are used here, the choice
 * of where each tab's videos come from. Built with a url, it requests that url page by page in
 * initData. Built with a ready video list, it shows that list once with refresh and load-more off.
 * Built only from arguments, it picks its url and id in initContentView before the base class
 * continues. setPeriod_id and refarshSerachResult change the request and reload page 1, but only
 * once the view exists.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;

import java.util.List;

/**
 * 一个标签页（或 PublicActivity 里）的视频列表，OPTION 决定请求和样式：
 * 16 排行 /rank/list（rank_id，选了周期再带 period_id），19 搜索热词（列表直接给出，不请求），
 * 20 搜索结果 /search/result（channel_id、keyword），21 VIP /video/vip（channel_id），
 * 4 演员作品 /actor/works（actor_id），17 专题视频 /topic/videos（topic_id）；后两种由 PublicActivity 的 arguments 给出。
 */
public class PublicSecondaryFragment extends BaseOptionFragment {

    private String url;
    private String id;
    private String keyword;
    private String period_id;
    private List<BaseVideo> videos;

    public PublicSecondaryFragment() {
    }

    public PublicSecondaryFragment(String url, int option, String id) {
        this.url = url;
        this.OPTION = option;
        this.id = id;
    }

    public PublicSecondaryFragment(int option, List<BaseVideo> videos) {
        this.OPTION = option;
        this.videos = videos;
    }

    public PublicSecondaryFragment(String url, int option, String channel_id, String keyword) {
        this(url, option, channel_id);
        this.keyword = keyword;
    }

    @Override
    public int initContentView() {
        // Reached only when no constructor set a url. OPTION, url and id come from the arguments
        // before super.initContentView runs. An OPTION other than 4 or 17 leaves url null, so
        // initData sends nothing.
        Bundle bundle = getArguments();
        if (url == null && bundle != null) {
            OPTION = bundle.getInt("OPTION");
            if (OPTION == 4) {
                url = "/actor/works";
                id = bundle.getString("actor_id");
            } else if (OPTION == 17) {
                url = "/topic/videos";
                id = bundle.getString("topic_id");
            }
        }
        return super.initContentView();
    }

    @Override
    public void initView() {
        super.initView();
        // A ready list turns paging off and fills the base list directly. Its url stays null, so
        // initData never requests anything.
        if (videos != null) {
            publicRecycleview.setPullRefreshEnabled(false);
            publicRecycleview.setLoadingMoreEnabled(false);
            list.addAll(videos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        if (url == null) {
            return;
        }
        readerParams = new ReaderParams(activity);
        // OPTION picks the key: 16 gives rank_id, 4 gives actor_id, 17 gives topic_id, and any
        // other value (such as 20 or 21) gives channel_id. The value is always id.
        readerParams.putExtraParams(OPTION == 16 ? "rank_id" : OPTION == 4 ? "actor_id" : OPTION == 17 ? "topic_id" : "channel_id", id);
        // An empty period_id is skipped just like a null one.
        if (!TextUtils.isEmpty(period_id)) {
            readerParams.putExtraParams("period_id", period_id);
        }
        if (keyword != null) {
            readerParams.putExtraParams("keyword", keyword);
        }
        readerParams.putExtraParams("page_num", currentPage + "");
        HttpUtils.getInstance(activity).sendRequestRequestParams(url, readerParams.generateParamsJson(), true, responseListener);
    }

    /**
     * 排行换周期：从第 1 页重新加载（页面还没建出来时，建出来后按新周期加载）
     */
    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
        reload();
    }

    /**
     * 新的搜索词：从第 1 页重新加载
     */
    public void refarshSerachResult(String url, int option, String channel_id, String keyword) {
        this.url = url;
        this.OPTION = option;
        this.id = channel_id;
        this.keyword = keyword;
        reload();
    }

    /**
     * 取消搜索：清空结果
     */
    public void cleanSerachResult() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void reload() {
        // getView is null before the view is created. In that case only the fields change, and the
        // fragment's first load uses them.
        if (getView() != null) {
            currentPage = 1;
            initData();
        }
    }
}
