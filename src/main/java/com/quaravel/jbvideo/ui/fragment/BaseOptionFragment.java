/*
 * Base for paged video lists. initView builds the adapter over one shared list, and subclasses
 * fetch a page in initData. Responses arrive in initInfo or errorInfo, which merge the page and
 * then decide through showNoResult whether the empty overlay covers the list. currentPage, gson
 * and activity come from BaseFragment and are shared with subclasses.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoList;
import com.quaravel.jbvideo.ui.adapter.PublicVideoListAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的视频列表：子类在 initData 里按 currentPage 请求，回来的 VideoList 第 1 页替换列表，之后追加，
 * 到最后一页关闭上拉加载；没有数据显示“暂无数据”，请求失败显示错误和“重试”。
 * OPTION 同时是条目样式（PublicVideoListAdapter 的 style），10 以下是三列竖图，其余是单列。
 */
public abstract class BaseOptionFragment extends BaseFragment {

    SCRecyclerView publicRecycleview;
    FrameLayout activity_recycleview_layout;
    TextView fragmentOptionNoresultText;
    TextView fragment_option_noresult_try;
    LinearLayout fragmentOptionNoresult;

    protected int OPTION;
    protected List<BaseVideo> list;
    protected PublicVideoListAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_base_option;
    }

    @Override
    public void initView() {
        // OPTION is read here, so a subclass has to assign it before initView runs, as
        // CategoryFragment does in initContentView. Values up to 10 pass a span of 3 and anything
        // larger passes 0.
        initSCRecyclerView(publicRecycleview, RecyclerView.VERTICAL, OPTION <= 10 ? 3 : 0);
        list = new ArrayList<>();
        adapter = new PublicVideoListAdapter(activity, OPTION, list, null);
        publicRecycleview.setAdapter(adapter, true);
    }

    @Override
    public void initInfo(String result) {
        VideoList videoList = gson.fromJson(result, VideoList.class);
        if (currentPage == 1) {
            list.clear();
            publicRecycleview.setLoadingMoreEnabled(true);
        }
        // A page with a null list, or one past total_page, adds nothing. For example, current_page
        // 3 of total_page 2 leaves the list unchanged.
        if (videoList.list != null && videoList.current_page <= videoList.total_page) {
            list.addAll(videoList.list);
        }
        // This check comes after the add, so the last page (for example 2 of 2) is still shown
        // before load-more turns off. Page 1 turns it back on above.
        if (videoList.current_page >= videoList.total_page) {
            publicRecycleview.setLoadingMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();
        // Passing null means a successful but empty result shows the no-data text without the
        // retry button.
        showNoResult(null);
    }

    @Override
    public void errorInfo(String result) {
        showNoResult(result);
    }

    /**
     * 列表为空时盖上提示：error 为空是“暂无数据”，否则是错误文字和“重试”
     */
    protected void showNoResult(String error) {
        // When rows are already loaded, a later error keeps them visible and hides the overlay
        // instead of showing the message.
        if (!list.isEmpty()) {
            fragmentOptionNoresult.setVisibility(View.GONE);
            return;
        }
        fragmentOptionNoresult.setVisibility(View.VISIBLE);
        fragmentOptionNoresultText.setText(error == null ? LanguageUtil.getString(activity, R.string.no_date_category) : error);
        fragment_option_noresult_try.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Retry handler: it resets to page 1, so the next initInfo clears the old rows before adding
     * the new page.
     */
    public void onClick(View view) {
        currentPage = 1;
        initData();
    }
}
