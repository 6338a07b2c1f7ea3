/*
 * initData asks /user/watch-log for currentPage, and initInfo merges that page into list and hands
 * total_count to HistoryAdapter. The adapter holds the delete-mode state (mIsDeletable,
 * checkedBookList, AllChoose) that onClick, onBottomClick and delete read. After a successful
 * delete, the list is reloaded from page 1 instead of rows being removed locally.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.PublicPage;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.HistoryAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史（PublicActivity OPTION 7）：/user/watch-log 分页列出看过的视频，按观看日期分组；
 * 顶栏右侧"编辑"进入删除模式，可全选、删除（/user/del-watch-log，全选时删除全部）。
 */
public class HistoryFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fragment_history_RecyclerView)
    SCRecyclerView recyclerView;
    @BindView(R.id.fragment_history_noresult)
    View noResult;
    @BindView(R.id.fragment_history_bottom)
    View bottomLayout;
    @BindView(R.id.fragment_history_all)
    TextView allText;
    @BindView(R.id.fragment_history_del)
    TextView delText;

    /**
     * Passed to HistoryAdapter, which keeps it. Being final, this same list object is cleared and
     * refilled rather than replaced, so the adapter's reference stays current.
     */
    private final List<BaseVideo> list = new ArrayList<>();
    private HistoryAdapter historyAdapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_history;
    }

    @Override
    public void initView() {
        initSCRecyclerView(recyclerView, RecyclerView.VERTICAL, 0);
        recyclerView.setPullRefreshEnabled(true);
        historyAdapter = new HistoryAdapter(list, activity, allText, delText);
        recyclerView.setAdapter(historyAdapter, true);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        // page_num is sent as a number here, for example 2 for the second page.
        readerParams.putExtraParams("page_num", currentPage);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/watch-log", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        HistoryPage page = gson.fromJson(result, HistoryPage.class);
        // Page 1, whether from pull-to-refresh or the reload after a delete, replaces the rows;
        // later pages append.
        if (currentPage == 1) {
            list.clear();
        }
        for (BaseVideo video : page.list) {
            video.data = video.play_date;
            list.add(video);
        }
        historyAdapter.total_count = page.total_count;
        // Load-more stays on while pages remain and turns off on the last page, for example page 3
        // of 3.
        recyclerView.setLoadingMoreEnabled(page.current_page < page.total_page);
        noResult.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        historyAdapter.NotifyDataSetChanged();
    }

    @Override
    public void errorInfo(String result) {
        // A failed request keeps any rows already shown, and shows the empty view only when
        // nothing has loaded.
        noResult.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 顶栏右侧文字：编辑 / 完成 */
    @Override
    public void onClick(View view) {
        // Each tap flips delete mode, and the bottom bar and the title text follow the new state.
        boolean editing = !historyAdapter.mIsDeletable;
        historyAdapter.setDelStatus(editing);
        bottomLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
        if (view instanceof TextView) {
            ((TextView) view).setText(editing ? "完成" : LanguageUtil.getString(activity, R.string.acitivty_right_bianji));
        }
    }

    @OnClick({R.id.fragment_history_all, R.id.fragment_history_del})
    public void onBottomClick(View view) {
        if (view.getId() == R.id.fragment_history_all) {
            historyAdapter.selectAll();
        } else if (!historyAdapter.checkedBookList.isEmpty()) {
            delete();
        }
    }

    private void delete() {
        ReaderParams params = new ReaderParams(activity);
        // When all items are chosen, the request sends all=1 instead of listing ids.
        if (historyAdapter.AllChoose) {
            params.putExtraParams("all", 1);
        } else {
            StringBuilder ids = new StringBuilder();
            for (BaseVideo video : historyAdapter.checkedBookList) {
                // A comma goes before every id except the first, so log ids 5 and 9 become "5,9".
                ids.append(ids.length() == 0 ? "" : ",").append(video.log_id);
            }
            params.putExtraParams("log_id", ids.toString());
        }
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/del-watch-log", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Delete mode is kept on after success, and page 1 is fetched again so the list
                // matches the server.
                historyAdapter.setDelStatus(true);
                currentPage = 1;
                initData();
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /** /user/watch-log 的一页 */
    static class HistoryPage extends PublicPage {
        List<BaseVideo> list = new ArrayList<>();
    }
}
