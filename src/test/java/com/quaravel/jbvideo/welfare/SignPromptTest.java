/*
 * Robolectric tests of the daily sign dialog that MainActivity shows once the stored
 * "welfare_switch" is 1. A logged-in user is signed on open, and the dialog's button leads to the
 * welfare tab. A logged-out user is sent to LoginActivity and reaches that tab after logging in
 * and resuming. Each test waits for the latest dialog, clicks in it, then idles the main looper so
 * queued listeners run before the tab, pager item and floating sign badge are checked.
 */
package com.quaravel.jbvideo.welfare;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Calendar;

import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static com.quaravel.jbvideo.welfare.PointsScreensTest.text;
import static com.quaravel.jbvideo.testing.StandInRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the daily sign prompt MainActivity shows when the config turns welfare on. */
@RunWith(RobolectricTestRunner.class)
public class SignPromptTest {
    @Rule
    public StandInRule api = new StandInRule();

    @Before
    public void welfareOn() {
        // Stored before each test builds MainActivity, so the activity finds welfare on during its
        // setup.
        ShareUitls.putInt(RuntimeEnvironment.getApplication(), "welfare_switch", 1);
    }

    static Dialog shownDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** runs what the main looper holds, e.g. a dialog's dismiss listener */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedInSignsOnceADayAndTheDialogOpensWelfare() throws Exception {
        User u = api.login();
        // A last sign two days back breaks the streak: with con_sign 5 the dialog reads one day,
        // not six, and the user's score reads 10 afterwards.
        u.welfare.sign_day = LocalDate.now().toEpochDay() - 2;
        u.welfare.con_sign = 5;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = shownDialog();
        View content = d.getWindow().getDecorView();
        assertEquals("积分10", text(content, R.id.dialog_sign_tv_coin));
        assertEquals("已连续签到1天", text(content, R.id.dialog_sign_tv_success_day));
        assertEquals(10, u.score);

        d.findViewById(R.id.dialog_sign_bt_success).performClick();
        idle();
        assertTrue(((RadioButton) a.findViewById(R.id.activity_main_6)).isChecked());
        assertEquals(2, a.activity_main_FrameLayout.getCurrentItem());
        View badge = a.findViewById(R.id.activity_main_sign_float);
        // The badge stays hidden on the welfare tab and shows again on the first tab; its cancel
        // button hides it and stores today's day of month under "sign_dialog_time".
        assertEquals(View.GONE, badge.getVisibility());
        ((RadioButton) a.findViewById(R.id.activity_main_1)).setChecked(true);
        assertEquals(View.VISIBLE, badge.getVisibility());
        a.findViewById(R.id.activity_main_sign_cancel).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(Calendar.getInstance().get(Calendar.DATE), ShareUitls.getInt(a, "sign_dialog_time", 0));

        // A second MainActivity on the same day gets the server's already-signed toast instead of
        // a new dialog, so the latest dialog is still the first one and the score stays 10.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "今日已签到".equals(toast()));
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals(10, u.score);
        assertFalse(again.findViewById(R.id.activity_main_sign_float).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggedOutPromptGoesToLoginThenToWelfare() throws Exception {
        // The controller is kept so the activity can be paused and resumed after login, as when
        // coming back from LoginActivity.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        Dialog d = shownDialog();
        d.findViewById(R.id.dialog_sign_bt_login).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_main_sign_float).getVisibility());

        api.login();
        // On resume with a user now logged in, the activity moves to the welfare tab, radio button
        // 6 and pager item 2.
        c.pause().resume();
        assertTrue(((RadioButton) a.findViewById(R.id.activity_main_6)).isChecked());
        assertEquals(2, a.activity_main_FrameLayout.getCurrentItem());
    }
}
