/*
 * Callbacks through which a download reports progress, success with the saved file, failure, pause
 * or cancellation.
 */
package com.quaravel.jbvideo.net.DownLoadUtils;

import java.io.File;

/**
 * 下载过程的监听
 */
public interface DownloadListener {
    /*下载过程中回调，以于显示进度条*/
    void onProgress(long fileSize, int percentage);

    /*下载成功的回调*/
    void onSuccess(File file);

    void onFailed();

    void onPaused();

    void onCanceled();

}
