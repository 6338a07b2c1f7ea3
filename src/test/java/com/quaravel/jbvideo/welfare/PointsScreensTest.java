/*
 * Drives PhoneChargeActivity and ChargeRecordActivity against the rule's server, with a logged-in
 * user whose score and charge log the test sets on the server's User. Helpers find a fragment by
 * type and lay lists out at a fixed size so RecyclerView binds rows. Load-more is triggered by
 * scrolling to the end and reporting the idle scroll state. Each record list is a ConcatAdapter:
 * adapter 1 holds the rows and the tests read the first row at list position 1, so row counts come
 * from adapter 1 alone.
 */
package com.quaravel.jbvideo.welfare;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.standin.WelfareApi;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.ChargeRecordActivity;
import com.quaravel.jbvideo.ui.activity.PhoneChargeActivity;
import com.quaravel.jbvideo.ui.fragment.ChargeRecordFragment;
import com.quaravel.jbvideo.ui.fragment.JiFenRecordFragment;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J30 score and charge records, J31 phone top-up. */
@RunWith(RobolectricTestRunner.class)
public class PointsScreensTest {
    @Rule
    public StandInRule api = new StandInRule();

    static String text(View root, int id) {
        // The id must name a TextView under root, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first added fragment of that type, or null if none is added yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** lays a view out in 480x400 px, as a screen would show it */
    static void layout(View v) {
        // Without a layout pass the list binds no rows, and findViewHolderForAdapterPosition gives
        // null for positions not laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 400);
    }

    /** scrolls a list to its end, as a swipe up does */
    public static void loadMore(RecyclerView list) {
        // The last position includes the footer, since the count is the whole concatenated list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        // Called directly with the idle state, as a finished swipe would report it, after the
        // layout has brought the end into view.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** the list's footer text as shown at its end, or "" when the footer is hidden */
    static String footer(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        // Null when the footer is not bound, which counts as hidden, the same as a footer that is
        // not visible.
        View content = list.findViewById(R.id.sc_load_more_footer_content);
        return content == null || content.getVisibility() != View.VISIBLE ? "" : text(list, R.id.sc_load_more_footer_text);
    }

    /** the charge records tab's list, once its first page is in */
    static RecyclerView chargeList(ChargeRecordActivity a) throws Exception {
        ((ViewPager) a.findViewById(R.id.activity_charge_record_ViewPager)).setCurrentItem(1);
        ChargeRecordFragment charges = fragment(a, ChargeRecordFragment.class);
        // The tab's list is read only once its view exists and its adapter is set, which happens
        // after the first page arrives.
        waitFor(() -> charges.getView() != null && ((RecyclerView) charges.getView().findViewById(R.id.record_recycleview)).getAdapter() != null);
        return charges.getView().findViewById(R.id.record_recycleview);
    }

    static void charge(User u, String phone) {
        // Added straight to the server user's charge log, so the records list fetches it like any
        // other charge.
        JsonObject charge = new JsonObject();
        charge.addProperty("phone", phone);
        charge.addProperty("recharge_status", "10元话费 充值中");
        charge.addProperty("date", "2024-01-01 10:00");
        u.welfare.charge_log.add(charge);
    }

    @Test
    public void phoneTopUpChecksTheNumberSpendsPointsAndIsRefusedWhenShort() throws Exception {
        User u = api.login();
        // 1500 points show as "15.00": 100 points per unit, so spending 1000 leaves 500, which
        // shows as "5.00".
        WelfareApi.earn(u, "签到第1天", 1500);
        PhoneChargeActivity a = Robolectric.buildActivity(PhoneChargeActivity.class).setup().get();
        RecyclerView options = a.findViewById(R.id.phone_charge_recycleview);
        waitFor(() -> options.getAdapter() != null && text(a.getWindow().getDecorView(), R.id.phone_charge_num).equals("15.00"));
        // Three top-up options come from the catalog.
        assertEquals(3, options.getAdapter().getItemCount());

        EditText phone = a.findViewById(R.id.phone_charge_phonenum_et);
        // Ten digits are refused; the eleven-digit number below is accepted.
        phone.setText("1380013800");
        a.findViewById(R.id.phone_charge_bt).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.phone_charge_phonenum_hint).getVisibility());

        phone.setText("13800138000");
        a.findViewById(R.id.phone_charge_bt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the 1000-point cost before anything is spent.
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.dialog_charge_tip).contains("1000积分"));
        confirm.findViewById(R.id.dialog_charge_ok).performClick();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.phone_charge_num).equals("5.00"));
        assertEquals(500, u.score);
        // The log was empty before, so entry 0 is this top-up.
        assertEquals("13800138000", u.welfare.charge_log.get(0).get("phone").getAsString());

        // 500 points against a 1000-point cost: the server refuses and the score stays at 500.
        a.findViewById(R.id.phone_charge_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_charge_ok).performClick();
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, u.score);
    }

    @Test
    public void noTopUpOptionsLeaveTheScreenUp() throws Exception {
        User u = api.login();
        WelfareApi.earn(u, "签到第1天", 1500);
        // With no exchange options, the options request returns none; settle lets later answers
        // arrive before the check.
        api.server.catalog().score_exchange.clear();
        PhoneChargeActivity a = Robolectric.buildActivity(PhoneChargeActivity.class).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.phone_charge_num).equals("15.00"));
        StandInRule.settle();
        assertFalse(a.isFinishing());
    }

    @Test
    public void recordsShowScoreAndChargePagesToTheEnd() throws Exception {
        User u = api.login();
        // 25 entries earning 1 to 25 points: the first page holds 20 rows and the second holds 5.
        for (int i = 1; i <= 25; i++) WelfareApi.earn(u, "任务" + i, i);
        charge(u, "13800138000");

        ChargeRecordActivity a = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        JiFenRecordFragment score = fragment(a, JiFenRecordFragment.class);
        RecyclerView list = score.getView().findViewById(R.id.record_recycleview);
        RecyclerView.Adapter<?> rows = ((androidx.recyclerview.widget.ConcatAdapter) list.getAdapter()).getAdapters().get(1);
        waitFor(() -> rows.getItemCount() == 20);
        layout(list);
        // The 25-point entry, the last added, is the first row.
        assertEquals("+25", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.jifen_num));
        loadMore(list);
        waitFor(() -> rows.getItemCount() == 25);
        // After the 5-row second page, the footer shows the no-more text.
        assertEquals(a.getString(R.string.sc_load_more_nomore), footer(list));

        RecyclerView chargeList = chargeList(a);
        layout(chargeList);
        assertEquals("13800138000", text(chargeList.findViewHolderForAdapterPosition(1).itemView, R.id.huafei_phone_num));
    }

    @Test
    public void chargeRecordsEndLoadMoreOnAnEmptyPageAndAskAFailedPageAgain() throws Exception {
        User u = api.login();
        // Exactly 20 charges, one full page, with numbers 13800138010 to 13800138029.
        for (int i = 0; i < 20; i++) charge(u, "138001380" + (10 + i));
        // a single full page: the empty next one ends paging
        ChargeRecordActivity one = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        RecyclerView onePage = chargeList(one);
        loadMore(onePage);
        // The second page comes back empty, which ends paging with the no-more footer.
        waitFor(() -> one.getString(R.string.sc_load_more_nomore).equals(footer(onePage)));

        // two pages: a failed second page ends its load-more, and the next load-more asks for it again
        charge(u, "13800138030");
        // 21 charges: a full first page plus one row on page two.
        ChargeRecordActivity a = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        RecyclerView list = chargeList(a);
        RecyclerView.Adapter<?> rows = ((androidx.recyclerview.widget.ConcatAdapter) list.getAdapter()).getAdapters().get(1);
        // The server has no user with this token, so the second-page request fails.
        ShareUitls.putString(a, "token", "stale");
        loadMore(list);
        // A hidden footer, not the no-more text, shows the failed page ended load-more without
        // ending paging.
        waitFor(() -> footer(list).isEmpty());
        ShareUitls.putString(a, "token", u.token);
        loadMore(list);
        // With the real token back, page two is asked for again and its one row makes 21.
        waitFor(() -> rows.getItemCount() == 21);
    }
}
