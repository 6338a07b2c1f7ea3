/*
 * Drives SplashActivity under Robolectric along each launch path: the consent dialog, the
 * permission request, the fetched config, then the start page or ad splash, and on to MainActivity
 * or another screen. Each test first sets the prefs and permission grants that SplashActivity
 * reads as it is created. It then calls launch(), moves the main looper on with waitFor or
 * later(), and reads the next started screen from the shadow application. Config requests are
 * answered from api.server.catalog(), so a test can change the catalog before launching.
 */
package com.quaravel.jbvideo.shell;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.SplashActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.utils.ShareUitls;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launch from SplashActivity, consent, permissions, config, start page or ad, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Starts its server before each test and stops it after; catalog changes made before launch()
     * reach the config the splash screen fetches.
     */
    @Rule
    public StandInRule api = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * All three are granted together by returning() and the consent test, so those launches start
     * no PermissionActivity.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() runs the create, start and resume steps; the idle then runs what they posted to
        // the main looper, such as the consent dialog, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** the class name of the next screen the app starts, once it starts one */
    static Intent next(Application app) throws Exception {
        // peek leaves the intent queued while polling; the get then removes it, so a later peek
        // sees only screens started after this one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** the main looper's clock moved on in small steps, so that what a task posts on the way runs in time too */
    static void later(long seconds) {
        // later(5) is 50 steps of 100 ms, which moves the clock 5000 ms.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** a later launch: consent given, permissions granted, past the first use */
    private void returning() {
        // Both flags false skip the consent dialog and the first-use path; accepting consent
        // writes the same false value.
        ShareUitls.putBoolean(app, "PraviteDialog", false);
        ShareUitls.putBoolean(app, "FirstUse", false);
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    private void assertStarted(Class<?> screen) throws Exception {
        // next() waits for the intent and removes it, so each call consumes exactly one started
        // screen.
        assertEquals(screen.getName(), next(app).getComponent().getClassName());
    }

    @Test
    public void acceptedConsentStartsTheSdksAndReachesMain() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        // Before the OK tap no push token is stored; the later assertion shows the tap is what
        // stores one.
        assertEquals("", ShareUitls.getString(app, "PUSH_TOKEN", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_public_ok).performClick();
        assertStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The read defaults to true, so this passes only if accepting consent wrote false.
        assertFalse(ShareUitls.getBoolean(app, "PraviteDialog", true));
        assertNotEquals("", ShareUitls.getString(app, "PUSH_TOKEN", ""));
        assertNotEquals("", ShareUitls.getString(app, "Update", ""));
    }

    @Test
    public void declinedConsentClosesWithoutGoingOn() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_public_cancel).performClick();
        // Runs what the cancel tap posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Null means no screen at all was started, not even the permission request.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShareUitls.getBoolean(app, "PraviteDialog", true));
        assertEquals("", ShareUitls.getString(app, "PUSH_TOKEN", ""));
    }

    @Test
    public void startPageShowsItsImageAndCountsFiveSecondsDownToMain() throws Exception {
        returning();
        SplashActivity splash = launch();
        TextView skip = splash.findViewById(R.id.activity_home_viewpager_sex_next);
        // Both the skip label and the start-page image must be in; the image comes over HTTP, so
        // the looper has to run until it arrives.
        waitFor(() -> skip.getVisibility() == View.VISIBLE && splash.activity_splash_im.getDrawable() != null);
        // Trace: the label reads 4 when first shown and 3 a second later. Three more seconds, four
        // in all, start nothing, and the fifth second starts MainActivity.
        assertEquals("4 跳过", skip.getText().toString());
        later(1);
        assertEquals("3 跳过", skip.getText().toString());
        later(3);
        assertNull(shadowOf(app).peekNextStartedActivity());
        later(1);
        assertStarted(MainActivity.class);
    }

    @Test
    public void skipOpensMainOnceAndTheImageOpensItsVideoInstead() throws Exception {
        returning();
        SplashActivity splash = launch();
        View skip = splash.findViewById(R.id.activity_home_viewpager_sex_next);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // click() re-enables ButterKnife's debounce first, so this tap is not dropped.
        StandInRule.click(skip);
        assertStarted(MainActivity.class);
        // Six seconds outlast the five-second countdown; an empty queue shows the skip stopped it,
        // so MainActivity opened only once.
        later(6);
        assertNull(shadowOf(app).peekNextStartedActivity());

        SplashActivity again = launch();
        waitFor(() -> again.activity_home_viewpager_sex_next.getVisibility() == View.VISIBLE);
        StandInRule.click(again.activity_splash_im);
        Intent video = next(app);
        assertEquals(VideoInfoLookActivity.class.getName(), video.getComponent().getClassName());
        // The catalog's start_page content is "101", and the image tap passes it as the video id.
        assertEquals("101", video.getStringExtra("video_id"));
        later(6);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void skipType4ShowsTheAdSdkSplashUntilItsTimeIsOver() throws Exception {
        returning();
        // Set before launch(), so the config the splash screen fetches carries skip type 4.
        api.server.catalog().config.start_page.skip_type = 4;
        SplashActivity splash = launch();
        // The start-page image view is gone and the splash layout holds one child in its place.
        waitFor(() -> splash.findViewById(R.id.activity_splash_im) == null && splash.activity_splash_layout.getChildCount() == 1);
        later(4);
        assertNull(shadowOf(app).peekNextStartedActivity());
        later(1);
        assertStarted(MainActivity.class);
    }

    @Test
    public void offlineToastsAndGoesStraightToMain() throws Exception {
        returning();
        // With no active network, the launch shows the toast and skips the config request.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertStarted(MainActivity.class);
        // The empty Update pref shows no config was fetched or stored.
        assertEquals("", ShareUitls.getString(app, "Update", ""));
    }

    @Test
    public void permissionsAreAskedAtMostOnceIn48Hours() throws Exception {
        // Consent given but no permissions granted, so the first launch starts PermissionActivity.
        ShareUitls.putBoolean(app, "PraviteDialog", false);
        launch();
        assertStarted(PermissionActivity.class);
        launch();
        // The stored config shows this second launch went on past the permission step without
        // asking again.
        waitFor(() -> !ShareUitls.getString(app, "Update", "").isEmpty());
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Moves the last request time back 49 hours (176,400,000 ms), past the 48-hour window, so
        // the third launch asks again.
        ShareUitls.putLong(app, "requestReadPhoneStateTime", System.currentTimeMillis() - 49 * 3600 * 1000L);
        launch();
        assertStarted(PermissionActivity.class);
    }
}
