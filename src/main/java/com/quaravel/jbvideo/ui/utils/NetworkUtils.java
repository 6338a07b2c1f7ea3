/*
 * Answers two questions about the device's active network through ConnectivityManager. Both public
 * checks share one helper and return false when there is no active network at all.
 */
package com.quaravel.jbvideo.ui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Uses the application context, so a short-lived activity context passed in is not held by
        // the system service.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service is missing or when no network is active; callers treat
        // null as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否是wifi
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Compares the type of the active network only.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
