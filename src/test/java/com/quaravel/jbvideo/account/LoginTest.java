/*
 * Exercises LoginActivity's login paths under Robolectric: tourist, SMS code, and a WeChat code
 * delivered over EventBus, plus the policy links and the WeChat and QQ buttons. Each login is
 * checked through what the app stores (UserUtils.isLogin, the token, the uid preference) and
 * through the server's own user record. A successful login also finishes the activity. The last
 * test covers LoginUtils.goToLogin, which returns false and starts LoginActivity when logged out,
 * and returns true with nothing started once logged in.
 */
package com.quaravel.jbvideo.account;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.eventbus.WeChatLoginRefresh;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.standin.UserApi;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.ui.utils.LoginUtils;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.quaravel.jbvideo.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: the login screen, its terms gate, the logins it offers and the gate that opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public StandInRule api = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built in a field initializer, so every test gets a new login screen before its first step.
     */
    private final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

    @Test
    public void touristLoginNeedsTheTermsBoxThenStoresTheTokenAndCloses() throws Exception {
        // With the terms box unchecked the tourist button only shows a toast and stores nothing.
        Ui.tap(login.findViewById(R.id.activity_login_tourist_login));
        assertEquals("请先勾选下方登录相关服务选项", StandInRule.toast());
        assertFalse(UserUtils.isLogin(app));

        ((CheckBox) login.findViewById(R.id.login_activity_checkBox)).setChecked(true);
        Ui.tap(login.findViewById(R.id.activity_login_tourist_login));
        StandInRule.waitFor(() -> UserUtils.isLogin(app));
        // The saved token must resolve to a server user whose udid equals the device id the app
        // generated.
        User user = api.server.user(UserUtils.getToken(app));
        assertEquals(UserUtils.getUUID(app), user.udid);
        // The uid preference is stored as a string, hence the concatenation with an empty string.
        assertEquals(user.uid + "", ShareUitls.getString(app, "uid", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginWithTheServersSmsCode() throws Exception {
        EditText phone = login.findViewById(R.id.activity_login_phone_username);
        EditText code = login.findViewById(R.id.activity_login_phone_message);
        Button getCode = login.findViewById(R.id.activity_login_phone_get_message_btn);
        Button submit = login.findViewById(R.id.activity_login_phone_btn);
        // A ten-digit number leaves the get-code button disabled, and the eleven-digit number set
        // next enables it.
        phone.setText("1380000123");
        assertFalse(getCode.isEnabled());
        phone.setText("13800001234");
        assertTrue(getCode.isEnabled());
        ((CheckBox) login.findViewById(R.id.login_activity_checkBox)).setChecked(true);

        Ui.tap(getCode);
        // The server records each sent code in SMS_OUTBOX, keyed by phone number, which is how the
        // test learns the code.
        StandInRule.waitFor(() -> UserApi.SMS_OUTBOX.containsKey("13800001234"));
        // While the countdown runs, the button stays disabled and its label ends in s.
        StandInRule.waitFor(() -> !getCode.isEnabled() && getCode.getText().toString().endsWith("s"));
        String sent = UserApi.SMS_OUTBOX.get("13800001234");

        // Picks a code sure to differ from the one sent: if 000000 was sent, the wrong code is
        // 111111, otherwise it is 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        assertTrue(submit.isEnabled());
        Ui.tap(submit);
        // The error toast appears only after the server answers, so it is polled for rather than
        // asserted at once.
        StandInRule.waitFor(() -> "验证码错误".equals(StandInRule.toast()));
        assertFalse(UserUtils.isLogin(app));

        code.setText(sent);
        Ui.tap(submit);
        StandInRule.waitFor(() -> UserUtils.isLogin(app));
        assertEquals("13800001234", api.server.user(UserUtils.getToken(app)).mobile);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatCodeIsExchangedForALogin() throws Exception {
        // BANGDINGWEIXIN is set to false first; with that value the event posted next ends in a
        // login.
        ShareUitls.putBoolean(app, "BANGDINGWEIXIN", false);
        // Posting on the default EventBus reaches the open LoginActivity, which exchanges the code
        // with the server.
        EventBus.getDefault().post(new WeChatLoginRefresh(true, "wx-code-1"));
        StandInRule.waitFor(() -> UserUtils.isLogin(app));
        assertTrue(login.isFinishing());
    }

    @Test
    public void policyLinksOpenTheirPagesAndWeChatAndQqReachTheirSdks() throws Exception {
        Ui.tap(login.findViewById(R.id.activity_login_ysxy));
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Each link starts WebViewActivity with a url extra; only the path suffix is checked.
        assertTrue(web.getStringExtra("url").endsWith("/policies/privacy.html"));
        Ui.tap(login.findViewById(R.id.activity_login_rjxkfwxy));
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("url").endsWith("/policies/usage_license.html"));

        ((CheckBox) login.findViewById(R.id.login_activity_checkBox)).setChecked(true);
        Ui.tap(login.findViewById(R.id.activity_login_weixin_login));
        // The test environment has neither app installed, so each button only reports that in a
        // toast and nobody is logged in.
        assertEquals("您还没有安装微信", StandInRule.toast());
        Ui.tap(login.findViewById(R.id.activity_login_qq_login));
        assertEquals(login.getString(R.string.LoginActivity_noQQ), StandInRule.toast());
        assertFalse(UserUtils.isLogin(app));
    }

    @Test
    public void loginGateOpensLoginOnlyWhenLoggedOut() {
        // Logged out, goToLogin returns false and starts LoginActivity.
        assertFalse(LoginUtils.goToLogin(login));
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        api.login();
        assertTrue(LoginUtils.goToLogin(login));
        // Logged in, it returns true and starts nothing, so there is no next intent.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
