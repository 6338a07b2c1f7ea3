/*
 * Calls UpdateApp directly from a bare Activity and checks the prefs it writes, once against the
 * rule's server and once with that server stopped. request() captures the callback's message and
 * AppUpdate in next, stores the service announcement, then waits on the main looper until the
 * AppUpdate arrives.
 */
package com.quaravel.jbvideo.shell;

import android.app.Activity;

import com.quaravel.jbvideo.model.AppUpdate;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UpdateApp;
import com.quaravel.jbvideo.net.HttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 2 §6: UpdateApp storing the config that SplashActivity and MainActivity read. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    @Rule
    public StandInRule api = new StandInRule();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Index 0 holds the callback's message and index 1 its AppUpdate; waitFor keys on index 1, so
     * even a failed request must deliver an object there.
     */
    private final Object[] next = new Object[2];

    private void request() throws Exception {
        UpdateApp updateApp = new UpdateApp(activity);
        updateApp.getRequestData(true, (message, update) -> {
            next[0] = message;
            next[1] = update;
        });
        updateApp.putServiceAnnouncement(activity);
        waitFor(() -> next[1] != null);
    }

    @Test
    public void storesTheConfigTheLaunchAndMainScreenRead() throws Exception {
        request();
        // The Update pref holds the whole config as JSON, read back with the app's Gson.
        AppUpdate stored = HttpUtils.getGson().fromJson(ShareUitls.getString(activity, "Update", ""), AppUpdate.class);
        assertEquals(1, stored.version_update.getStatus());
        assertEquals("101", stored.start_page.content);
        // Defaults to 2, so this passes only if 1 was stored.
        assertEquals(1, ShareUitls.getInt(activity, "welfare_switch", 2));
        assertEquals(api.server.baseUrl() + "/h5/privacy.html", ShareUitls.getString(activity, "PrivacyPolicy", ""));
        assertEquals(api.server.baseUrl() + "/h5/user.html", ShareUitls.getString(activity, "UserPolicy", ""));
        assertEquals(api.server.catalog().config.announcement, ShareUitls.getString(activity, "service_announcement", ""));
    }

    @Test
    public void aFailedRequestStillGoesOnWithAnEmptyConfigAndStoresNothing() throws Exception {
        // Stopped before the request, so the request fails.
        api.server.stop();
        request();
        assertTrue(((String) next[0]).contains("请求失败"));
        AppUpdate empty = (AppUpdate) next[1];
        assertNotNull(empty.version_update);
        // The empty config carries a version_update object but no start_page.
        assertNull(empty.start_page);
        assertEquals("", ShareUitls.getString(activity, "Update", ""));
        assertEquals("", ShareUitls.getString(activity, "service_announcement", ""));
    }
}
