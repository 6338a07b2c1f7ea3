/*
 * Exercises the detail screen's ads, paid trial and one-minute watch task through
 * VideoInfoLookActivity, using Ui's helpers and the User records kept by the StandInRule server.
 * The ad test advances the main looper by fixed amounts of time to read the skip countdown, and
 * checks that the countdown holds while the activity is paused. The trial tests drive the player
 * with prepare and onProgress, tap the VIP and buy controls, and then read the user's tickets and
 * score on the server. The task test seeds shared preferences just below the duration, so a few
 * progress reports cross it.
 */
package com.quaravel.jbvideo.player;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.eventbus.RefreshMine;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.RechargeActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.quaravel.jbvideo.player.Ui.*;
import static com.quaravel.jbvideo.testing.StandInRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 ads, J22 trial and purchase, J23 the one-minute task. */
@RunWith(RobolectricTestRunner.class)
public class AdTrialTest {
    @Rule
    public StandInRule api = new StandInRule();

    /**
     * Advances Robolectric's paused main looper by ms of simulated time, running every task due in
     * that span.
     */
    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads the class of the next activity the given screen started, for tests that only check
     * where a tap led.
     */
    private static String started(VideoInfoLookActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void preRollBannersAndPauseAdShowThroughTheAdSdk() throws Exception {
        ActivityController<VideoInfoLookActivity> c = start(detail(103));
        VideoInfoLookActivity a = c.get();
        // Runs the setup's pending main-thread work so the pre-roll is in place before the first
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // the ad is still loading, so the skip button is not yet covered
        assertTrue(a.videoTryToSeeView.IsAdIng);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("15s", text(a, R.id.item_videoinfo_ad_skip_time));
        // While the activity is paused, 2000 ms pass and the countdown stays at 15s.
        c.pause();
        idleFor(2000);
        assertEquals("15s", text(a, R.id.item_videoinfo_ad_skip_time));
        // After the full restart and resume, 2500 ms take the countdown from 15s to 13s: two whole
        // seconds counted.
        c.stop().restart().start().resume();
        idleFor(2500);
        assertEquals("13s", text(a, R.id.item_videoinfo_ad_skip_time));
        // The reward ad dialog has to be showing here. Dismissing it ends the ad phase, hides the
        // large ad layout and starts chapter 10301 on source 1.
        Dialog rewardAd = ShadowDialog.getLatestDialog();
        assertTrue(rewardAd.isShowing());
        rewardAd.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.videoTryToSeeView.IsAdIng);
        assertEquals(View.GONE, a.findViewById(R.id.list_ad_view_layout_big).getVisibility());
        assertEquals(url(api.server, 10301, 1), playing(a));

        // The first banner's tap opens WebViewActivity on the server's /h5/ad.html. The second
        // banner's tap starts an intent with is_otherBrowser set to true.
        tap(((ViewGroup) a.findViewById(R.id.list_ad_view_layout)).getChildAt(0));
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(api.server.baseUrl() + "/h5/ad.html", h5.getStringExtra("url"));
        tap(((ViewGroup) a.findViewById(R.id.list_ad_view_layout2)).getChildAt(0));
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("is_otherBrowser", false));

        // Once the player is prepared, the start button's click pauses playback here, which shows
        // the small pause ad with its two children. Its close button hides the ad again.
        prepare(a.jzVideo);
        a.jzVideo.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup small = a.findViewById(R.id.list_ad_view_layout_small);
        assertEquals(View.VISIBLE, small.getVisibility());
        assertEquals(2, small.getChildCount());
        tap(a.findViewById(R.id.list_ad_view_img_small_claose));
        assertEquals(View.GONE, small.getVisibility());
    }

    @Test
    public void skippingThePreRollSpendsPointsOrIsRefused() throws Exception {
        // Worked numbers: the user starts with 15 points, and skipping video 103's pre-roll leaves
        // 5, so a skip costs 10. Reopening 103 shows no pre-roll. On video 201 the remaining 5
        // points are too few, so a toast beginning "积分不足" appears and the ad keeps running.
        User user = api.login();
        user.score = 15;
        VideoInfoLookActivity a = open(detail(103));
        tap(a.findViewById(R.id.item_videoinfo_ad_skip));
        StandInRule.waitFor(() -> !a.videoTryToSeeView.IsAdIng);
        assertEquals(5, user.score);
        assertFalse(open(detail(103)).videoTryToSeeView.IsAdIng);
        VideoInfoLookActivity other = open(detail(201));
        tap(other.findViewById(R.id.item_videoinfo_ad_skip));
        StandInRule.waitFor(() -> toast() != null && toast().startsWith("积分不足"));
        assertTrue(other.videoTryToSeeView.IsAdIng);
    }

    @Test
    public void trialStopsAtItsTimeAndATicketUnlocksTheVideo() throws Exception {
        User user = api.login();
        user.tickets = 1;
        VideoInfoLookActivity a = open(detail(102));
        View over = a.findViewById(R.id.item_videotrytosee_tryseeover);
        prepare(a.jzVideo);
        // At 59999 ms the trial overlay stays hidden; at exactly 60000 ms it shows and playback
        // stops.
        a.jzVideo.onProgress(10, 59999, 600000);
        assertEquals(View.GONE, over.getVisibility());
        a.jzVideo.onProgress(10, 60000, 600000);
        assertEquals(View.VISIBLE, over.getVisibility());
        StandInRule.waitFor(() -> !a.jzVideo.mediaInterface.isPlaying());
        // Pressing start after the trial ends must not resume. The 200 ms sleep gives the player
        // time to start if it were going to.
        a.jzVideo.startButton.performClick();
        Thread.sleep(200);
        assertFalse(a.jzVideo.mediaInterface.isPlaying());

        // The VIP action opens RechargeActivity without the MovieTicke flag. The buy action spends
        // the one ticket (1 to 0), hides the overlay and resumes playback.
        tap(a.findViewById(R.id.item_videotrytosee_trysee_vip));
        Intent vip = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), vip.getComponent().getClassName());
        assertFalse(vip.getBooleanExtra("MovieTicke", false));
        tap(a.findViewById(R.id.item_videotrytosee_trysee_buy));
        StandInRule.waitFor(() -> over.getVisibility() == View.GONE && a.jzVideo.mediaInterface.isPlaying());
        assertEquals(0, user.tickets);
    }

    @Test
    public void purchaseActionsOpenRechargeAndUnpaidStaysLocked() throws Exception {
        // A guest who taps the trial text is sent to RechargeActivity. So is a logged-in user. A
        // logged-in user with no tickets who taps buy is sent there too, with MovieTicke set.
        VideoInfoLookActivity guest = open(detail(102));
        tap(guest.findViewById(R.id.item_videotrytosee_tryseetext));
        assertEquals(RechargeActivity.class.getName(), started(guest));

        User user = api.login();
        VideoInfoLookActivity a = open(detail(102));
        tap(a.findViewById(R.id.item_videotrytosee_tryseetext));
        assertEquals(RechargeActivity.class.getName(), started(a));
        tap(a.findViewById(R.id.item_videotrytosee_trysee_buy));
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("MovieTicke", false));

        // Giving a ticket and posting RefreshMine(2) makes the screen reload the user state until
        // Loginrefarsh is set. The ticket is then taken back on the server, so buying is refused
        // with "观影券不足" and the video stays locked past 60000 ms.
        user.tickets = 1;
        EventBus.getDefault().post(new RefreshMine(2));
        StandInRule.waitFor(() -> a.videoTryToSeeView.Loginrefarsh);
        user.tickets = 0;
        tap(a.findViewById(R.id.item_videotrytosee_trysee_buy));
        StandInRule.waitFor(() -> toast() != null && toast().startsWith("观影券不足"));
        prepare(a.jzVideo);
        a.jzVideo.onProgress(10, 60000, 600000);
        assertTrue(a.jzVideo.TrySeeOver);
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_videotrytosee_tryseeover).getVisibility());
    }

    @Test
    public void downloadOfALockedVideoIsBoughtWithATicketInThePopup() throws Exception {
        User user = api.login();
        user.tickets = 1;
        // Storage permissions are granted up front so the download sheet goes straight on to its
        // episode list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoInfoLookActivity a = open(detail(102));
        tap(a.findViewById(R.id.item_videoinfo_buttom_down_l));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet fills its episodes after a request, so the test waits for "第1集" before tapping
        // it.
        StandInRule.waitFor(() -> find(sheet.getWindow().getDecorView(), "第1集") != null);
        tapText(sheet.getWindow().getDecorView(), "第1集");
        StandInRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(buy.getContentView(), "用券购买");
        StandInRule.waitFor(() -> !buy.isShowing());
        // Buying from the popup records video 102 as bought and spends the user's only ticket.
        assertTrue(user.bought.contains(102L));
        assertEquals(0, user.tickets);
    }

    @Test
    public void oneMinuteTaskIsSentAtTheDurationOnce() throws Exception {
        User user = api.login();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // Seeds the task: welfare switch on, a duration of 60 and a counter of 59.5, just short of
        // the duration.
        ShareUitls.putInt(ctx, "welfare_switch", 1);
        ShareUitls.putInt(ctx, "One_minute_task_duration", 60);
        ShareUitls.putDouble(ctx, "One_minute_task_current", 59.5f);
        VideoInfoLookActivity a = open(detail(101));
        int score = user.score;
        prepare(a.jzVideo);
        a.jzVideo.startButton.performClick();
        // After the first click, one report leaves the counter at 59.5. After the second click,
        // one report moves it to 59.8.
        a.jzVideo.onProgress(1, 1000, 600000);
        assertEquals(59.5f, ShareUitls.getDouble(ctx, "One_minute_task_current", 0), 0.01f);
        a.jzVideo.startButton.performClick();
        a.jzVideo.onProgress(1, 1000, 600000);
        assertEquals(59.8f, ShareUitls.getDouble(ctx, "One_minute_task_current", 0), 0.01f);
        // Two more reports cross 60. The reward request sets the state to 1, shows a success
        // toast, adds 20 points and resets the counter to 0. A later report leaves the counter at
        // 0, so the reward goes out once.
        a.jzVideo.onProgress(1, 1300, 600000);
        a.jzVideo.onProgress(1, 1600, 600000);
        StandInRule.waitFor(() -> ShareUitls.getInt(ctx, "One_minute_task_state", 0) == 1);
        assertEquals("看视频领取积分成功", toast());
        assertEquals(0f, ShareUitls.getDouble(ctx, "One_minute_task_current", 1), 0);
        assertEquals(score + 20, user.score);
        a.jzVideo.onProgress(1, 1900, 600000);
        assertEquals(0f, ShareUitls.getDouble(ctx, "One_minute_task_current", 1), 0);
    }
}
