/*
 * The player is built on JzvdStd with a custom layout and three extra bottom-bar buttons, and it
 * passes its state changes, progress, full-screen switches and control-bar visibility on to a
 * JzvdStdSetInterface. The video data set through setVideo decides which extra buttons appear, and
 * the full-screen state changes them again. current_time follows playback and, with TrySeeOver,
 * blocks restarting after a trial has ended.
 */
package com.quaravel.jbvideo.ui.view.jzvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.JzvdStdSetInterface;
import com.quaravel.jbvideo.model.VideoInfoBeen;

/**
 * 详情页的播放器：在 JzvdStd 之上叠加试看/广告面板（activity_videoinfolook_FrameLayout，
 * 由 VideoTryToSeeView 管理），把状态、进度、全屏和控制栏显隐回报给 JzvdStdSetInterface。
 * 底部栏多出"选集""线路"（仅全屏）和"投屏/更多"按钮。
 */
public class MyJzvdStd extends JzvdStd {
    // init() runs inside the super constructor, so these fields take no initialisers.
    public boolean ScreenFullscreen;
    /**
     * Only read in this class, in clickStart.
     */
    public boolean TrySeeOver;
    public FrameLayout activity_videoinfolook_FrameLayout;
    /** 当前播放位置（毫秒） */
    public long current_time;
    /**
     * Optional; every callback to it is skipped while it is null.
     */
    private JzvdStdSetInterface jzvdStdSetInterface;
    private VideoInfoBeen videoInfoBeen;
    private BaseVideo baseVideo;
    public TextView optionView, sourceView, moreView;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The custom layout must still contain the standard JzvdStd views, including
        // bottomContainer and fullscreenButton, because init relies on them.
        return R.layout.jz_layout_videoinfo;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        activity_videoinfolook_FrameLayout = findViewById(R.id.activity_videoinfolook_FrameLayout);
        // Each insert at the fullscreen button's index pushes that button right, so the order ends
        // as 选集, 线路, 投屏, full screen.
        int index = bottomContainer.indexOfChild(fullscreenButton);
        optionView = addBottomButton(context, "选集", index);
        sourceView = addBottomButton(context, "线路", index + 1);
        moreView = addBottomButton(context, "投屏", index + 2);
        updateButtons();
    }

    private TextView addBottomButton(Context context, String text, int index) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        // 8 dp in px: at density 3 the padding is 24 px on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        // The view itself is the click listener, so these buttons go through the onClick override
        // below.
        view.setOnClickListener(this);
        bottomContainer.addView(view, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** 选集只在全屏且多于一集时显示，线路只在全屏且多于一条时显示；投屏按钮在全屏时打开更多菜单 */
    private void updateButtons() {
        // Returns early if called before init has created the buttons.
        if (optionView == null) {
            return;
        }
        // Each chain of null checks makes the button hidden when any level of the video data is
        // missing.
        boolean manyChapters = videoInfoBeen != null && videoInfoBeen.info != null && videoInfoBeen.info.videos != null && videoInfoBeen.info.videos.size() > 1;
        boolean manySources = videoInfoBeen != null && videoInfoBeen.info != null && videoInfoBeen.info.source != null && videoInfoBeen.info.source.size() > 1;
        optionView.setVisibility(ScreenFullscreen && manyChapters ? View.VISIBLE : View.GONE);
        sourceView.setVisibility(ScreenFullscreen && manySources ? View.VISIBLE : View.GONE);
        moreView.setText(ScreenFullscreen ? "更多" : "投屏");
    }

    public void setJzvdStdSetInterface(JzvdStdSetInterface jzvdStdSetInterface) {
        this.jzvdStdSetInterface = jzvdStdSetInterface;
    }

    public void setVideo(VideoInfoBeen videoInfoBeen) {
        this.videoInfoBeen = videoInfoBeen;
        updateButtons();
    }

    public void setVideo(BaseVideo baseVideo) {
        this.baseVideo = baseVideo;
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        // Until the first progress tick the position is where playback will resume.
        current_time = seekToInAdvance;
    }

    /**
     * With no interface set, clicks on the three extra buttons fall through to super.onClick.
     */
    @Override
    public void onClick(View v) {
        if (jzvdStdSetInterface != null && v == optionView) {
            jzvdStdSetInterface.changeOption();
        } else if (jzvdStdSetInterface != null && v == sourceView) {
            jzvdStdSetInterface.changeSource();
        } else if (jzvdStdSetInterface != null && v == moreView) {
            jzvdStdSetInterface.set();
        } else {
            super.onClick(v);
        }
    }

    /** 试看到点后不能继续播放；再看一次（回到开头）、购买后或换了视频才可以 */
    @Override
    protected void clickStart() {
        // Blocks a restart only when the trial has ended, the video is a trial (probation == 1)
        // and the position has reached the trial length; probation_time is multiplied by 1000 and
        // compared with milliseconds, so 360 gives a limit of 360000 ms. Seeking back below that
        // limit lets play start again.
        if (TrySeeOver && videoInfoBeen != null && videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1
                && current_time >= videoInfoBeen.purchase_info.probation_time * 1000L) {
            return;
        }
        super.clickStart();
    }

    /** 返回：全屏时退出全屏，否则关闭页面 */
    public void backPress2() {
        // backPress leaves full screen; in normal mode the hosting activity found from the context
        // is closed.
        if (screen == SCREEN_FULLSCREEN) {
            backPress();
        } else {
            JZUtils.scanForActivity(getContext()).finish();
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // The flag is set after super has switched the layout and before updateButtons, so the
        // buttons match the new mode.
        ScreenFullscreen = true;
        updateButtons();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.setScreenFullscreen(true);
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        ScreenFullscreen = false;
        updateButtons();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.setScreenFullscreen(false);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // current_time updates on every progress call, but the interface only hears about it while
        // playing.
        current_time = position;
        if (jzvdStdSetInterface != null && state == STATE_PLAYING) {
            jzvdStdSetInterface.progrssTime(position);
        }
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.onStatePreparingPlaying();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.onStatePlaying();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.onStatePause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (jzvdStdSetInterface != null) {
            jzvdStdSetInterface.onStateAutoComplete();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        if (jzvdStdSetInterface != null) {
            // Reports whether the bottom control bar is now visible.
            jzvdStdSetInterface.jzvdUiINVISIBLE(bottomCon == View.VISIBLE);
        }
    }
}
