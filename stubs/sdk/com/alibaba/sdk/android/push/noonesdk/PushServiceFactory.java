// Stand-in for the push SDK's factory (com.alibaba.sdk.android.push.noonesdk, not served).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService service = new CloudPushService();

    public static void init(Context context) {
        service.init(context);
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
