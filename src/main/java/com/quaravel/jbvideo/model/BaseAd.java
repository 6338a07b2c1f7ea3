/*
 * Holds one ad slot as the server sends it, and shows it either inside a FrameLayout or as a
 * full-screen reward video. The setAd overloads work out a width and height in pixels from the
 * slot type and the screen size. startAd then resizes the container and hands the bean to
 * WebAdshow when ad_url_type is 1 or 2, or to TTAdShow when it is 3. The reward path goes from
 * startRewardVideoAd to loadRewardVideoAd, which asks TTAdNative for an ad, attaches its
 * interaction and download listeners, and shows it once its video is cached. The loader and the
 * loaded ad live in fields that onDestroy drops.
 */
package com.quaravel.jbvideo.model;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quaravel.jbvideo.ui.bwad.TTAdManagerHolder;
import com.quaravel.jbvideo.ui.bwad.TTAdShow;
import com.quaravel.jbvideo.ui.bwad.WebAdshow;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

/**
 * The public fields follow the ad keys sent by the server. startAd also writes to ad_width and
 * ad_height, so after a call they hold display sizes rather than the values that arrived.
 */
public class BaseAd {
    /**
     * 广告id
     */
    public String advert_id;
    /**
     * 广告类型
     */
    public int ad_type;
    /**
     * 广告标题
     */
    public String ad_title;
    /**
     * 广告图片
     */
    public String ad_image;
    /**
     * 点击跳转链接
     */
    public String ad_skip_url;
    /**
     * 跳转链接类型：1 h5链接 2安卓appkey 3 穿山甲广告
     */
    public int ad_url_type;
    /**
     * 广告位宽
     */
    public int ad_width;
    /**
     * 广告位高
     */
    public int ad_height;
    /**
     * 安卓key
     */
    public  String ad_android_key;
    public int time;
    /**
     * 是否达到最大数量
     */
    public boolean ISMaxCount;
    public  String desc;
    public String getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(String advert_id) {
        this.advert_id = advert_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getAd_skip_url() {
        return ad_skip_url;
    }

    public void setAd_skip_url(String ad_skip_url) {
        this.ad_skip_url = ad_skip_url;
    }

    public int getAd_url_type() {
        return ad_url_type;
    }

    public void setAd_url_type(int ad_url_type) {
        this.ad_url_type = ad_url_type;
    }

    public int getAd_width() {
        return ad_width;
    }

    public void setAd_width(int ad_width) {
        this.ad_width = ad_width;
    }

    public int getAd_height() {
        return ad_height;
    }

    public void setAd_height(int ad_height) {
        this.ad_height = ad_height;
    }

    public String getAd_android_key() {
        return ad_android_key;
    }

    public void setAd_android_key(String ad_android_key) {
        this.ad_android_key = ad_android_key;
    }

    @Override
    public String toString() {
        return "BaseAd{" +
                "advert_id='" + advert_id + '\'' +
                ", ad_type=" + ad_type +
                ", ad_title='" + ad_title + '\'' +
                ", ad_image='" + ad_image + '\'' +
                ", ad_skip_url='" + ad_skip_url + '\'' +
                ", ad_url_type=" + ad_url_type +
                ", ad_width=" + ad_width +
                ", ad_height=" + ad_height +
                ", ad_android_key='" + ad_android_key + '\'' +
                '}';
    }

    /**
     * Carries load failure, show, close and playback error from loadRewardVideoAd to the caller.
     * No method reports the reward itself, because onRewardVerify and onVideoComplete only log.
     */
    public interface RewardVideoAdCallback {
        void onAdError();
        void onAdShow();
        void onAdClose();
        void onVideoError();
    }
    /**
     * Only the TTAdShow path in startAd receives this callback; the web path does not pass it on.
     */
    public interface AdCallback {
        void onAdError();
    }

    /**
     * Without a callback, startAd builds TTAdShow through its constructor that takes no
     * AdCallback.
     */
    public void setAd(Activity activity, FrameLayout mRlBaseBannerAd, int type) {
        setAd(activity,mRlBaseBannerAd,type,null);
    }
    /**
     * Only type 0 computes a height from the slot. For example, on a 1080 px screen where 20 dp is
     * 60 px, width is 1020, and a 600×300 slot gives 1020*300/600 = 510. IS_SQUARE uses a fixed
     * 150×100 dp box. Type 8 keeps the full screen width. Every other type gets the screen width
     * minus the margin, and its height stays 0.
     */
    public void setAd(Activity activity, FrameLayout mRlBaseBannerAd,int type,AdCallback adCallback) {
        MyToash.Log("TTAdShow",type+"  "+this.toString());
        ViewGroup.LayoutParams layoutParams = mRlBaseBannerAd.getLayoutParams();
        int height = 0;
        int left = ImageUtil.dp2px(activity, 20);
        int screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        int width = screenWidth;
        if (type == 0) {  //横版广告
            width = screenWidth - left;
            // With a zero stored width or height the ratio cannot be used, so a 3:1 banner is
            // assumed: 1020 wide gives 340 high.
            if (getAd_width() == 0 || getAd_height() == 0) {
                height = width / 3;
            } else {
                height = width * getAd_height() / getAd_width();
            }
        } else if (type == IS_SQUARE) {  //正方形
            width = ImageUtil.dp2px(activity, 150);
            height = ImageUtil.dp2px(activity, 100);
        } else if (type != 8) {
            width = screenWidth - left;
            if (type == 0) {
                height = width / 3;
            }
        }
        MyToash.Log("TTAdShow", "width==" + getAd_width() + "  ------height==" + getAd_height());
        //根据类型显示广告
        startAd(activity, mRlBaseBannerAd, type, layoutParams, width, height,adCallback);
    }

    /**
     * In full screen the screen height becomes the width and the screen width becomes the height.
     * Otherwise the full screen width is used with a height of -1. Both cases go through startAd
     * as IS_lIST, so the container gets this width and a wrapping height.
     */
    public void setAd(Activity activity, FrameLayout mRlBaseBannerAd, boolean fullScreen, AdCallback adCallback) {
        ViewGroup.LayoutParams layoutParams = mRlBaseBannerAd.getLayoutParams();
        int width = 0;
        int height = 0;
        if (fullScreen) {
            width = ScreenSizeUtils.getInstance(activity).getScreenHeight();
            height = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        } else {
            width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
            height = -1;
        }
        //根据类型显示广告
        startAd(activity, mRlBaseBannerAd, IS_lIST, layoutParams, width, height, adCallback);
    }


    /**
     * Every type except IS_SQUARE gets the computed width and WRAP_CONTENT height on the
     * container. The bean's own ad_width and ad_height are then overwritten with the size the
     * renderer should use. A later type 0 setAd on the same object therefore takes its ratio from
     * these values.
     */
    private void startAd(Activity activity, FrameLayout mRlBaseBannerAd, int type, ViewGroup.LayoutParams layoutParams, int width, int height, AdCallback adCallback) {
        if (type != IS_SQUARE) {//正方形
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRlBaseBannerAd.setLayoutParams(layoutParams);
        }
        // Web ads receive the size in pixels, while the TTAdShow branch below receives it
        // converted to dp.
        if (ad_url_type==1||ad_url_type == 2) {  //h5
            setAd_height(height);
            setAd_width(width);
            WebAdshow.webAdshow(activity, mRlBaseBannerAd, this, type);
        } else if (ad_url_type == 3) {   //穿山甲
            // A square slot keeps the server's ad_width and ad_height in this branch, since the
            // fixed box is not written back.
            if (type != IS_SQUARE) {
                setAd_height(ImageUtil.px2dip(activity, height));
                setAd_width(ImageUtil.px2dip(activity, width));
            }
            TTAdShow ttAdShow = null;
            if (adCallback == null) {
                ttAdShow = new TTAdShow(activity, type, this);
            }else {
                ttAdShow=new TTAdShow(activity, type, this,adCallback);
            }
            ttAdShow.getTodayOneBanner(mRlBaseBannerAd);
        }

    }


    public static final int IS_SQUARE = 11;//正方形

    public static final int IS_lIST = 10;//搜素列表穿插

    // 穿山甲
    boolean mHasShowDownloadActive;
    /**
     * Made anew from TTAdManagerHolder on each load. It is cleared if the activity is gone when
     * the video is cached, or by onDestroy while an ad is still held.
     */
    TTAdNative mTTAdNative;
    /**
     * False from the start of a load until onRewardVideoCached sets it to true.
     */
    private boolean mIsLoaded = false;
    /**
     * Holds the ad between onRewardVideoAdLoad and onRewardVideoCached. It is set to null right
     * after showing, so this field never shows the same ad twice.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * codeId is sent as the ad code id. The state is cleared first so an ad from an earlier load
     * is never shown. The ad is not shown on load but only once its video is cached.
     * rewardVideoAdCallback must not be null, because every path calls it without a check.
     */
    public void loadRewardVideoAd(Activity activity, String codeId, RewardVideoAdCallback rewardVideoAdCallback) {
        MyToash.Log("BaseAd"," loadRewardVideoAd ");
        // State is reset before the request so that the cache callback can only show the ad from
        // this load.
        mIsLoaded = false;
        mttRewardVideoAd = null;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        //创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                                  .setCodeId(codeId)
                                  .setExpressViewAcceptedSize(500, 500)
                                  .setOrientation(TTAdConstant.VERTICAL)
                                  .build();

        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A failed load ends here, and no field is changed.
            @Override
            public void onError(int code, String message) {
                Log.e("loadRewardVideoAd", "Callback --> " + "onError: " + code + ", " + message);
                rewardVideoAdCallback.onAdError();
            }

            // The listeners are attached when the ad object arrives, before its video is cached,
            // so they are in place when onRewardVideoCached shows it.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("loadRewardVideoAd", "Callback --> " + "onRewardVideoAdLoad");
                Log.e("loadRewardVideoAd", "rewardVideoAd loaded 广告类型：" + ad.getRewardVideoAdType());
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("loadRewardVideoAd", "Callback --> " + "rewardVideoAd show");
                        rewardVideoAdCallback.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("loadRewardVideoAd", "Callback --> " + "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("loadRewardVideoAd", "Callback --> " + "rewardVideoAd close");
                        rewardVideoAdCallback.onAdClose();
                    }

                    //视频播发完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.e("loadRewardVideoAd", "Callback --> " + "rewardVideoAd complete");

                    }

                    @Override
                    public void onVideoError() {
                        Log.e("loadRewardVideoAd", "Callback --> " + "rewardVideoAd error");
                        rewardVideoAdCallback.onVideoError();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                                   " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e("loadRewardVideoAd", "Callback onRewardVerify --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("loadRewardVideoAd", "Callback onSkippedVideo --> " + "rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting the flag lets the next download log its "downloading" message
                        // again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("loadRewardVideoAd DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        // Logs the downloading message only on the first progress callback after
                        // an idle state, not on every progress update.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.e("loadRewardVideoAd", "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("loadRewardVideoAd DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        Log.e("loadRewardVideoAd", "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("loadRewardVideoAd DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        Log.e("loadRewardVideoAd", "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("loadRewardVideoAd DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        Log.e("loadRewardVideoAd", "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("loadRewardVideoAd DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        Log.e("loadRewardVideoAd", "安装完成，点击下载区域打开");
                    }
                });
            }

            // Showing happens here and not on load. If the activity is null, destroyed or
            // finishing, the ad and the loader are dropped and nothing is shown.
            @Override
            public void onRewardVideoCached() {
                Log.e("loadRewardVideoAd", "Callback --> " + "onRewardVideoCached");
                mIsLoaded = true;
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    mttRewardVideoAd = null;
                    mTTAdNative = null;
                    Log.e("loadRewardVideoAd", "activity已销毁");
                    return;
                }
                //note:必须在onRewardVideoCached回调后，在合适的时机展示，否则可能会出现视频无法播放，或者播放再本次缓存的视频上。
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Cleared after showing, so a later cache callback reaches the else branch and
                    // does not show this ad again.
                    mttRewardVideoAd = null;
                } else {
                    Log.e("loadRewardVideoAd", "请先加载广告");
                }
            }
        });

    }



    /**
     * Passes ad_skip_url as the ad code id, so for a reward slot that field must hold the code id,
     * not a link.
     */
    public void startRewardVideoAd(Activity mActivity, RewardVideoAdCallback rewardVideoAdCallback) {
        MyToash.Log("BaseAd"," startRewardVideoAd ");

        loadRewardVideoAd(mActivity, ad_skip_url, rewardVideoAdCallback);


    }

    /**
     * destory
     */
    public void onDestroy() {
        // References are dropped only while an unshown ad is held. After an ad has been shown,
        // mttRewardVideoAd is already null, so mTTAdNative is kept.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
            mTTAdNative = null;
        }
    }
}
