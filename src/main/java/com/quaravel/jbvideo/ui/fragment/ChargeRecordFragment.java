/*
 * Shows charge score records as a list paged from "/user/charge-score", 20 rows per request.
 * initView registers a refresh and load-more listener that sets currentPage and calls initData.
 * initData sends the page request with its own listener, which merges the reply into mList and
 * builds the adapter on the first non-empty page. That listener also switches the empty layout and
 * the recycler's refresh, load-more and no-more states. currentPage is read when the reply
 * arrives, so each branch depends on whether that reply is for page 1; initInfo stays empty
 * because replies are handled inside initData.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.GetScoreRecord;
import com.quaravel.jbvideo.model.ScoreRecord;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.ChargeRecordRecordAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
 * 充值记录
 */
public class ChargeRecordFragment extends BaseFragment{

    @BindView(R.id.record_recycleview)
    SCRecyclerView record_recycleview;
    @BindView(R.id.record_empty_layout)
    RelativeLayout record_empty_layout;

    /**
     * Rows gathered across pages: a non-empty page 1 clears it and later pages append, and the
     * adapter is created over it once.
     */
    private List<ScoreRecord> mList = new ArrayList<>();
    private ChargeRecordRecordAdapter mChargeRecordAdapter;
    /**
     * Last parsed reply; it is set to null when the body is not valid JSON, which routes that
     * reply to the no-records branch.
     */
    private GetScoreRecord mGetScoreRecord;

    /**
     * Puts chargeType into the arguments bundle under "charge_type", which Android restores when
     * it recreates the fragment.
     */
    public static ChargeRecordFragment newInstance(String chargeType){
        ChargeRecordFragment chargeRecordFragment = new ChargeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("charge_type", chargeType);
        chargeRecordFragment.setArguments(bundle);
        return chargeRecordFragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_charge_record;
    }

    @Override
    public void initData() {
        // Params are rebuilt on every call so page_num matches the current page; after a refresh
        // and two load-mores it is "3".
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("page_num", currentPage + "");
        readerParams.putExtraParams("page_size", "20");

        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/charge-score", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {
                // Only a failed first page shows the empty view; a failed load-more leaves the
                // rows already listed, and the next load-more asks for the same page again.
                if (currentPage == 1){
                    record_empty_layout.setVisibility(View.VISIBLE);
                    record_recycleview.refreshComplete();
                } else {
                    currentPage--;
                    record_recycleview.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                // A null or empty body skips parsing and is handled like a reply with no records.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        mGetScoreRecord = gson.fromJson(response, GetScoreRecord.class);
                    } catch (JsonSyntaxException e1) {
                        e1.printStackTrace();
                        mGetScoreRecord = null;
                    }

                    // Only a parsed reply with at least one record reaches the merge; a missing
                    // list or a zero-length list goes to the no-records branch.
                    if (mGetScoreRecord != null && mGetScoreRecord.getList() != null && mGetScoreRecord.getList().size() > 0) {

                        if (currentPage == 1) {
                            // Clearing only on page 1 makes a refresh replace the rows, while
                            // later pages append to them.
                            mList.clear();
                            // 隐藏空视图
                            record_empty_layout.setVisibility(View.GONE);


                            // 下拉刷新
                            record_recycleview.refreshComplete();
                        } else {
                            // 上拉加载
                            record_recycleview.loadMoreComplete();
                            // 到了数据的最底部,不再加载更多
                            if (currentPage >= mGetScoreRecord.getTotal_page()){
                                // E.g. with total_page 3, page 2 only completes load-more, and
                                // page 3 also marks the list as having no more pages.
                                record_recycleview.setNoMore(true);
                            }
                        }

                        // The records are appended on both paths, after page 1 has cleared the old
                        // rows.
                        mList.addAll(mGetScoreRecord.getList());

                        // The layout manager and adapter are attached on the first non-empty
                        // reply, so the recycler has no adapter before then; later replies only
                        // report a full data change.
                        if (mChargeRecordAdapter == null) {
                            mChargeRecordAdapter = new ChargeRecordRecordAdapter(getActivity(), mList);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            record_recycleview.setLayoutManager(layoutManager);
                            record_recycleview.setAdapter(mChargeRecordAdapter);
                        } else {
                            mChargeRecordAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // No records end the refresh, or end paging after the last page.
                        if (currentPage == 1){
                            record_empty_layout.setVisibility(View.VISIBLE);
                            record_recycleview.refreshComplete();
                        } else {
                            record_recycleview.setNoMore(true);
                        }
                    }
                } else {
                    // Handled the same way as a parsed reply with no records.
                    if (currentPage == 1){
                        record_empty_layout.setVisibility(View.VISIBLE);
                        record_recycleview.refreshComplete();
                    } else {
                        record_recycleview.setNoMore(true);
                    }

                }
            }
        });
    }

    @Override
    public void initInfo(String info) {

    }

    @Override
    public void initView() {
        // 开启上拉下拉功能
        record_recycleview.setLoadingListener(new SCRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 恢复上拉功能
                record_recycleview.setLoadingMoreEnabled(true);
                // The page must be reset before initData, because initData builds page_num from it
                // and the reply handler branches on page 1.
                currentPage = 1;//恢复页数
                initData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; if it fails, the error handler steps it back so the
                // page is not skipped.
                currentPage++;
                initData();
            }
        });
    }
}
