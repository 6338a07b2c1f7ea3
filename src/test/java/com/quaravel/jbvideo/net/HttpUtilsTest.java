/*
 * Sends requests through HttpUtils' singleton to the StandInRule server and records which listener
 * callback fired. The send helper clears the two-slot result array, fires the request, then polls
 * until either slot is filled, so each test reads the outcome of its own request only. The tests
 * cover a signed request that succeeds, a body altered after signing, a stopped server, a socket
 * that never answers, and which base URL the api_level flag selects.
 */
package com.quaravel.jbvideo.net;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signed requests through HttpUtils to the stand-in server: the payload unwrapped, errors routed. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    @Rule
    public StandInRule api = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Slot 0 holds the success payload and slot 1 the error text; at most one is expected per
     * request.
     */
    private final String[] result = new String[2];

    private void send(String path, String json) throws Exception {
        // Ten seconds is enough for every case except the timeout test, which passes its own
        // limit.
        send(path, json, 10000);
    }

    private void send(String path, String json, long ms) throws Exception {
        // Cleared first so an answer left from an earlier send in the same test cannot satisfy the
        // wait.
        result[0] = result[1] = null;
        HttpUtils.getInstance(app).sendRequestRequestParams(path, json, false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                result[0] = response;
            }

            @Override
            public void onErrorResponse(String error) {
                result[1] = error;
            }
        });
        StandInRule.waitFor(() -> result[0] != null || result[1] != null, ms);
    }

    @Test
    public void signedRequestGetsTheUnwrappedPayload() throws Exception {
        ReaderParams params = new ReaderParams(app);
        // Spaces, '&' and '=' in a value exercise the encoding of signed parameters.
        params.putExtraParams("keyword", "电影 & a=b");
        send("/app/config", params.generateParamsJson());
        assertNull(result[1]);
        JsonObject config = JsonParser.parseString(result[0]).getAsJsonObject();
        assertTrue(config.has("version_update"));
    }

    @Test
    public void alteredParamsAreRefusedAsServerError() throws Exception {
        ReaderParams params = new ReaderParams(app);
        params.putExtraParams("video_id", "1");
        // The value is edited after generateParamsJson built the JSON, so the body no longer
        // matches what was signed. The error must carry both the failure mark and the server's
        // "sign error" text.
        String json = params.generateParamsJson().replace("\"video_id\":\"1\"", "\"video_id\":\"2\"");
        send("/app/config", json);
        assertNull(result[0]);
        assertTrue(result[1], result[1].contains("请求失败") && result[1].contains("sign error"));
    }

    @Test
    public void deadHostGivesARequestFailure() throws Exception {
        api.server.stop();
        send("/app/config", new ReaderParams(app).generateParamsJson());
        assertNull(result[0]);
        assertTrue(result[1], result[1].contains("请求失败"));
    }

    @Test
    public void onlyATimeoutLacksTheFailureMark() throws Exception {
        // A loopback socket on a free port with a backlog of 1 that is never accepted lets the
        // connection open but never replies. api_host_test points HttpUtils at it, and the 20000
        // ms wait leaves room for the request's timeout. The try block closes the socket once the
        // answer is in.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ShareUitls.putString(app, "api_host_test", "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort());
            send("/app/config", new ReaderParams(app).generateParamsJson(), 20000);
        }
        assertNull(result[0]);
        // Unlike the stopped-server case above, a timeout's error text lacks the "请求失败" mark.
        assertFalse(result[1], result[1].contains("请求失败"));
    }

    @Test
    public void apiLevelPicksTheHost() {
        ShareUitls.putString(app, "api_host", "http://production.invalid");
        // With api_level false, getBaseUrl returns the stored api_host; with true, it returns the
        // test server's address.
        ShareUitls.putApiLevel(app, "api_level", false);
        assertEquals("http://production.invalid", HttpUtils.getBaseUrl(app));
        ShareUitls.putApiLevel(app, "api_level", true);
        assertEquals(api.server.baseUrl(), HttpUtils.getBaseUrl(app));
    }
}
