/*
 * Tests the Mine tab of MainActivity, which fills its header, row list and tab grid from the
 * server's /user/center answer. mineTab builds a MainActivity and taps activity_main_5. It then
 * polls until a MineFragment view exists with the expected title, measuring and laying that view
 * out at a fixed size on each poll. The tests check the logged-in header and navigation, and that
 * a later answer without tabs keeps the tabs already shown. They also check that an unknown tab
 * action starts nothing, and that an unrecognised token gives the logged-out layout until a login.
 */
package com.quaravel.jbvideo.account;

import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.RechargeActivity;
import com.quaravel.jbvideo.ui.activity.SettingActivity;
import com.quaravel.jbvideo.ui.activity.UserInfoActivity;
import com.quaravel.jbvideo.ui.fragment.MineFragment;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J25: the Mine tab of MainActivity from /user/center, its rows and tabs, and the logged-out layout. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public StandInRule api = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by mineTab and read by next(), so next() works only after mineTab has run.
     */
    private MainActivity main;

    /** opens the Mine tab and waits for /user/center to fill the header with the given title */
    private View mineTab(String title) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInRule.click(main.findViewById(R.id.activity_main_5));
        // A one-element array lets the polling lambda hand the header view back out, since a
        // lambda cannot assign a local variable.
        View[] header = new View[1];
        StandInRule.waitFor(() -> {
            // The fragment or its view may not exist yet, so each poll scans every fragment and
            // keeps only a MineFragment root.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                View root = f instanceof MineFragment ? f.getView() : null;
                if (root != null) {
                    // Measuring and laying the root out at 1080 by 4000 on every poll gives the
                    // list and grid bounds before they are read.
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                    root.layout(0, 0, 1080, 4000);
                    // A root without the title view counts as not ready.
                    header[0] = root.findViewById(R.id.mine_user_title_tv) == null ? null : root;
                }
            }
            // Matching the title, not just finding the view, waits until the answer has been
            // applied.
            return header[0] != null && text(header[0], R.id.mine_user_title_tv).equals(title);
        });
        return header[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String next() {
        // If nothing was started, getNextStartedActivity returns null and getComponent throws a
        // NullPointerException.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedInShowsTheUserAndItsRowsAndTabsOpenTheirScreens() throws Exception {
        User user = api.login();
        View mine = mineTab(user.nickname);
        assertEquals("ID: " + user.uid, text(mine, R.id.mine_user_des_tv));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_user_vip_status_image).getVisibility());
        assertEquals("开通会员", text(mine, R.id.fragment_vip_tv));
        assertEquals("任务中心", text(mine, R.id.mine_go_taskcenter_title));
        ListView rows = mine.findViewById(R.id.mine_list);
        // the advert row, the 5 online task rows, the 7 local rows
        assertEquals(13, rows.getAdapter().getCount());
        // Row 2 opens UserInfoActivity, and row 12, the last of the 13, opens SettingActivity.
        rows.performItemClick(null, 2, 2);
        assertEquals(UserInfoActivity.class.getName(), next());
        // Every follow-up tap in these tests comes after an 810 ms pause.
        Thread.sleep(810);
        rows.performItemClick(null, 12, 12);
        assertEquals(SettingActivity.class.getName(), next());
        GridView tabs = mine.findViewById(R.id.item_head_tab_layout);
        // The catalog's default tab bar holds 4 tabs, and tab 0 opens RechargeActivity.
        assertEquals(4, tabs.getAdapter().getCount());
        Thread.sleep(810);
        tabs.performItemClick(null, 0, 0);
        assertEquals(RechargeActivity.class.getName(), next());

        // a later answer without a tab bar leaves the tabs shown working
        api.server.catalog().mine_tabs = null;
        // Renaming the user on the server gives the wait below a visible sign that the tab has
        // reloaded.
        user.nickname = "新昵称";
        // Switching to activity_main_1 and back to activity_main_5 makes the Mine tab fetch
        // /user/center again.
        StandInRule.click(main.findViewById(R.id.activity_main_1));
        StandInRule.click(main.findViewById(R.id.activity_main_5));
        StandInRule.waitFor(() -> text(mine, R.id.mine_user_title_tv).equals("新昵称"));
        Thread.sleep(810);
        // The tabs view captured before the reload is reused, to show that it still opens its
        // screen.
        tabs.performItemClick(null, 0, 0);
        assertEquals(RechargeActivity.class.getName(), next());
    }

    @Test
    public void aTabWithAnActionTheAppDoesNotKnowOpensNothing() throws Exception {
        User user = api.login();
        JsonObject tab = new JsonObject();
        tab.addProperty("title", "新功能");
        tab.addProperty("action", "new_feature");
        // Adding the unknown-action tab to the catalog before the tab loads makes 5 tabs.
        api.server.catalog().mine_tabs.add(tab);
        // With checkActivities(true), Robolectric throws when an intent matches no activity, so a
        // wrongly started intent fails the test instead of passing silently.
        shadowOf(app).checkActivities(true);
        GridView tabs = mineTab(user.nickname).findViewById(R.id.item_head_tab_layout);
        assertEquals(5, tabs.getAdapter().getCount());
        tabs.performItemClick(null, 4, 4);
        // The new tab at index 4 must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aTokenTheServerDoesNotKnowShowsTheLoggedOutLayout() throws Exception {
        // The server does not recognise this token, so /user/center treats the app as logged out.
        ShareUitls.putString(app, "token", "stale");
        // The header title must be the user_login string before mineTab returns.
        View mine = mineTab(app.getString(R.string.user_login));
        assertFalse(UserUtils.isLogin(app));
        assertEquals(View.GONE, mine.findViewById(R.id.mine_user_vip_status_image).getVisibility());
        Ui.tap(mine.findViewById(R.id.mine_login_LinearLayout));
        assertEquals(LoginActivity.class.getName(), next());
        // a login shows the VIP badge again on the next visit
        User user = api.login();
        // Leaving and re-entering the tab reloads /user/center, now with the new login.
        StandInRule.click(main.findViewById(R.id.activity_main_1));
        StandInRule.click(main.findViewById(R.id.activity_main_5));
        StandInRule.waitFor(() -> text(mine, R.id.mine_user_title_tv).equals(user.nickname));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_user_vip_status_image).getVisibility());
    }
}
