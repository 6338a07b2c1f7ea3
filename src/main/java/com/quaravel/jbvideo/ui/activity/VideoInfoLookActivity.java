/*
 * Shows one video's details, plays it in the embedded player, and lets the user favourite, share,
 * download, comment, pick a chapter or source, and cast to a device. initViewVideo or onNewIntent
 * works out the video from a passed BaseVideo, from long or numeric-string extras, and from the
 * local ObjectBox copy. initData then sends a request chosen by pageMode, and initInfo rebuilds
 * the player, trial overlay, chapter strip, source row, ads, guess-like list and comments from the
 * reply. The player reports back through jzvdStdSetInterface, which drives the overlay, the
 * fullscreen layout, the menu dialogs and auto-advance. EventBus handlers take in chapter picks,
 * new comments, purchase refreshes and cast state. Casting runs through the ClingManager,
 * DeviceManager and ControlManager singletons, whose CastState decides whether a tap starts,
 * resumes or pauses remote playback.
 */
package com.quaravel.jbvideo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.castScreen.callback.ControlCallback;
import com.quaravel.jbvideo.castScreen.entity.AVTransportInfo;
import com.quaravel.jbvideo.castScreen.entity.RemoteItem;
import com.quaravel.jbvideo.castScreen.entity.RenderingControlInfo;
import com.quaravel.jbvideo.castScreen.event.ControlEvent;
import com.quaravel.jbvideo.castScreen.listener.OnCheckDeviceListener;
import com.quaravel.jbvideo.castScreen.manager.ClingManager;
import com.quaravel.jbvideo.castScreen.manager.ControlManager;
import com.quaravel.jbvideo.castScreen.manager.DeviceManager;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.eventbus.IntoTouping;
import com.quaravel.jbvideo.eventbus.MainFragmentContinueLookViewRefarsh;
import com.quaravel.jbvideo.eventbus.RefarshVideoInfo;
import com.quaravel.jbvideo.eventbus.RefreshMine;
import com.quaravel.jbvideo.eventbus.RefreshShoucan;
import com.quaravel.jbvideo.eventbus.RefreshVideoInfo;
import com.quaravel.jbvideo.model.BaseLabelBean;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.Comment;
import com.quaravel.jbvideo.model.HelpLink;
import com.quaravel.jbvideo.model.JzvdStdSetInterface;
import com.quaravel.jbvideo.model.VideoChapter;
import com.quaravel.jbvideo.model.VideoInfo;
import com.quaravel.jbvideo.model.VideoInfoBeen;
import com.quaravel.jbvideo.model.VideoInfoMenuDialogSpeed;
import com.quaravel.jbvideo.model.VideoSource;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.CommentAdapter;
import com.quaravel.jbvideo.ui.adapter.FragmentMainAdapter;
import com.quaravel.jbvideo.ui.adapter.VideoInfoOptionIAdapter;
import com.quaravel.jbvideo.ui.dialog.VideoFindDeviceDialogFragment;
import com.quaravel.jbvideo.ui.dialog.VideoInfoButtomDialog;
import com.quaravel.jbvideo.ui.dialog.VideoInfoMenuDialog;
import com.quaravel.jbvideo.ui.dialog.VideoInfoShareDialog;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.Input;
import com.quaravel.jbvideo.ui.view.SizeAnmotionTextview;
import com.quaravel.jbvideo.ui.view.jzvideo.MyJzvd;
import com.quaravel.jbvideo.ui.view.jzvideo.MyJzvdStd;
import com.quaravel.jbvideo.ui.view.jzvideo.VideoTryToSeeView;
import com.quaravel.jbvideo.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.utils.InternetUtils;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ObjectBoxUtils;
import com.quaravel.jbvideo.utils.RecycleViewMessageUtil;
import com.quaravel.jbvideo.utils.RegularUtlis;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail and playback screen for one video. pageMode chooses what initData requests and how
 * initInfo reads the reply. 0 is a full load of /video/info. 3 reloads /video/info but refreshes
 * only the player and the trial overlay. 1 toggles the favorite through /user/fav. 2 sends
 * nothing.
 */
public class VideoInfoLookActivity extends BaseActivity {

    /**
     * The embedded player. Its ScreenFullscreen flag, state, current_time (milliseconds) and
     * seekToInAdvance are read and written all through this screen to choose layouts, titles and
     * resume points.
     */
    @BindView(R.id.jz_video)
    public MyJzvdStd jzVideo;
    @BindView(R.id.item_videoinfo_information_name)
    TextView itemVideoinfoInformationName;
    @BindView(R.id.item_videoinfo_information_name_vip)
    TextView item_videoinfo_information_name_vip;

    @BindView(R.id.item_videoinfo_information_source_icon)
    ImageView itemVideoinfoInformationSourceIcon;
    @BindView(R.id.item_videoinfo_information_source_name)
    TextView itemVideoinfoInformationSourceName;
    @BindView(R.id.item_videoinfo_information_source_img)
    ImageView item_videoinfo_information_source_img;
    /**
     * Tapping the synopsis row opens the bottom dialog in mode 0 with the video name as its title.
     */
    @BindView(R.id.item_videoinfo_information_jianjie)
    LinearLayout itemVideoinfoInformationJianjie;
    @BindView(R.id.item_videoinfo_information_source_layout)
    LinearLayout item_videoinfo_information_source_layout;
    @BindView(R.id.item_videoinfo_information_tag)
    SizeAnmotionTextview item_videoinfo_information_tag;
    @BindView(R.id.item_videoinfo_buttom_down)
    ImageView itemVideoinfoButtomDown;
    @BindView(R.id.item_videoinfo_option_tag)
    TextView item_videoinfo_option_tag;
    @BindView(R.id.item_videoinfo_buttom_add_t)
    TextView item_videoinfo_buttom_add_t;
    @BindView(R.id.item_videoinfo_buttom_add)//收藏
            ImageView itemVideoinfoButtomAdd;
    @BindView(R.id.item_videoinfo_buttom_edit)//评论
            EditText itemVideoinfoButtomEdit;
    @BindView(R.id.item_videoinfo_comment_title)//评论标题
    TextView itemVideoinfoCommentTitle;
    @BindView(R.id.item_videoinfo_comment_RecyclerView)//评论列表
    RecyclerView itemVideoinfoCommentRecyclerView;
    /**
     * Two ad slots, shown only when the reply has a usable advert at index 2 or index 3.
     */
    @BindView(R.id.list_ad_view_layout)
    FrameLayout listAdViewLayout;
    @BindView(R.id.list_ad_view_layout2)
    FrameLayout listAdViewLayout2;
    @BindView(R.id.item_videoinfo_buttom_share_l)
    public View item_videoinfo_buttom_share_l;
    @BindView(R.id.jz_video_layout)
    public View jz_video_layout;

    @BindView(R.id.activity_videoinfo_layout)
    View activity_videoinfo_layout;
    @BindView(R.id.item_videoinfo_option_layout)
    View item_videoinfo_option_layout;

    @BindView(R.id.item_videoinfo_option_more)
    ImageView itemVideoinfoOptionMore;
    /**
     * Backing list for commentAdapter, changed in place and followed by notifyDataSetChanged. Once
     * initComment has run it never becomes empty, because a blank Comment with a null comment_id
     * is added whenever there is nothing else to show.
     */
    private List<Comment> comments;
    private CommentAdapter commentAdapter;
    /**
     * Vertical list holding a single guess-like section, built afresh on every full load.
     */
    @BindView(R.id.item_videoinfo_guess_like)
    RecyclerView itemVideoinfoGuessLike;

    /**
     * Horizontal chapter strip. It is hidden for single-chapter videos of type 1 and otherwise
     * rebuilt on every full load.
     */
    @BindView(R.id.item_videoinfo_option)
    RecyclerView itemVideoinfoOption;
    @BindView(R.id.item_videoinfo_optionname)
    TextView itemVideoinfoOptionname;

    /**
     * Guess-like dialog opened from the list. It is kept so that a pick inside it can dismiss it
     * and clear the reference.
     */
    private VideoInfoButtomDialog videoInfoButtomDialog = null;
    /**
     * The video on screen, preferably the ObjectBox copy. Its video_id, chapter_id and source_id
     * feed every request. initInfo copies the name, covers, chapter count and type back into it
     * and saves it locally.
     */
    private BaseVideo baseVideo;
    /**
     * The chapter with checked == 1 from the last full load. Its seekToInAdvance is in seconds,
     * refreshed from the player's millisecond current_time whenever history is saved.
     */
    public VideoChapter videoChapter;
    /**
     * The last parsed /video/info reply. Dialogs, the player and the trial overlay are all handed
     * this same object, and the favourite toggle writes is_fav back into it.
     */
    private VideoInfoBeen videoInfoBeen;
    private VideoInfo info;
    /**
     * Set in finish, which runs before the resulting onPause. onPause then skips pausing the
     * player and the ad countdown.
     */
    public boolean isFinish;
    private VideoInfoMenuDialog deviceDialog;
    private VideoFindDeviceDialogFragment dialogFragment;
    /**
     * Trial overlay over the player. It is created on the first full load that has a URL and
     * reinitialised on later ones, so it stays null until a playable URL has arrived.
     */
    public VideoTryToSeeView videoTryToSeeView;
    public VideoInfoMenuDialogSpeed videoInfoMenuDialogSpeed;
    /**
     * Read by initData and initInfo and never reset by them. Every caller in this class that wants
     * a full load therefore sets it to 0 first. The favourite toggle sets 1 and a RefreshMine with
     * a flag other than 1 sets 3.
     */
    protected int pageMode;

    /**
     * Player callbacks: settings button, progress ticks, fullscreen switches, play-state changes,
     * end of playback, chapter and source buttons, and control visibility. initViewVideo registers
     * this on jzVideo only once a video id is known.
     */
    JzvdStdSetInterface jzvdStdSetInterface = new JzvdStdSetInterface() {
        @Override
        public void set() {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--set");
            // In fullscreen the settings button opens the menu dialog in mode 0. Outside
            // fullscreen it starts the casting flow instead.
            if (jzVideo.ScreenFullscreen) {
                new VideoInfoMenuDialog(VideoInfoLookActivity.this,
                        jzVideo, baseVideo, videoInfoBeen, 0, info.video_name).show();
            } else {
                // A trial showing (purchase_info.probation == 1) blocks casting and shows the
                // must-buy message.
                boolean IsReference = videoInfoBeen.purchase_info != null &&
                        videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1;
                if (!IsReference) {//试看时不能投屏
                    // The device picker is created once and reused. The check listener is set
                    // again on each show, replacing the previous one.
                    if (dialogFragment == null) {
                        dialogFragment = new VideoFindDeviceDialogFragment();
                    }
                    dialogFragment.show(getSupportFragmentManager(), "VideoFindDeviceDialogFragment");
                    dialogFragment.setOnCheckDevice(new OnCheckDeviceListener() {
                        @Override
                        public void onCheck() {
                            // The cast item is built from the current info's name, play id and URL
                            // with a fixed "1920x1080" resolution, so it reflects whichever
                            // chapter was loaded last.
                            RemoteItem remoteItem = new RemoteItem(
                                    info.getVideo_name(),
                                    info.getPlay_video_id(),
                                    "",
                                    0, "", "1920x1080",
                                    info.getUrl());
                            ClingManager.getInstance().setRemoteItem(remoteItem);
                            // false makes playCastScreen use the remote item just stored, not a
                            // local item.
                            playCastScreen(false);
                            dialogFragment.dismiss();
                        }
                    });
                } else {
                    MyToash.ToashError(activity, R.string.activity_videoinfo_touping_needbuy);
                }
            }
        }

        @Override
        public void progrssTime(long progress) {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--progrssTime--" + progress);
            // The long progress is cast to int before it reaches the trial overlay.
            videoTryToSeeView.setCurrentTime((int) progress);
        }

        @Override
        public void setScreenFullscreen(boolean fullscreen) {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--setScreenFullscreen--" + fullscreen);
            // Layout is only adjusted once the trial overlay exists, that is, after a full load
            // that had a URL.
            if (videoTryToSeeView != null) {
                if (fullscreen) {
                    // In fullscreen the page root takes the screen height minus 80dp as its width
                    // and the screen width as its height, swapping the axes for landscape. For
                    // example, with 2340 by 1080 reported and a density of 3, the width becomes
                    // 2340 - 240 = 2100 and the height 1080.
                    ViewGroup.LayoutParams layoutParams = activity_videoinfo_layout.getLayoutParams();
                    layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenHeight() - ImageUtil.dp2px(activity,80);
                    layoutParams.height = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                    activity_videoinfo_layout.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams videoParams = jzVideo.getLayoutParams();
                    videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    jzVideo.setLayoutParams(videoParams);
                } else {
                    // Leaving fullscreen puts MATCH_PARENT back on both the page root and the
                    // player.
                    ViewGroup.LayoutParams layoutParams = activity_videoinfo_layout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    activity_videoinfo_layout.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams videoParams = jzVideo.getLayoutParams();
                    videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    jzVideo.setLayoutParams(videoParams);
                }
                // The overlay is told about the new mode, and any soft keyboard opened for the
                // comment box is hidden.
                videoTryToSeeView.chengUi(fullscreen);
                Input.getInstance().hindInput(itemVideoinfoButtomEdit, activity);
            }
        }

        @Override
        public void onStatePreparingPlaying() {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--onStatePreparingPlaying");
        }

        @Override
        public void onStatePlaying() {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--onStatePlaying");
            if (videoTryToSeeView != null) {
                // The second argument tells the overlay whether the state change came while the
                // activity is paused.
                videoTryToSeeView.onStatePlaying(true, onPause);
            }
        }

        @Override
        public void onStatePause() {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--onStatePause");
            if (videoTryToSeeView != null) {
                videoTryToSeeView.onStatePlaying(false, onPause);
            }
        }

        @Override
        public void onStateAutoComplete() {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--onStateAutoComplete");
            // Auto-advance. If next_chapter is set and differs from the current chapter, that
            // chapter is loaded. Otherwise the first guess-like video is loaded, with its id used
            // as both video and chapter id. Example: chapter 10 ending with next_chapter 11
            // reloads with chapter_id 11. With next_chapter 0 and a guess-like list starting with
            // 42, video 42 is loaded.
            if (baseVideo.next_chapter != 0 && baseVideo.chapter_id != baseVideo.next_chapter) {
                pageMode = 0;
                baseVideo.chapter_id = baseVideo.next_chapter;
                initData();
            } else if (videoInfoBeen != null && videoInfoBeen.guess_like != null && !videoInfoBeen.guess_like.isEmpty()) {
                pageMode = 0;
                baseVideo.chapter_id = videoInfoBeen.guess_like.get(0).getVideo_id();
                baseVideo.video_id = baseVideo.chapter_id;
                MyToash.Log("VideoInfoLookActivity","jzvdStdSetInterface-- baseVideo.chapter_id--"+baseVideo.chapter_id);
                // A guess-like entry with id 0 ends auto-advance without sending a request.
                if (baseVideo.chapter_id == 0 || baseVideo.video_id == 0) {
                    return;
                }
                initData();
            }
        }

        @Override
        public void changeOption() {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--changeOption");
            // The chapter button opens the menu dialog in mode 1 and the source button opens it in
            // mode 2. Both use the video name as the title.
            new VideoInfoMenuDialog(VideoInfoLookActivity.this, jzVideo, baseVideo, videoInfoBeen, 1, info.video_name).show();
        }

        @Override
        public void changeSource() {
            MyToash.Log("VideoInfoLookActivity", "jzvdStdSetInterface--changeSource");
            new VideoInfoMenuDialog(VideoInfoLookActivity.this, jzVideo, baseVideo, videoInfoBeen, 2, info.video_name).show();
        }

        @Override
        public void jzvdUiINVISIBLE(boolean visible) {//是否隐藏
            // The flag is passed straight on to the overlay.
            if (videoTryToSeeView != null) {
                videoTryToSeeView.jzvdUiINVISIBLE(visible);
            }
        }
    };

    @Override
    public int initContentView() {
        useEventBus = true;
        blackStatusBar = true;
        MyJzvd.IS_local = false;
        InternetUtils.internett(this);
        return R.layout.activity_test_video_info;
    }


    /**
     * Taps within 800 ms of the last accepted tap are dropped, and createdTime is reused as the
     * time of that last accepted tap. Example: after a tap handled at t=1000 ms, a tap at 1700 is
     * ignored and one at 1801 is handled.
     */
    @OnClick({R.id.item_videoinfo_buttom_down_l,
            R.id.item_videoinfo_buttom_share_l,
            R.id.item_videoinfo_buttom_add_l,
            R.id.item_videoinfo_information_jianjie,
            R.id.item_videoinfo_information_source_layout,
            R.id.item_videoinfo_option_more,
            R.id.item_videotrytosee_trysee_back_layout,
            R.id.item_videoinfo_option_tag
    })
    public void onViewClicked(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - createdTime <= 800) {
            return;
        }
        createdTime = currentTimeMillis;
        // Before info arrives, only the trial back button does anything. With info loaded but no
        // URL, the back button runs backPress2 and the switch below still handles the other
        // buttons.
        if (info != null) {
            if (TextUtils.isEmpty(info.getUrl())) {
                if (R.id.item_videotrytosee_trysee_back_layout == view.getId()) {
                    jzVideo.backPress2();
                }
            }
            try {
                switch (view.getId()) {
                    case R.id.item_videoinfo_buttom_down_l:
                        // Download asks for storage read and write. If the user refuses, a toast
                        // is shown and downLoadVideo still runs.
                        if (PermissionsUtil.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            downLoadVideo();
                        } else {
                            PermissionsUtil.requestPermission(VideoInfoLookActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    downLoadVideo();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    MyToash.Toash(VideoInfoLookActivity.this, "需要储存权限才能正常使用缓存功能");
                                    downLoadVideo();
                                }
                            }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, new PermissionsUtil.TipInfo(LanguageUtil.getString(activity, R.string.app_opnen_permission),
                                    String.format(LanguageUtil.getString(activity, R.string.app_opnen_permission_need), LanguageUtil.getString(activity, R.string.app_name)),
                                    LanguageUtil.getString(activity, R.string.app_cancel),
                                    LanguageUtil.getString(activity, R.string.splashactivity_set)));
                        }

                        break;
                    case R.id.item_videoinfo_buttom_share_l:
                        new VideoInfoShareDialog(activity, baseVideo);
                        break;
                    case R.id.item_videoinfo_buttom_add_l:
                        // The favourite toggle runs only when goToLogin returns true. Mode 1's
                        // reply flips the icon and posts the page refreshes.
                        if (LoginUtils.goToLogin(activity)) {
                            pageMode = 1;
                            initData();
                        }
                        break;
                    case R.id.item_videoinfo_information_jianjie:
                        new VideoInfoButtomDialog(activity, baseVideo, videoInfoBeen, 0,
                                info.video_name).show();
                        break;
                    case R.id.item_videoinfo_information_source_layout:
                        // The source picker, bottom dialog mode 3, opens only when the video has
                        // sources.
                        if (info.source != null && !info.source.isEmpty()) {
                            new VideoInfoButtomDialog(activity, baseVideo, videoInfoBeen, 3,
                                    LanguageUtil.getString(activity, R.string.activity_videoinfo_exchangesource)).show();
                        }
                        break;
                    case R.id.item_videoinfo_option_more:
                    case R.id.item_videoinfo_option_tag:
                        // The more arrow and the flag tag both open the chapter picker, bottom
                        // dialog mode 1, when there are chapters.
                        if (info.videos != null && !info.videos.isEmpty()) {
                            new VideoInfoButtomDialog(activity, baseVideo, videoInfoBeen, 1,
                                    LanguageUtil.getString(activity, R.string.activity_videoinfo_seleteoption)).show();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (R.id.item_videotrytosee_trysee_back_layout == view.getId()) {
                jzVideo.backPress2();
            }
        }
    }

    /**
     * Sizes the player box to the full screen width by Constant.getVideoHeight, hides sharing when
     * it is turned off, and resolves the video from an optional serialized "baseVideo" extra.
     */
    @Override
    public void initView() {
        if (!Constant.USE_SHARE) {
            item_videoinfo_buttom_share_l.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = jz_video_layout.getLayoutParams();
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        layoutParams.height = Constant.getVideoHeight(activity);
        jz_video_layout.setLayoutParams(layoutParams);
        MyToash.Log("onNotification11","initView:"+intent.getLongExtra("video_id", 0)+" chapterid " + intent.getLongExtra("chapter_id", 0));
        BaseVideo baseVideo = (BaseVideo) intent.getSerializableExtra("baseVideo");
        MyToash.Log("onNotification11","initview2:"+baseVideo);
        initViewVideo(baseVideo);
        // Starts in normal mode. initInfo's setUp and the settings button both read this flag.
        jzVideo.ScreenFullscreen = false;
    }

    /**
     * Ids from the passed video or the intent. 0 means absent.
     */
    private long chapter_id;
    private long video_id;

    /**
     * A passed BaseVideo supplies both ids. Otherwise long extras are read, then numeric string
     * extras for any id still 0. Example: a string extra video_id "123" and no chapter_id give 123
     * and 0. With an id, the ObjectBox copy wins over the passed object, and a nonzero chapter_id
     * overrides its stored chapter. With video_id 0, baseVideo is left untouched, so initData
     * returns early on a first launch.
     */
    public void initViewVideo(BaseVideo passedVideo) {
        if (passedVideo == null) {
            this.video_id = intent.getLongExtra("video_id", 0);
            this.chapter_id = intent.getLongExtra("chapter_id", 0);
            MyToash.Log("onNotification11","initVideoInfo1:"+video_id+" chapterid " + chapter_id);
            if (video_id == 0) {
                String video_ids = intent.getStringExtra("video_id");
                if (!TextUtils.isEmpty(video_ids) && RegularUtlis.isNumber(video_ids)) {
                    video_id = Long.parseLong(video_ids);
                }
                MyToash.Log("onNotification11","initVideoInfo2:"+video_ids+" chapterid " + chapter_id);
            }
            if (chapter_id == 0) {
                String chapter_ids = intent.getStringExtra("chapter_id");
                if (!TextUtils.isEmpty(chapter_ids) && RegularUtlis.isNumber(chapter_ids)) {
                    chapter_id = Long.parseLong(chapter_ids);
                }
                MyToash.Log("onNotification11","initVideoInfo3:"+video_id+" chapterid " + chapter_ids);
            }
        } else {
            this.video_id = passedVideo.video_id;
            this.chapter_id = passedVideo.chapter_id;
        }
        if (video_id != 0) {
            baseVideo = ObjectBoxUtils.getBaseVideo(video_id);
            if (baseVideo == null) {//TODO 数据库中没有
                if (passedVideo == null) {
                    baseVideo = new BaseVideo();
                    baseVideo.video_id = video_id;
                    if (chapter_id != 0) {
                        baseVideo.chapter_id = chapter_id;
                    }
                } else {
                    baseVideo = passedVideo;
                }
            } else {
                if (chapter_id != 0) {
                    baseVideo.chapter_id = chapter_id;
                }
            }
            // Only with a known video are the player callbacks, the comment box styling, the cast
            // service and the placeholder comment list set up.
            jzVideo.setJzvdStdSetInterface(jzvdStdSetInterface);
            // The comment box gets a shape with a grayline border and a graybg fill.
            itemVideoinfoButtomEdit.setBackground(MyShape.setMyshapeStroke2(activity, 20, 1,
                    ContextCompat.getColor(activity, R.color.grayline), ContextCompat.getColor(activity, R.color.graybg)));
            ClingManager.getInstance().startClingService();//关联投屏模式
            initComment(true, null, null);
        }
        MyToash.Log("onNotification11","initVideoInfo:"+video_id+" chapterid " + chapter_id);
    }

    /**
     * Builds the request for the current pageMode. source_id and chapter_id are left out
     * when 0. The reply goes to responseListener.
     */
    @Override
    public void initData() {
        // Nothing is requested until initViewVideo or onNewIntent has produced a video.
        if (baseVideo == null) {
            return;
        }
        // A fresh params object is built on each call, so ids from an earlier request never carry
        // over.
        readerParams = new ReaderParams(activity);
        switch (pageMode) {
            case 0:
            case 3:
                requestTag = "/video/info";
                if (baseVideo.source_id != 0) {
                    readerParams.putExtraParams("source_id", baseVideo.source_id);
                }
                readerParams.putExtraParams("video_id", baseVideo.video_id);
                if (baseVideo.chapter_id != 0) {
                    readerParams.putExtraParams("chapter_id", baseVideo.chapter_id);
                }
                break;
            case 1:
                requestTag = "/user/fav";
                readerParams.putExtraParams("video_id", baseVideo.video_id);
                break;
            case 2:
                return;
        }
        MyToash.Log("onNotification11","请求视频详情："+readerParams.toString());
        HttpUtils.getInstance(activity).sendRequestRequestParams(requestTag, readerParams.generateParamsJson(), true, responseListener);
    }

    /**
     * A full load by video id alone, used for guess-like picks and for intents with no chapter.
     * baseVideo is swapped only when the reply arrives: the ObjectBox copy if one exists, else the
     * passed object. The reply is then read as mode 0, since pageMode is set to 0 here. Errors are
     * ignored, so the screen keeps showing the previous video.
     */
    public void initData(BaseVideo baseVideo) {
        pageMode = 0;
        readerParams = new ReaderParams(activity);
        requestTag = "/video/info";
        readerParams.putExtraParams("video_id", baseVideo.video_id);
        MyToash.Log("onNotification11","Gress请求视频详情："+readerParams.toString());
        HttpUtils.getInstance(activity).sendRequestRequestParams(requestTag, readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                BaseVideo savedVideo = ObjectBoxUtils.getBaseVideo(baseVideo.video_id);
                if (savedVideo != null) {
                    VideoInfoLookActivity.this.baseVideo = savedVideo;
                } else {
                    VideoInfoLookActivity.this.baseVideo = baseVideo;
                }
                VideoInfoLookActivity.this.initInfo(response);
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }

    /**
     * The reply is read according to pageMode. Every exception is caught and printed, so a
     * malformed reply leaves the screen as it was.
     */
    @Override
    public void initInfo(String response) {
        try {
            // Mode 3 refreshes the player and the overlay and updates next_chapter. The chapter
            // strip, ads, source row, guess-like list and comments stay as they were.
            if (pageMode == 3) {
                videoInfoBeen = gson.fromJson(response, VideoInfoBeen.class);
                info = videoInfoBeen.info;
                baseVideo.next_chapter = info.next_chapter;
                jzVideo.setVideo(videoInfoBeen);
                jzVideo.setVideo(baseVideo);
                videoTryToSeeView.initUI(videoInfoBeen, true);
            } else if (pageMode == 0) {//TODO 正常模式
                videoInfoBeen = gson.fromJson(response, VideoInfoBeen.class);
                info = videoInfoBeen.info;
                // The server's play_chapter_id replaces whatever chapter was requested.
                baseVideo.chapter_id = info.play_chapter_id;
                baseVideo.next_chapter = info.next_chapter;
                // checkIndex counts the chapters before the first one with checked == 1 and is
                // used to scroll the strip. Example: if the third chapter is checked, it is 2. If
                // none is checked, it ends at the list size and videoChapter keeps the previous
                // load's chapter.
                int checkIndex = 0;
                if (info.videos != null && !info.videos.isEmpty()) {
                    for (VideoChapter chapter : info.videos) {
                        if (chapter.checked == 1) {
                            videoChapter = chapter;
                            break;
                        }
                        checkIndex++;
                    }
                }
                // With a URL, the resume point comes from the server's last_play_time when
                // nonzero, else from the locally stored chapter. Both are in seconds and the
                // player takes milliseconds, so 95 becomes 95000.
                if (!TextUtils.isEmpty(info.getUrl())) {
                    if (info.last_play_time != 0) {//服务器返回的播放进度
                        videoChapter.seekToInAdvance = info.last_play_time;
                    } else {
                        VideoChapter storedChapter = ObjectBoxUtils.getVideoChapterMovie(videoChapter.chapter_id);
                        if (storedChapter != null) {
                            videoChapter.seekToInAdvance = storedChapter.seekToInAdvance;
                        }
                    }
                    jzVideo.seekToInAdvance = videoChapter.seekToInAdvance * 1000;
                }
                // The player is given the reply and the video before setUp, so it holds both when
                // the new URL is set.
                jzVideo.setVideo(videoInfoBeen);
                jzVideo.setVideo(baseVideo);
                // The title is the video name, three spaces, then the chapter title. The last
                // argument is SCREEN_FULLSCREEN in fullscreen and SCREEN_NORMAL otherwise.
                jzVideo.setUp(info.getUrl(), info.getVideo_name() + "   " + info.chapter_title,
                        jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                // The overlay is only built or refreshed when there is a URL. An existing overlay
                // has its countdown cancelled before it is reinitialised.
                if (!TextUtils.isEmpty(info.getUrl())) {
                    if (videoTryToSeeView == null) {
                        videoTryToSeeView = new VideoTryToSeeView(VideoInfoLookActivity.this, jzVideo, baseVideo,
                                videoInfoBeen, jzVideo.activity_videoinfolook_FrameLayout);
                    } else {
                        videoTryToSeeView.cancleCountDownTimer();
                        videoTryToSeeView.initUI(videoInfoBeen, false);
                    }
                }
                // Only advert entries at index 2 and 3 are used here, each filling its slot when
                // present and ad_type is nonzero. A three-entry list can show only the first slot.
                if (videoInfoBeen.advert != null && !videoInfoBeen.advert.isEmpty()) {
                    if (videoInfoBeen.advert.size() >= 3 && videoInfoBeen.advert.get(2).ad_type != 0) {
                        listAdViewLayout.setVisibility(View.VISIBLE);
                        videoInfoBeen.advert.get(2).setAd(activity, listAdViewLayout,1);
                    }
                    if (videoInfoBeen.advert.size() >= 4 && videoInfoBeen.advert.get(3).ad_type != 0) {
                        listAdViewLayout2.setVisibility(View.VISIBLE);
                        videoInfoBeen.advert.get(3).setAd(activity, listAdViewLayout2,1);
                    }
                }
                // total_chapter is the chapter count. With at most one chapter and type 1, the
                // whole chapter row is hidden. Otherwise the flag tag shows for type 2 with a
                // non-empty flag, and a horizontal strip lists the chapters, scrolled to
                // checkIndex when there are more than four.
                if (info.videos != null) {
                    baseVideo.total_chapter = info.videos.size();
                    MyToash.Log("lzb", "videos count is :" + baseVideo.total_chapter);
                    if (baseVideo.total_chapter <= 1) {
                        if (info.type == 1) {
                            item_videoinfo_option_tag.setVisibility(View.GONE);
                            item_videoinfo_option_layout.setVisibility(View.GONE);
                            itemVideoinfoOption.setVisibility(View.GONE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemVideoinfoOption.getLayoutParams();
                            layoutParams.setMargins(0, ImageUtil.dp2px(activity, 17), 0, 0);
                            itemVideoinfoOption.setLayoutParams(layoutParams);
                        } else {
                            if (!TextUtils.isEmpty(info.flag) && info.type == 2) {
                                item_videoinfo_option_tag.setText(info.flag);
                                item_videoinfo_option_tag.setVisibility(View.VISIBLE);
                            } else {
                                item_videoinfo_option_tag.setVisibility(View.GONE);
                            }
                            item_videoinfo_option_layout.setVisibility(View.VISIBLE);
                            itemVideoinfoOption.setVisibility(View.VISIBLE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            itemVideoinfoOption.setLayoutManager(linearLayoutManager);
                            // The adapter gets baseVideo and this reply's chapter list, and it is
                            // rebuilt on every full load.
                            VideoInfoOptionIAdapter videoInfoOptionIAdapter = new VideoInfoOptionIAdapter(null, activity, 1, baseVideo, info.videos);
                            itemVideoinfoOption.setAdapter(videoInfoOptionIAdapter);
                            if (baseVideo.total_chapter > 4) {
                                RecycleViewMessageUtil.MoveToPosition(linearLayoutManager, itemVideoinfoOption, checkIndex);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(info.flag) && info.type == 2) {
                            item_videoinfo_option_tag.setText(info.flag);
                            item_videoinfo_option_tag.setVisibility(View.VISIBLE);
                        } else {
                            item_videoinfo_option_tag.setVisibility(View.GONE);
                        }
                        item_videoinfo_option_layout.setVisibility(View.VISIBLE);
                        itemVideoinfoOption.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        itemVideoinfoOption.setLayoutManager(linearLayoutManager);
                        VideoInfoOptionIAdapter videoInfoOptionIAdapter = new VideoInfoOptionIAdapter(null, activity, 1, baseVideo, info.videos);
                        itemVideoinfoOption.setAdapter(videoInfoOptionIAdapter);
                        if (baseVideo.total_chapter > 4) {
                            RecycleViewMessageUtil.MoveToPosition(linearLayoutManager, itemVideoinfoOption, checkIndex);
                        }
                    }
                }
                // is_fav 1 means favourited. The icon and label follow it.
                setIS_Fav(info.getIs_fav() == 1);
                jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemVideoinfoInformationName.setText(info.getVideo_name());
                if (!TextUtils.isEmpty(info.tag)) {
                    item_videoinfo_information_name_vip.setVisibility(View.VISIBLE);
                    item_videoinfo_information_name_vip.setText(info.tag);
                } else {
                    item_videoinfo_information_name_vip.setVisibility(View.GONE);
                }
                // With several sources, the row is clickable and shows the one with checked == 1,
                // or keeps the previous icon and name if none is checked. With one source, it
                // shows that source and is not clickable. With none, the row is hidden.
                if (info.source != null && !info.source.isEmpty()) {
                    if (info.source.size() > 1) {
                        item_videoinfo_information_source_layout.setClickable(true);
                        item_videoinfo_information_source_img.setVisibility(View.VISIBLE);
                        for (VideoSource videoSource : info.source) {
                            if (videoSource.getChecked() == 1) {
                                Glide.with(this).load(videoSource.getIcon()).into(itemVideoinfoInformationSourceIcon);
                                itemVideoinfoInformationSourceName.setText(videoSource.getName());
                                break;
                            }
                        }
                    } else {
                        item_videoinfo_information_source_layout.setClickable(false);
                        item_videoinfo_information_source_img.setVisibility(View.GONE);
                        Glide.with(this).load(info.source.get(0).getIcon()).into(itemVideoinfoInformationSourceIcon);
                        itemVideoinfoInformationSourceName.setText(info.source.get(0).getName());
                    }
                } else {
                    item_videoinfo_information_source_layout.setVisibility(View.GONE);
                }
                // Categories are drawn in red by the tag view.
                item_videoinfo_information_tag.setMyText(info.getCats(), 1, Color.RED);

                // At most six guess-like videos go into a single labelled section. subList is a
                // view over the reply's list, not a copy.
                if (videoInfoBeen.guess_like != null && !videoInfoBeen.guess_like.isEmpty()) {
                    BaseLabelBean baseLabelBean = new BaseLabelBean(LanguageUtil.getString(activity, R.string.activity_videoinfo_guess_like), 1, true,
                            videoInfoBeen.guess_like.subList(0, Math.min(6, videoInfoBeen.guess_like.size())));
                    List<BaseLabelBean> labelBeans = new ArrayList<>();
                    labelBeans.add(baseLabelBean);
                    // Picks inside the guess-like dialog arrive through OnItemLongClickListener.
                    // They stop playback in STATE_PLAYING, load the picked video by id,
                    // and close the dialog.
                    SCOnItemClickListener<BaseVideo> videoClickListener = new SCOnItemClickListener<BaseVideo>() {
                        @Override
                        public void OnItemClickListener(int parentPosition, int position, BaseVideo item) {

                        }

                        @Override
                        public void OnItemLongClickListener(int parentPosition, int position, BaseVideo item) {
                            // Stop sequence shared with the list's long-click and onNewIntent, run
                            // only if the player is playing: pause the media, mark the player
                            // paused, clear the shared playing flag, release all players and stop
                            // the overlay countdown. Any exception is swallowed so the new video
                            // still loads.
                            try {
                                if (jzVideo != null && jzVideo.state == Jzvd.STATE_PLAYING) {
                                    jzVideo.mediaInterface.pause();
                                    jzVideo.onStatePause();
                                    MyJzvd.IS_VIDEOINFO_PLAYING = false;
                                    Jzvd.releaseAllVideos();
                                    if (videoTryToSeeView != null) {
                                        videoTryToSeeView.cancleCountDownTimer();
                                    }
                                }
                            } catch (Exception e) {
                            }
                            initData(item);
                            if (videoInfoButtomDialog != null) {
                                videoInfoButtomDialog.dismiss();
                                videoInfoButtomDialog = null;
                            }
                        }
                    };
                    // A plain tap on the list opens the full guess-like dialog, wired to the
                    // listener above. A long-click loads the pressed video directly.
                    FragmentMainAdapter fragmentMainAdapter = new FragmentMainAdapter(labelBeans, activity, "", new SCOnItemClickListener<BaseVideo>() {
                        @Override
                        public void OnItemClickListener(int parentPosition, int position, BaseVideo item) {
                            videoInfoButtomDialog = new VideoInfoButtomDialog(videoClickListener, activity,
                                    baseVideo, videoInfoBeen, 2,
                                    LanguageUtil.getString(activity, R.string.activity_videoinfo_guess_like));
                            videoInfoButtomDialog.show();
                        }

                        @Override
                        public void OnItemLongClickListener(int parentPosition, int position, BaseVideo item) {
                            try {
                                if (jzVideo != null && jzVideo.state == Jzvd.STATE_PLAYING) {
                                    jzVideo.mediaInterface.pause();
                                    jzVideo.onStatePause();
                                    MyJzvd.IS_VIDEOINFO_PLAYING = false;
                                    Jzvd.releaseAllVideos();
                                    if (videoTryToSeeView != null) {
                                        videoTryToSeeView.cancleCountDownTimer();
                                    }
                                }
                            } catch (Exception e) {
                            }
                            initData(item);
                        }
                    }, 1);
                    LinearLayoutManager linearLayoutManager = new MyContentLinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    itemVideoinfoGuessLike.setLayoutManager(linearLayoutManager);
                    itemVideoinfoGuessLike.setAdapter(fragmentMainAdapter);
                }

                // is_down 0 shows the disabled download icon. downLoadVideo separately requires
                // is_down == 1.
                if (info.is_down == 0) {
                    itemVideoinfoButtomDown.setImageResource(R.mipmap.ic_down_no);
                } else {
                    itemVideoinfoButtomDown.setImageResource(R.mipmap.ic_down_videoinfo);
                }
                // Comments from the reply replace the list. baseVideo is then filled in and saved,
                // with type 1 for exactly one chapter and 2 otherwise, including zero.
                initComment(false, videoInfoBeen.comments, null);
                baseVideo.video_name = info.video_name;
                baseVideo.type = baseVideo.total_chapter == 1 ? 1 : 2;
                baseVideo.cover = info.cover;
                baseVideo.horizontal_cover = info.horizontal_cover;
                ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
            } else if (pageMode == 1) {//收藏
                try {
                    // The status from the favourite reply, 1 meaning favourited, is written into
                    // the cached info so dialogs see it. The user page and the favourites page are
                    // then told to refresh. This screen's own RefreshMine handler ignores flag 1.
                    JSONObject jsonObject = new JSONObject(response);
                    int statues = jsonObject.getInt("status");
                    videoInfoBeen.info.is_fav = statues;
                    setIS_Fav(statues == 1);
                    //刷新个人界面与收藏界面
                    EventBus.getDefault().post(new RefreshMine(1));
                    EventBus.getDefault().post(new RefreshShoucan());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (pageMode == 2) {//刷新主页面继续观看
                EventBus.getDefault().post(new MainFragmentContinueLookViewRefarsh());
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the icon and the label in step for both states.
     */
    public void setIS_Fav(boolean isFav) {
        itemVideoinfoButtomAdd.setImageResource(isFav ? R.mipmap.ic_shoucang_yes : R.mipmap.ic_shoucang);
        item_videoinfo_buttom_add_t.setText(LanguageUtil.getString(activity, isFav ? R.string.fragment_favorite_yes : R.string.fragment_favorite));
    }

    //TODO 初始化评论
    private void initComment(boolean isInit, List<Comment> loadedComments, Comment comment) {
        if (isInit) {
            // setCompoundDrawables uses the drawable's own bounds, so the pen is given an explicit
            // 12dp square.
            Drawable drawable = getResources().getDrawable(R.mipmap.edit_pen);
            drawable.setBounds(0, 0, ImageUtil.dp2px(activity, 12), ImageUtil.dp2px(activity, 12));
            itemVideoinfoButtomEdit.setCompoundDrawables(drawable, null, null, null);
            // The box cannot take focus. A tap only shows a tip message.
            itemVideoinfoButtomEdit.setFocusable(false);
            itemVideoinfoButtomEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.CommentListActivity_tips));
                }
            });
            itemVideoinfoButtomEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String content = itemVideoinfoButtomEdit.getText().toString();
                        // Empty or whitespace-only text is rejected. Pattern.matches("\\s*") must
                        // match the whole string, so it is true only when every character is
                        // whitespace.
                        if (TextUtils.isEmpty(content) || Pattern.matches("\\s*", content)) {
                            MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.CommentListActivity_some));
                        } else {//TODO 发布评论
                            CommentActivity.sendComment(itemVideoinfoButtomEdit, activity, baseVideo.getVideo_id(), null,
                                    baseVideo.chapter_id, content, new CommentActivity.SendSuccess() {
                                        @Override
                                        public void Success(Comment comment) {

                                        }
                                    });
                        }
                        // Returning true consumes the send action. Other editor actions fall
                        // through to the default handling.
                        return true;
                    }
                    return false;
                }
            });
            comments = new ArrayList<>();
            comments.add(new Comment());
            // A tap on any comment row, the placeholder included, opens CommentActivity for the
            // current video and chapter.
            commentAdapter = new CommentAdapter(activity, comments, new SCOnItemClickListener<Comment>() {
                @Override
                public void OnItemClickListener(int parentPosition, int position, Comment item) {
                    Intent intent = new Intent(VideoInfoLookActivity.this.activity, CommentActivity.class);
                    intent.putExtra("video_id", baseVideo.video_id);
                    intent.putExtra("chapter_id", baseVideo.chapter_id);
                    startActivity(intent);
                }

                @Override
                public void OnItemLongClickListener(int parentPosition, int position, Comment item) {

                }
            }, 2, 0);
            LinearLayoutManager layoutManager = new MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemVideoinfoCommentRecyclerView.setLayoutManager(layoutManager);
            itemVideoinfoCommentRecyclerView.setAdapter(commentAdapter);
        } else {
            // The title shows info.total_comment on every non-initial call, including a single
            // insert, so it follows the count bumped by the event handler.
            itemVideoinfoCommentTitle.setText(String.format(LanguageUtil.getString(activity, R.string.commentListActivityBookPing), info.total_comment));
            itemVideoinfoCommentTitle.setVisibility(View.VISIBLE);
            itemVideoinfoCommentRecyclerView.setVisibility(View.VISIBLE);
            if (comment != null) {
                if (!comments.isEmpty() && comments.get(0).comment_id == null) {
                    comments.clear();
                }
                commentAdapter.totalComment = info.total_comment;
                comments.add(0, comment);
            } else {
                comments.clear();
                if (loadedComments != null && !loadedComments.isEmpty()) {
                    comments.addAll(loadedComments);
                    commentAdapter.totalComment = info.total_comment;
                } else {
                    comments.add(new Comment());
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    //TODO 评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshVideoInfo event) {
        // The count is raised before insertion, so the title and the adapter both show the new
        // total.
        info.total_comment++;
        initComment(false, null, event.comment);
    }

    /**
     * Called by the trial overlay after a ticket purchase; the RefreshMine it posts reloads this
     * screen (mode 3) and the user page.
     */
    public void buySuccess() {
        EventBus.getDefault().post(new RefreshMine(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine event) {
        // FLAG 1 is what this screen posts after a favourite toggle, so no reload happens here.
        // Other flags, such as 0 from buySuccess, reload the player in mode 3.
        if (event.FLAG != 1) {
            pageMode = 3;
            initData();
        }
    }

    /**
     * One-shot callback run once the position has been stored, locally or on the server.
     */
    private interface SaveHistory {
        void saveSuccess();
    }

    /**
     * A chosen chapter or source is applied only after saveHistroy reports back, so the old
     * chapter's position is stored before initData replaces videoChapter. If saveHistroy does
     * nothing because baseVideo or videoChapter is null, the callback never runs and the pick is
     * not applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefarshVideoInfo event) {//TODO 选集选择完毕后
        saveHistroy(new SaveHistory() {
            @Override
            public void saveSuccess() {
                try {
                    // The player is only paused here and not released, unlike the guess-like path.
                    if (jzVideo != null && jzVideo.state == Jzvd.STATE_PLAYING) {
                        jzVideo.mediaInterface.pause();
                        jzVideo.onStatePause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onClickOption(event);
            }
        });

    }

    /**
     * Events for a different video are ignored. Without a videoSource the event is a chapter pick,
     * which reloads in mode 0 with the new chapter_id. With a source, only the URL changes: the
     * player is set up on resource_url, titled with the video name alone, the source row shows the
     * new source, and no request is sent. Either way the updated baseVideo is saved locally.
     */
    private void onClickOption(RefarshVideoInfo event) {
        if (event != null && event.baseVideo != null && event.baseVideo.video_id == baseVideo.video_id) {//TODO 选集成功
            if (event.videoSource == null) {
                pageMode = 0;
                baseVideo.chapter_id = event.baseVideo.chapter_id;
                initData();
            } else {//TODO 切换资源网站
                videoTryToSeeView.cancleCountDownTimer();
                baseVideo.source_id = event.baseVideo.source_id;
                baseVideo.resource_url = event.baseVideo.resource_url;
                jzVideo.setUp(baseVideo.resource_url, info.getVideo_name(), jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                Glide.with(activity).load(event.videoSource.getIcon()).into(itemVideoinfoInformationSourceIcon);
                itemVideoinfoInformationSourceName.setText(event.videoSource.getName());
                videoTryToSeeView.initUI(videoInfoBeen, false);
            }
            ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
        }
    }

    /**
     * Stores the current position in seconds, for example current_time 125400 ms gives 125. It
     * does nothing unless a video and a chapter exist. When a chapter is set, the chapter is saved
     * to ObjectBox after copying the download fields from the stored copy, so the saved record
     * keeps them. The server log is sent only when logged in. Otherwise the callback runs at once.
     */
    private void saveHistroy(SaveHistory saveHistory) {
        if (baseVideo != null && videoChapter != null) {
            readerParams = new ReaderParams(activity);
            readerParams.putExtraParams("video_id", baseVideo.video_id);
            if (baseVideo.source_id != 0) {
                readerParams.putExtraParams("source_id", baseVideo.source_id);
            }
            videoChapter.seekToInAdvance = jzVideo.current_time / 1000;
            if (baseVideo.chapter_id != 0) {
                // The check is on baseVideo.chapter_id, but the value sent is
                // videoChapter.chapter_id.
                readerParams.putExtraParams("chapter_id", videoChapter.chapter_id);
                //TODO 这里涉及对下载字段的储存和保持
                VideoChapter storedChapter = ObjectBoxUtils.getVideoChapterMovie(videoChapter.chapter_id);
                if (storedChapter != null) {
                    videoChapter.video_id = baseVideo.video_id;
                    videoChapter.downStatus = storedChapter.downStatus;
                    videoChapter.resource_local = storedChapter.resource_local;
                    videoChapter.down_progress = storedChapter.down_progress;
                    videoChapter.down_total = storedChapter.down_total;
                    videoChapter.mTaskId = storedChapter.mTaskId;
                    videoChapter.position = storedChapter.position;
                }
                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
            }
            if (videoChapter != null) {
                videoChapter.seekToInAdvance = jzVideo.current_time / 1000;
            }
            // watch_time is sent in seconds, matching seekToInAdvance.
            readerParams.putExtraParams("watch_time", videoChapter.seekToInAdvance);
            if (UserUtils.isLogin(activity)) {
                addWatchRecord(readerParams, saveHistory);
            } else {
                if (saveHistory != null) {
                    saveHistory.saveSuccess();
                }
            }
        }
    }

    /**
     * The callback runs once the server has answered, on success or error, so a failed log does
     * not hold back what waits on it.
     */
    private void addWatchRecord(ReaderParams readerParams, SaveHistory saveHistory) {
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/add-watch-log", readerParams.generateParamsJson(),
                true, new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (saveHistory != null) {
                            saveHistory.saveSuccess();
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        if (saveHistory != null) {
                            saveHistory.saveSuccess();
                        }
                    }
                });
    }

    /**
     * Opens the download dialog, bottom dialog mode 4, only when the video has chapters and
     * is_down is 1. down_chapters is first copied from the stored video so the dialog works from
     * the saved download list.
     */
    private void downLoadVideo() {
        if (info.videos != null && !info.videos.isEmpty() && info.is_down == 1) {
            BaseVideo savedVideo = ObjectBoxUtils.getBaseVideo(baseVideo.video_id);
            baseVideo.down_chapters = savedVideo.down_chapters;
            new VideoInfoButtomDialog(activity, baseVideo, videoInfoBeen, 4,
                    LanguageUtil.getString(activity, R.string.activity_videoinfo_change_down)).show();
        } else {
            MyToash.ToashError(activity, R.string.activity_videoinfo_change_down_nodown);
        }
    }

    /**
     * The same casting flow as the settings button, with the same trial check and cast item, but
     * through the menu dialog in mode 3 instead of the device fragment.
     */
    public void setDeviceDialog() {
        boolean IsReference = videoInfoBeen.purchase_info != null &&
                videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1;
        if (!IsReference) {//试看时不能投屏
            if (deviceDialog == null) {
                deviceDialog = new VideoInfoMenuDialog((VideoInfoLookActivity) activity, 3, "");
            }
            deviceDialog.show();
            deviceDialog.setOnCheckDeviceListener(new OnCheckDeviceListener() {
                @Override
                public void onCheck() {
                    RemoteItem remoteItem = new RemoteItem(
                            info.getVideo_name(),
                            info.getPlay_video_id(),
                            "",
                            0, "", "1920x1080",
                            info.getUrl());
                    ClingManager.getInstance().setRemoteItem(remoteItem);
                    playCastScreen(false);
                    deviceDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(activity, R.string.activity_videoinfo_touping_needbuy, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(IntoTouping touping) {
        // Opens the cast help page in WebViewActivity. Nothing happens when no help link is set.
        if (TextUtils.isEmpty(HelpLink.getHelpLink(activity))) {
            return;
        }
        startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", HelpLink.getHelpLink(activity))
                .putExtra("title", LanguageUtil.getString(activity,R.string.activity_cast_screen_tips))
                .putExtra("flag","toupingzhushou"));
    }

    @Override
    public void finish() {
        isFinish = true;
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which needs it to finish its share and login flows.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared playing flag, releases all players, and stops and tears down the trial
        // overlay.
        MyJzvd.IS_VIDEOINFO_PLAYING = false;
        Jzvd.releaseAllVideos();
        if (videoTryToSeeView != null) {
            videoTryToSeeView.cancleCountDownTimer();
            videoTryToSeeView.onDestroy();
        }
    }

    /**
     * True when the screen was left while the player was paused. onRestart then leaves the player
     * alone instead of resuming it.
     */
    public boolean IsPauseOut;

    /**
     * True from onPause until onResume. It goes to the overlay with each play or pause change.
     */
    private boolean onPause;

    /**
     * Acts only when there is a playable URL. If an ad is showing, its countdown resumes.
     * Otherwise, unless the trial time is used up, playback resumes. With IS_local false the
     * paused player continues. With IS_local true the flag is cleared and the player is set up
     * again at the chapter's saved seconds and started. IsPauseOut true skips both.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            if (videoTryToSeeView.IsAdIng) {
                MyJzvd.IS_local = false;
                videoTryToSeeView.countDownTimer.onResume();
            } else if (!videoTryToSeeView.tryToSeeTime) {
                if (!MyJzvd.IS_local) {
                    if (!IsPauseOut) {
                        Jzvd.goOnPlayOnResume();
                    }
                } else {
                    MyJzvd.IS_local = false;
                    if (!IsPauseOut) {
                        jzVideo.seekToInAdvance = videoChapter.seekToInAdvance * 1000;
                        jzVideo.setUp(info.getUrl(), info.getVideo_name() + "   " + info.chapter_title,
                                jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                        jzVideo.startVideo();
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved on every pause, whether or not a URL exists, and the option_shunxu
        // setting is reset to false.
        saveHistroy(null);
        ShareUitls.putBoolean(activity, "option_shunxu", false);
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            onPause = true;
            // While not finishing, a player that is not already paused gets paused and IsPauseOut
            // is set false. If it was already paused, IsPauseOut is set true. A running ad
            // countdown is paused as well.
            if (!isFinish) {
                if (jzVideo.state != Jzvd.STATE_PAUSE) {
                    IsPauseOut = false;
                    Jzvd.goOnPlayOnPause();
                } else {
                    IsPauseOut = true;
                }
                if (videoTryToSeeView != null && videoTryToSeeView.IsAdIng) {
                    videoTryToSeeView.countDownTimer.onPause();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen's player as the active one. onDestroy and the stop sequences clear it.
        MyJzvd.IS_VIDEOINFO_PLAYING = true;
        onPause = false;
    }

    /**
     * Same id resolution as initViewVideo, but only from extras. Playback is stopped before
     * reloading. With no chapter_id the video is fetched by id alone through initData(BaseVideo);
     * otherwise the normal full load runs, in mode 0 whatever mode a favourite toggle or a
     * refresh left behind.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so getIntent and the intent field both return
        // its extras.
        setIntent(intent);
        this.intent = getIntent();
        this.video_id = this.intent.getLongExtra("video_id", 0);
        this.chapter_id = this.intent.getLongExtra("chapter_id", 0);
        MyToash.Log("onNotification11","initVideoInfo1:"+video_id+" chapterid " + chapter_id);
        if (video_id == 0) {
            String video_ids = this.intent.getStringExtra("video_id");
            if (!TextUtils.isEmpty(video_ids) && RegularUtlis.isNumber(video_ids)) {
                video_id = Long.parseLong(video_ids);
            }
            MyToash.Log("onNotification11","initVideoInfo2:"+video_ids+" chapterid " + chapter_id);
        }
        if (chapter_id == 0) {
            String chapter_ids = this.intent.getStringExtra("chapter_id");
            if (!TextUtils.isEmpty(chapter_ids) && RegularUtlis.isNumber(chapter_ids)) {
                chapter_id = Long.parseLong(chapter_ids);
            }
            MyToash.Log("onNotification11","initVideoInfo3:"+video_id+" chapterid " + chapter_ids);
        }
        // With video_id 0, baseVideo stays the previous video, and the reload below refers to it.
        if (video_id != 0) {
            baseVideo = ObjectBoxUtils.getBaseVideo(video_id);
            if (baseVideo == null) {//TODO 数据库中没有
                baseVideo = new BaseVideo();
                baseVideo.video_id = video_id;
                if (chapter_id != 0) {
                    baseVideo.chapter_id = chapter_id;
                }
            } else {
                if (chapter_id != 0) {
                    baseVideo.chapter_id = chapter_id;
                }
            }
        }
        MyToash.Log("onNotification11","initVideoInfo8:"+video_id+" chapterid " + chapter_id);
        try {
            if (jzVideo != null && jzVideo.state == Jzvd.STATE_PLAYING) {
                jzVideo.mediaInterface.pause();
                jzVideo.onStatePause();
                MyJzvd.IS_VIDEOINFO_PLAYING = false;
                Jzvd.releaseAllVideos();
                if (videoTryToSeeView != null) {
                    videoTryToSeeView.cancleCountDownTimer();
                }
            }
        } catch (Exception e) {
        }
        if (chapter_id == 0) {
            initData(baseVideo);
        } else {
            pageMode = 0;
            initData();
        }
    }
    //TODO ------------------------投屏 start------------------------

    private void playCastScreen(boolean isLocal) {
        if (DeviceManager.getInstance().getCurrClingDevice() == null) {
            return;
        }
        if (!isLocal && ClingManager.getInstance().getRemoteItem() != null) {
            if (ControlManager.getInstance().getState() == ControlManager.CastState.STOPED) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                ControlManager.getInstance().newPlayCast(ClingManager.getInstance().getRemoteItem(), new ControlCallback() {
                    @Override
                    public void onSuccess() {
                        ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                        // The screen-cast callback is hooked up only after a successful start.
                        ControlManager.getInstance().initScreenCastCallback();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    }
                });
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PAUSED) {
                playCast();
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PLAYING) {
                pauseCast();
            } else {
                Toast.makeText(activity, LanguageUtil.getString(activity,R.string.video_info_connect_ing), Toast.LENGTH_SHORT).show();
            }
        } else if (isLocal && ClingManager.getInstance().getLocalItem() != null) {
            if (ControlManager.getInstance().getState() == ControlManager.CastState.STOPED) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                ControlManager.getInstance().newPlayCast(ClingManager.getInstance().getLocalItem(), new ControlCallback() {
                    @Override
                    public void onSuccess() {
                        ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                        ControlManager.getInstance().initScreenCastCallback();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    }
                });
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PAUSED) {
                playCast();
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PLAYING) {
                pauseCast();
            } else {
                Toast.makeText(activity, LanguageUtil.getString(activity,R.string.video_info_connect_ing), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, LanguageUtil.getString(activity,R.string.video_info_connect_fire), Toast.LENGTH_SHORT).show();
        }
    }

    //TODO 投屏
    private void pauseCast() {
        // The state changes to PAUSED only on success. Errors leave it as it was.
        ControlManager.getInstance().pauseCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //TODO 投屏
    private void playCast() {
        // The state changes to PLAYING only on success. Errors leave it as it was.
        ControlManager.getInstance().playCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ControlEvent event) {//TODO 投屏播放状态监听
        // Maps the renderer's transport state strings onto CastState. Any unrecognised string
        // counts as STOPED, and a missing or empty state leaves the current value alone.
        AVTransportInfo avtInfo = event.getAvtInfo();
        if (avtInfo != null && !TextUtils.isEmpty(avtInfo.getState())) {
            if (avtInfo.getState().equals("TRANSITIONING")) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
            } else if (avtInfo.getState().equals("PLAYING")) {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
            } else if (avtInfo.getState().equals("PAUSED_PLAYBACK")) {
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
            } else if (avtInfo.getState().equals("STOPPED")) {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
            } else {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
            }
        }

        RenderingControlInfo rcInfo = event.getRcInfo();
        // While not stopped, mute or a volume of 0 marks the cast as muted. Any other volume
        // unmutes.
        if (rcInfo != null && ControlManager.getInstance().getState() != ControlManager.CastState.STOPED) {
            if (rcInfo.isMute() || rcInfo.getVolume() == 0) {
                ControlManager.getInstance().setMute(true);
            } else {
                ControlManager.getInstance().setMute(false);
            }
        }
    }
    //TODO ------------------------投屏 end------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always passed to the player's backPress2 and consumed, so the default back
        // handling never runs from this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jzVideo.backPress2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
