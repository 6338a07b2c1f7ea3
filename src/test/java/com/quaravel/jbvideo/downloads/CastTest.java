/*
 * Casts a video from the detail screen to an in-process DLNA renderer, checking that picking the
 * device toggles play and pause, that a stop on the renderer is followed by the app, and that a
 * trial video is refused. Before each test the DeviceManager and ControlManager singletons are
 * reset to no device and the stopped state, because their instances keep state between tests, and
 * the renderer is plugged in; after it, it is unplugged. pickTv opens the device dialog from the
 * player's more button and clicks the row named after the renderer; waitForState polls until the
 * renderer and ControlManager both report the expected state.
 */
package com.quaravel.jbvideo.downloads;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.castScreen.manager.ControlManager;
import com.quaravel.jbvideo.castScreen.manager.DeviceManager;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.ui.dialog.VideoFindDeviceDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.dlna.Renderer;

import static com.quaravel.jbvideo.downloads.Device.*;
import static com.quaravel.jbvideo.testing.StandInRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J20: the detail screen's cast button, the device list, and the cast following the TV's state. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    @Rule
    public StandInRule api = new StandInRule();
    /**
     * pickTv finds this renderer's row by its name.
     */
    private final Renderer tv = new Renderer("书房的电视");

    @Before
    public void plugIn() {
        // a fresh app process: no device chosen, nothing cast
        DeviceManager.getInstance().setCurrClingDevice(null);
        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
        Renderer.plugIn(tv);
    }

    @After
    public void unplug() {
        Renderer.unplug(tv);
    }

    /**
     * Only video_id is set; the screen fetches the rest, and the filled-in name shows that answer
     * has arrived.
     */
    private static VideoInfoLookActivity detail(long videoId) throws Exception {
        BaseVideo video = new BaseVideo();
        video.video_id = videoId;
        VideoInfoLookActivity detail = Robolectric.buildActivity(VideoInfoLookActivity.class,
                new Intent(app(), VideoInfoLookActivity.class).putExtra("baseVideo", video)).setup().get();
        TextView name = detail.findViewById(R.id.item_videoinfo_information_name);
        StandInRule.waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    /** the cast button, then the device list */
    private static ListView devices(VideoInfoLookActivity detail) throws Exception {
        tap(detail.jzVideo.moreView);
        // Found by tag; it stays null when the cast is refused, as the trial test asserts.
        VideoFindDeviceDialogFragment dialog = (VideoFindDeviceDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("VideoFindDeviceDialogFragment");
        return dialog.getView().findViewById(R.id.dialog_find_device_list);
    }

    private void pickTv(VideoInfoLookActivity detail) throws Exception {
        ListView list = devices(detail);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows match by a prefix of the item's string form, and every matching row is clicked,
            // not just the first.
            if (list.getItemAtPosition(i).toString().startsWith(tv.name)) {
                // getView builds a fresh row view to pass as the clicked view, since the list
                // itself has not been laid out.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    /**
     * Both sides must agree: the renderer's transport state and the app's cast state can change at
     * different moments.
     */
    private static void waitForState(Renderer tv, String state, ControlManager.CastState cast) throws Exception {
        StandInRule.waitFor(() -> state.equals(tv.getState()) && ControlManager.getInstance().getState() == cast);
    }

    @Test
    public void pickingTheTvCastsTheChapterAndThenPausesAndResumesIt() throws Exception {
        VideoInfoLookActivity detail = detail(101);
        // The same pick starts the cast, then pauses it, then resumes it.
        pickTv(detail);
        waitForState(tv, "PLAYING", ControlManager.CastState.PLAYING);
        // Chapter 10101 is video 101's first episode (10101 / 100 = 101, 10101 % 100 = 1), served
        // by the rule's server.
        assertEquals(api.server.baseUrl() + "/media/10101_1.mp4", tv.getUri());
        assertEquals("山海长歌", tv.getTitle());
        pickTv(detail);
        waitForState(tv, "PAUSED_PLAYBACK", ControlManager.CastState.PAUSED);
        pickTv(detail);
        waitForState(tv, "PLAYING", ControlManager.CastState.PLAYING);

        ListView list = devices(detail);
        tap((View) list.getParent());
        // The help link opens the web screen with the flag checked below; the started intent is
        // read from the shadow activity.
        tap(((View) list.getParent()).findViewById(R.id.dialog_find_device_help));
        Intent help = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("toupingzhushou", help.getStringExtra("flag"));
    }

    @Test
    public void aStopOnTheTvStopsTheCastAndTheNextPickStartsItAgain() throws Exception {
        VideoInfoLookActivity detail = detail(101);
        pickTv(detail);
        waitForState(tv, "PLAYING", ControlManager.CastState.PLAYING);
        // The stop comes from the renderer side, as a remote control would send it, so the app
        // must learn it from the device.
        tv.stop(null);
        waitForState(tv, "STOPPED", ControlManager.CastState.STOPED);
        pickTv(detail);
        waitForState(tv, "PLAYING", ControlManager.CastState.PLAYING);
    }

    @Test
    public void aVideoOnTrialIsNotCast() throws Exception {
        // Video 102 is on trial in the catalog: the cast button shows a toast, opens no dialog,
        // and the renderer never receives media.
        VideoInfoLookActivity detail = detail(102);
        tap(detail.jzVideo.moreView);
        assertEquals("开通会员后才能投屏", StandInRule.toast());
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("VideoFindDeviceDialogFragment"));
        assertEquals("NO_MEDIA_PRESENT", tv.getState());
    }
}
