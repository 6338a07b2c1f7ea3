/*
 * Checks that the radio buttons on ApiLevelCheckActivity decide which host the next HTTP request
 * goes to. It runs a tourist device login and counts the users each server has created. The test
 * host is the rule's server. A second StandInServer acts as the production host; its URL is stored
 * under "api_host", and it is stopped in a finally block so a failing assertion does not leave it
 * running.
 */
package com.quaravel.jbvideo.account;

import android.app.Application;
import android.widget.RadioButton;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.standin.StandInServer;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.ApiLevelCheckActivity;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J38: the switch picks the test or the production host, and the next request goes there. */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchTest {
    @Rule
    public StandInRule api = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private void touristLogin() throws Exception {
        // A one-element array lets the anonymous listener set a flag that the waiting lambda
        // reads, since a plain local would have to be effectively final.
        final boolean[] done = {false};
        HttpUtils.getInstance(app).sendRequestRequestParams("/user/device-login", new ReaderParams(app).generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                done[0] = true;
            }

            @Override
            public void onErrorResponse(String error) {
                done[0] = true;
            }
        });
        // Returns once either callback fires, so a failed request does not hang the test; the
        // caller judges the outcome by each server's user count.
        StandInRule.waitFor(() -> done[0]);
    }

    @Test
    public void switchesBetweenTestAndProductionHosts() throws Exception {
        StandInServer production = new StandInServer().start();
        try {
            ShareUitls.putString(app, "api_host", production.baseUrl());
            ApiLevelCheckActivity activity = Robolectric.buildActivity(ApiLevelCheckActivity.class).setup().get();
            RadioButton test = activity.findViewById(R.id.test_bt);
            // With no choice stored, the test host is selected.
            assertTrue(test.isChecked());

            ((RadioButton) activity.findViewById(R.id.normal_bt)).performClick();
            // Choosing production stores false for "api_level", and the next login then creates
            // one user there and none on the test server.
            assertFalse(ShareUitls.getApiLevel(app, "api_level", true));
            touristLogin();
            assertEquals(1, production.users().size());
            assertEquals(0, api.server.users().size());

            // Switching back routes the next login to the test server, which then has its first
            // user.
            test.performClick();
            assertTrue(test.isChecked());
            touristLogin();
            assertEquals(1, api.server.users().size());
        } finally {
            production.stop();
        }
    }
}
