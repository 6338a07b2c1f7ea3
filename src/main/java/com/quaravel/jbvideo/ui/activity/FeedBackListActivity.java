/*
 * Shows the user's own feedback from /feedback/list, twenty items per page, each with its text,
 * time, an optional reply and a link to its images. initData requests page pageIndex. initInfo
 * merges that page into the list the adapter draws and switches between the list and the empty
 * view. Tapping the image link opens LookBigImageActivity with the item's images, content and
 * date.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.PublicPage;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我的反馈：/feedback/list 分页，每条显示内容、图片入口、时间和回复；没有反馈时显示空页
 */
public class FeedBackListActivity extends BaseActivity {
    @BindView(R.id.activity_my_feed_back)
    SCRecyclerView activityMyFeedBack;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.activity_my_feed_back_layout)
    LinearLayout activity_my_feed_back_layout;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;

    private final List<FeedBackItem> list = new ArrayList<>();
    private BaseRecAdapter<FeedBackItem, BaseRecViewHolder> adapter;

    /**
     * Filled by Gson from the list items; imgs is an ArrayList because putStringArrayListExtra
     * only accepts that type.
     */
    static class FeedBackItem {
        String content, created_at, reply;
        ArrayList<String> imgs;
    }

    /**
     * current_page and total_page come from PublicPage, as initInfo's use of them shows.
     */
    static class FeedBackPage extends PublicPage {
        List<FeedBackItem> list;
    }

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_feed_back_list;
    }

    @Override
    public void initView() {
        titleView.setText("我的反馈");
        fragment_option_noresult_text.setText("暂无反馈");
        setupRecyclerView(activityMyFeedBack, RecyclerView.VERTICAL, 0);
        adapter = new BaseRecAdapter<FeedBackItem, BaseRecViewHolder>(list, activity) {
            @Override
            public BaseRecViewHolder onCreateHolder() {
                return new BaseRecViewHolder(getViewByRes(R.layout.item_feed_back_list));
            }

            @Override
            public void onHolder(BaseRecViewHolder holder, final FeedBackItem item, int position) {
                View view = holder.itemView;
                ((TextView) view.findViewById(R.id.item_feed_back_list_content)).setText(item.content);
                ((TextView) view.findViewById(R.id.item_feed_back_list_time)).setText(item.created_at);
                TextView reply = view.findViewById(R.id.item_feed_back_list_reply);
                // The reply row is hidden when the reply is null or empty.
                reply.setVisibility(TextUtils.isEmpty(item.reply) ? View.GONE : View.VISIBLE);
                reply.setText("回复：" + item.reply);
                TextView images = view.findViewById(R.id.item_feed_back_list_images);
                // The image link shows the count, so three images give 查看图片(3); it is hidden when
                // imgs is null or empty.
                boolean hasImages = item.imgs != null && !item.imgs.isEmpty();
                images.setVisibility(hasImages ? View.VISIBLE : View.GONE);
                images.setText(hasImages ? "查看图片(" + item.imgs.size() + ")" : "");
                images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // LookBigImageActivity reads these same extras. No position is passed, so
                        // it opens on the first image.
                        startActivity(new Intent(activity, LookBigImageActivity.class).putStringArrayListExtra("images", item.imgs)
                                .putExtra("title", "反馈图片").putExtra("content", item.content).putExtra("date", item.created_at));
                    }
                });
            }
        };
        activityMyFeedBack.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ReaderParams params = new ReaderParams(activity);
        // Both values are sent as strings; a page_size of 20 fixes the page length.
        params.putExtraParams("page_num", pageIndex + "");
        params.putExtraParams("page_size", "20");
        httpUtils.sendRequestRequestParams("/feedback/list", params.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        FeedBackPage page = gson.fromJson(result, FeedBackPage.class);
        // A first page (current_page 0 or 1) replaces the list; later pages append.
        if (page.current_page <= 1) {
            list.clear();
        }
        if (page.list != null) {
            list.addAll(page.list);
        }
        adapter.notifyDataSetChanged();
        // Loading more stops once current_page reaches total_page, for example on page 2 of 2.
        activityMyFeedBack.setNoMore(page.current_page >= page.total_page);
        // The empty view is judged on the merged list, so it shows only when no page has added any
        // item.
        boolean empty = list.isEmpty();
        fragment_option_noresult.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity_my_feed_back_layout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
