/*
 * Lists episodes from local ObjectBox data rather than from a network request, and controls their
 * downloads through EventBus. Taps post DownloadVideoServiceEvenbus messages, and progress comes
 * back as DownloadVideoFragmentEvenbus events that update matching rows in place. Edit state lives
 * in the adapter's Edit flag and Editlist, which onClickChapter, onClick and refreshDeleteButton
 * all read and change. initData is the only place the list is rebuilt; deletes remove rows without
 * reloading.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.jzvd.Jzvd;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.eventbus.DownloadVideoFragmentEvenbus;
import com.quaravel.jbvideo.eventbus.DownloadVideoServiceEvenbus;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoChapter;
import com.quaravel.jbvideo.ui.adapter.DownAdapter;
import com.quaravel.jbvideo.ui.view.jzvideo.MyJzvd;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ObjectBoxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 离线缓存（PublicActivity OPTION 6）：参数 baseVideo 有时只列这个视频，否则列所有下载过的视频（按开始下载的时间），
 * 每个视频的章节按集数。点下载中的章节暂停，点暂停或失败的继续（发给下载服务 state 2），
 * 点下载完的用本地文件全屏播放；右上角"编辑"进入编辑，可全选、删除（state 0 取消下载并删掉文件）
 */
public class DownFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;
    @BindView(R.id.public_recycleview_buttom)
    View public_recycleview_buttom;
    @BindView(R.id.public_recycleview_buttom_2)
    TextView public_recycleview_buttom_2;
    @BindView(R.id.public_recycleview_layout_LAYOUT)
    View public_recycleview_layout_LAYOUT;

    private BaseVideo baseVideo;
    private List<VideoChapter> videoChapters = new ArrayList<>();
    private DownAdapter downAdapter;

    @Override
    public int initContentView() {
        // Marks the fragment as an EventBus user, which the @Subscribe method refresh depends on
        // to receive download progress.
        useEventBus = true;
        return R.layout.fragment_down;
    }

    @Override
    public void initView() {
        // Arguments are read in initView, so baseVideo is already known when initData chooses
        // between one video and all downloads.
        if (getArguments() != null) {
            baseVideo = (BaseVideo) getArguments().getSerializable("baseVideo");
        }
        initSCRecyclerView(public_recycleview, RecyclerView.VERTICAL, 0);
        // The list is complete after initData, so both pull-to-refresh and load-more are turned
        // off.
        public_recycleview.setPullRefreshEnabled(false);
        public_recycleview.setLoadingMoreEnabled(false);
        fragment_option_noresult_text.setText(LanguageUtil.getString(activity, R.string.fragment_down_nodata));
        downAdapter = new DownAdapter(videoChapters, activity, new SCOnItemClickListener<VideoChapter>() {
            @Override
            public void OnItemClickListener(int flag, int position, VideoChapter chapter) {
                onClickChapter(position, chapter);
            }

            @Override
            public void OnItemLongClickListener(int flag, int position, VideoChapter chapter) {
            }
        });
        public_recycleview.setAdapter(downAdapter);
    }

    @Override
    public void initData() {
        List<BaseVideo> videos = new ArrayList<>();
        if (baseVideo != null) {
            videos.add(baseVideo);
        } else if (ObjectBoxUtils.getBox(BaseVideo.class) != null) {
            for (BaseVideo video : ObjectBoxUtils.getBox(BaseVideo.class).getAll()) {
                if (video.down_chapters > 0) {
                    videos.add(video);
                }
            }
            Collections.sort(videos);
        }
        videoChapters.clear();
        for (BaseVideo video : videos) {
            // Chapters with downStatus 0 are skipped. Every other status, finished or in progress,
            // is listed.
            for (VideoChapter chapter : ObjectBoxUtils.getVideoChapterData(video.video_id)) {
                if (chapter.downStatus != 0) {
                    videoChapters.add(chapter);
                }
            }
        }
        downAdapter.notifyDataSetChanged();
        fragment_option_noresult.setVisibility(videoChapters.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initInfo(String result) {
    }

    private void onClickChapter(int position, VideoChapter chapter) {
        // In edit mode a tap only toggles the selection and redraws that row. Playback and
        // pause/resume are not triggered.
        if (downAdapter.Edit) {
            if (downAdapter.Editlist.contains(chapter)) {
                downAdapter.Editlist.remove(chapter);
            } else {
                downAdapter.Editlist.add(chapter);
            }
            downAdapter.notifyItemChanged(position);
            refreshDeleteButton();
            return;
        }
        // Pause and resume both post action 2. The two messages differ only in the downStatus
        // written on the chapter just before posting: 3 for pause, 1 for resume.
        switch (chapter.downStatus) {
            case 4:
                // 本地文件全屏播放；回到详情页时它按 IS_local 重新加载自己的视频
                MyJzvd.IS_local = true;
                Jzvd.startFullscreenDirectly(activity, MyJzvd.class, chapter.resource_local, chapter.getTitle());
                break;
            case 1:
            case 2:
            case 6:
                // The status is changed locally first so the row redraws at once, without waiting
                // for a progress event.
                chapter.downStatus = 3;
                EventBus.getDefault().post(new DownloadVideoServiceEvenbus(2, chapter));
                downAdapter.notifyItemChanged(position);
                break;
            default:
                // 失败后地址已丢掉的章节要从详情页重新添加下载
                if (TextUtils.isEmpty(chapter.resource_url)) {
                    return;
                }
                chapter.downStatus = 1;
                EventBus.getDefault().post(new DownloadVideoServiceEvenbus(2, chapter));
                downAdapter.notifyItemChanged(position);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DownloadVideoFragmentEvenbus evenbus) {
        // Only state 200 carries a chapter update. Other states, and events without a chapter, are
        // dropped.
        if (evenbus.state != 200 || evenbus.videoChapter == null) {
            return;
        }
        // indexOf goes through VideoChapter.equals. Events for chapters not in this list, such as
        // another video's episode when a single video is shown, stop here.
        int index = videoChapters.indexOf(evenbus.videoChapter);
        if (index == -1) {
            return;
        }
        // Fields are copied onto the listed instance instead of replacing it, so an object already
        // in Editlist stays the same one.
        VideoChapter chapter = videoChapters.get(index);
        VideoChapter from = evenbus.videoChapter;
        chapter.downStatus = from.downStatus;
        chapter.down_progress = from.down_progress;
        chapter.down_total = from.down_total;
        chapter.downSpeed = from.downSpeed;
        chapter.resource_local = from.resource_local;
        chapter.mTaskId = from.mTaskId;
        downAdapter.notifyItemChanged(index);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_sns_topbar_right_tv:
                // Toggling in either direction clears the selection, so each edit session starts
                // with nothing chosen.
                downAdapter.Edit = !downAdapter.Edit;
                downAdapter.Editlist.clear();
                ((TextView) view).setText(LanguageUtil.getString(activity, downAdapter.Edit ? R.string.app_cancel : R.string.acitivty_right_bianji));
                public_recycleview_buttom.setVisibility(downAdapter.Edit ? View.VISIBLE : View.GONE);
                refreshDeleteButton();
                downAdapter.notifyDataSetChanged();
                break;
            case R.id.public_recycleview_buttom_1:
                // Select-all works as a toggle: 3 of 3 selected becomes 0, while 2 of 3 becomes 3.
                boolean all = downAdapter.Editlist.size() == videoChapters.size();
                downAdapter.Editlist.clear();
                if (!all) {
                    downAdapter.Editlist.addAll(videoChapters);
                }
                refreshDeleteButton();
                downAdapter.notifyDataSetChanged();
                break;
            case R.id.public_recycleview_buttom_2:
                if (downAdapter.Editlist.isEmpty()) {
                    return;
                }
                // Copied before posting, so the message holds its own list when Editlist is
                // cleared below.
                List<VideoChapter> deletes = new ArrayList<>(downAdapter.Editlist);
                EventBus.getDefault().post(new DownloadVideoServiceEvenbus(0, deletes));
                for (VideoChapter chapter : deletes) {
                    BaseVideo video = ObjectBoxUtils.getBaseVideo(chapter.video_id);
                    // After deleteDown, the chapter and its parent video (when still stored) are
                    // written back so the changed download state persists. The rows are then
                    // removed locally instead of reloading.
                    chapter.deleteDown(video);
                    ObjectBoxUtils.addData(chapter, VideoChapter.class);
                    if (video != null) {
                        ObjectBoxUtils.addData(video, BaseVideo.class);
                    }
                }
                videoChapters.removeAll(deletes);
                downAdapter.Editlist.clear();
                refreshDeleteButton();
                downAdapter.notifyDataSetChanged();
                fragment_option_noresult.setVisibility(videoChapters.isEmpty() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void refreshDeleteButton() {
        int size = downAdapter.Editlist.size();
        // With nothing selected the button shows gray plain text. Otherwise it turns red and fills
        // the count into the format string, for example 2.
        if (size == 0) {
            public_recycleview_buttom_2.setTextColor(Color.GRAY);
            public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.ReadHistoryFragment_shangchu));
        } else {
            public_recycleview_buttom_2.setTextColor(Color.RED);
            public_recycleview_buttom_2.setText(String.format(LanguageUtil.getString(activity, R.string.noverfragment_shanchushuji2), size));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 本地播放占用了播放器，离开时放掉
        if (MyJzvd.IS_local) {
            Jzvd.releaseAllVideos();
        }
    }
}
