/*
 * Drives the overlay drawn over a video player in a video detail activity: a rewarded ad with a
 * countdown and paid skip, a trial-viewing panel that pauses playback when the trial ends and
 * offers purchase buttons, a small ad, and layout changes between portrait and fullscreen. The
 * constructor and initUI call setUi, which picks from advert[0].ad_type and
 * purchase_info.probation whether to run the ad first, show the trial panel, or start the video at
 * once. setCurrentTime, fed a playback position in milliseconds, ends the trial, switches the
 * trial text after five seconds and advances a one-minute watch task. chengUi and jzvdUiINVISIBLE
 * re-lay out views on orientation and control-bar changes. Public flags such as IsAdIng,
 * tryToSeeTime and ScreenFullscreen carry state between these calls, and on a login refresh setUi
 * compares against oldShowTrySee and oldShowAd instead of rebuilding.
 */
package com.quaravel.jbvideo.ui.view.jzvideo;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.BaseAd;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoInfoBeen;
import com.quaravel.jbvideo.model.VideoInfoPurchaseinfo;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.RechargeActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.SizeAnmotionTextview;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;

import java.util.List;

public class VideoTryToSeeView {
    /**
     * Set true by setCurrentTime when the trial runs out, cleared by buyOverOrAgain or a non-login
     * initUI; onStatePlaying keeps the small ad hidden while it is true.
     */
    public boolean tryToSeeTime;//试看时间到
    /**
     * True once the trial text has switched to probation_purchase, so the switch happens only once
     * per trial window.
     */
    public boolean FiveSeconds;

    public boolean Loginrefarsh;//是否需要登录刷新
    public boolean VISIBLE;//底部是否显示
    public boolean IsAdIng;//是否在播放广告中
    private ViewHolder viewHolder;//控件

    private VideoInfoLookActivity activity;
    private MyJzvdStd jzVideo;
    private BaseVideo baseVideo;
    private VideoInfoBeen videoInfoBeen;

    VideoInfoPurchaseinfo purchaseInfo;

    /**
     * Milliseconds; replaced by probation_time * 1000 in setTryToSeeUi(true), and setCurrentTime
     * only checks it while the trial panel that call shows is visible.
     */
    public int totalTime = 30000000;//默认试看总时长(毫秒)
    /**
     * Seconds; overwritten by the ad's own time when that is non-zero, otherwise the previous
     * value stays.
     */
    public int totalAdTime = 10;//默认广告总时长

    private FrameLayout frameLayoutRoot;//规定本View大小

    /**
     * Both old* flags are written at the end of every setUi, and only a login refresh reads them
     * back.
     */
    public boolean oldShowTrySee;//是否显示试看
    public boolean oldShowAd;//是否显示广告


    /**
     * Set by chengUi; selects the fullscreen button's action and icon and disables the
     * portrait-only margin change in jzvdUiINVISIBLE.
     */
    public boolean ScreenFullscreen;
    /**
     * Playback position in ms at which the trial text switches; 0 means the five-second window has
     * not started.
     */
    private int FiveSecondsTime;

    /**
     * Time of the last accepted click, used for the 800 ms guard in onViewClicked; starting at 0
     * lets the first click through.
     */
    public long ClickTime;
    private BaseAd mJL_baseAd;
    /**
     * Read with default 2; only the value 1 enables the one-minute watch task in setCurrentTime.
     */
    private int welfare_switch;
    /**
     * Set before the task request is sent, so this instance sends it at most once.
     */
    private boolean isFinishTask = false;//是否完成观看任务

    public MyCountDownTimer countDownTimer;//广告倒计时

    /**
     * The holder binds against frameLayoutRoot, so that layout must contain every id the binding
     * needs. The buy and vip buttons are then set to 34.4% of the screen width, e.g. 1080 px gives
     * (int) 371.52 = 371 px each.
     */
    public VideoTryToSeeView(VideoInfoLookActivity activity, MyJzvdStd jzVideo, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, FrameLayout frameLayoutRoot) {
        this.frameLayoutRoot = frameLayoutRoot;
        this.activity = activity;
        this.jzVideo = jzVideo;
        this.baseVideo = baseVideo;
        this.videoInfoBeen = videoInfoBeen;
        this.purchaseInfo = videoInfoBeen.purchase_info;

        welfare_switch = ShareUitls.getInt(activity, "welfare_switch", 2);//福利开关

        viewHolder=new ViewHolder(frameLayoutRoot);
        ViewGroup.LayoutParams layoutParams = viewHolder.itemVideotrytoseeTryseeBuy.getLayoutParams();
        layoutParams.width= (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth()*0.344);
        viewHolder.itemVideotrytoseeTryseeBuy.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = viewHolder.itemVideotrytoseeTryseeVip.getLayoutParams();
        layoutParams1.width= (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth()*0.344);
        viewHolder.itemVideotrytoseeTryseeVip.setLayoutParams(layoutParams1);



        frameLayoutRoot.setClickable(false);
        frameLayoutRoot.setBackgroundColor(ContextCompat.getColor(activity, R.color.videoinfo_trysee_bg0));//背景灭有色
        frameLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // setOnClickListener makes a view clickable again, so this second call is what leaves the
        // root non-clickable; setCurrentTime makes it clickable when the trial ends, and the empty
        // listener then swallows taps on the dimmed overlay.
        frameLayoutRoot.setClickable(false);

        // Cleared so the first setUi takes the full initialization path.
        Loginrefarsh = false;
        setUi();
    }

    /**
     * 取消广告
     */
    private void setBigAdGone() {
        viewHolder.list_ad_view_layout.setVisibility(View.GONE);
        viewHolder.item_videotrytosee_noad_vip.setVisibility(View.GONE);
        viewHolder.list_ad_view_layout.setVisibility(View.GONE);
        viewHolder.item_videoinfo_ad_skip.setVisibility(View.GONE);
    }

    /**
     * Clears IsAdIng even when no timer exists, so it can be called repeatedly.
     */
    public void cancleCountDownTimer() {
        IsAdIng = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //设置试看界面
    private void setTryToSeeUi(boolean isgone) {

        // Old content lines are removed first so repeated calls do not stack them.
        viewHolder.itemVideotrytoseeTryseetitle.removeAllViews();

        if (isgone) {
            //时长单位传的是秒 转为毫秒
            totalTime = videoInfoBeen.purchase_info.probation_time * 1000;

            viewHolder.item_videotrytosee_tryseeover.setVisibility(View.GONE);
            viewHolder.item_videotrytosee_layout.setVisibility(View.VISIBLE);//试看窗口
            viewHolder.itemVideotrytoseeTryseetext.setBackground(MyShape.setMyshapeStroke(activity, 50, 1, ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_skoe), ContextCompat.getColor(activity, R.color.videoinfo_trysee_bg)));
            viewHolder.itemVideotrytoseeTryseetext.setMyText(purchaseInfo.probation_title, 1, ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_text));

        }

        // One text line per content string, each with a 4 dp top margin; a null or empty array
        // adds none.
        String[] content = purchaseInfo.purchase_content.content;
        if (content != null && content.length > 0) {
            for (String s : content) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                SizeAnmotionTextview textView = new SizeAnmotionTextview(activity);
                textView.setTextColor(Color.WHITE);
                textView.setMyText(s, 1, ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                layoutParams.topMargin = ImageUtil.dp2px(activity, 4);
                viewHolder.itemVideotrytoseeTryseetitle.addView(textView, layoutParams);
            }
        }
        // With an empty items list both buttons keep their previous text and visibility.
        if (!purchaseInfo.purchase_content.items.isEmpty()) {
            viewHolder.itemVideotrytoseeTryseeBuy.setText(purchaseInfo.purchase_content.items.get(0).title);
            // With a single item, only the vip button shows it. With more, the buy button shows
            // item 0 and the vip button item 1.
            if (purchaseInfo.purchase_content.items.size() == 1) {
                viewHolder.itemVideotrytoseeTryseeBuy.setVisibility(View.GONE);
                viewHolder.itemVideotrytoseeTryseeVip.setBackground(MyShape.setGradient(Color.parseColor("#E9C380"), Color.parseColor("#F5E2B3"), ImageUtil.dp2px(activity, 50), 0));
                viewHolder.itemVideotrytoseeTryseeVip.setText(purchaseInfo.purchase_content.items.get(0).title);
            } else {
                // Two or more items: the outlined buy button is made visible again in case an
                // earlier one-item call hid it.
                viewHolder.itemVideotrytoseeTryseeBuy.setTextColor(ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_text));//按钮颜色
                viewHolder.itemVideotrytoseeTryseeBuy.setBackground(MyShape.setMyshapeStroke(activity, 50, 1, ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_skoe), ContextCompat.getColor(activity, R.color.videoinfo_trysee_bg0)));
                viewHolder.itemVideotrytoseeTryseeBuy.setVisibility(View.VISIBLE);
                viewHolder.itemVideotrytoseeTryseeVip.setBackground(MyShape.setGradient(Color.parseColor("#E9C380"), Color.parseColor("#F5E2B3"), ImageUtil.dp2px(activity, 50), 0));
                viewHolder.itemVideotrytoseeTryseeVip.setText(purchaseInfo.purchase_content.items.get(1).title);
            }
        }

    }


    //播放状态变化时切换小广告显示
    public void onStatePlaying(boolean land, boolean IsAdIng) {
        if (!IsAdIng) {//不是播放广告中 图片广告显示
            if (!this.IsAdIng && !tryToSeeTime) {//不是试看完成状态
                List<BaseAd> advert = videoInfoBeen.advert;
                if (advert != null && advert.size() > 1) {//小广告
                    if (videoInfoBeen.advert.get(1).ad_type != 0) {
                        viewHolder.list_ad_view_layout_small.setVisibility(land ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
    }

    //点击事件
    class ViewHolder {
        @BindView(R.id.item_videotrytosee_tryseetext)
        SizeAnmotionTextview itemVideotrytoseeTryseetext;
        @BindView(R.id.item_videotrytosee_tryseetitle)
        LinearLayout itemVideotrytoseeTryseetitle;
        @BindView(R.id.item_videotrytosee_trysee_buy)
        TextView itemVideotrytoseeTryseeBuy;
        @BindView(R.id.item_videotrytosee_trysee_vip)
        TextView itemVideotrytoseeTryseeVip;
        @BindView(R.id.item_videotrytosee_tryseeover)
        View item_videotrytosee_tryseeover;//续看
        @BindView(R.id.item_videotrytosee_trysee_back)
        View item_videotrytosee_trysee_back;//返回
        @BindView(R.id.item_videotrytosee_trysee_again)
        View item_videotrytosee_trysee_again;//再看一次

        @BindView(R.id.item_videotrytosee_layout)
        View item_videotrytosee_layout;// 团团转
        @BindView(R.id.item_videotrytosee_layout_layout)
        View item_videotrytosee_layout_layout;//广告和试看团团转布局
        @BindView(R.id.list_ad_view_layout_big)
        FrameLayout list_ad_view_layout;//广告布局
        @BindView(R.id.list_ad_view_layout_small)
        FrameLayout list_ad_view_layout_small;//广告布局

        @BindView(R.id.item_videoinfo_ad_skip_time)
        TextView item_videoinfo_ad_skip_time;//广告跳过按钮

        @BindView(R.id.item_videoinfo_ad_skip_line)
        View item_videoinfo_ad_skip_line;

        @BindView(R.id.item_videoinfo_ad_skip_jifen)
        TextView item_videoinfo_ad_skip_jifen;//广告跳过消耗

        @BindView(R.id.item_videoinfo_ad_skip)
        View item_videoinfo_ad_skip;//广告跳过布局

        @BindView(R.id.item_videotrytosee_noad_vip_layout)
        View item_videotrytosee_noad_vip;//会员去广告布局

        @BindView(R.id.item_videotrytosee_noad_vip)
        View item_videotrytosee_noad_vip_text;//会员去广告

        @BindView(R.id.item_videotrytosee_ad)
        View item_videotrytosee_ad;//广告长按模糊背景

        @BindView(R.id.item_videotrytosee_noad_konwdetial)
        TextView item_videotrytosee_noad_konwdetial;//了解更多
        @BindView(R.id.item_videotrytosee_noad_konwdetial_fullscreen)
        ImageView item_videotrytosee_noad_konwdetial_fullscreen;//全屏


        ViewHolder(View view) {
            // ButterKnife finds the matching binding class for this holder and fills the annotated
            // fields.
            ButterKnife.bind(this, view);
        }

        //恢复试看面板状态（购买完成或再看一次）
        private void buyOverOrAgain(boolean isAgain) {
            frameLayoutRoot.setClickable(false);
            frameLayoutRoot.setBackgroundColor(ContextCompat.getColor(activity, R.color.videoinfo_trysee_bg0));
            tryToSeeTime = false;
            FiveSeconds = false;
            FiveSecondsTime = 0;
            viewHolder.itemVideotrytoseeTryseetext.setVisibility(isAgain ? View.VISIBLE : View.GONE);
            viewHolder.item_videotrytosee_tryseeover.setVisibility(View.GONE);
            viewHolder.item_videotrytosee_trysee_again.setVisibility(View.GONE);
        }

        @OnClick({R.id.item_videotrytosee_tryseetext, R.id.item_videotrytosee_noad_vip, R.id.item_videotrytosee_trysee_buy, R.id.item_videotrytosee_trysee_vip, R.id.item_videoinfo_ad_skip, R.id.item_videotrytosee_noad_konwdetial_fullscreen, R.id.item_videotrytosee_trysee_back_layout, R.id.item_videotrytosee_trysee_again, R.id.list_ad_view_img_small_claose})
        public void onViewClicked(View view) {
            // Example: with ClickTime 10000, a click at 10700 (700 ms later) is ignored and one at
            // 10801 is accepted and becomes the new ClickTime.
            long ClickTimes = System.currentTimeMillis();
            if ((ClickTimes - ClickTime) <= 800) {
                return;
            }
            ClickTime = ClickTimes;

            // The first switch either maps a purchase button to an action string for the second
            // switch, or handles the click directly and returns.
            String action = "";
            switch (view.getId()) {
                case R.id.item_videotrytosee_tryseetext://开通vip
                    action = purchaseInfo.action;
                    break;
                // This id belongs to the view bound as item_videotrytosee_noad_vip_text, not to
                // the field named item_videotrytosee_noad_vip.
                case R.id.item_videotrytosee_noad_vip://开通vip
                    action = "buy_vip";
                    break;
                case R.id.item_videotrytosee_trysee_vip: //续看
                    // Mirrors setTryToSeeUi: with one item the vip button shows item 0, otherwise
                    // item 1.
                    if (purchaseInfo.purchase_content.items.size() == 1) {
                        action = purchaseInfo.purchase_content.items.get(0).action;
                    } else {
                        action = purchaseInfo.purchase_content.items.get(1).action;
                    }
                    break;
                case R.id.item_videotrytosee_trysee_buy://购买电影票跟开通vip
                    // Only reachable when the buy button is visible, which setTryToSeeUi allows
                    // only with two or more items.
                    action = purchaseInfo.purchase_content.items.get(0).action;
                    break;
                case R.id.item_videotrytosee_trysee_again://再看一次
                    //重播
                    jzVideo.startButton.setImageResource(R.drawable.jz_click_pause_selector);
                    jzVideo.seekToInAdvance = 0;
                    jzVideo.mediaInterface.seekTo(0);
                    jzVideo.mediaInterface.start();
                    jzVideo.progressBar.setProgress(0);
                    jzVideo.bottomProgressBar.setProgress(0);
                    buyOverOrAgain(true);
                    return;
                case R.id.item_videotrytosee_noad_konwdetial_fullscreen://全屏
                    // Ignored once playback has completed.
                    if (jzVideo.state == Jzvd.STATE_AUTO_COMPLETE) {
                        return;
                    }
                    if (ScreenFullscreen) {
                        //竖屏
                        Jzvd.backPress();
                    } else {
                        jzVideo.gotoFullscreen();
                    }
                    return;
                case R.id.item_videotrytosee_trysee_back_layout://返回
                    MyToash.Log("backPress222", "sss");
                    jzVideo.backPress2();
                    return;
                case R.id.item_videoinfo_ad_skip://跳过广告
                    // Continues only when LoginUtils.goToLogin returns true. Any response counts
                    // as success: the timer is cancelled, the ad hidden, the trial panel shown if
                    // probation is 1, and the video started if it has a URL. Errors are ignored,
                    // so the ad keeps running.
                    if (LoginUtils.goToLogin(activity)) {
                        //广告消耗积分
                        ReaderParams params = new ReaderParams(activity);
                        params.putExtraParams("video_id", baseVideo.video_id);
                        // A chapter id of 0 is not sent.
                        if (baseVideo.chapter_id != 0) {
                            params.putExtraParams("chapter_id", baseVideo.chapter_id);//选集id
                        }
                        HttpUtils.getInstance(activity).sendRequestRequestParams("/advert/remove-ad", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                            @Override
                            public void onErrorResponse(String error) {

                            }

                            @Override
                            public void onResponse(String response) {

                                cancleCountDownTimer();

                                setBigAdGone();
                                if ((videoInfoBeen.purchase_info != null) && videoInfoBeen.purchase_info.probation == 1) {
                                    setTryToSeeUi(true);
                                }
                                if (!TextUtils.isEmpty(videoInfoBeen.info.resource_url)) {
                                    jzVideo.startVideoAfterPreloading();
                                }
                            }
                        });
                    }
                    return;

                case R.id.list_ad_view_img_small_claose:
                    // Hides only the small ad; onStatePlaying may show it again later.
                    viewHolder.list_ad_view_layout_small.setVisibility(View.GONE);
                    return;
            }

            // "dialog" opens recharge without a login check. Every other action needs goToLogin to
            // return true, and an unknown or empty action then does nothing.
            switch (action) {
                case "dialog":
                    activity.startActivity(new Intent(activity, RechargeActivity.class));
                    break;
                default:
                    if (LoginUtils.goToLogin(activity)) {
                        // buy_coupon opens the same recharge screen as buy_vip but with the
                        // MovieTicke extra set to true.
                        if (action.equals("buy_coupon")) {
                            activity.startActivity(new Intent(activity, RechargeActivity.class).putExtra("MovieTicke", true));
                        } else if (action.equals("buy_vip")) {
                            activity.startActivity(new Intent(activity, RechargeActivity.class));
                        } else if (action.equals("cost_coupon")) {//电影票
                            // On any response the activity's buySuccess runs; errors are ignored.
                            ReaderParams params = new ReaderParams(activity);
                            params.putExtraParams("video_id", baseVideo.video_id);//视频id
                            HttpUtils.getInstance(activity).sendRequestRequestParams("/video/buy-confirm", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                                @Override
                                public void onErrorResponse(String error) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    activity.buySuccess();

                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    //恢复UI（试看被购买了）
    public void buySuccessRefarshUi() {
        // Setting probation to 0 stops setCurrentTime's trial checks. Playback resumes only if the
        // player stopped for trial end, is not playing, and no ad is running.
        videoInfoBeen.purchase_info.probation = 0;
        if (jzVideo.TrySeeOver && !jzVideo.mediaInterface.isPlaying() && !IsAdIng) {
            jzVideo.mediaInterface.start();
        }
        viewHolder.buyOverOrAgain(false);
    }

    /**
     * isLoginRefarsh is stored for setUi. A fresh load also clears both trial-over flags, while a
     * login refresh keeps them so the previous state can be compared.
     */
    public void initUI(VideoInfoBeen videoInfoBeen, boolean isLoginRefarsh) {
        Loginrefarsh = isLoginRefarsh;
        if (!isLoginRefarsh) {//非登录刷新过来的
            tryToSeeTime = false;
            jzVideo.TrySeeOver = false;
        }
        initUI(videoInfoBeen);
    }

    /**
     * Uses whatever Loginrefarsh currently holds, since only the two-argument overload changes it.
     */
    public void initUI(VideoInfoBeen videoInfoBeen) {
        this.videoInfoBeen = videoInfoBeen;
        purchaseInfo = videoInfoBeen.purchase_info;
        viewHolder.item_videotrytosee_trysee_again.setVisibility(View.GONE);

        setUi();

    }

    /**
     * Example: advert[0].ad_type non-zero with probation 1 runs the ad first, and the trial panel
     * appears after it via finalShowTrySee. ad_type 0 with probation 1 shows the trial panel and
     * starts the video at once.
     */
    private void setUi() {
        if (!Loginrefarsh) {//非登录刷新（和购买打赏刷新）过来的
            FiveSeconds = false;//恢复5秒隐藏设置
            FiveSecondsTime = 0;
        }

        //视频底部试看UI
        boolean showTrySee;
        boolean showAd;
        List<BaseAd> advert = videoInfoBeen.advert;
        if (advert == null || advert.isEmpty()) {//广告列表是否为空
            showAd = false;
        } else {
            if (videoInfoBeen.advert.get(0).ad_type == 0) {//不显示广告
                showAd = false;
            } else {
                showAd = true;
            }
        }
        if ((purchaseInfo != null) && purchaseInfo.probation == 1) {
            showTrySee = true;
        } else {
            showTrySee = false;
        }


        // A login refresh only handles things turning off; it never shows a panel that was not
        // already shown.
        if (Loginrefarsh) {//登录购买（或打赏）刷新过来的
            if (oldShowTrySee && !showTrySee) {//之前是在试看模式状态（面板可见） 现在购买了
                buySuccessRefarshUi();
            }
            if (oldShowAd && !showAd) {//之前是在看广告状态（面板样子） 现在刷新可免广告了
                // Only an ad still on screen is cut short.
                if (viewHolder.list_ad_view_layout.getVisibility() == View.VISIBLE) {//广告没看完情况此时下一个广告默认图片是显示的
                    cancleCountDownTimer();
                    if (!TextUtils.isEmpty(videoInfoBeen.info.resource_url)) {
                        jzVideo.startVideoAfterPreloading();
                    }
                    setBigAdGone();
                }
            }
        } else {//初始化UI，或非登录刷新回来的UI
            if (showTrySee && !showAd) {//是否显示挂底部试看
                setTryToSeeUi(true);
            } else {
                viewHolder.item_videotrytosee_layout.setVisibility(View.GONE);
            }
            if (!showAd) {//是否显示广告面板
                setBigAdGone();
                String result_url = videoInfoBeen.info.resource_url;
                // Playback starts only for a non-empty URL that begins with "http".
                if (!TextUtils.isEmpty(result_url) && result_url.startsWith("http")) {
                    jzVideo.startVideo();
                }
            } else {
                // Ad path: IsAdIng stays true until cancleCountDownTimer runs.
                IsAdIng = true;
                viewHolder.item_videotrytosee_noad_vip_text.setBackground(MyShape.setMyshapeStroke(activity, 50, 1, ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_skoe), ContextCompat.getColor(activity, R.color.videoinfo_try_skip_bg)));
                viewHolder.item_videoinfo_ad_skip.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 50), ContextCompat.getColor(activity, R.color.videoinfo_try_skip_bg)));
                viewHolder.item_videotrytosee_noad_konwdetial.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 50), ContextCompat.getColor(activity, R.color.red)));
                viewHolder.item_videotrytosee_noad_konwdetial_fullscreen.setImageResource(ScreenFullscreen ? R.drawable.jz_shrink : R.drawable.jz_enlarge);


                mJL_baseAd = videoInfoBeen.advert.get(0);
                if (mJL_baseAd.time != 0) {//广告限时(秒)
                    totalAdTime = mJL_baseAd.time;
                }
                //显示跳过所需积分
                if (!TextUtils.isEmpty(mJL_baseAd.desc)) {
                    viewHolder.item_videoinfo_ad_skip_line.setVisibility(View.VISIBLE);
                    viewHolder.item_videoinfo_ad_skip_jifen.setText(mJL_baseAd.desc);
                } else {
                    viewHolder.item_videoinfo_ad_skip_line.setVisibility(View.VISIBLE);
                    viewHolder.item_videoinfo_ad_skip_jifen.setText("广告加载中");
                }

                // Copied into a local so the anonymous callback below can capture it.
                boolean finalShowTrySee = showTrySee;
                // Video error, ad error, ad close and countdown expiry all end the ad the same way
                // through onAfterVideo; onAdShow does nothing.
                BaseAd.RewardVideoAdCallback rewardVideoAdCallback = new BaseAd.RewardVideoAdCallback() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onVideoError() {
                        onAfterVideo();
                    }

                    @Override
                    public void onAdClose() {
                        onAfterVideo();
                    }

                    @Override
                    public void onAdError() {
                        onAfterVideo();
                    }

                    public void onAfterVideo() {
                        cancleCountDownTimer();
                        //播放地址
                        if (!TextUtils.isEmpty(videoInfoBeen.info.resource_url)) {
                            jzVideo.startVideoAfterPreloading();
                        }
                        setBigAdGone();
                        if (finalShowTrySee) {
                            setTryToSeeUi(true);
                        }
                    }
                };
                // The ad's time limit counts down on the skip button; when it runs out the ad
                // ends as if closed. The host pauses and resumes it with the screen.
                countDownTimer = new MyCountDownTimer(totalAdTime * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up so the label never reads 0s before onFinish: 9400 ms gives
                        // (9400+999)/1000 = 10 → "10s", and 400 ms gives "1s".
                        viewHolder.item_videoinfo_ad_skip_time.setText((millisUntilFinished + 999) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        rewardVideoAdCallback.onAdClose();
                    }
                };
                // The countdown starts before the ad is requested, so the limit also covers ad
                // loading time.
                countDownTimer.start();
                mJL_baseAd.startRewardVideoAd(activity, rewardVideoAdCallback);
            }
        }
        oldShowTrySee = showTrySee;
        oldShowAd = showAd;


        // On every setUi, advert[1] with a non-zero ad_type is loaded into the small ad container,
        // passing 11.
        List<BaseAd> advert1 = videoInfoBeen.advert;
        if (advert1 != null && advert1.size() > 1 && videoInfoBeen.advert.get(1).ad_type != 0) {
            videoInfoBeen.advert.get(1).setAd(activity, viewHolder.list_ad_view_layout_small, 11);
        }
    }

    /**
     * Example: with the panel visible, a first call at 2000 sets FiveSecondsTime to 7000, and a
     * call at or after 7000 switches the text once. Once currentTime reaches totalTime, e.g. 60000
     * for probation_time 60, the player pauses and the trial-over panel appears with back and
     * replay.
     */
    public void setCurrentTime(int currentTime) {
        if (videoInfoBeen.purchase_info != null) {
            if (videoInfoBeen.purchase_info.probation == 1) {
                if (viewHolder.item_videotrytosee_layout.getVisibility() == View.VISIBLE) {//团团转是可见的
                    if (FiveSecondsTime == 0) {
                        FiveSecondsTime = currentTime + 5000;
                    }
                    if (currentTime >= totalTime) {//试看时间完了
                        tryToSeeTime = true;
                        FiveSeconds = false;
                        FiveSecondsTime = 0;
                        jzVideo.TrySeeOver = true;
                        jzVideo.mediaInterface.pause();
                        frameLayoutRoot.setClickable(true);
                        viewHolder.itemVideotrytoseeTryseetext.setVisibility(View.GONE);
                        viewHolder.item_videotrytosee_tryseeover.setVisibility(View.VISIBLE);
                        frameLayoutRoot.setBackgroundColor(ContextCompat.getColor(activity, R.color.videoinfo_trysee_bg));
                        viewHolder.item_videotrytosee_trysee_back.setVisibility(View.VISIBLE);
                        viewHolder.item_videotrytosee_trysee_again.setVisibility(View.VISIBLE);
                    } else {
                        if (currentTime >= FiveSecondsTime && !FiveSeconds) {//试看时间未完结
                            FiveSeconds = true;
                            viewHolder.itemVideotrytoseeTryseetext.setTextColor(ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_text));//文字颜色
                            viewHolder.itemVideotrytoseeTryseetext.setText(purchaseInfo.probation_purchase); //专属福利
                        }
                    }
                }

            }

            // Runs on every call, even without a trial. A stored counter grows by 0.3 per call
            // until it reaches the stored duration, e.g. duration 60 needs 200 calls, and then the
            // task request is sent.
            if (UserUtils.isLogin(activity) && !isFinishTask && welfare_switch == 1) {
                int one_minute_task_state = ShareUitls.getInt(activity, "One_minute_task_state", 0); // 一分钟任务状态
                int One_minute_task_duration = ShareUitls.getInt(activity, "One_minute_task_duration", 0); // 一分钟任务时长
                MyToash.Log("taskdebug", "One_minute_task_state--" + one_minute_task_state);
                MyToash.Log("taskdebug", "One_minute_task_duration--" + One_minute_task_duration);
                if (one_minute_task_state == 0 && One_minute_task_duration > 0) {
                    // 增加观看视频一分钟积分的功能
                    float One_minute_task_currentTime = ShareUitls.getDouble(activity, "One_minute_task_current", 0); // 一分钟任务当前时间
                    MyToash.Log("taskdebug", "One_minute_task_current--" + One_minute_task_currentTime);
                    if (One_minute_task_currentTime >= One_minute_task_duration) {
                        isFinishTask = true;
                        ReaderParams readerParams = new ReaderParams(activity);
                        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/one-minute-task", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                            @Override
                            public void onErrorResponse(String error) {
                                MyToash.Log("taskdebug", "one_minute_task--onResponse:" + error);
                            }

                            @Override
                            public void onResponse(String response) {
                                MyToash.Log("taskdebug", "one_minute_task--onResponse:" + response);
                                // Only the exact body "true" marks the task done and resets the
                                // counter. Any other outcome leaves the state at 0, but
                                // isFinishTask blocks a retry from this instance.
                                if (!TextUtils.isEmpty(response) && response.equals("true")) {
                                    MyToash.ToashSuccess(activity, "看视频领取积分成功");
                                    ShareUitls.putInt(activity, "One_minute_task_state", 1);
                                    ShareUitls.putDouble(activity, "One_minute_task_current", 0);
                                }
                            }
                        });
                    } else {
                        ShareUitls.putDouble(activity, "One_minute_task_current", One_minute_task_currentTime + 0.3f);
                    }
                }
            }
        }

    }

    /**
     * The flag is always stored so chengUi can reapply it. In portrait with a trial, the trial
     * text sits 40 dp above the bottom when the value is true and 15 dp otherwise.
     */
    public void jzvdUiINVISIBLE(boolean visible) {
        VISIBLE = visible;
        if (!ScreenFullscreen) {
            if (videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1) {//底部试看按钮
                if (visible) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.itemVideotrytoseeTryseetext.getLayoutParams();
                    layoutParams.bottomMargin = ImageUtil.dp2px(activity, 40);
                    viewHolder.itemVideotrytoseeTryseetext.setLayoutParams(layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.itemVideotrytoseeTryseetext.getLayoutParams();
                    layoutParams.bottomMargin = ImageUtil.dp2px(activity, 15);
                    viewHolder.itemVideotrytoseeTryseetext.setLayoutParams(layoutParams);
                }
            }
        }
    }

    //activity切换方向的时候响应前端
    public void chengUi(boolean ScreenFullscreen) {
        MyToash.Log("frameLayoutRoot1", ScreenFullscreen + "");

        this.ScreenFullscreen = ScreenFullscreen;
        //广告相关UI改变
        if (ScreenFullscreen) {//横屏
            //返回和再看一次按钮
            FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) viewHolder.item_videotrytosee_trysee_back.getLayoutParams();
            backParams.leftMargin = ImageUtil.dp2px(activity, 30);
            viewHolder.item_videotrytosee_trysee_back.setLayoutParams(backParams);

            FrameLayout.LayoutParams againParams = (FrameLayout.LayoutParams) viewHolder.item_videotrytosee_trysee_again.getLayoutParams();
            againParams.leftMargin = ImageUtil.dp2px(activity, 30);
            viewHolder.item_videotrytosee_trysee_again.setLayoutParams(againParams);


            //小广告
            ViewGroup.LayoutParams smallAdParams = viewHolder.list_ad_view_layout_small.getLayoutParams();
            // Half the screen height at a 13:8 ratio, e.g. height 1080 gives 540 × 332 (4320 / 13
            // = 332.3, truncated).
            smallAdParams.width = ScreenSizeUtils.getInstance(activity).getScreenHeight() / 2;
            smallAdParams.height = smallAdParams.width * 8 / 13;
            viewHolder.list_ad_view_layout_small.setLayoutParams(smallAdParams);

        } else {//竖屏

            //返回和再看一次按钮
            FrameLayout.LayoutParams againParams = (FrameLayout.LayoutParams) viewHolder.item_videotrytosee_trysee_again.getLayoutParams();
            againParams.leftMargin = ImageUtil.dp2px(activity, 10);
            viewHolder.item_videotrytosee_trysee_again.setLayoutParams(againParams);
            FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) viewHolder.item_videotrytosee_trysee_back.getLayoutParams();
            backParams.leftMargin = ImageUtil.dp2px(activity, 10);
            viewHolder.item_videotrytosee_trysee_back.setLayoutParams(backParams);

            //小广告
            ViewGroup.LayoutParams smallAdParams = viewHolder.list_ad_view_layout_small.getLayoutParams();
            // Portrait uses half the width, e.g. 1080 gives the same 540 × 332.
            smallAdParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() / 2;
            smallAdParams.height = smallAdParams.width * 8 / 13;
            viewHolder.list_ad_view_layout_small.setLayoutParams(smallAdParams);
        }

        if ((videoInfoBeen.purchase_info != null) && videoInfoBeen.purchase_info.probation == 1) {//试看还是显示的
            //试看试看完成后改变
            if (ScreenFullscreen) {//横屏
                ViewGroup.LayoutParams layoutParams = viewHolder.item_videotrytosee_tryseeover.getLayoutParams();
                layoutParams.width = ImageUtil.dp2px(activity, 300);
                viewHolder.item_videotrytosee_tryseeover.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) viewHolder.itemVideotrytoseeTryseetext.getLayoutParams();
                layoutParams1.bottomMargin = ImageUtil.dp2px(activity, 40);
                viewHolder.itemVideotrytoseeTryseetext.setLayoutParams(layoutParams1);
            } else {
                // setCurrentTime shows the back button again on the next trial end; the margin is
                // then reapplied from the stored VISIBLE.
                viewHolder.item_videotrytosee_trysee_back.setVisibility(View.GONE);//去掉竖屏试看完成返回键
                jzvdUiINVISIBLE(VISIBLE);
            }
        }

        //改变位置
        List<BaseAd> advert = videoInfoBeen.advert;
        if (advert != null && !advert.isEmpty()) {//广告列表是否为空
            // The same ad_type check as setUi, so layout changes apply only when the big ad path
            // is in use.
            if (videoInfoBeen.advert.get(0).ad_type != 0) {//显示广告
                if (ScreenFullscreen) {//横屏
                    FrameLayout.LayoutParams vipParams = (FrameLayout.LayoutParams) viewHolder.item_videotrytosee_noad_vip.getLayoutParams();
                    vipParams.bottomMargin = ImageUtil.dp2px(activity, 30);
                    viewHolder.item_videotrytosee_noad_vip.setLayoutParams(vipParams);

                    // Keeps the fullscreen button icon in line with the mode, matching the initial
                    // choice in setUi.
                    viewHolder.item_videotrytosee_noad_konwdetial_fullscreen.setImageResource(R.drawable.jz_shrink);

                    //大广告区域大小 横屏时为竖屏大下
                    FrameLayout.LayoutParams bigAdParams = (FrameLayout.LayoutParams) viewHolder.list_ad_view_layout.getLayoutParams();
                    bigAdParams.width = ScreenSizeUtils.getInstance(activity).getScreenHeight();
                    bigAdParams.height = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                    viewHolder.list_ad_view_layout.setLayoutParams(bigAdParams);
                } else {//竖屏

                    viewHolder.item_videotrytosee_noad_konwdetial_fullscreen.setImageResource(R.drawable.jz_enlarge);

                    FrameLayout.LayoutParams vipParams = (FrameLayout.LayoutParams) viewHolder.item_videotrytosee_noad_vip.getLayoutParams();
                    vipParams.bottomMargin = ImageUtil.dp2px(activity, 10);
                    viewHolder.item_videotrytosee_noad_vip.setLayoutParams(vipParams);

                    //大广告区域大小
                    FrameLayout.LayoutParams bigAdParams = (FrameLayout.LayoutParams) viewHolder.list_ad_view_layout.getLayoutParams();
                    bigAdParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                    bigAdParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    viewHolder.list_ad_view_layout.setLayoutParams(bigAdParams);
                }
            }
        }
    }

    public void onDestroy() {
        // Releases only the ad started by setUi; the countdown timer is stopped separately through
        // cancleCountDownTimer.
        if (mJL_baseAd != null) mJL_baseAd.onDestroy();
    }
}
