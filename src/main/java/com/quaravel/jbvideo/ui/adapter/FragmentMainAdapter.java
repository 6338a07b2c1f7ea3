/*
 * Renders the home page as a list of modules, where each row is either an ad slot or a titled
 * block holding its own nested video grid. onBindViewHolder chooses the branch from ad_type. For a
 * video block it sets up the "more" link, then builds a new GridLayoutManager and
 * PublicVideoListAdapter from the module's style and items. The listener passed in is used in two
 * places: by the "more" link when rightMore is set, and by the nested grid, which only gets it
 * when from is 1.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.BaseLabelBean;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.CategoryMap;
import com.quaravel.jbvideo.model.SearchFiledValue;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页模块列表：每个 BaseLabelBean 一块，标题行 + 按 style 排的视频格子（1、5 三列竖图，2 一列横图，3 两列横图），
 * ad_type 不为 0 的模块是一条广告。
 * 标题行的“更多”：rightMore 交给 listener.OnItemClickListener(模块位置, 0, null)；can_more 打开这个频道按模块的
 * search 字段筛好的分类页（PublicActivity OPTION 2）。
 * from 为 1（详情页的猜你喜欢）时点视频交给 listener.OnItemLongClickListener，否则打开视频详情。
 */
public class FragmentMainAdapter extends RecyclerView.Adapter<FragmentMainAdapter.ViewHolder> {

    /**
     * Modules in display order; the position into this list is what the rightMore callback
     * reports.
     */
    private List<BaseLabelBean> list;
    private FragmentActivity activity;
    /**
     * Fallback channel id, sent to the category page when a module's own channel_id is 0.
     */
    private String channel_id;
    private SCOnItemClickListener<BaseVideo> listener;
    /**
     * Only the value 1 changes behaviour: it hands the listener down to every nested video grid.
     */
    private int from;

    public FragmentMainAdapter(List<BaseLabelBean> list, FragmentActivity activity, String channel_id, SCOnItemClickListener<BaseVideo> listener, int from) {
        this.list = list;
        this.activity = activity;
        this.channel_id = channel_id;
        this.listener = listener;
        this.from = from;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_fragment_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final BaseLabelBean bean = list.get(position);
        // Ad rows return early with the title and grid hidden. Holders are recycled, so the video
        // branch below must set every one of these views visible again.
        if (bean.getAd_type() != 0) {
            holder.title_layout.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.ad_layout.setVisibility(View.VISIBLE);
            bean.setAd(activity, holder.ad_layout, 0);
            return;
        }
        holder.ad_layout.setVisibility(View.GONE);
        // An empty title hides the whole title row, and with it the "more" link, even if rightMore
        // or can_more is set.
        holder.title_layout.setVisibility(TextUtils.isEmpty(bean.title) ? View.GONE : View.VISIBLE);
        holder.recyclerView.setVisibility(View.VISIBLE);
        holder.title.setText(bean.title);
        holder.more.setVisibility(bean.rightMore || bean.can_more ? View.VISIBLE : View.GONE);
        // The click handler captures this bind's bean and position, and each rebind replaces it.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightMore takes precedence, so a module with both flags reports to the listener
                // and never opens the category page.
                if (bean.rightMore) {
                    listener.OnItemClickListener(position, 0, null);
                } else {
                    // Each search entry becomes a field→value pair, and a later duplicate field
                    // overwrites an earlier one. A null search list gives an empty filter map.
                    Map<String, String> map = new HashMap<>();
                    if (bean.search != null) {
                        for (SearchFiledValue value : bean.search) {
                            map.put(value.field, value.value);
                        }
                    }
                    Intent intent = new Intent(activity, PublicActivity.class);
                    intent.putExtra("OPTION", 2);
                    intent.putExtra("title", bean.title);
                    // Example: a module channel_id of 7 sends "7"; a channel_id of 0 sends the
                    // adapter's channel_id string.
                    intent.putExtra("channel_id", bean.channel_id != 0 ? bean.channel_id + "" : channel_id);
                    intent.putExtra("CategoryMap", new CategoryMap(map));
                    activity.startActivity(intent);
                }
            }
        });
        // A style of 0 is treated as 1. Columns: style 2 gives 1, style 3 gives 2, and every other
        // value (1, 5 or an unknown one) gives 3.
        int style = bean.style == 0 ? 1 : bean.style;
        holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, style == 2 ? 1 : style == 3 ? 2 : 3));
        // A new adapter is built on every bind. Video taps go to the listener only when from is 1;
        // otherwise the nested adapter gets null.
        holder.recyclerView.setAdapter(new PublicVideoListAdapter(activity, style, bean.list, from == 1 ? listener : null));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View title_layout;
        TextView title, more;
        RecyclerView recyclerView;
        FrameLayout ad_layout;

        ViewHolder(View itemView) {
            super(itemView);
            title_layout = itemView.findViewById(R.id.item_fragment_main_title_layout);
            title = itemView.findViewById(R.id.item_fragment_main_title);
            more = itemView.findViewById(R.id.item_fragment_main_more);
            recyclerView = itemView.findViewById(R.id.item_fragment_main_list);
            // Turning off nested scrolling lets the inner grid move with the outer list instead of
            // scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            ad_layout = itemView.findViewById(R.id.list_ad_view_layout);
        }
    }
}
