/*
 * Runs a bound Android service that downloads video chapters one at a time through Aria. Callers
 * use DownloadBinder directly, or post DownloadVideoServiceEvenbus events that refresh hands to
 * the same binder. Both paths fill the videoChapters queue, and the single active entry is held in
 * videoChapter. startDowning either finishes a chapter whose earlier file still exists or creates
 * or resumes an Aria task. The Aria callbacks then update the chapter's status, persist it with
 * ObjectBoxUtils, post progress events and call startNext. startNext makes active the first queued
 * chapter not marked 3.
 */
package com.quaravel.jbvideo.net.DownLoadUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.task.DownloadTask;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.eventbus.DownloadVideoFragmentEvenbus;
import com.quaravel.jbvideo.eventbus.DownloadVideoServiceEvenbus;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoChapter;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.FileManager;
import com.quaravel.jbvideo.utils.InternetUtils;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ObjectBoxUtils;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DownloadVideoService extends Service {
    /**
     * getNotification always posts under this one id, so each progress update replaces the same
     * notification.
     */
    public static final int NOTIFICATION_ID = 0x111;

    /**
     * The same binder is returned by onBind and used by refresh, so bound callers and event
     * senders share one queue.
     */
    private DownloadBinder mBinder = new DownloadBinder();
    /**
     * Aria task id of the chapter last started by startDowning; messageHandler stops and resumes
     * by this id rather than videoChapter.mTaskId.
     */
    public long mTaskId;
    private M3u8Interface m3u8Interface;
    /**
     * Active chapter, or null. startNext clears it before choosing and onTaskFail nulls it. The
     * stop, cancel, complete and fail callbacks act on it, not on the task they receive; only
     * onTaskRunning checks the task key against its resource_url.
     */
    private VideoChapter videoChapter;
    private List<VideoChapter> videoChapters;//全部视频
    /**
     * Milliseconds of the previous speed estimate in onTaskRunning; 0 means no sample yet, so the
     * first callback only records the time.
     */
    long lastSpeedTime;
    private NotificationManager notificationManager;

    /**
     * Builds a fresh option on each start or resume and replaces m3u8Interface with a new
     * instance. That instance serves as ts URL converter, key URL converter and merge handler. Up
     * to 4 ts segments download at once, failed segments are skipped instead of failing the task,
     * and the segments are merged.
     */
    @NotNull
    private M3U8VodOption getM3U8VodOption() {
        m3u8Interface = new M3u8Interface();
        M3U8VodOption m3U8VodOption = new M3U8VodOption();
        m3U8VodOption.generateIndexFile();  //解析完成后生成本地的M3U8Index.m3u8文件，生成的文件在原始ts文件夹内
        m3U8VodOption.setUseDefConvert(false);
        m3U8VodOption.setMaxTsQueueNum(4);
        m3U8VodOption.merge(true);
        m3U8VodOption.setVodTsUrlConvert(m3u8Interface);
        m3U8VodOption.ignoreFailureTs();
        m3U8VodOption.setKeyUrlConverter(m3u8Interface);
        m3U8VodOption.setMergeHandler(m3u8Interface);
        return m3U8VodOption;
    }

    /**
     * A Handler built on the thread that creates the service. A what-0 message carrying the active
     * chapter's resource_url stops its task and queues a what-1 message that resumes it if the
     * same condition still holds. Messages for another url, or while videoChapter is null, do
     * nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoChapter == null)
                return;
            if (msg.what == 0) {
                String url = (String) msg.obj;
                // && binds tighter than ||, so the condition means status 6, or status 2 with a
                // null downSpeed.
                if (url!=null&&url.equals(videoChapter.resource_url) && (videoChapter.downStatus == 6 ||
                        videoChapter.downStatus == 2 && videoChapter.downSpeed == null)) {
                    Aria.download(this).load(mTaskId).stop();
                    Message message = Message.obtain();
                    message.obj = videoChapter.resource_url;
                    message.what = 0x01;
                    // 4 * 1000 ms, so the resume check runs four seconds after the stop.
                    messageHandler.sendMessageDelayed(message, 4 * 1000);
                }
            } else {
                String url = (String) msg.obj;
                if (url!=null&&url.equals(videoChapter.resource_url) && (videoChapter.downStatus == 6 ||
                        videoChapter.downStatus == 2 && videoChapter.downSpeed == null)) {
                    Aria.download(this).load(mTaskId).resume();
                }
            }
        }
    };

    /**
     * Queue operations for bound clients and for refresh. Each one changes the outer service's
     * videoChapters and videoChapter.
     */
    public class DownloadBinder extends Binder {
        private long lastLength;
        private long lastDownTime;

        /**
         * Saves the active chapter as it stands; with no active chapter it does nothing.
         */
        public void HomeSaveM3u8() {
            if (videoChapter != null) {
                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
            }
        }

        /**
         * Removes the queued entry equal to target. If it is the active chapter, its Aria task is
         * cancelled, and onTaskCancel then moves on. A chapter not in the queue is ignored.
         */
        public void cancelDownload(VideoChapter target) {
            if (!DownloadVideoService.this.videoChapters.isEmpty()) {
                int i = DownloadVideoService.this.videoChapters.indexOf(target);
                if (i != -1) {
                    VideoChapter chapter = DownloadVideoService.this.videoChapters.get(i);
                    DownloadVideoService.this.videoChapters.remove(chapter);
                    pauseTask(target, true);
                }
            }
        }

        /**
         * Each chapter goes through the single-chapter startDownload. So a chapter starts at once
         * only if, when it is added, no queue entry has status 1 or 2.
         */
        public void startDownload(List<VideoChapter> chapters) {
            for (VideoChapter videoChapter : chapters) {
                startDownload(videoChapter);
            }
        }


        /**
         * A single chapter takes precedence over a list; an event with neither does nothing.
         */
        public void startDownload(DownloadVideoServiceEvenbus downloadVideoServiceEvenbus) {
            if (downloadVideoServiceEvenbus.videoChapter != null) {
                startDownload(downloadVideoServiceEvenbus.videoChapter);
            } else if (downloadVideoServiceEvenbus.videoChapters != null) {
                startDownload(downloadVideoServiceEvenbus.videoChapters);
            }

        }

        /**
         * Unlike the single-chapter form, this matches the active chapter by reference and cancels
         * its mTaskId directly. Every listed chapter found in the queue is removed, active or not.
         */
        public void cancelDownload(List<VideoChapter> list) {
            if (!DownloadVideoService.this.videoChapters.isEmpty()) {
                for (VideoChapter target : list) {
                    int i = DownloadVideoService.this.videoChapters.indexOf(target);
                    if (i != -1) {
                        VideoChapter chapter = DownloadVideoService.this.videoChapters.get(i);
                        DownloadVideoService.this.videoChapters.remove(chapter);
                        if (videoChapter != null && videoChapter == chapter) {
                            Aria.download(this).load(videoChapter.mTaskId).cancel();
                        }
                    }
                }
            }
        }

        /**
         * Removes every queued chapter whose video_id matches any listed video, cancelling the
         * active one's task first.
         */
        public void cancelDownload(ArrayList<BaseVideo> list) {
            if (!DownloadVideoService.this.videoChapters.isEmpty()) {
                for (BaseVideo baseVideo : list) {
                    for (int i = 0; i < DownloadVideoService.this.videoChapters.size(); i++) {
                        VideoChapter chapter = DownloadVideoService.this.videoChapters.get(i);
                        if (chapter.video_id == baseVideo.video_id) {
                            pauseTask(chapter, true);
                            DownloadVideoService.this.videoChapters.remove(chapter);
                            // Steps back after a removal so the entry that shifted into index i is
                            // still checked.
                            i--;
                        }
                    }
                }
            }
        }

        /**
         * A queued chapter is marked 3, which startNext skips, and its task is stopped only if it
         * is active. A chapter not yet queued is appended unchanged, without starting anything.
         */
        public void pauseDownload(VideoChapter target) {
            int i = DownloadVideoService.this.videoChapters.indexOf(target);
            if (i != -1) {
                VideoChapter videoChapter = DownloadVideoService.this.videoChapters.get(i);
                videoChapter.downStatus = 3;
                pauseTask(videoChapter, false);
            } else {
                DownloadVideoService.this.videoChapters.add(target);
            }
        }


        /**
         * Marks the chapter 1 and starts it only when no queue entry is at 1 or 2; otherwise
         * startNext reaches it later. isTaskRuning must run before the add or the status change,
         * or the chapter would count itself as running and never start. For an already queued
         * chapter, the stored equal instance is updated and made active, not the argument.
         */
        public void startDownload(VideoChapter chapter) {
            if (!DownloadVideoService.this.videoChapters.contains(chapter)) {
                chapter.downStatus = 1;
                boolean isTaskRuning = isTaskRuning();
                DownloadVideoService.this.videoChapters.add(chapter);
                if (!isTaskRuning) {
                    videoChapter = chapter;
                    startDowning();
                }
            } else {
                int i = DownloadVideoService.this.videoChapters.indexOf(chapter);
                VideoChapter queued = DownloadVideoService.this.videoChapters.get(i);
                boolean isTaskRuning = isTaskRuning();
                queued.downStatus = 1;
                if (!isTaskRuning) {
                    videoChapter = queued;
                    startDowning();
                }
            }
        }


        /**
         * Acts only on the chapter being downloaded: cancel false stops its Aria task, cancel true
         * cancels it.
         */
        private void pauseTask(VideoChapter chapter, boolean cancel) {
            if (videoChapter != null && videoChapter.equals(chapter)) {
                if (!cancel) {
                    Aria.download(this).load(videoChapter.mTaskId).stop();
                } else {
                    Aria.download(this).load(videoChapter.mTaskId).cancel();
                }
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Registers with Aria and EventBus, so callbacks and events arrive only after this; onDestroy
     * undoes both.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Aria.download(this).register();
        m3u8Interface = new M3u8Interface();
        videoChapters = new ArrayList<>();
        EventBus.getDefault().register(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on. getNotification builds with the same
        // CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, LanguageUtil.getString(this, R.string.app_name),
                    NotificationManager.IMPORTANCE_MIN);
            // 设置显示模式
            channel.enableLights(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Pending stall messages are removed before messageHandler is nulled, so no delayed resume is
     * delivered after teardown. Any exception here is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Aria.download(this).unRegister();
            EventBus.getDefault().unregister(this);
            messageHandler.removeMessages(0x00);
            messageHandler.removeMessages(0x01);
            messageHandler = null;
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main thread. State 0 cancels by one chapter, a chapter list or a video list,
     * whichever is set first in that order. State 2 pauses a chapter whose status is 3 and starts
     * any other, so it must carry a chapter. Other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DownloadVideoServiceEvenbus downloadVideoServiceEvenbus) {
        switch (downloadVideoServiceEvenbus.state) {
            case 0:
                if (downloadVideoServiceEvenbus.videoChapter != null) {
                    mBinder.cancelDownload(downloadVideoServiceEvenbus.videoChapter);
                } else if (downloadVideoServiceEvenbus.videoChapters != null) {
                    mBinder.cancelDownload(downloadVideoServiceEvenbus.videoChapters);
                } else if (downloadVideoServiceEvenbus.baseVideoArrayList != null) {
                    mBinder.cancelDownload(downloadVideoServiceEvenbus.baseVideoArrayList);
                }
                break;
            case 0x02:
                if (downloadVideoServiceEvenbus.videoChapter.downStatus == 3) {
                    mBinder.pauseDownload(downloadVideoServiceEvenbus.videoChapter);
                } else {
                    mBinder.startDownload(downloadVideoServiceEvenbus.videoChapter);
                }
                break;
        }
    }

    /**
     * 检测是否在下载
     */
    private boolean isTaskRuning() {
        // Statuses 1 and 2 count as running; an empty queue gives false.
        if (!videoChapters.isEmpty()) {
            for (VideoChapter chapter : videoChapters) {
                if (chapter.downStatus == 1 || chapter.downStatus == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With no eligible chapter, videoChapter stays null and nothing runs. An exception from
     * startDowning is swallowed, leaving that chapter active.
     */
    public void startNext() {
        videoChapter = null;
        if (!videoChapters.isEmpty()) {
            for (VideoChapter chapter : videoChapters) {
                if (chapter.downStatus != 3) {
                    videoChapter = chapter;
                    try {
                        startDowning();
                    } catch (Exception e) {

                    }
                    break;
                }
            }
        }
    }

    private void startDowning() {
        // Needs a non-null videoChapter. The earlier local path is stored under the MD5 of
        // resource_url. If that file still exists, the chapter is marked 4 with the file's size,
        // saved, announced and dropped from the queue, and the next one starts without Aria.
        String local = UserUtils.MD5(videoChapter.resource_url);
        String url = ShareUitls.getVideoUrlToLocal(this, local);
        if (url != null) {
            File file = new File(url);
            if (file.exists()) {// 已下载的文件仍存在
                videoChapter.down_total = (int) file.length();
                videoChapter.downStatus = 4;
                videoChapter.resource_local = url;
                EventBus.getDefault().post(new DownloadVideoFragmentEvenbus(200,
                        videoChapter));
                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                videoChapters.remove(videoChapter);
                startNext();
                return;
            }
        }
        // Clears the stored path before a new download; only onTaskComplete writes it again.
        ShareUitls.putVideoUrlToLocal(this, local, null);

        String path = FileManager.getVideosFile(videoChapter);
        MyToash.Log("M3U8local",videoChapter.mTaskId+"  "+path+"  ");
        // With no path nothing starts, and the chapter stays active with no Aria task.
        if (path != null) {
            mTaskId = videoChapter.mTaskId;
            // 0 and -1 both mean no reusable task, so a new one is created. Any other id is
            // resumed, with the m3u8 options applied again for .m3u8 or .m3u paths.
            if (mTaskId != 0 && mTaskId != -1) {
                if (path.endsWith("m3u8")||path.endsWith("m3u")) {
                    Aria.download(this).load(mTaskId).m3u8VodOption(getM3U8VodOption())
                            .resume();
                } else {
                    Aria.download(this).load(mTaskId).resume();
                }
            } else {
                HttpBuilderTarget httpBuilderTarget = Aria.download(this)
                        .load(videoChapter.resource_url)     //读取下载地址
                        .setFilePath(path) //设置文件保存的完整路径
                        .ignoreFilePathOccupy(); //忽略路径占用
                if (path.endsWith("m3u8")||path.endsWith("m3u")) {
                    httpBuilderTarget.m3u8VodOption(getM3U8VodOption());
                }
                // The id is saved only when it is not -1, so a later start resumes this task
                // instead of creating another.
                mTaskId = httpBuilderTarget.create();
                if (mTaskId != -1) {
                    videoChapter.mTaskId = mTaskId;
                    ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                }
            }
        }
    }

    /**
     * onCreate creates the channel under this id and getNotification posts to it, so both must use
     * it.
     */
    private static final String CHANNEL_ID = "NOTIFY_ID";

    //显示notification
    @SuppressLint("WrongConstant")
    private void getNotification(int downloadSize, int progress) {
        try {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent =
                    PendingIntent.getActivity(DownloadVideoService.this, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.mipmap.appic)
                    .setOnlyAlertOnce(true);
            builder.setContentTitle("下载任务进行中...");
            MyToash.Log("", "");
            if (progress > 0) {
                builder.setContentText(progress + "%");
                builder.setProgress(100, progress, false);
            }
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        } catch (Exception e) {

        }
    }


    @Download.onPre
    protected void onPre(DownloadTask task) {

    }

    /**
     * startNext then picks the first queued chapter not marked 3, so a chapter paused by
     * pauseDownload is skipped.
     */
    @Download.onTaskStop
    void onTaskStop(DownloadTask task) {
        startNext();
    }

    @Download.onTaskCancel
    void onTaskCancel(DownloadTask task) {
        // The cancelled chapter has left the queue, so the next one starts.
        startNext();
    }

    @Download.onTaskResume
    void onTaskResume(DownloadTask task) {

    }

    @Download.onTaskRunning
    protected void onTaskRunning(DownloadTask task) {
        // Tasks whose key is not the active chapter's resource_url are ignored. For non-ts files
        // of known size, the total is recorded once.
        if (videoChapter != null && task.getKey().equals(videoChapter.resource_url)) {
            int progress = task.getPercent();  //任务进度百分比
            String convertSpeed = task.getConvertSpeed(); //转换单位后的下载速度
            long len = task.getFileSize();
            // resource_local is read here, so the active chapter must have one set.
            if (!videoChapter.resource_local.endsWith("ts") && len != 0) {
                if (videoChapter.down_total == 0) {
                    videoChapter.down_total = (int) len;
                    ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                }
                if (convertSpeed == null && progress != 0) {
                    long now = System.currentTimeMillis();
                    if (lastSpeedTime != 0 && lastSpeedTime != now) {
                        // Integer arithmetic. down_progress still holds the previous percent
                        // because it is raised only below. For example, 10,000,000 bytes, 30 → 40
                        // percent, 2000 ms apart gives 10,000,000*10/100*1000/2000 = 500,000 bytes
                        // per second.
                        long speed = len * (progress - videoChapter.down_progress) / 100 * 1000 / (now - lastSpeedTime);
                        convertSpeed = NetSpeedUtils.getInstance().displayFileSize(speed) + "/S";
                    }
                    lastSpeedTime = now;
                }
            }

            // With no usable speed, a random 0–49 kb/s label is set once and kept until a real
            // speed arrives.
            if (convertSpeed == null || convertSpeed.equals("0.0b/s")) {
                if (videoChapter.downSpeed == null) {
                    videoChapter.downSpeed = (int) (Math.random() * 50) + "kb/s";
                }
            } else {
                videoChapter.downSpeed = convertSpeed;
            }
            // Progress only rises, so a lower percent after a resume leaves the stored value.
            if (progress > videoChapter.down_progress) {
                videoChapter.down_progress = progress;
            }
            // After any matching callback downSpeed is non-null, so messageHandler's status-2 case
            // no longer matches; only status 6 does.
            videoChapter.downStatus = 2;
            ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
            EventBus.getDefault().post(new DownloadVideoFragmentEvenbus(200, videoChapter));
            getNotification(0, progress);
        }
    }

    @Download.onTaskComplete
    void onTaskComplete(DownloadTask task) {
        if (videoChapter != null) {
            // 下载完，重新保存一下
            if (videoChapter.down_total == 0 || videoChapter.resource_local.contains("m3u")) {
                String videoFilePath = FileManager.getSDCardRoot() + "videos/" + videoChapter.video_id;
                videoChapter.down_total = (int) FileManager.getTotalSizeOfFilesInDir(new File(videoFilePath));
            }
            videoChapter.downStatus = 4;
            EventBus.getDefault().post(new DownloadVideoFragmentEvenbus(200, videoChapter));
            ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
            String local = UserUtils.MD5(videoChapter.resource_url);
            // Saving resource_local under the MD5 key lets a later startDowning of the same url
            // find the file and skip Aria.
            ShareUitls.putVideoUrlToLocal(this, local, videoChapter.resource_local);
            videoChapters.remove(videoChapter);
        }
        // Called even with no active chapter, so the queue keeps moving.
        startNext();
    }

    @Download.onTaskFail
    void onTaskFail(DownloadTask task, Exception e) {
        // Marks the chapter 5 and drops it from the queue. When the network is up, mTaskId becomes
        // -1 so a retry creates a new task, and the next chapter starts. Offline, the id is kept
        // and nothing new starts. A null videoChapter throws here and is caught below.
        try {
            videoChapter.downStatus = 5;
            if (InternetUtils.internet(this)) {
                videoChapter.mTaskId = -1;
                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                videoChapters.remove(videoChapter);
                videoChapter = null;
                startNext();
            } else {
                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                videoChapters.remove(videoChapter);
                videoChapter = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
