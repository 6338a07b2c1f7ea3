/*
 * Service with no binding support: onBind returns null, so clients that bind to it receive no
 * interface.
 */
package com.quaravel.jbvideo.net.DownLoadUtils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class DownloadService extends Service {
    public DownloadService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
