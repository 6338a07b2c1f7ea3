/*
 * Shows the user's score log one page at a time. initData asks /user/score-log for BaseFragment's
 * currentPage, and the shared responseListener passes the JSON to initInfo or errorInfo. initInfo
 * clears the list on page 1 and appends on later pages. It then sets the empty view and turns off
 * load-more once the last page is reached. The adapter holds the same mList, so the list is
 * changed in place and the adapter is only notified.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.GetScoreRecord;
import com.quaravel.jbvideo.model.ScoreRecord;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.JiFenRecordAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
 * 积分记录
 */
public class JiFenRecordFragment extends BaseFragment {

    @BindView(R.id.record_recycleview)
    SCRecyclerView record_recycleview;
    @BindView(R.id.record_empty_layout)
    RelativeLayout record_empty_layout;

    /**
     * The adapter shares this list by reference, so it must be cleared and filled in place, never
     * replaced.
     */
    private List<ScoreRecord> mList = new ArrayList<>();
    private JiFenRecordAdapter mJiFenRecordAdapter;

    public static JiFenRecordFragment newInstance(String chargeType) {
        JiFenRecordFragment jiFenRecordFragment = new JiFenRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("charge_type", chargeType);
        jiFenRecordFragment.setArguments(bundle);
        return jiFenRecordFragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_charge_record;
    }

    @Override
    public void initView() {
        // 开启上拉下拉功能，翻页由BaseFragment的currentPage控制
        initSCRecyclerView(record_recycleview, RecyclerView.VERTICAL, 0);
        mJiFenRecordAdapter = new JiFenRecordAdapter(activity, mList);
        record_recycleview.setAdapter(mJiFenRecordAdapter);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("page_num", currentPage + "");
        // Records come 20 per request, and the page number is BaseFragment's currentPage.
        readerParams.putExtraParams("page_size", "20");
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/score-log", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        GetScoreRecord getScoreRecord = gson.fromJson(result, GetScoreRecord.class);
        if (currentPage == 1) {
            mList.clear();
        }
        // A null list adds nothing, but the empty view and the no-more state below are still
        // updated.
        if (getScoreRecord.getList() != null) {
            mList.addAll(getScoreRecord.getList());
        }
        mJiFenRecordAdapter.notifyDataSetChanged();
        // The empty view shows only when nothing has been loaded in total. The no-more step that
        // follows needs at least one record. For example, currentPage 2 with total_page 2 and a
        // non-empty list sets no-more, while an empty list leaves load-more as it was.
        record_empty_layout.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        // 到了最后一页,不再加载更多
        record_recycleview.setNoMore(!mList.isEmpty() && currentPage >= getScoreRecord.getTotal_page());
    }

    @Override
    public void errorInfo(String result) {
        // A failure shows the empty view only on page 1. A failed later page keeps the records
        // already shown.
        if (currentPage == 1) {
            record_empty_layout.setVisibility(View.VISIBLE);
        }
    }
}
