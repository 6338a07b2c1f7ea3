/*
 * Lists one channel's videos page by page from /channel/video-list. The channel id and the
 * optional background colour come from the Channels constructor. They are saved in the instance
 * Bundle, because the no-argument constructor used on recreation leaves them null. initData sends
 * channel_id and currentPage. initInfo clears on page 1, appends each page, and turns off
 * load-more at the last page.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.Channels;
import com.quaravel.jbvideo.model.VideoList;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.LookMoviceAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊频道（special==1）：/channel/video-list 分页的大图卡片，底色用频道的 background_color
 */
public class LookMoviceFragment extends BaseFragment {

    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;

    private String channel_id;
    /**
     * Set only when the channel's is_background_color is 1, otherwise null. initView passes it to
     * Color.parseColor, which throws on a string it cannot parse.
     */
    private String background_color;
    private List<BaseVideo> list;
    private LookMoviceAdapter adapter;

    public LookMoviceFragment() {
    }

    public LookMoviceFragment(Channels channels) {
        channel_id = channels.getChannel_id();
        if (channels.getIs_background_color() == 1) {
            background_color = channels.getBackground_color();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存 防止异常回收
        if (savedInstanceState != null && savedInstanceState.getString("channel_id") != null) {
            channel_id = savedInstanceState.getString("channel_id");
            background_color = savedInstanceState.getString("background_color");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("channel_id", channel_id);
        outState.putString("background_color", background_color);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        if (background_color != null) {
            public_recycleview.setBackgroundColor(Color.parseColor(background_color));
        }
        initSCRecyclerView(public_recycleview, RecyclerView.VERTICAL, 0);
        list = new ArrayList<>();
        adapter = new LookMoviceAdapter(activity, list);
        public_recycleview.setAdapter(adapter, true);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("channel_id", channel_id);
        readerParams.putExtraParams("page_num", currentPage + "");
        HttpUtils.getInstance(activity).sendRequestRequestParams("/channel/video-list", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        VideoList videoList = gson.fromJson(result, VideoList.class);
        if (currentPage == 1) {
            list.clear();
            // Page 1 turns load-more back on, since an earlier load may have switched it off at
            // the last page.
            public_recycleview.setLoadingMoreEnabled(true);
        }
        // Items are added only while current_page is within total_page. For example, a response
        // with current_page 4 and total_page 3 adds nothing.
        if (videoList.list != null && videoList.current_page <= videoList.total_page) {
            list.addAll(videoList.list);
        }
        // Once current_page reaches total_page, no further pages are requested. Examples are page
        // 3 of 3, or page 1 of 0 for an empty channel.
        if (videoList.current_page >= videoList.total_page) {
            public_recycleview.setLoadingMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }
}
