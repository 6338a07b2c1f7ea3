// Stand-in for UMeng's common SDK set-up (com.umeng.commonsdk, not served). Analytics services are
// not rebuilt: it records the keys and whether the full init (after consent) has run.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    static String appKey;
    static String channel;
    private static boolean init;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        init = true;
    }

    public static boolean isInit() {
        return init;
    }
}
