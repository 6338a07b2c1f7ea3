/*
 * Shows the user's invited friends as a list paged from "/user/invite-list", with the total count
 * above it. initView sets up the recycler and an adapter over goodFriendList. initData sends
 * page_num through the inherited responseListener, and initInfo parses a GoodFriendBean JSON
 * string and sets the total text. It then either replaces the list on page 1 or appends and
 * reports an inserted range. loadedItemCount holds the number of rows loaded so far and gives the
 * insert position.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.GoodFriendBean;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.GoodFriendAdapter;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodFriendFragment extends BaseFragment {

    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;

    @BindView(R.id.fragment_good_friend_total)
    TextView fragmentGoodFriendTotal;
    @BindView(R.id.item_promote_title)
    TextView itemPromoteTitle;
    @BindView(R.id.item_promote_time)
    TextView itemPromoteTime;
    @BindView(R.id.public_recycleview)
    SCRecyclerView publicRecycleview;

    /**
     * Created in initView before any reply; the adapter is built over this list.
     */
    List<GoodFriendBean.GoodFriendListBean> goodFriendList;
    private GoodFriendAdapter goodFriendAdapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_good_friend;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("page_num", currentPage + "");
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/invite-list", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String info) {
        GoodFriendBean friendBean = gson.fromJson(info, GoodFriendBean.class);
        // 好友总数量
        fragmentGoodFriendTotal.setText(String.format(LanguageUtil.getString(activity, R.string.activity_promote_friend), friendBean.total_count + ""));
        // Also used below as the number of inserted rows for a later page.
        pageItemCount = friendBean.list.size();
        // A first page past total_page or with no items hides the list and shows the empty layout;
        // a later one only ends load-more.
        if (friendBean.current_page > friendBean.total_page || pageItemCount == 0) {
            if (currentPage > 1) {
                publicRecycleview.setNoMore(true);
                // Returning here leaves loadedItemCount unchanged, since nothing was added.
                return;
            }
            // 没有数据  显示空布局
            publicRecycleview.setVisibility(View.GONE);
            fragment_option_noresult.setVisibility(View.VISIBLE);
        } else {
            if (currentPage == 1) {
                //下拉刷新
                goodFriendList.clear();
                goodFriendList.addAll(friendBean.list);
                // Reset before the shared add below, so a first page of 20 rows leaves the count
                // at 20.
                loadedItemCount = 0;
                goodFriendAdapter.notifyDataSetChanged();
            } else {
                //上拉加载
                goodFriendList.addAll(friendBean.list);
                // E.g. 20 rows loaded and a page of 15 report an insert at 20 of 15 rows, after
                // which the count becomes 35.
                goodFriendAdapter.notifyItemRangeInserted(loadedItemCount, pageItemCount);
            }
            loadedItemCount += pageItemCount;
        }
    }

    @Override
    public void initView() {
        // 开启上拉下拉刷新功能
        initSCRecyclerView(publicRecycleview, RecyclerView.VERTICAL, 0);
        goodFriendList = new ArrayList<>();
        goodFriendAdapter = new GoodFriendAdapter(goodFriendList, activity);
        publicRecycleview.setAdapter(goodFriendAdapter);

    }
}
