/*
 * Builds a sharing poster in two copies, one on screen and one save layout, and lets the user save
 * it to the gallery or share it. initView sizes both copies as fixed fractions of the screen width
 * and sets qrCodeSize. initData requests "/share/app", and initInfo parses the reply into appShare
 * and fills both copies, including a QR code generated from the reply's URL. The save and share
 * buttons render share_app_bg_sava_layout into shareBitmap on a worker thread unless a usable
 * bitmap already exists. They then save it through ImageUtil or hand it to MyShare with the
 * reply's title and description. The top-bar button opens PublicActivity, and activity results are
 * forwarded to UMShareAPI.
 */
package com.quaravel.jbvideo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.model.AppShare;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.MyShare;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * 推广页面
 * AppShareActivity
 */

public class AppShareActivity extends BaseActivity {
    @BindView(R.id.public_sns_topbar_right_other)
    RelativeLayout public_sns_topbar_right_other;
    @BindView(R.id.public_sns_topbar_right_tv)
    TextView public_sns_topbar_right_tv;
    @BindView(R.id.share_app_bg)
    LinearLayout shareAppBg;
    @BindView(R.id.share_app_bg_sava)
    LinearLayout shareAppBg_sava;
    @BindView(R.id.share_app_bg_sava_layout)
    View share_app_bg_sava_layout;
    @BindView(R.id.activity_appshare_tiele)
    TextView activityAppshareTiele;//标题
    @BindView(R.id.activity_appshare_tiele_save)
    TextView activityAppshareTiele_sava;//标题
    @BindView(R.id.activity_appshare_erweima)
    ImageView activityAppshareErweima;//二维码
    @BindView(R.id.activity_appshare_erweima_save)
    ImageView activityAppshareErweima_sava;//二维码
    @BindView(R.id.activity_appshare_des)
    TextView activityAppshareDes;//描述
    @BindView(R.id.activity_appshare_des_save)
    TextView activityAppshareDes_sava;//描述
    @BindView(R.id.activity_appshare_rule)
    TextView activityAppshareRule;//规则描述
    @BindView(R.id.activity_appshare_button_layout)
    View activity_appshare_button_layout;//生成海报
    @BindView(R.id.activity_appshare_yaoqingma)
    TextView activity_appshare_yaoqingma;//邀请码
    @BindView(R.id.activity_appshare_yaoqingma_save)
    TextView activity_appshare_yaoqingma_save;//邀请码

    /**
     * Side in pixels of both QR images, derived from the screen width in initView. initInfo uses
     * it as the size of the generated QR bitmap, so initView must run first.
     */
    int qrCodeSize;
    int screenWidth;
    /**
     * Null until the /share/app reply is parsed; until then the share button does nothing.
     */
    AppShare appShare;
    String qrCodeUrl;
    /**
     * Poster bitmap, built from the save layout on the first save or share, reused while not
     * recycled, and recycled in onDestroy once a running save is done with it.
     */
    Bitmap shareBitmap;

    /**
     * Clicks within 800 ms of the last accepted one are dropped before any branch runs.
     */
    @OnClick({R.id.activity_appshare_saveweb, R.id.activity_appshare_saveimg,R.id.public_sns_topbar_right_other})
    public void getEvent(View view) {
        long time = System.currentTimeMillis();
        if (time - createdTime <= 800L) {
            return;
        }
        createdTime = time;
        switch (view.getId()) {
            case R.id.activity_appshare_saveimg:
                // An existing bitmap that has not been recycled is saved as is; otherwise it is
                // first rendered from share_app_bg_sava_layout.
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (AppShareActivity.this) {
                                ImageUtil.saveImageToGallery(false, activity, shareBitmap);
                            }
                        }
                    }).start();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (AppShareActivity.this) {
                                shareBitmap = ImageUtil.loadBitmapFromView(share_app_bg_sava_layout);
                                ImageUtil.saveImageToGallery(false, activity, shareBitmap);
                            }
                        }
                    }).start();
                }
                break;
            case R.id.activity_appshare_saveweb:
                // The share names the poster's title and text, so it waits for /share/app's answer.
                if (appShare == null) {
                    break;
                }
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    new MyShare(activity).setFlag(0)
                            .setTitle(appShare.getTitle())
                            .setCover(appShare.getDesc())
                            .setDescription(appShare.getDesc())
                            .ShareImag(shareBitmap);
                } else {
                    // The poster is drawn on a worker thread, and MyShare is then called back on
                    // the UI thread through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            shareBitmap = ImageUtil.loadBitmapFromView(share_app_bg_sava_layout);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MyShare(activity).setFlag(0)
                                            .setTitle(appShare.getTitle())
                                            .setCover(appShare.getDesc())
                                            .setDescription(appShare.getDesc())
                                            .ShareImag(shareBitmap);
                                }
                            });
                        }
                    }).start();
                }
                break;
            case R.id.public_sns_topbar_right_other:

                Intent intent = new Intent(activity, PublicActivity.class);
                intent.putExtra("title", LanguageUtil.getString(activity, R.string.activity_my_good_friend));
                // Opens PublicActivity with OPTION 25 and the same title string the top-bar button
                // shows.
                intent.putExtra("OPTION", 25);
                startActivity(intent);
            break;
        }
    }

    @Override
    public int initContentView() {
        hasTopBar = true;
        titleResId = R.string.activity_videoinfo_menu_share;
        return R.layout.activity_appshare;
    }

    @Override
    public void initData() {
        HttpUtils.getInstance(activity).sendRequestRequestParams("/share/app",
                readerParams.generateParamsJson(), true, callback);
    }

    @Override
    public void initInfo(String json) {
        // The visible poster and its save copy get the same title, description, invite code and QR
        // image.
        appShare = new Gson().fromJson(json, AppShare.class);
        activityAppshareTiele.setText(appShare.getTitle());
        activityAppshareDes.setText(appShare.getDesc());
        String code = appShare.invite_code;
        // An empty or missing invite code leaves both code views with their layout text.
        if (code != null && !code.isEmpty()) {
            activity_appshare_yaoqingma.setText(appShare.invite_code);
            activity_appshare_yaoqingma_save.setText(appShare.invite_code);
        }
        activityAppshareRule.setText(appShare.getButton_word());
        qrCodeUrl = appShare.getQr_code();
        // A single QR bitmap, qrCodeSize pixels square, is shared by both image views.
        Bitmap bitmap = ImageUtil.Create2DCode(activity, true, qrCodeUrl, qrCodeSize, qrCodeSize);
        activityAppshareErweima.setImageBitmap(bitmap);
        activityAppshareTiele_sava.setText(appShare.getTitle());
        activityAppshareDes_sava.setText(appShare.getDesc());
        activityAppshareErweima_sava.setImageBitmap(bitmap);
    }

    @Override
    public void initView() {
        screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        ViewGroup.LayoutParams layoutParams = shareAppBg.getLayoutParams();
        // The poster keeps a 1244:2079 width-to-height ratio using integer division; for example,
        // a width of 1080 gives a height of 1805.
        layoutParams.height = screenWidth * 2079 / 1244;
        shareAppBg.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) activity_appshare_button_layout.getLayoutParams();
        // The button box is placed by fractions of the poster: its height is 63/888 and its top
        // margin 742/888 of the poster height, and its width is 425/532 of the screen. For a
        // height of 1805 and a width of 1080, that gives 128, 1508 and 862.
        linearLayoutParams.height = layoutParams.height * 63 / 888;
        linearLayoutParams.width = screenWidth * 425 / 532;
        linearLayoutParams.topMargin = layoutParams.height * 742 / 888;
        activity_appshare_button_layout.setLayoutParams(linearLayoutParams);

        linearLayoutParams = (LinearLayout.LayoutParams) activityAppshareRule.getLayoutParams();
        // The rule text width is 264/464 of the screen width.
        linearLayoutParams.width = screenWidth * 264 / 464;
        activityAppshareRule.setLayoutParams(linearLayoutParams);


        linearLayoutParams = (LinearLayout.LayoutParams) activityAppshareTiele.getLayoutParams();
        // The title sits 370/996 of the poster height from the top, which is 670 px when the
        // height is 1805.
        linearLayoutParams.topMargin = layoutParams.height * 370 / 996;
        activityAppshareTiele.setLayoutParams(linearLayoutParams);

        // The QR side is 175/464 of the screen width, which is 407 px for a width of 1080.
        qrCodeSize = screenWidth * 175 / 464;
        linearLayoutParams = (LinearLayout.LayoutParams) activityAppshareErweima.getLayoutParams();
        linearLayoutParams.width = linearLayoutParams.height = qrCodeSize;
        activityAppshareErweima.setLayoutParams(linearLayoutParams);

        initViewSave();

        // Only a GETMergeFission value of 1 shows the top-bar friend button and the invite code
        // views; any other value hides the invite code views.
        if (Constant.GETMergeFission(activity) == 1) {//合并裂变
            public_sns_topbar_right_other.setVisibility(View.VISIBLE);
            public_sns_topbar_right_tv.setText(LanguageUtil.getString(activity, R.string.activity_my_good_friend));

            activity_appshare_yaoqingma.setVisibility(View.VISIBLE);
            activity_appshare_yaoqingma_save.setVisibility(View.VISIBLE);
        } else {
            activity_appshare_yaoqingma.setVisibility(View.GONE);
            activity_appshare_yaoqingma_save.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the save poster that shareBitmap is rendered from, using its own 1352:1900 ratio; for
     * example, a width of 1080 gives a height of 1517. It relies on screenWidth being set
     * beforehand.
     */
    public void initViewSave() {
        ViewGroup.LayoutParams layoutParams = share_app_bg_sava_layout.getLayoutParams();
        layoutParams.height = screenWidth * 1900 / 1352;
        share_app_bg_sava_layout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) activityAppshareTiele_sava.getLayoutParams();
        // The title margin here is 310/753 of this poster's height.
        titleParams.topMargin = layoutParams.height * 310 / 753;
        activityAppshareTiele_sava.setLayoutParams(titleParams);

        qrCodeSize = screenWidth * 175 / 464;
        LinearLayout.LayoutParams qrParams = (LinearLayout.LayoutParams) activityAppshareErweima_sava.getLayoutParams();
        qrParams.width = qrParams.height = qrCodeSize;
        activityAppshareErweima_sava.setLayoutParams(qrParams);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK so that a share started through it can
        // complete.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            if (shareBitmap != null) {
                shareBitmap.recycle();
            }
        }
    }
}
