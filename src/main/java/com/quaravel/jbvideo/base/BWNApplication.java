/*
 * Sets up process-wide services when the app starts and keeps a static handle to itself for code
 * that needs an application context. onCreate picks a reduced start or a full start depending on
 * the stored "PraviteDialog" flag. The reduced start only initialises the push service and
 * pre-initialises analytics. The full start also registers for cloud push, configures the sharing
 * platforms and starts the ad SDK. A successful push registration saves the device id under
 * "PUSH_TOKEN" and posts it through syncDeviceID, and onCreate also builds the ObjectBox store
 * returned by getBoxStore.
 */
package com.quaravel.jbvideo.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.arialyy.aria.core.Aria;
import com.quaravel.jbvideo.LetvConfig;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.model.MyObjectBox;
import com.quaravel.jbvideo.net.OkHttp3;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.net.ResultCallback;
import com.quaravel.jbvideo.ui.bwad.TTAdManagerHolder;
import com.quaravel.jbvideo.ui.utils.Cockroach;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.objectbox.BoxStore;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Request;

public class BWNApplication extends Application {
    /**
     * Only the setter and getter here touch it, so it stays null until setActivity is called.
     */
    private FragmentActivity activity;
    public BoxStore boxStore;
    /**
     * Assigned at the start of onCreate, so it is null before the application is created;
     * initThridSDK and registerCloudChannel pass it to their SDKs and rely on that order.
     */
    public static BWNApplication applicationContext;

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    //友盟初始化
    public void initUM() {
        // Full analytics init with the channel name from UserUtils; in onCreate it always follows
        // preinitUM.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                UserUtils.getChannelName(),
                UMConfigure.DEVICE_TYPE_PHONE, "");

        /**
         * 设置微信的appid和appsecret
         */
        if(Constant.USE_WEIXIN){
            // Each sharing platform is configured only when its Constant switch is on.
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setWXFileProvider("com.quaravel.jbvideo.fileprovider");
        }
        /**
         * 设置QQ的appid和appkey
         */
        if(Constant.USE_QQ){
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
    }


    private void createNotificationChannel() {
        // 创建NotificationChannel，设置重要性为NotificationManager.IMPORTANCE_HIGH
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O (API 26), so on older versions this
            // method does nothing.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "com.quaravel.jbvideo";
            String channelName = "notification channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("notification description");
            // 设置通知出现时的闪光灯效果
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // 设置通知出现的震动效果
            channel.enableVibration(true);
            // Android reads the pattern as alternating wait and vibrate times in milliseconds,
            // starting with a wait. Here that is four vibrations of 200, 400, 400 and 200 ms,
            // about 2.8 seconds in all.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(channel);
        }
    }

    //友盟预初始化
    public void preinitUM() {
        // Runs in both onCreate branches, before any full init.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", UserUtils.getChannelName());
    }

    //初始化广告SDK
    public void initThridSDK() {
        try {
            // An exception from the ad SDK setup is printed and does not reach onCreate.
            TTAdManagerHolder.init(applicationContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because later steps pass this static reference to the SDKs.
        applicationContext = this;

        try {
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

            // The flag defaults to true when nothing is stored, so a fresh install takes this
            // reduced branch; the full branch runs only after the flag has been saved as false.
            if (ShareUitls.getBoolean(BWNApplication.this, "PraviteDialog", true)) {
                MyToash.Log("BWNApplication", "PushServiceFactory.init1....");
                PushServiceFactory.init(this);
                preinitUM();
            } else {
                MyToash.Log("BWNApplication", "PushServiceFactory.init2....");
                //初始化推送
                PushServiceFactory.init(this);
                registerCloudChannel();
                preinitUM();
                initUM();//初始化分享SDK
                initThridSDK();//初始化广告SDK
            }

            initADTracking(); //初始化广告统计

            //异常捕捉
            Cockroach.install(new Cockroach.ExceptionHandler() {
                @Override
                public void handlerException(final Thread thread, final Throwable throwable) {
                }
            });

            //初始化objectbox
            boxStore = MyObjectBox.builder().androidContext(BWNApplication.this).build();

            //ARIA断点下载初始化
            Aria.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化广告统计
    public void initADTracking() {
        //talkingdata
        TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID", LetvConfig.getPcode());
    }

    /**
     * Only logs; no push setup happens here.
     */
    public void preinitCloudChannel(final Context context) {
        MyToash.Log("BWNApplication", "PushServiceFactory.init....");
    }

    //初始化云推送通道
    public void registerCloudChannel() {
        MyToash.Log("BWNApplication", "initCloudChannel");
        // The channel is created before registration starts.
        createNotificationChannel();
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                MyToash.Log("BWNApplication", "initCloudChannel--onSuccess:" + response);
                // The id sent is the push service's device id, not the response string; it is
                // saved even when empty, but only a non-empty id is synced.
                String push_token = PushServiceFactory.getCloudPushService().getDeviceId();
                ShareUitls.putString(BWNApplication.this, "PUSH_TOKEN", push_token);
                MyToash.Log("BWNApplication", "initCloudChannel--onSuccess push_token is:" + push_token);
                if (!TextUtils.isEmpty(push_token)) {
                    syncDeviceID(push_token);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                MyToash.Log("BWNApplication", "initCloudChannel--onFailed:" + errorMessage);
            }
        });
    }

    /**
     * 同步推送设备ID到服务器，为空时使用本地保存的ID
     */
    public void syncDeviceID(String push_token) {
        // Any Throwable from building or sending the request is caught, so callers never get an
        // error from this method.
        try {
            MyToash.Log("BWNApplication", "PUSH_TOKEN:" + push_token);
            // Given an empty id, falls back to the last one saved by the registration callback; if
            // that is empty too, no request is sent.
            if (TextUtils.isEmpty(push_token)) {
                push_token = ShareUitls.getString(BWNApplication.this, "PUSH_TOKEN", "");
            }
            MyToash.Log("PUSH_TOKEN", push_token);
            if (!TextUtils.isEmpty(push_token)) {
                ReaderParams readerParams = new ReaderParams(this.getBaseContext());
                // 传参
                readerParams.putExtraParams("device_id", push_token);
                String json = readerParams.generateParamsJson();

                // Both callbacks are empty, so the result of the sync is neither checked nor
                // reported.
                OkHttp3.getInstance(this.getBaseContext()).postAsyncHttp("/user/sync-device", json, new ResultCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String jsonStr) {
                    }
                });
            }
        } catch (Throwable t) {
        }
    }

    /**
     * 使用系统默认的证书校验
     */
    public void handleSSLHandshake() {
        try {
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            // The resulting socket factory becomes the default for every HttpsURLConnection in the
            // process, and if any step throws, the previous default stays.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());
        } catch (Exception ignored) {
        }
    }
}
