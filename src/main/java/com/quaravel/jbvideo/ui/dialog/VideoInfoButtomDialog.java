/*
 * Bottom-sheet dialog that shows one panel about a video, chosen by styleType: description and
 * actors (0), episode list (1), guess_like videos (2), sources (3), or a download list with a
 * bottom download bar (4). initContentView sets the base dialog flags and layout, and initView
 * sizes the sheet and fills the chosen panel from videoInfoBeen. In style 4 the chapter list
 * arrives through a callback, setDownLayout reconciles the stored download state, and a batch or
 * single-episode choice fills videoChaptersDown. That choice goes through downStart to the
 * /video/down request in downStartHttp, which stores accepted chapters and posts them to the
 * download service over EventBus. The refresh subscriber then marks chapters finished as
 * completion events arrive.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseDialog;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.eventbus.DownloadVideoFragmentEvenbus;
import com.quaravel.jbvideo.eventbus.DownloadVideoServiceEvenbus;
import com.quaravel.jbvideo.model.Actor;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.GetVideoChapterList;
import com.quaravel.jbvideo.model.VideoChapter;
import com.quaravel.jbvideo.model.VideoDownBeen;
import com.quaravel.jbvideo.model.VideoInfoBeen;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.adapter.ActorRecyclerAdapter;
import com.quaravel.jbvideo.ui.adapter.PublicVideoListAdapter;
import com.quaravel.jbvideo.ui.adapter.VideoInfoOptionIAdapter;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.SizeAnmotionTextview;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;
import com.quaravel.jbvideo.utils.FileManager;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ObjectBoxUtils;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;
import com.quaravel.jbvideo.utils.ShareUitls;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * videoChapters is assigned only in styles 1 and 4, and videoChaptersDown only in style 4, which
 * is why the order toggle and the download paths check or depend on those styles.
 */
public class VideoInfoButtomDialog extends BaseDialog {

    @BindView(R.id.dialog_videoinfo_buttom_close)
    ImageView dialogVideoinfoButtomClose;
    @BindView(R.id.dialog_videoinfo_buttom_title)
    TextView dialog_videoinfo_buttom_title;
    @BindView(R.id.dialog_videoinfo_buttom_shunxu)
    RelativeLayout dialogVideoinfoButtomShunxu;
    @BindView(R.id.dialog_videoinfo_shunxu_img)
    ImageView dialogVideoinfoShunxuImg;
    @BindView(R.id.dialog_videoinfo_shunxu_title)
    TextView dialogVideoinfoShunxuTitle;
    @BindView(R.id.dialog_videoinfo_buttom_RecyclerView)
    SCRecyclerView dialogVideoinfoButtomRecyclerView;
    @BindView(R.id.dialog_videoinfo_buttom_RecyclerView_actors)
    RecyclerView dialog_videoinfo_buttom_RecyclerView_actors;
    @BindView(R.id.dialog_videoinfo_bottom_layout)
    RelativeLayout dialogVideoinfoButtom;
    /**
     * Passed to the base dialog as its title in initContentView.
     */
    private String title;
    /**
     * Mirrors the "option_shunxu" preference; true means the episode list is shown in reverse
     * order.
     */
    private boolean option_shunxu;
    /**
     * Its info.videos list is sorted in place in initView, so callers holding the same object see
     * the new order.
     */
    private VideoInfoBeen videoInfoBeen;
    @BindView(R.id.dialog_videoinfo_buttom_des)
    TextView dialogVideoinfoButtomDes;
    @BindView(R.id.dialog_videoinfo_buttom_des1)
    TextView dialogVideoinfoButtomDes1;
    @BindView(R.id.dialog_videoinfo_buttom_des_tag)
    SizeAnmotionTextview dialog_videoinfo_buttom_des_tag;
    BaseVideo baseVideo;


    /**
     * Only this constructor sets itemClickListener, which style 2 hands to its video list adapter.
     */
    public VideoInfoButtomDialog(SCOnItemClickListener itemClickListener,
                                 FragmentActivity activity, BaseVideo baseVideo,
                                 VideoInfoBeen videoInfoBeen, int styleType, String title) {
        this(activity, R.style.BottomDialog);
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.title = title;
        this.styleType = styleType;
        this.baseVideo = baseVideo;
        this.videoInfoBeen = videoInfoBeen;
    }

    public VideoInfoButtomDialog(FragmentActivity activity, BaseVideo baseVideo,
                                 VideoInfoBeen videoInfoBeen, int styleType, String title) {
        this(activity, R.style.BottomDialog);
        this.activity = activity;
        this.title = title;
        this.styleType = styleType;
        this.baseVideo = baseVideo;
        this.videoInfoBeen = videoInfoBeen;
    }

    /**
     * The other constructors delegate here with R.style.BottomDialog before assigning their
     * fields.
     */
    public VideoInfoButtomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String msg) {

    }

    @Override
    public int initContentView() {
        // Blocks the back key, anchors the sheet at the bottom, adds a close button and turns on
        // EventBus use because refresh is a subscriber.
        blockBackKey = true;
        atBottom = true;
        hasCloseButton = true;
        super.title = title;
        useEventBus = true;
        return R.layout.dialog_videoinfo_buttom;
    }

    @BindView(R.id.dialog_videoinfo_bottom_scrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.dialog_videoinfo_bottom_down_layout)
    LinearLayout bottomDownLayout;
    /**
     * Index 1 is the free-space label filled in by setDownLayout.
     */
    @BindViews({R.id.dialog_videoinfo_bottom_look_down_tv, R.id.dialog_videoinfo_bottom_down_ram_tv})
    List<TextView> bottomDownTexts;
    @BindView(R.id.dialog_videoinfo_bottom_down_all)
    TextView dialog_videoinfo_bottom_down_all;

    /**
     * Replaced by a new instance each time showWaitDialog(true) runs.
     */
    private WaitDialog waitDialog;

    /**
     * The list the episode adapter shows; the order toggle reverses it in place. In style 1 it is
     * the same object as videoInfoBeen.info.videos, so the source list is reordered too.
     */
    List<VideoChapter> videoChapters;
    VideoInfoOptionIAdapter videoInfoOptionIAdapter;

    @Override
    public void initView() {
        // Defaults to false, meaning normal order, when the preference was never written.
        option_shunxu = ShareUitls.getBoolean(activity, "option_shunxu", false);

        // A dim amount of zero leaves whatever is above the sheet undimmed.
        getWindow().setDimAmount(0);
        dialogVideoinfoButtomRecyclerView.setPullRefreshEnabled(false);
        dialogVideoinfoButtomRecyclerView.setLoadingMoreEnabled(false);
        dialogVideoinfoButtom.setBackground(MyShape.setMyshape(0, "#f8f8f8"));
        // The sheet spans the screen width and fills the height left below the video and the
        // notch, e.g. screen 2000 px, video 600 px, notch 80 px gives 1320 px.
        RelativeLayout.MarginLayoutParams sheetParams = (RelativeLayout.MarginLayoutParams) dialogVideoinfoButtom.getLayoutParams();
        sheetParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        Constant.GETNotchHeight(activity);
        sheetParams.height = ScreenSizeUtils.getInstance(activity).getScreenHeight() - Constant.getVideoHeight(activity) - Constant.GETNotchHeight(activity);
        dialogVideoinfoButtom.setLayoutParams(sheetParams);

        // The purchase overlay gets the same size so it covers exactly the sheet area when the buy
        // popup is shown.
        RelativeLayout.MarginLayoutParams buyParams = (RelativeLayout.MarginLayoutParams) dialog_videoinfo_buttom_down_buy.getLayoutParams();
        buyParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        buyParams.height = ScreenSizeUtils.getInstance(activity).getScreenHeight() - Constant.getVideoHeight(activity) - Constant.GETNotchHeight(activity);
        dialog_videoinfo_buttom_down_buy.setLayoutParams(buyParams);

        RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();

        // style 4 is the download list, which shows the bottom download bar
        if (styleType == 4) {
            scrollParams.bottomMargin = ImageUtil.dp2px(activity, 70);
            bottomDownLayout.setVisibility(View.VISIBLE);
        } else {
            scrollParams.bottomMargin = 0;
            bottomDownLayout.setVisibility(View.GONE);
        }

        nestedScrollView.setLayoutParams(scrollParams);

        // Sorting runs on every initView call, so the list starts from its natural order before
        // any reversal.
        Collections.sort(videoInfoBeen.info.videos);

        if (!ShareUitls.getBoolean(activity, "option_shunxu", false)) {
            dialogVideoinfoShunxuTitle.setText(LanguageUtil.getString(activity, R.string.activity_videoinfo_option_zhenxu));
            dialogVideoinfoShunxuImg.setImageResource(R.mipmap.ic_zhenxu);
        } else {
            dialogVideoinfoShunxuTitle.setText(LanguageUtil.getString(activity, R.string.activity_videoinfo_option_nixu));
            dialogVideoinfoShunxuImg.setImageResource(R.mipmap.ic_fanxu);
            //逆序
            if (ShareUitls.getBoolean(activity, "option_initdata", false)) {
                // Reversal happens only while "option_initdata" is true, and the flag is cleared
                // at once, so later initView calls sort the list but do not reverse it until the
                // flag is set again.
                Collections.reverse(videoInfoBeen.info.videos);
                ShareUitls.putBoolean(activity, "option_initdata", false);
            }
        }

        switch (styleType) {
            case 0:
                dialogVideoinfoButtomDes.setVisibility(View.VISIBLE);
                dialogVideoinfoButtomDes1.setVisibility(View.VISIBLE);
                dialog_videoinfo_buttom_des_tag.setVisibility(View.VISIBLE);
                // The intro is written only when non-empty, so an empty intro leaves the layout's
                // own text in place.
                if (videoInfoBeen.info != null && !TextUtils.isEmpty(videoInfoBeen.info.intro)) {
                    dialogVideoinfoButtomDes.setText(videoInfoBeen.info.intro);
                }
                if (videoInfoBeen.info != null) {
                    dialog_videoinfo_buttom_des_tag.setMyText(videoInfoBeen.info.cats, 1, Color.RED);
                }

                if (videoInfoBeen.info.actors != null && !videoInfoBeen.info.actors.isEmpty()) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    dialog_videoinfo_buttom_RecyclerView_actors.setLayoutManager(linearLayoutManager);
                    // A tapped actor opens PublicActivity with OPTION 4 and the actor id as a
                    // string, then finishes the host activity. ItemPosition indexes the same
                    // actors list the adapter was built from.
                    ActorRecyclerAdapter actorRecyclerAdapter = new ActorRecyclerAdapter(true, activity, videoInfoBeen.info.actors, new SCOnItemClickListener() {
                        @Override
                        public void OnItemClickListener(int position, int ItemPosition, Object object) {
                            Intent intent = new Intent();
                            Actor actor = videoInfoBeen.info.actors.get(ItemPosition);
                            intent.setClass(activity, PublicActivity.class);
                            intent.putExtra("title", actor.getActor_name());
                            intent.putExtra("actor_id", actor.getActor_id() + "");
                            intent.putExtra("OPTION", 4);
                            activity.startActivity(intent);
                            activity.finish();
                        }

                        @Override
                        public void OnItemLongClickListener(int position, int ItemPosition, Object object) {

                        }
                    }, 2);
                    // In this style the actor row takes the place of the episode list.
                    dialogVideoinfoButtomRecyclerView.setVisibility(View.GONE);
                    dialog_videoinfo_buttom_RecyclerView_actors.setVisibility(View.VISIBLE);
                    dialog_videoinfo_buttom_RecyclerView_actors.setAdapter(actorRecyclerAdapter);
                }
                break;
            case 1:
                // The order toggle is hidden here, yet the list can still be reversed by the
                // initView preference logic.
                dialogVideoinfoButtomShunxu.setVisibility(View.GONE);
                setupRecyclerView(dialogVideoinfoButtomRecyclerView, 1, 4);
                // An empty video list is swapped for a fresh ArrayList; otherwise the adapter
                // shares the source list.
                if (videoInfoBeen.info.videos.isEmpty())
                    videoChapters = new ArrayList<>();
                else
                    videoChapters = videoInfoBeen.info.videos;
                videoInfoOptionIAdapter = new VideoInfoOptionIAdapter(this, activity, styleType, baseVideo, videoChapters);
                dialogVideoinfoButtomRecyclerView.setAdapter(videoInfoOptionIAdapter);

                break;
            case 2:
                // A new list is built, so the adapter does not hold guess_like itself.
                List<BaseVideo> baseVideoList = new ArrayList<>();
                baseVideoList.addAll(videoInfoBeen.guess_like);

                // The cast assumes the list sits in a LinearLayout; the 10 dp right margin applies
                // only to this style.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogVideoinfoButtomRecyclerView.getLayoutParams();
                layoutParams.rightMargin = ImageUtil.dp2px(activity, 10);
                dialogVideoinfoButtomRecyclerView.setLayoutParams(layoutParams);
                setupRecyclerView(dialogVideoinfoButtomRecyclerView, 1, 3);
                PublicVideoListAdapter adapter = new PublicVideoListAdapter(true, activity, 1, baseVideoList, itemClickListener);
                dialogVideoinfoButtomRecyclerView.setAdapter(adapter);

                break;
            case 3:
                setupRecyclerView(dialogVideoinfoButtomRecyclerView, 1, 4);
                // The source list is handed over directly, with no sorting or copy.
                VideoInfoOptionIAdapter sourceAdapter = new VideoInfoOptionIAdapter(this, activity, styleType, baseVideo, videoInfoBeen.info.source);
                dialogVideoinfoButtomRecyclerView.setAdapter(sourceAdapter);
                break;
            case 4:
                dialogVideoinfoButtomShunxu.setVisibility(View.GONE);
                setupRecyclerView(dialogVideoinfoButtomRecyclerView, 1, 4);
                // Style 4 starts with an empty list that the chapter callback fills later.
                videoChapters = new ArrayList<>();
                videoInfoOptionIAdapter = new VideoInfoOptionIAdapter(false, this, activity, styleType, baseVideo, videoInfoBeen, videoChapters);
                videoChaptersDown = new ArrayList<>();
                dialogVideoinfoButtomRecyclerView.setAdapter(videoInfoOptionIAdapter);
                // When the chapters arrive they are appended, stored states are reconciled, the
                // single-episode listener is attached, and the adapter is refreshed. Downloads of
                // single episodes are possible only after this callback.
                baseVideo.getVideoChapterList(activity, new GetVideoChapterList() {
                    @Override
                    public void getVideoChapterList(List<VideoChapter> videoChapterList) {
                        videoChapters.addAll(videoChapterList);
                        setDownLayout(videoChapters);
                        setDownLayoutListener();
                        videoInfoOptionIAdapter.notifyDataSetChanged();
                    }
                });

                break;
        }
    }

    @OnClick({R.id.dialog_videoinfo_bottom_look_down_layout, R.id.dialog_videoinfo_bottom_down_all, R.id.dialog_videoinfo_buttom_shunxu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_videoinfo_bottom_look_down_layout:
                // Opens the offline cache screen (OPTION 6) for this video with an edit action
                // title, then closes the sheet.
                Intent intent = new Intent(activity, PublicActivity.class);
                intent.putExtra("title", LanguageUtil.getString(activity, R.string.fragment_OfflineCache));
                intent.putExtra("OPTION", 6);
                intent.putExtra("baseVideo", baseVideo);
                intent.putExtra("rightTitle", LanguageUtil.getString(activity, R.string.acitivty_right_bianji));
                activity.startActivity(intent);
                dismiss();
                break;
            case R.id.dialog_videoinfo_bottom_down_all:
                // Nothing happens before chapters load, or when the download counter already
                // equals the chapter count, e.g. 10 of 10.
                if (videoChapters == null || videoChapters.isEmpty() || baseVideo.down_chapters == videoChapters.size()) {
                    return;
                }
                // The selection is rebuilt on each press; contains relies on VideoChapter equality
                // to skip duplicates.
                videoChaptersDown.clear();
                for (VideoChapter videoChapter : videoChapters) {
                    // status 0: not yet queued for download
                    if (videoChapter.downStatus == 0 && !videoChaptersDown.contains(videoChapter)) {
                        videoChaptersDown.add(videoChapter);
                    }
                }
                // The download starts only when the user confirms the prompt.
                PublicDialog.askIsNeedToAddShelf(activity, LanguageUtil.getString(activity, R.string.public_tips), LanguageUtil.getString(activity, R.string.public_down_tips),
                        LanguageUtil.getString(activity, R.string.public_sure),
                        LanguageUtil.getString(activity, R.string.app_cancel), new PublicDialog.OnPublicListener() {
                            @Override
                            public void onClickConfirm(boolean isAdd) {
                                if (isAdd) {
                                    downStart();
                                }
                            }
                        });
                break;
            case R.id.dialog_videoinfo_buttom_shunxu:
                // Styles 0, 2 and 3 show the toggle but hold no episode list to reverse.
                if (videoChapters == null) {
                    break;
                }
                // Flipping, saving and reversing together keep the flag, the preference and the
                // list order in step.
                option_shunxu = !option_shunxu;
                ShareUitls.putBoolean(activity, "option_shunxu", option_shunxu);
                Collections.reverse(videoChapters);

                // The preference read here was just written, so it equals option_shunxu.
                if (!ShareUitls.getBoolean(activity, "option_shunxu", false)) {
                    dialogVideoinfoShunxuTitle.setText(LanguageUtil.getString(activity, R.string.activity_videoinfo_option_zhenxu));
                    dialogVideoinfoShunxuImg.setImageResource(R.mipmap.ic_zhenxu);
                } else {
                    dialogVideoinfoShunxuTitle.setText(LanguageUtil.getString(activity, R.string.activity_videoinfo_option_nixu));
                    dialogVideoinfoShunxuImg.setImageResource(R.mipmap.ic_fanxu);
                }
                videoInfoOptionIAdapter.notifyDataSetChanged();
                break;
        }
    }

    //设置下载监听
    private void setDownLayoutListener() {
        // The adapter exists only in styles 1 and 4; this runs from the style 4 callback.
        if (videoInfoOptionIAdapter != null) {
            videoInfoOptionIAdapter.setOnChangeEpisodeListener(new VideoInfoOptionIAdapter.OnChangeEpisodeListener() {
                @Override
                public void onClickEpisode(VideoChapter videoChapter) {
                    // A single-episode tap replaces any pending batch with that one chapter and
                    // starts at once, without the confirmation prompt.
                    videoChaptersDown.clear();
                    videoChaptersDown.add(videoChapter);
                    downStart();
                }
            });
        }
    }

    //设置下载界面
    private void setDownLayout(List<VideoChapter> videoChapters) {
        if (videoChapters == null || videoChapters.isEmpty())
            return;
        for (VideoChapter videoChapter : videoChapters) {
            // status 4: downloaded, so the local file has to be there still
            if (videoChapter.downStatus == 4) {
                // A finished chapter with no stored path or a missing file has its download reset
                // and the reset chapter is saved.
                if (TextUtils.isEmpty(videoChapter.resource_local)) {
                    videoChapter.deleteDown(baseVideo);
                    ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                } else {
                    File file = new File(videoChapter.resource_local);
                    if (!file.exists()) {
                        videoChapter.deleteDown(baseVideo);
                        ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                    }
                }
            } else if (videoChapter.downStatus != 0 && videoChapter.downStatus != 3) {
                // Chapters in any other state than 0 or 3 are posted again to the download service
                // with code 100, the same code downStartHttp uses for new chapters.
                EventBus.getDefault().post(new DownloadVideoServiceEvenbus(100, videoChapter));
            }
        }

        // A zero counter means the video no longer counts as downloading; baseVideo is saved in
        // either case.
        if (baseVideo.down_chapters == 0) {
            baseVideo.IsDown = false;
        }

        ObjectBoxUtils.addData(baseVideo, BaseVideo.class);

        // FileManager.getSize() is divided by 1024 three times and shown with two decimals, e.g.
        // 5368709120 gives "5.00".
        bottomDownTexts.get(1).setText(String.format(LanguageUtil.getString(activity, R.string.activity_videoinfo_change_enable_down), new DecimalFormat("0.00").format((double) FileManager.getSize() / 1024 / 1024 / 1024)));
    }

    /**
     * Pending chapters for the next request; their order must match the down_list indices in the
     * server response.
     */
    List<VideoChapter> videoChaptersDown;

    /**
     * An empty selection sends no request.
     */
    public void downStart() {
        if (videoChaptersDown.isEmpty())
            return;
        StringBuilder idsString = new StringBuilder();
        // Ids are joined with a leading comma that substring(1) drops, e.g. chapters 11 and 12
        // give ",11,12" then "11,12".
        for (VideoChapter videoChapter : videoChaptersDown) {
            idsString.append("," + videoChapter.chapter_id);
        }
        String ids = idsString.substring(1);
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("video_id", baseVideo.video_id);
        readerParams.putExtraParams("chapter_id", ids);
        downStartHttp(readerParams.generateParamsJson());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DownloadVideoFragmentEvenbus evenbus) {
        // Only the download list reacts, and only to events with state 200.
        if (styleType != 4 || evenbus.state != 200) {
            return;
        }

        if (evenbus.videoChapter == null)
            return;
        // indexOf uses VideoChapter equality, so the event may carry a different object for the
        // same chapter.
        int index = videoChapters.indexOf(evenbus.videoChapter);
        if (index == -1)
            return;

        VideoChapter mVideoChapter = videoChapters.get(index);

        // Only the finished state 4 is copied onto the displayed chapter; other states leave the
        // list as it is.
        if (evenbus.videoChapter.downStatus == 4) {
            mVideoChapter.downStatus = 4;
            videoInfoOptionIAdapter.notifyDataSetChanged();
        }
    }

    final void downStartHttp(String requestJson) {
        // The wait dialog shows before the request and is hidden on both the error and response
        // paths.
        showWaitDialog(true);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/down", requestJson, true, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {
                showWaitDialog(false);
                MyToash.ToashError(activity, "\u8d44\u6e90\u5f02\u5e38\uff0c\u6dfb\u52a0\u4e0b\u8f7d\u5931\u8d25");
            }

            @Override
            public void onResponse(String response) {
                VideoDownBeen videoDownBeen = gson.fromJson(response, VideoDownBeen.class);
                List<VideoChapter> videoChapters = new ArrayList<>();
                // Status 1 means links were returned; any other status leads to the purchase
                // popup.
                if (videoDownBeen.status == 1) {
                    int size = videoChaptersDown.size();
                    try {
                        // down_list entry i belongs to selected chapter i, and only entries
                        // starting with "http" are accepted. E.g. three chapters whose second
                        // entry is empty accept the first and third. If down_list is shorter than
                        // the selection, the exception ends the loop and the chapters gathered so
                        // far are kept.
                        for (int i = 0; i < size; i++) {
                            if (!TextUtils.isEmpty(videoDownBeen.down_list[i]) && videoDownBeen.down_list[i].startsWith("http")) {
                                VideoChapter videoChapter = videoChaptersDown.get(i);
                                videoChapter.resource_url = videoDownBeen.down_list[i];
                                videoChapter.downStatus = 1;
                                videoChapters.add(videoChapter);
                            }
                        }
                    } catch (Exception e) {

                    }

                    if (!videoChapters.isEmpty()) {
                        // The start time is set on the first accepted download only.
                        if (baseVideo.downStartTime == 0) {
                            baseVideo.downStartTime = System.currentTimeMillis();
                        }
                        // Accepted chapters are stored with status 1 and their URL before the
                        // service is notified.
                        ObjectBoxUtils.addData(videoChapters, VideoChapter.class);
                        videoInfoOptionIAdapter.notifyDataSetChanged();
                        // The counter grows by the number of accepted chapters.
                        baseVideo.down_chapters = baseVideo.down_chapters + videoChapters.size();
                        baseVideo.IsDown = true;
                        ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.activity_videoinfo_change_down_yetadd));
                        EventBus.getDefault().post(new DownloadVideoServiceEvenbus(100, videoChapters));

                        // The outer field is meant here, because a local list shadows the name.
                        // E.g. 10 chapters with counter 7 and 3 accepted reach 10, and the
                        // download-all button is grayed and disabled.
                        if (baseVideo.down_chapters == VideoInfoButtomDialog.this.videoChapters.size()) {
                            dialog_videoinfo_bottom_down_all.setTextColor(ContextCompat.getColor(activity, R.color.graytext));
                            dialog_videoinfo_bottom_down_all.setClickable(false);
                        }
                    } else {
                        MyToash.ToashError(activity, "\u8d44\u6e90\u5f02\u5e38\uff0c\u6dfb\u52a0\u4e0b\u8f7d\u5931\u8d25");
                    }
                } else {
                    // The popup is anchored on the buy view and shows the server's alter data. A
                    // successful purchase resends the same request JSON, so the pending selection
                    // must be unchanged.
                    new VideoBuyPopWindow(dialog_videoinfo_buttom_down_buy, activity, dialog_videoinfo_buttom_layout, videoDownBeen.alter, baseVideo.video_id, new VideoBuyPopWindow.VideoBuySuccess() {
                        @Override
                        public void BuySuccess() {
                            downStartHttp(requestJson);
                        }
                    });
                }
                showWaitDialog(false);
            }
        });
    }

    /**
     * Sized in initView and used as the purchase popup's anchor.
     */
    @BindView(R.id.dialog_videoinfo_buttom_down_buy)
    View dialog_videoinfo_buttom_down_buy;
    @BindView(R.id.dialog_videoinfo_buttom_layout)
    View dialog_videoinfo_buttom_layout;

    final void showWaitDialog(boolean show) {
        // Each show creates a new WaitDialog; hiding affects only the one created most recently.
        if (show) {
            waitDialog = new WaitDialog(activity, 1);
            waitDialog.setCanceledOnTouchOutside(true);
            waitDialog.ShowDialog(true);
        } else {
            if (waitDialog != null)
                waitDialog.ShowDialog(false);
        }
    }
}
