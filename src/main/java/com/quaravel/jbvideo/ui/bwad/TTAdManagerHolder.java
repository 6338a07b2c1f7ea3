/*
 * Wraps the Pangle (ByteDance) ad SDK. init configures the SDK once with the app id and app name,
 * and get returns the SDK's ad manager, which TTAdShow uses to create ad loaders. init is meant to
 * run before get is used to load ads.
 */
package com.quaravel.jbvideo.ui.bwad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quaravel.jbvideo.R;

/**
 * 穿山甲广告 SDK 的入口：init 在应用启动时初始化一次，get 取广告管理器创建广告加载器。
 */
public class TTAdManagerHolder {
    private static final String TT_AD_APP_ID = "YOUR_TT_AD_APP_ID";
    /**
     * Guards against repeated initialisation inside this process; it is not synchronised.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // The flag is set only after TTAdSdk.init returns, so if init throws, the next call tries
        // again.
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(TT_AD_APP_ID)
                    .appName(context.getString(R.string.app_name))
                    .build());
            sInit = true;
        }
    }
}
