/*
 * Downloads one URL to a file path on a background thread and reports progress, success or failure
 * to a listener on the main thread. doInBackground fills the file and fileSize fields, which
 * onProgressUpdate and onPostExecute read later. Pass the URL first and the path second to
 * execute.
 */
package com.quaravel.jbvideo.net.DownLoadUtils;

import android.app.Application;
import android.os.AsyncTask;

import com.quaravel.jbvideo.utils.InternetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载一个文件：execute(地址, 保存路径)。进度（百分比变化时）、成功和失败都回调到主线程的 DownloadListener；
 * 没有网络或下载不完整算失败，并删掉不完整的文件
 */
public class MyDownloadTask extends AsyncTask<String, Integer, Boolean> {
    private DownloadListener listener;
    private Application application;
    private File file;
    private long fileSize;

    public MyDownloadTask(DownloadListener listener, Application application) {
        this.listener = listener;
        this.application = application;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // With no network this fails at once, before file is set, so onFailed fires with nothing
        // written.
        if (!InternetUtils.internet(application)) {
            return false;
        }
        file = new File(params[1]);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength gives -1 when the server sends no length. In that case no progress
            // is published and the size check below is skipped.
            fileSize = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // This publishes only when the whole percent changes. With a 1,000,000-byte
                    // file, each 8192-byte read adds about 0.8%, so most reads publish and some
                    // don't. done*100 is computed in long, so large files don't overflow.
                    if (fileSize > 0 && (int) (done * 100 / fileSize) != lastPercent) {
                        lastPercent = (int) (done * 100 / fileSize);
                        publishProgress(lastPercent);
                    }
                }
            }
            // A body that ends early counts as a failure, and the partial file is removed.
            if (fileSize > 0 && done != fileSize) {
                file.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(fileSize, values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onSuccess(file);
        } else {
            listener.onFailed();
        }
    }
}
