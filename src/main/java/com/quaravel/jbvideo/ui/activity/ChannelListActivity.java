/*
 * Lists the channels from /video/channels in a grid and opens a filtered video list for the tapped
 * one. initData sends the request with the base class's responseListener. initInfo parses the
 * returned JSON into the same list the adapter was built on, then refreshes the adapter.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.Channels;
import com.quaravel.jbvideo.model.Channelslist;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.ChannelRecyclerAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部频道（首页的分类按钮）：/video/channels 的频道带图标排成四列，点一个打开这个频道的视频（PublicActivity OPTION 2 分类筛选）
 */
public class ChannelListActivity extends BaseActivity {

    private List<Channels> list = new ArrayList<>();
    private ChannelRecyclerAdapter adapter;

    @Override
    public int initContentView() {
        hasTopBar = true;
        titleResId = R.string.channel_list_title;
        return R.layout.activity_public;
    }

    @Override
    public void initView() {
        SCRecyclerView recyclerView = findViewById(R.id.public_recycleview);
        setupRecyclerView(recyclerView, 1, 4);
        // Paging is off, so the grid shows only what one request returns.
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new ChannelRecyclerAdapter(activity, list, itemClickListener);
        recyclerView.setAdapter(adapter, false);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        // The true flag also toasts the failure text if the request fails.
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/channels", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        Channelslist channelslist = gson.fromJson(result, Channelslist.class);
        // The list is cleared before adding, so a repeated load replaces the rows. A null list
        // leaves the grid empty.
        list.clear();
        if (channelslist.list != null) {
            list.addAll(channelslist.list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onItemClick(int viewId, int position, Object object) {
        // The clicked object is cast to Channels, so the adapter must pass channel entries here.
        Channels channels = (Channels) object;
        Intent intent = new Intent(activity, PublicActivity.class);
        // OPTION 2, with the channel name as title and channel_id, opens PublicActivity's category
        // filter for that channel.
        intent.putExtra("OPTION", 2);
        intent.putExtra("title", channels.getChannel_name());
        intent.putExtra("channel_id", channels.getChannel_id());
        startActivity(intent);
    }
}
