/*
 * Runs MainActivity under Robolectric to check tab switching, the welfare tab's visibility from
 * welfare_switch, double-back exit, and the popup chosen from the stored config. storeConfig fills
 * the prefs through UpdateApp against the rule's server, as SplashActivity would. A second
 * MainActivity is then built so that it reads those prefs as it is created. main() idles the main
 * looper after setup so that posted work, such as showing a popup, has run.
 */
package com.quaravel.jbvideo.shell;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.eventbus.ToMain;
import com.quaravel.jbvideo.model.AppUpdate;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UpdateApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: MainActivity's tabs, back, and the update popup or service announcement from the stored config. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Rule
    public StandInRule api = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what create and resume posted, such as showing a popup, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** the config from the stand-in server, stored by UpdateApp as SplashActivity has it stored */
    static void storeConfig(Activity activity) throws Exception {
        // A one-element array lets the lambda hand out its result; waitFor polls it because the
        // answer arrives on the main looper.
        AppUpdate[] got = new AppUpdate[1];
        UpdateApp updateApp = new UpdateApp(activity);
        updateApp.getRequestData(true, (message, update) -> got[0] = update);
        updateApp.putServiceAnnouncement(activity);
        waitFor(() -> got[0] != null);
    }

    private static boolean back(Activity activity) {
        // Only the key-down event is sent; the result is whether the activity handled it.
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void aTabClickShowsItsPageAndTheWelfareTabFollowsTheSwitch() throws Exception {
        // Written before main() builds the activity, since the tab's visibility is read when it is
        // created.
        ShareUitls.putInt(app, "welfare_switch", 1);
        MainActivity main = main();
        // Tabs pair by index with the pages they select: activity_main_3 to 1, _6 to 2, _5 to 3
        // and _1 to 0. The last click leaves page 0, so the event's move to page 3 shows.
        int[] tabs = {R.id.activity_main_3, R.id.activity_main_6, R.id.activity_main_5, R.id.activity_main_1};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(View.VISIBLE, main.findViewById(tabs[i]).getVisibility());
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], main.activity_main_FrameLayout.getCurrentItem());
        }
        // a task's finish_info goes to the Mine tab
        EventBus.getDefault().post(new ToMain(4));
        assertEquals(3, main.activity_main_FrameLayout.getCurrentItem());
        ShareUitls.putInt(app, "welfare_switch", 2);
        // A new activity is built because the first one read welfare_switch as 1 when it was
        // created.
        assertEquals(View.GONE, main().findViewById(R.id.activity_main_6).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = main();
        back(main);
        shadowOf(Looper.getMainLooper()).idle();
        // The first back only toasts and leaves the activity running.
        assertEquals("再按一次退出程序", StandInRule.toast());
        assertFalse(main.isFinishing());
        // No clock advance since the first back, so this falls inside the two-second window and
        // finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedUpdateShowsThePopupWhichHoldsBackUntilPutOff() throws Exception {
        // Exists only to host UpdateApp; it was created before the config was stored, so the popup
        // shows on the next activity.
        MainActivity first = main();
        storeConfig(first);
        MainActivity main = main();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("发现新版本 1.1.0", text(popup, R.id.popup_update_title));
        assertEquals(api.server.catalog().config.update.msg, text(popup, R.id.popup_update_msg));
        back(main);
        // Two backs, which exit when no popup is up, leave the activity running while the update
        // popup shows.
        back(main);
        assertFalse(main.isFinishing());
        popup.getContentView().findViewById(R.id.popup_update_cancel).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void withNoUpdateTheServiceAnnouncementShows() throws Exception {
        // Set before storing, so the stored config holds no newer version and the announcement
        // popup shows instead.
        api.server.catalog().config.update.version = "1.0";
        storeConfig(main());
        main();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(api.server.catalog().config.announcement, text(popup, R.id.dialog_public_content));
        // No update title in the popup shows it uses the announcement layout.
        assertNull(popup.getContentView().findViewById(R.id.popup_update_title));
        popup.getContentView().findViewById(R.id.dialog_public_ok).performClick();
        assertFalse(popup.isShowing());
    }
}
