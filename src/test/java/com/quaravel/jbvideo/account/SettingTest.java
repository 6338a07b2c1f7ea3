/*
 * Exercises SettingActivity: logging out, clearing the image cache, opening the privacy policy in
 * a web screen, and the server-switch row that shows only when Constant.debug is set.
 * Constant.debug is static and shared by every test in the run, so the debug test restores it in a
 * finally block. The clear-cache test relies on it being false when it checks that the row is
 * hidden.
 */
package com.quaravel.jbvideo.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.ApiLevelCheckActivity;
import com.quaravel.jbvideo.ui.activity.SettingActivity;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: log out, clear the cache, the policy links; the server switch row of a debug build. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public StandInRule api = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logoutClearsTheTokenAndUid() {
        // Logs in first, so the logout row is shown and there is a token and uid to clear.
        api.login();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_logout).performClick();
        assertFalse(UserUtils.isLogin(app));
        assertEquals("", ShareUitls.getString(app, "uid", ""));
        // Logging out also finishes the settings screen.
        assertTrue(activity.isFinishing());
        // A new settings screen opened while logged out hides the logout row.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_logout).getVisibility());
    }

    @Test
    public void clearsTheCacheAndOpensThePolicies() throws Exception {
        // A file under the cache's image_manager_disk_cache folder gives the clear action
        // something to delete.
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2 << 20 = 2,097,152 bytes, which makes a 2 MiB file.
            out.write(new byte[2 << 20]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The row is hidden here because Constant.debug is false.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_api_level).getVisibility());
        activity.findViewById(R.id.setting_clear_cache).performClick();
        assertFalse(cached.exists());
        // The clear action confirms with a toast, read through StandInRule.toast().
        assertEquals("缓存已清除", StandInRule.toast());

        activity.findViewById(R.id.setting_privacy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The privacy row passes its URL, which ends in /policies/privacy.html, and the title
        // string as extras of the started intent.
        assertTrue(web.getStringExtra("url").endsWith("/policies/privacy.html"));
        assertEquals(activity.getString(R.string.AboutActivity_xieyi3), web.getStringExtra("title"));
    }

    @Test
    public void debugBuildReachesTheServerSwitch() {
        // Set before the screen is built, so the row is shown and can be tapped.
        Constant.debug = true;
        try {
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            activity.findViewById(R.id.setting_api_level).performClick();
            assertEquals(ApiLevelCheckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored even when an assertion fails, so later tests see the release setting.
            Constant.debug = false;
        }
    }
}
