/*
 * Tests push handling. BWNApplication.registerCloudChannel stores a push token, which the server
 * records against the device id in UserApi.DEVICES. ReaderMessageReceiver turns a received push
 * into a notification. The push helper feeds the receiver a push with a fixed title and summary
 * plus the given extraMap JSON, and returns the intent that notification's content PendingIntent
 * wraps. skip_type picks the target: 1 a video episode, 2 an in-app web page, 3 an outside
 * browser, while an empty map or type 9 gives the main screen. With notifications disabled, a
 * dialog offers the app's notification settings instead.
 */
package com.quaravel.jbvideo.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BWNApplication;
import com.quaravel.jbvideo.standin.UserApi;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.ui.push.ReaderMessageReceiver;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: the push device id synced to the server; a push becomes a notification that opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public StandInRule api = new StandInRule();
    /**
     * The cast needs the test application to be a BWNApplication.
     */
    private final BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();

    @Test
    public void registeringSyncsTheDeviceId() throws Exception {
        app.registerCloudChannel();
        String udid = UserUtils.getUUID(app);
        // Registration runs asynchronously, so the test polls until the server has an entry for
        // this udid.
        StandInRule.waitFor(() -> UserApi.DEVICES.containsKey(udid));
        String token = ShareUitls.getString(app, "PUSH_TOKEN", "");
        assertFalse(token.isEmpty());
        // The server must hold the same token the app saved under PUSH_TOKEN.
        assertEquals(token, UserApi.DEVICES.get(udid));
    }

    /** the intent the notification of a push with these extras opens */
    private Intent push(String extraMap) {
        // The receiver is called directly with the receive action and the push fields as extras.
        new ReaderMessageReceiver().onReceive(app, new Intent(MessageReceiver.ACTION_RECEIVE)
                .putExtra("title", "新剧上线").putExtra("summary", "快来看").putExtra("extraMap", extraMap));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read by tag com.quaravel.jbvideo and id 1; a newer post with the
        // same tag and id replaces it, so each call reads the latest push.
        Notification notification = shadowOf(manager).getNotification("com.quaravel.jbvideo", 1);
        // The channel id equals the package name.
        assertEquals("com.quaravel.jbvideo", notification.getChannelId());
        // getSavedIntent gives the intent the PendingIntent wraps, which is what a tap on the
        // notification would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushesRouteBySkipType() {
        Intent video = push("{\"skip_type\":\"1\",\"content\":\"101\",\"title\":\"10101\"}");
        assertEquals(VideoInfoLookActivity.class.getName(), video.getComponent().getClassName());
        // For skip_type 1, content becomes the video id and title the chapter id.
        assertEquals("101", video.getStringExtra("video_id"));
        assertEquals("10101", video.getStringExtra("chapter_id"));
        Intent web = push("{\"skip_type\":\"2\",\"content\":\"http://127.0.0.1:9/h5\",\"title\":\"活动\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("活动", web.getStringExtra("title"));
        // Type 3 marks the url for an outside browser through is_otherBrowser.
        assertTrue(push("{\"skip_type\":\"3\",\"content\":\"http://127.0.0.1:9/h5\"}").getBooleanExtra("is_otherBrowser", false));
        // An empty map and an unknown type both fall back to MainActivity.
        assertEquals(MainActivity.class.getName(), push("{}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), push("{\"skip_type\":\"9\",\"content\":\"x\"}").getComponent().getClassName());
    }

    @Test
    public void withNotificationsOffAPushOffersTheSettings() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning notifications off for the app sends the receiver down its other branch.
        shadowOf(manager).setNotificationsEnabled(false);
        // The settings screen is later started from this activity, as the final assertion on
        // shadowOf(main) shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new ReaderMessageReceiver().onReceive(app, new Intent(MessageReceiver.ACTION_RECEIVE).putExtra("title", "新剧上线"));
        // Nothing is posted while notifications are off.
        assertEquals(0, shadowOf(manager).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_public_ok).performClick();
        // Confirming the dialog starts the app notification settings screen for a result.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }
}
