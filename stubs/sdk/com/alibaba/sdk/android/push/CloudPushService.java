// Stand-in for the push SDK's cloud push service (com.alibaba.sdk.android.push, not served).
// Push services are not rebuilt: register gives this install a device id (made once, kept in the
// app's shared preferences "cloud_push") and answers onSuccess on the main looper; before
// PushServiceFactory.init it answers onFailed. Pushes reach the app as broadcasts to its
// MessageReceiver (see there).
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    static final String PREFS = "cloud_push";
    static final String KEY_DEVICE_ID = "device_id";

    private Context context;
    private String deviceId;

    /** Called by PushServiceFactory.init. */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void register(Context ctx, final CommonCallback callback) {
        final boolean ready = context != null;
        if (ready) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            deviceId = prefs.getString(KEY_DEVICE_ID, null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ready) {
                    callback.onSuccess("success");
                } else {
                    callback.onFailed("-1", "push service not initialised");
                }
            }
        });
    }

    /** The id register made, or "" before registering. */
    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }
}
