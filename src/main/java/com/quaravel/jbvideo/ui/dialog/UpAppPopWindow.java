/*
 * Shows an update prompt and drives one download through a bound service, keeping the button text,
 * the progress bar and three state fields in step. A tap on the ok button installs if apkFile is
 * set, binds the service if no download is running, and otherwise does nothing. The bind leads to
 * onServiceConnected, which starts the download with downloadListener. On success that listener
 * stores the file and opens the installer; on failure it unbinds, so the next tap binds afresh.
 * dismiss unbinds before closing, so a download left running does not keep the binding.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.AppUpdate;
import com.quaravel.jbvideo.net.DownLoadUtils.AppDownloadService;
import com.quaravel.jbvideo.net.DownLoadUtils.DownloadListener;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.io.File;

/**
 * 版本更新弹窗，建好就显示在 parent（为空时整个窗口）中间。status 2 为强制更新，没有"以后再说"。
 * 点更新时绑定 AppDownloadService 下载安装包，按钮和进度条显示进度，下载完成后打开安装；
 * 失败时解绑服务，再点会用新的服务重下
 */
public class UpAppPopWindow extends PopupWindow {
    private Activity activity;
    private AppUpdate.VersionUpdate versionUpdate;
    private TextView okView;
    private ProgressBar progressBar;
    /**
     * Set only in onSuccess. Once set, every tap on the ok button reinstalls from this file
     * instead of downloading again.
     */
    private File apkFile;
    /**
     * bound records whether bindService succeeded, so unbindService is called only for a live
     * binding. downloading blocks a second bind while one download is in flight.
     */
    private boolean bound, downloading;

    /**
     * The download starts on connect, so each new bind starts a new download of the current
     * versionUpdate.url.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((AppDownloadService.DownloadBinder) service).startDownload(versionUpdate.url, downloadListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onProgress(long fileSize, int percentage) {
            // The same percentage feeds both views. For example, 42 moves the bar to 42 and puts
            // 42 into the dialog_update_downing format string for the button.
            progressBar.setProgress(percentage);
            okView.setText(String.format(LanguageUtil.getString(activity, R.string.dialog_update_downing), percentage));
        }

        @Override
        public void onSuccess(File file) {
            // downloading is cleared and apkFile set before install, so if the installer is left,
            // the next tap takes the install branch rather than downloading again.
            downloading = false;
            apkFile = file;
            okView.setText(LanguageUtil.getString(activity, R.string.dialog_update_install));
            install();
        }

        @Override
        public void onFailed() {
            // Unbinding here clears bound and leaves downloading false, so the next tap passes the
            // !downloading check and binds a fresh service.
            downloading = false;
            unbind();
            okView.setText(LanguageUtil.getString(activity, R.string.dialog_update_failed));
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onCanceled() {
        }
    };

    /**
     * width and height go to PopupWindow as given. The constructor ends by showing the window, so
     * callers only need to construct it.
     */
    public UpAppPopWindow(Activity activity, int width, int height, AppUpdate.VersionUpdate versionUpdate, View parent) {
        super(View.inflate(activity, R.layout.popup_update_app, null), width, height);
        this.activity = activity;
        this.versionUpdate = versionUpdate;
        View contentView = getContentView();
        contentView.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), "#FFFFFF"));
        ((TextView) contentView.findViewById(R.id.popup_update_title)).setText(String.format(LanguageUtil.getString(activity, R.string.dialog_update_title), versionUpdate.version));
        ((TextView) contentView.findViewById(R.id.popup_update_msg)).setText(versionUpdate.msg);
        progressBar = contentView.findViewById(R.id.popup_update_progress);
        okView = contentView.findViewById(R.id.popup_update_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three branches are install, start, or ignore. The ignore case covers taps
                // made while a download is still running.
                if (apkFile != null) {
                    install();
                } else if (!downloading) {
                    downloading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    // BIND_AUTO_CREATE creates the service if it is not already running. The
                    // result is kept so that unbind only acts after a bind that succeeded.
                    bound = activity.bindService(new Intent(activity, AppDownloadService.class), connection, Context.BIND_AUTO_CREATE);
                }
            }
        });
        View cancel = contentView.findViewById(R.id.popup_update_cancel);
        // status 2 hides the cancel button. Its listener is still attached, but a GONE view takes
        // no taps.
        if (versionUpdate.getStatus() == 2) {
            cancel.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Outside touches do not close the window. For status 2 this leaves no close control set
        // up here.
        setOutsideTouchable(false);
        // With a null parent, the activity's decor view is the anchor, which centres the window on
        // the whole screen.
        showAtLocation(parent != null ? parent : activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void install() {
        // The authority is the package name plus ".fileprovider", so it must match the
        // FileProvider authority the app declares. Otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void unbind() {
        // bound is cleared before unbindService, so a failure followed by dismiss unbinds only
        // once.
        if (bound) {
            bound = false;
            activity.unbindService(connection);
        }
    }

    @Override
    public void dismiss() {
        // Unbinding before super.dismiss ends the service binding whenever the window is closed,
        // including mid-download.
        unbind();
        super.dismiss();
    }
}
