/*
 * Lists the topics of one channel, paging "/topic/list" by channel_id and page_num. initView sets
 * up the recycler and an adapter over list, whose item clicks open PublicActivity for the chosen
 * topic. initData sends the request through the inherited responseListener, and initInfo parses a
 * TopicList JSON string into list, then switches the no-result view and load-more. initView must
 * have run before initInfo, since initInfo uses list and discoverAdapter. channel_id comes from
 * the constructor and is saved and restored with instance state.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.Topic;
import com.quaravel.jbvideo.model.TopicList;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.adapter.DiscoverAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {

    /**
     * Created in initView; the adapter and the click handler both index into it.
     */
    public List<Topic> list;

    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;

    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;

    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;

    private DiscoverAdapter discoverAdapter;

    private String channel_id;

    /**
     * Android recreates fragments through the no-argument constructor, so a channel_id set here
     * comes back only through the saved instance state.
     */
    public DiscoverFragment(String channel_id){
        this.channel_id = channel_id;
    }

    /**
     * channel_id stays null here until onCreate finds it in saved state.
     */
    public DiscoverFragment(){
        currentPage = 1;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("channel_id", channel_id);
        readerParams.putExtraParams("page_num", currentPage + "");
        HttpUtils.getInstance(activity).sendRequestRequestParams("/topic/list", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String info) {
        TopicList topicList = gson.fromJson(info, TopicList.class);
        // The page's item count is kept in the inherited field before the merge decides what to do
        // with it.
        pageItemCount = topicList.list.size();
        // A page past total_page or with no items adds nothing. Only page 1 clears the list and
        // turns load-more back on; an empty page 1 (a refresh) still clears it.
        if (topicList.current_page <= topicList.total_page && pageItemCount != 0) {
            if (currentPage == 1) {
                //清除所有数据
                list.clear();
                public_recycleview.setLoadingMoreEnabled(true);
            }
            list.addAll(topicList.list);
        } else if (currentPage == 1) {
            list.clear();
        }
        // A full data change is reported on every reply, whether rows were added, cleared or left
        // as they were.
        discoverAdapter.notifyDataSetChanged();

        // 判断数据是否为空
        if (list.isEmpty()) {
            fragment_option_noresult.setVisibility(View.VISIBLE);
            fragment_option_noresult_text.setText(LanguageUtil.getString(activity, R.string.no_date_category));
        } else {
            // 判断是否到底了
            if (topicList.current_page >= topicList.total_page) {
                //如果已经到底  则关闭上拉加载
                public_recycleview.setLoadingMoreEnabled(false);
            }
            fragment_option_noresult.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // 开启下拉刷新
        initSCRecyclerView(public_recycleview, RecyclerView.VERTICAL, 0);
        list = new ArrayList<>();
        discoverAdapter = new DiscoverAdapter(activity, list, new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int parent, int position, Object o) {
                // Clicks within 800 ms of the last accepted click are ignored, and only accepted
                // clicks move lastClickTime; taps at 0, 500 and 900 ms open two screens.
                long now = System.currentTimeMillis();
                if (now - lastClickTime <= 800) {
                    return;
                }
                lastClickTime = now;

                // The position indexes list directly, the same list the adapter was built over.
                Topic topic = DiscoverFragment.this.list.get(position);
                Intent intent = new Intent();
                intent.setClass(activity, PublicActivity.class);
                intent.putExtra("title", topic.getTopic_name());
                // The topic id goes as a string, with the title and the OPTION value 17 as the
                // other extras.
                intent.putExtra("topic_id", topic.getTopic_id() + "");
                intent.putExtra("OPTION", 17);
                DiscoverFragment.this.activity.startActivity(intent);
            }

            @Override
            public void OnItemLongClickListener(int parent, int position, Object o) {

            }
        });
        public_recycleview.setAdapter(discoverAdapter, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存 防止异常回收
        if (savedInstanceState != null) {
            // The null check keeps the constructor's value when the bundle has no channel_id.
            String savedChannelId = savedInstanceState.getString("channel_id");
            if (savedChannelId != null) {
                this.channel_id = savedChannelId;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the channel after Android recreates the fragment.
        outState.putString("channel_id", channel_id);
    }
}
