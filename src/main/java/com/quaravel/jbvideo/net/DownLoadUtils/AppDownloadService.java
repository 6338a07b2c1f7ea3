/*
 * Bound service that gives clients a binder for starting an app download. startDownload builds the
 * target path from FileManager.getAPP() and the URL's last path segment, creates the directory if
 * it is missing, then runs MyDownloadTask with the caller's listener. myDownloadTask is shared
 * state that is set once and never cleared in this class, so every later call does nothing.
 */
package com.quaravel.jbvideo.net.DownLoadUtils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.quaravel.jbvideo.utils.FileManager;

import java.io.File;

public class AppDownloadService extends Service {
    private DownloadBinder mBinder = new DownloadBinder();
    private String downloadUrl;
    private MyDownloadTask myDownloadTask;

    public AppDownloadService() {
    }


    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }


    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }

    public class DownloadBinder extends Binder {
        public void startDownload(String url, DownloadListener listener) {
            if (myDownloadTask == null) {
                downloadUrl = url;
                String dir = FileManager.getAPP();
                // Prefixes "1.4" to the text after the last "/", e.g. ".../app.apk" becomes
                // "1.4app.apk"; a URL with no "/" is used whole.
                String fileName="1.4"+downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                File appFile = new File(dir);
                if (!appFile.exists()) {
                    appFile.mkdirs();
                }
                // Joined without a separator, so dir must already end with one.
                String filePath = dir + fileName;
                myDownloadTask = new MyDownloadTask(listener,getApplication());
                myDownloadTask.execute(downloadUrl, filePath);
            }
        }
    }

    final String channelId = "channel_id_1";
    final String channelName = "channel_name_1";
}
