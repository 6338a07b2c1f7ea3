/*
 * Reports whether the device has a connected network, reading the active network from
 * ConnectivityManager. internett also shows a toast when the device is offline.
 */
package com.quaravel.jbvideo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quaravel.jbvideo.ui.utils.MyToash;

public class InternetUtils {
    //是否有可用网络
    public static boolean internet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager or no active network both count as offline.
        return info != null && info.isConnected();
    }

    //无网络时提示
    public static boolean internett(Context context) {
        boolean internet = internet(context);
        if (!internet) {
            // The result is still returned after the toast, so callers can stop their work.
            MyToash.Toash(context, "请检查网络");
        }
        return internet;
    }
}
