/*
 * Shows the launch screen and decides how the app is entered. Unless it was only brought to the
 * front shortly after the home key, it clears files on the first launch, shows a privacy dialog
 * while the stored flag is set, and asks for phone and storage permissions at most once per 48
 * hours. It then requests update data, which decides whether MainActivity opens at once or a start
 * page is shown. The start page is either a network splash ad loaded through the ad SDK, or a
 * custom image with a five-second skip countdown driven by a Handler. Paths that continue into the
 * app go through gotoMainActivity, which cancels the countdown before finishing.
 */
package com.quaravel.jbvideo.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BWNApplication;
import com.quaravel.jbvideo.base.BaseFullScreenActivity;
import com.quaravel.jbvideo.model.AppUpdate;
import com.quaravel.jbvideo.model.PublicIntent;
import com.quaravel.jbvideo.ui.bwad.TTAdManagerHolder;
import com.quaravel.jbvideo.ui.dialog.GetDialog;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.utils.NetworkUtils;
import com.quaravel.jbvideo.utils.FileManager;
import com.quaravel.jbvideo.utils.InternetUtils;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UpdateApp;

import io.reactivex.annotations.NonNull;

public class SplashActivity extends BaseFullScreenActivity {
    /**
     * Runs after the permission step, once hasPermission has created updateApp. Without a network
     * it shows a toast and enters the app at once. With a network it waits for update data; when
     * data arrives it hides the network-check view and enters the app if the privacy flag is still
     * true or help_link, its notify or its privacy policy is missing, and otherwise passes the
     * data to showAd.
     */
    public void next() {
        ShareUitls.putInt(context, "welfare_switch", 2);
        if (NetworkUtils.isNetworkAvailable(this)) {
            updateApp.getRequestData(true, new UpdateApp.UpdateAppInterface() {
                @Override
                public void Next(String message, AppUpdate update) {
                    if (update != null) {
                        activity_splash_check_net.setVisibility(View.GONE);
                        if (ShareUitls.getBoolean(context, "PraviteDialog", true)) {
                            gotoMainActivity();
                        } else {
                            if (update.help_link == null || update.help_link.getNotify() == null || update.help_link.getPrivacy_policy() == null) {
                                gotoMainActivity();
                            } else {
                                showAd(update);
                            }
                        }
                    }
                }
            });
        } else {
            MyToash.Toash(context, "请检查网络");
            gotoMainActivity();
        }
    }

    boolean adShown = false;
    /**
     * Seconds left on the custom start page. The handler decrements before showing the value, so
     * the label reads 4, 3, 2, 1, 0 at one-second steps and the app opens on the tick after 0,
     * about five seconds after the first message.
     */
    int countdownSeconds = 5;
    /**
     * Each message is one tick that queues the next one a second later, so at most one what-0
     * message is pending. gotoMainActivity, the image click and onDestroy remove it.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked before decrementing, so the label never shows a negative count.
            if (countdownSeconds == 0) {
                gotoMainActivity();
                return;
            }
            activity_home_viewpager_sex_next.setText(--countdownSeconds + " " + skipText);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * Localized suffix for the countdown label, read in initView before any tick can run.
     */
    String skipText;

    @BindView(R.id.activity_splash_layout)
    public RelativeLayout activity_splash_layout;
    @BindView(R.id.activity_splash_check_net)
    public View activity_splash_check_net;
    /**
     * Milliseconds the ad SDK is given to load the splash ad before onTimeout is called.
     */
    private final int AD_TIME_OUT = 3000;

    @OnClick({R.id.activity_home_viewpager_sex_next, R.id.activity_splash_im})
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignores a click within 800 ms of the last accepted one, so a double tap cannot start two
        // activities.
        if (currentTimeMillis - lastClickTime <= 800) {
            return;
        }

        lastClickTime = currentTimeMillis;
        switch (view.getId()) {
            case R.id.activity_home_viewpager_sex_next:
                gotoMainActivity();
                break;
            case R.id.activity_splash_im:
                // startPage is only set once showSplashAd runs, so a tap before then does nothing.
                // The countdown is removed so a later tick cannot also open MainActivity after
                // this activity finishes.
                if (context != null && startPage != null) {
                    countdownHandler.removeMessages(0);
                    startPage.intentTo(context);
                    finish();
                }
                break;
        }
    }

    /**
     * Shared way into the app. Removing the pending tick first keeps a queued countdown message
     * from starting MainActivity a second time. Nothing happens while context is null.
     */
    private void gotoMainActivity() {
        if (context != null) {
            countdownHandler.removeMessages(0);
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        // A countdown left by back or finish stops with the screen.
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public void initInfo(String data) {
        ShareUitls.putString(context, "sign_pop", data);
    }

    UpdateApp updateApp;

    @Override
    public void initView() {
        // When an existing task is only brought to the front and MainActivity is still alive, the
        // splash is skipped if the stored HomeKeyBroadCastReceiver time is recent. Dividing the
        // elapsed milliseconds by 300000 counts whole five-minute spans, so i < 5 means under 25
        // minutes. For example, 12 minutes gives 720000 / 300000 = 2, and the activity just
        // finishes. With the default time of 0 the span count is huge, so the splash runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (MainActivity.activity != null && !MainActivity.activity.isFinishing()) {
                long time = ShareUitls.getLong(context, "HomeKeyBroadCastReceiver", 0L);
                long i = (System.currentTimeMillis() - time) / (1000 * 60 * 5);
                if (i < 5) {
                    finish();
                    return;
                }
            }
        }

        firstUse = ShareUitls.getBoolean(context, "FirstUse", true);
        MyToash.Log("FirstUse", firstUse + "");
        // The flag is stored as false before the delete starts, so the delete runs on one launch
        // only. It deletes what FileManager.getSDCardRoot returns on a background thread, off the
        // main thread. firstUse keeps its true value for the rest of this run.
        if (firstUse) {
            ShareUitls.putBoolean(context, "FirstUse", false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileManager.deleteFile(FileManager.getSDCardRoot());
                }
            }).start();
        }

        skipText = LanguageUtil.getString(context, R.string.splashactivity_skip);
        activity_home_viewpager_sex_next.setBackground(MyShape.setMyshape(60, "#4D000000"));
        showUserDialog();
    }

    /**
     * While PraviteDialog is true (its default), the dialog is posted to the skip label's queue so
     * it opens after the view is attached. Cancelling finishes the activity without entering the
     * app. Accepting runs the application's three init calls and then the permission step. When
     * the flag is false, the permission step runs at once.
     */
    private void showUserDialog() {
        boolean privacy = ShareUitls.getBoolean(context, "PraviteDialog", true);
        if (privacy) {
            activity_home_viewpager_sex_next.post(new Runnable() {
                @Override
                public void run() {
                    new GetDialog().PraviteDialog(context, new GetDialog.OkCommit() {
                        @Override
                        public void cancel() {
                            Log.e("dev_user", "cancel");
                            finish();
                        }

                        @Override
                        public void success() {
                            Log.e("dev_user", "success");
                            BWNApplication.applicationContext.initUM();
                            BWNApplication.applicationContext.registerCloudChannel();
                            BWNApplication.applicationContext.initThridSDK();
                            requestReadPhoneState();
                        }
                    });

                }
            });
        } else {
            requestReadPhoneState();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Reached whether permissions were granted, denied or not asked for. updateApp must exist
     * before next() uses it, and the IP pool and announcement requests go out after it.
     */
    private void hasPermission() {
        activity_splash_check_net.setVisibility(View.GONE);
        updateApp = new UpdateApp(context);
        next();
        updateApp.putIPPOOLS(context);
        updateApp.putServiceAnnouncement(context);
    }


    private void requestReadPhoneState() {
        if (PermissionsUtil.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)) {
            hasPermission();
        } else {
            // Asks at most once per 172800000 ms, which is 48 hours. Inside that window the launch
            // goes on without the permissions; a stored time of 0 always falls outside it. The
            // time is saved before asking, so a denial also starts a new window.
            long time = ShareUitls.getLong(this, "requestReadPhoneStateTime", 0L);
            if (System.currentTimeMillis() - time < 172800000) {
                hasPermission();
                return;
            }
            ShareUitls.putLong(this, "requestReadPhoneStateTime", System.currentTimeMillis());
            // 授权请求
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    hasPermission();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    hasPermission();
                }
            }, new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    true, new PermissionsUtil.TipInfo(LanguageUtil.getString(context, R.string.app_opnen_permission),
                            String.format(LanguageUtil.getString(context, R.string.app_opnen_phone_permission_need), LanguageUtil.getString(context, R.string.app_name)),
                            LanguageUtil.getString(context, R.string.app_cancel),
                            LanguageUtil.getString(context, R.string.splashactivity_set)));
        }
    }

    private TTAdNative mTTAdNative;
    PublicIntent startPage;
    boolean firstUse;

    /**
     * A start page is shown only when the update data has one and this is not the first launch. In
     * every other case the app opens directly.
     */
    private void showAd(AppUpdate update) {
        if (update != null) {
            if (update.start_page != null && !firstUse) {
                showSplashAd(update);
            } else {
                gotoMainActivity();
            }
        } else {
            gotoMainActivity();
        }
    }

    /**
     * Stores start_page for the image click, then requires an image or an ad key. skip_type 4
     * selects the network ad, which also needs a key and connectivity. Any other type loads the
     * image, shows the skip label and starts the countdown with an immediate first tick.
     */
    private void showSplashAd(AppUpdate update) {
        if (update != null) {
            startPage = update.start_page;
            if (startPage != null && (!TextUtils.isEmpty(startPage.image) || !TextUtils.isEmpty(startPage.ad_android_key))) {
                if (startPage.skip_type == 4) {//穿山甲
                    if (!TextUtils.isEmpty(startPage.ad_android_key) && InternetUtils.internet(context)) {
                        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
                        loadSplashAd(startPage.ad_android_key);
                    } else {
                        gotoMainActivity();
                    }
                } else {//自定义
                    MyGlide.GlideImageSplash(context, startPage.image, activity_splash_im);
                    activity_home_viewpager_sex_next.setVisibility(View.VISIBLE);
                    countdownHandler.sendEmptyMessageDelayed(0, 0);
                }
            } else {
                gotoMainActivity();
            }
        } else {
            gotoMainActivity();
        }
    }

    @BindView(R.id.activity_splash_im)
    public ImageView activity_splash_im;
    @BindView(R.id.activity_home_viewpager_sex_next)
    public TextView activity_home_viewpager_sex_next;

    /**
     * 加载开屏广告
     *
     * @param codeId
     */
    private void loadSplashAd(String codeId) {
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // An error, a timeout after AD_TIME_OUT, a null ad or an ad without a view each enter the
        // app, so the screen does not stay blank.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                gotoMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                gotoMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    gotoMainActivity();
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                if (splashView != null) {
                    // Clears the layout's existing children before adding the ad view.
                    activity_splash_layout.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    activity_splash_layout.addView(splashView);
                } else {
                    gotoMainActivity();
                    return;
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    // Skipping or running out of time both enter the app; clicks and shows need no
                    // action here.
                    @Override
                    public void onAdSkip() {
                        gotoMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        gotoMainActivity();
                    }
                });
                // The download listener is registered only for download-type ads.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(
                                long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(
                                long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
}
