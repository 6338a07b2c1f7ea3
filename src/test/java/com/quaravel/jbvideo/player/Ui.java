package com.quaravel.jbvideo.player;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import java.time.Duration;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import static org.robolectric.Shadows.shadowOf;

/** Driving the detail screen in tests: open it as the app does, tap, find by text, let the player prepare. */
final class Ui {
    static Intent detail(long videoId) {
        BaseVideo video = new BaseVideo();
        video.video_id = videoId;
        return new Intent(RuntimeEnvironment.getApplication(), VideoInfoLookActivity.class).putExtra("baseVideo", video);
    }

    static ActivityController<VideoInfoLookActivity> start(Intent intent) throws Exception {
        ActivityController<VideoInfoLookActivity> c = Robolectric.buildActivity(VideoInfoLookActivity.class, intent).setup();
        TextView name = c.get().findViewById(R.id.item_videoinfo_information_name);
        StandInRule.waitFor(() -> name.getText().length() > 0);
        return c;
    }

    static VideoInfoLookActivity open(Intent intent) throws Exception {
        return start(intent).get();
    }

    /** sends a request as the app does and waits for the answer's payload (null on an error answer) */
    static String call(String path, ReaderParams params) throws Exception {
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

    /** a tap past the screens' 800 ms double-tap guards (on the wall clock) */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(810);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lays root out on a phone-sized screen and taps the clickable view around the text */
    static void tapText(View root, String text) throws InterruptedException {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** what the surface and the media player do on a device: prepare the media, then report its first frame */
    static void prepare(MyJzvdStd jz) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        JZMediaInterface.SAVED_SURFACE = null;
        jz.mediaInterface.prepare();
        StandInRule.waitFor(() -> jz.state == Jzvd.STATE_PREPARED);
        jz.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }
}
