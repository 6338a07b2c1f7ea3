/*
 * Lists episodes or playback lines for the video detail screen and turns a tap into an action.
 * Each item is checked one by one: a VideoSource is a line, and anything else is treated as a
 * VideoChapter. Binding decides whether the item is the one now playing and colours it.
 * onItemClick then posts a RefarshVideoInfo event that carries a new BaseVideo with only ids and
 * URL. In download mode (style 4) it instead calls the episode listener. After a playback choice
 * the hosting dialog is closed, if there is one.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.eventbus.RefarshVideoInfo;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoChapter;
import com.quaravel.jbvideo.model.VideoInfoBeen;
import com.quaravel.jbvideo.model.VideoSource;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 详情页的选集 / 线路列表。style 1：选集（VideoChapter），点击另一集发出 RefarshVideoInfo(该集)；
 * style 3：线路（VideoSource），点击另一条线路发出 RefarshVideoInfo(该线路的地址, 线路)；
 * style 4：下载选集，显示每集的下载状态，点击未下载的一集交给 OnChangeEpisodeListener。
 * 正在播放的一集 / 线路高亮；选完后关闭所在的弹窗。没有弹窗时（详情页横排）条目定宽。
 * dark 为 true 时用于全屏菜单（深色底白字）。
 */
public class VideoInfoOptionIAdapter extends RecyclerView.Adapter<VideoInfoOptionIAdapter.ViewHolder> {

    /**
     * Receives a chapter picked in download mode; it is only called for chapters whose downStatus
     * is 0.
     */
    public interface OnChangeEpisodeListener {
        void onClickEpisode(VideoChapter videoChapter);
    }

    private final boolean dark;
    private final Dialog dialog;
    private final FragmentActivity activity;
    private final int style;
    private final BaseVideo baseVideo;
    /**
     * Raw list, so each element's type is checked at bind and click time. Elements must be
     * VideoSource or VideoChapter, or the chapter cast fails.
     */
    private final List list;
    private OnChangeEpisodeListener onChangeEpisodeListener;

    public VideoInfoOptionIAdapter(Dialog dialog, FragmentActivity activity, int style, BaseVideo baseVideo, List list) {
        this(false, dialog, activity, style, baseVideo, null, list);
    }

    public VideoInfoOptionIAdapter(boolean dark, Dialog dialog, FragmentActivity activity, int style, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, List list) {
        this.dark = dark;
        this.dialog = dialog;
        this.activity = activity;
        this.style = style;
        this.baseVideo = baseVideo;
        this.list = list;
    }

    public void setOnChangeEpisodeListener(OnChangeEpisodeListener onChangeEpisodeListener) {
        this.onChangeEpisodeListener = onChangeEpisodeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_videoinfo_option, parent, false);
        // With no dialog the list is a horizontal strip inside the detail page, so each cell is
        // fixed at 80dp wide.
        if (dialog == null) {
            view.getLayoutParams().width = ImageUtil.dp2px(activity, 80);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = list.get(position);
        boolean current;
        // The status text is hidden first because holders are recycled; only a style-4 chapter
        // with a non-zero downStatus shows it again.
        holder.status.setVisibility(View.GONE);
        if (item instanceof VideoSource) {
            VideoSource source = (VideoSource) item;
            holder.title.setText(source.getName());
            // When baseVideo has a source_id, the line with the same id is current. Otherwise the
            // line with checked == 1 is. Example: source_id 0 and a line with checked 1 gives that
            // line the red highlight.
            current = baseVideo.source_id != 0 ? source.getSource_id() == baseVideo.source_id : source.getChecked() == 1;
        } else {
            VideoChapter chapter = (VideoChapter) item;
            // An empty chapter title falls back to the 1-based position, so position 0 shows "1".
            holder.title.setText(TextUtils.isEmpty(chapter.getTitle()) ? String.valueOf(position + 1) : chapter.getTitle());
            // In download mode no chapter is ever marked current, so nothing is highlighted.
            current = style != 4 && chapter.chapter_id == baseVideo.chapter_id;
            if (style == 4 && chapter.downStatus != 0) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(downStatusText(chapter));
            }
        }
        int red = ContextCompat.getColor(activity, R.color.red);
        // Current items get red text and a red stroke. Other items get white on translucent when
        // dark, or black on the grey resources otherwise.
        holder.title.setTextColor(current ? red : dark ? Color.WHITE : ContextCompat.getColor(activity, R.color.black));
        holder.itemView.setBackground(MyShape.setMyshapeStroke(activity, 4, 1,
                current ? red : dark ? 0x66FFFFFF : ContextCompat.getColor(activity, R.color.grayline),
                dark ? 0x33FFFFFF : ContextCompat.getColor(activity, R.color.graybg)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // current is captured at bind time. A tap on a row bound before the playing item
                // changed uses the old value until the list is rebound.
                onItemClick(item, current);
            }
        });
    }

    private String downStatusText(VideoChapter chapter) {
        // Maps downStatus to a label: 1 waiting, 2 progress or the task-fetch text, 3 paused, 4
        // downloaded, and any other value the failed text. Example: status 2 with progress 35
        // shows "35%"; with progress 0 it shows the fetch text.
        switch (chapter.downStatus) {
            case 1:
                return LanguageUtil.getString(activity, R.string.video_dowwaiting);
            case 2:
                return chapter.down_progress > 0 ? chapter.down_progress + "%" : LanguageUtil.getString(activity, R.string.video_dowwaiting_getTask);
            case 3:
                return LanguageUtil.getString(activity, R.string.video_down_yizanting);
            case 4:
                return LanguageUtil.getString(activity, R.string.video_down_yixiazai);
            default:
                return LanguageUtil.getString(activity, R.string.video_down_failed2);
        }
    }

    private void onItemClick(Object item, boolean current) {
        // Download mode only passes on chapters not yet downloaded (downStatus 0), and only if a
        // listener is set. It returns before the dismiss below, so the dialog stays open.
        if (style == 4) {
            VideoChapter chapter = (VideoChapter) item;
            if (chapter.downStatus == 0 && onChangeEpisodeListener != null) {
                onChangeEpisodeListener.onClickEpisode(chapter);
            }
            return;
        }
        // Tapping the item already playing posts nothing but still closes the dialog.
        if (!current) {
            // A line switch keeps the current chapter and adds the line's id and URL; an episode
            // switch keeps the current source_id.
            BaseVideo picked = new BaseVideo();
            picked.video_id = baseVideo.video_id;
            if (item instanceof VideoSource) {
                VideoSource source = (VideoSource) item;
                picked.chapter_id = baseVideo.chapter_id;
                picked.source_id = source.getSource_id();
                picked.resource_url = source.getResource_url();
                EventBus.getDefault().post(new RefarshVideoInfo(picked, source));
            } else {
                picked.chapter_id = ((VideoChapter) item).chapter_id;
                picked.source_id = baseVideo.source_id;
                EventBus.getDefault().post(new RefarshVideoInfo(picked));
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, status;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_videoinfo_option_title);
            status = itemView.findViewById(R.id.item_videoinfo_option_status);
        }
    }
}
