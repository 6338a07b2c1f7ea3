// Stand-in for TalkingData's install attribution (com.tendcloud.appcpa, not served). Attribution
// services are not rebuilt: init only records the app id and channel.
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
    private static String appId;
    private static String channel;

    public static void init(Context context, String id, String channelId) {
        appId = id;
        channel = channelId;
    }
}
