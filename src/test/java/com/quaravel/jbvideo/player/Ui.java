/*
 * Static helpers shared by the player tests. start builds VideoInfoLookActivity the way the app
 * opens it and returns only after the video name has filled, so callers see a loaded detail
 * screen; open is the same but returns the activity. call sends a request through HttpUtils and
 * blocks until either callback fires. prepare makes Robolectric's media player report a 600000 ms
 * video, waits for the player to reach STATE_PREPARED, and then reports the first rendered frame.
 */
package com.quaravel.jbvideo.player;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.standin.StandInServer;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.view.jzvideo.MyJzvdStd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/** Driving the detail screen in tests: open it as the app does, read its texts, let the player prepare (taps: StandInRule). */
final class Ui {
    /**
     * Only video_id is set on the BaseVideo, so the screen has to load everything else itself.
     */
    static Intent detail(long videoId) {
        BaseVideo video = new BaseVideo();
        video.video_id = videoId;
        return new Intent(RuntimeEnvironment.getApplication(), VideoInfoLookActivity.class).putExtra("baseVideo", video);
    }

    static ActivityController<VideoInfoLookActivity> start(Intent intent) throws Exception {
        ActivityController<VideoInfoLookActivity> c = Robolectric.buildActivity(VideoInfoLookActivity.class, intent).setup();
        TextView name = c.get().findViewById(R.id.item_videoinfo_information_name);
        // The name fills only after the detail request answers, so this wait marks a loaded
        // screen.
        StandInRule.waitFor(() -> name.getText().length() > 0);
        return c;
    }

    static VideoInfoLookActivity open(Intent intent) throws Exception {
        return start(intent).get();
    }

    /** sends a request as the app does and waits for the answer's payload (null on an error answer) */
    static String call(String path, ReaderParams params) throws Exception {
        // Slot 0 holds the payload and slot 1 the error text; the error text is dropped and only
        // the payload is returned.
        String[] result = new String[2];
        HttpUtils.getInstance(RuntimeEnvironment.getApplication()).sendRequestRequestParams(path, params.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                result[0] = response;
            }

            @Override
            public void onErrorResponse(String error) {
                result[1] = error;
            }
        });
        StandInRule.waitFor(() -> result[0] != null || result[1] != null);
        return result[0];
    }

    static String url(StandInServer server, long chapterId, long sourceId) {
        // For example, chapter 10301 on source 1 gives baseUrl + "/media/10301_1.mp4".
        return server.baseUrl() + "/media/" + chapterId + "_" + sourceId + ".mp4";
    }

    static String playing(VideoInfoLookActivity a) {
        return a.jzVideo.jzDataSource.getCurrentUrl().toString();
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** what the surface and the media player do on a device: prepare the media, then report its first frame */
    static void prepare(MyJzvdStd jz) throws Exception {
        // Every data source reports a duration of 600000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // SAVED_SURFACE is static, so it is reset before each preparation.
        JZMediaInterface.SAVED_SURFACE = null;
        jz.mediaInterface.prepare();
        StandInRule.waitFor(() -> jz.state == Jzvd.STATE_PREPARED);
        // Reports the first rendered frame, as a device's player would once preparation is done.
        jz.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }
}
