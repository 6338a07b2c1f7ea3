/*
 * Drives RechargeActivity in Robolectric against the StandInRule server. It checks the price list
 * and the amount on the pay button, then pays, with BillingStandIn.gateway deciding whether an
 * order counts as paid. The gateway is static, so a test that replaces it affects every later test
 * until unpaidAgain resets it after each test. The open helper builds the screen in VIP or ticket
 * mode and blocks until the price list has loaded. Each test logs in through the rule before
 * opening the screen, except the one that checks paying without a login.
 */
package com.quaravel.jbvideo.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.standin.BillingStandIn;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.ui.activity.RechargeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: price options, a pay order that the billing stand-in leaves unpaid (paid only when a test says so). */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Gives each test the server and the user that login() returns.
     */
    @Rule
    public StandInRule api = new StandInRule();

    @After
    public void unpaidAgain() {
        // Puts the shared static gateway back to leaving orders unpaid, so the lambda set in one
        // test cannot make the next test's orders paid.
        BillingStandIn.gateway = BillingStandIn.UNPAID;
    }

    private RechargeActivity open(boolean tickets) throws Exception {
        // The boolean extra "MovieTicke" picks the ticket price list when true and the VIP list
        // when false, as the counts in the second test show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("MovieTicke", tickets);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_recharge_list);
        // The price options arrive asynchronously, so returning before the adapter has items would
        // make the count and click assertions race the load.
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String text(RechargeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void priceOptionsAndAnUnpaidOrder() throws Exception {
        User user = api.login();
        RechargeActivity activity = open(false);
        RecyclerView list = activity.findViewById(R.id.activity_recharge_list);
        // Three VIP options are listed and the first is selected, so the pay button shows the
        // first price.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("立即支付 ¥25", text(activity, R.id.activity_recharge_pay));
        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        // Choosing the second option updates the pay button to that option's price.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("立即支付 ¥68", text(activity, R.id.activity_recharge_pay));

        activity.findViewById(R.id.activity_recharge_pay).performClick();
        // The default gateway leaves the order unpaid, so the tips line reports it and the user
        // stays non-VIP.
        StandInRule.waitFor(() -> text(activity, R.id.activity_recharge_tips).length() > 0);
        assertEquals("订单未支付", text(activity, R.id.activity_recharge_tips));
        assertEquals(0, user.vip);
    }

    @Test
    public void aPaidOrderMakesTheUserVipAndTicketsAreCounted() throws Exception {
        User user = api.login();
        // Marks as paid only the orders of this user's uid, whatever the goods, channel or amount.
        BillingStandIn.gateway = (uid, goodsId, channel, amount) -> uid == user.uid;
        RechargeActivity activity = open(false);
        activity.findViewById(R.id.activity_recharge_pay).performClick();
        StandInRule.waitFor(() -> text(activity, R.id.activity_recharge_status).startsWith("会员有效期至"));
        assertEquals(1, user.vip);
        // vip_expire is in seconds; 29 * 86400 = 2,505,600 s, so the membership must run at least
        // 29 days past now.
        assertTrue(user.vip_expire > System.currentTimeMillis() / 1000 + 29 * 86400);

        // Ticket mode lists two options, and a paid order adds one ticket to the user.
        RechargeActivity coupons = open(true);
        assertEquals(2, ((RecyclerView) coupons.findViewById(R.id.activity_recharge_list)).getAdapter().getItemCount());
        coupons.findViewById(R.id.activity_recharge_pay).performClick();
        StandInRule.waitFor(() -> user.tickets == 1);
    }

    @Test
    public void payingNeedsALogin() throws Exception {
        RechargeActivity activity = open(false);
        Button pay = activity.findViewById(R.id.activity_recharge_pay);
        pay.performClick();
        // Without a login, tapping pay starts LoginActivity, and the status line shows no
        // membership date.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(text(activity, R.id.activity_recharge_status).startsWith("会员"));
    }
}
