// Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk, not served).
// Ad services are not rebuilt: init only records the settings; getAdManager hands out the one
// TTAdManager, whose TTAdNative makes local ads (a view with the word "Ad").
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static TTAdConfig config;

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return manager;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
