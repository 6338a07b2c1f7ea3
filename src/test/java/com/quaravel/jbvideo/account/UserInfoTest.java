/*
 * Walks UserInfoActivity through three steps: showing the profile loaded from the server,
 * rejecting a blank nickname and saving a new one, and binding a mobile with the SMS code the
 * server records in UserApi.SMS_OUTBOX. The User returned by login() changes as the server handles
 * each save, so the test checks the results there rather than only on screen.
 */
package com.quaravel.jbvideo.account;

import android.widget.EditText;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.standin.UserApi;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J26: the user's data from the server; the nickname saved, a mobile bound with its SMS code. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Rule
    public StandInRule api = new StandInRule();

    @Test
    public void showsSavesAndBinds() throws Exception {
        User user = api.login();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText nickname = activity.findViewById(R.id.user_info_nickname);
        // The profile loads asynchronously; the field fills once the server's nickname arrives.
        StandInRule.waitFor(() -> nickname.getText().toString().equals(user.nickname));
        assertEquals("ID: " + user.uid, ((TextView) activity.findViewById(R.id.user_info_uid)).getText().toString());
        // There is no mobile yet, so the mobile row shows the not-bound text.
        assertEquals("未绑定", ((TextView) activity.findViewById(R.id.user_info_mobile)).getText().toString());

        // A nickname of only spaces is refused with a toast.
        nickname.setText("  ");
        activity.findViewById(R.id.user_info_save).performClick();
        assertEquals("请输入昵称", StandInRule.toast());
        nickname.setText("新昵称");
        activity.findViewById(R.id.user_info_save).performClick();
        // The valid nickname reaches the server's user record.
        StandInRule.waitFor(() -> user.nickname.equals("新昵称"));

        ((EditText) activity.findViewById(R.id.user_info_phone)).setText("13900001111");
        // Entering a phone number enables the get-code button.
        assertTrue(activity.findViewById(R.id.user_info_get_code).isEnabled());
        activity.findViewById(R.id.user_info_get_code).performClick();
        // The server keeps each code it sends, keyed by phone number, in SMS_OUTBOX, and the test
        // then types that code in.
        StandInRule.waitFor(() -> UserApi.SMS_OUTBOX.containsKey("13900001111"));
        ((EditText) activity.findViewById(R.id.user_info_code)).setText(UserApi.SMS_OUTBOX.get("13900001111"));
        activity.findViewById(R.id.user_info_bind).performClick();
        TextView mobile = activity.findViewById(R.id.user_info_mobile);
        // Binding is done once the mobile row shows the number.
        StandInRule.waitFor(() -> mobile.getText().toString().equals("13900001111"));
        // The bound number is stored on the server's user as well.
        assertEquals("13900001111", user.mobile);
        // the tasks user_info (50) and bind_mobile (100) are done
        assertEquals(150, user.score);
    }
}
