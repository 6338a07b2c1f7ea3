/*
 * Robolectric tests of the welfare, withdraw and invite screens against the StandInRule server.
 * Each test sets fields on the logged-in User before opening a screen and reads them again after
 * clicks. publicPage turns welfare on and builds PublicActivity for one page option; in these
 * tests 22 gives the welfare page, 26 withdraw, and 25 the friend list that the invite page opens.
 * Gallery stands in for the media store so the poster save has a row to write to. Every
 * asynchronous result is awaited with waitFor before it is asserted.
 */
package com.quaravel.jbvideo.welfare;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.AppShareActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.WithDrawManageActivity;
import com.quaravel.jbvideo.ui.fragment.WelfareSignFragment;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;


import static com.quaravel.jbvideo.testing.StandInRule.click;
import static com.quaravel.jbvideo.testing.StandInRule.toast;
import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static com.quaravel.jbvideo.welfare.PointsScreensTest.footer;
import static com.quaravel.jbvideo.welfare.PointsScreensTest.layout;
import static com.quaravel.jbvideo.welfare.PointsScreensTest.loadMore;
import static com.quaravel.jbvideo.welfare.PointsScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 welfare page, J32 withdraw, J33 invite, through PublicActivity as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class WelfarePagesTest {
    @Rule
    public StandInRule api = new StandInRule();

    static Activity publicPage(int option) {
        ShareUitls.putInt(RuntimeEnvironment.getApplication(), "welfare_switch", 1);
        // PublicActivity picks its page from the "OPTION" extra; the title extra is only filler
        // text here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicActivity.class).putExtra("OPTION", option).putExtra("title", "t");
        return Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
    }

    /** the device's media store: the gallery save inserts its row here and writes the image to GALLERY */
    public static class Gallery extends ContentProvider {
        /**
         * Every insert answers this one uri, and the invite test registers GALLERY as its output
         * stream, so whatever the app writes to the inserted row lands in that buffer.
         */
        static final Uri ROW = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        /**
         * Static, so its bytes stay for the whole test run; the save test checks only that the
         * size grew above zero.
         */
        static final ByteArrayOutputStream GALLERY = new ByteArrayOutputStream();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return ROW; }
        /**
         * Reports one row changed, so any update the save makes after writing sees success.
         */
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        /**
         * No cursor is offered; a save that queried the row back would get null.
         */
        @Override public Cursor query(Uri uri, String[] p, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }

    @Test
    public void welfarePageShowsTasksWeekBalancesAndSignsOnceContinuingTheStreak() throws Exception {
        User u = api.login();
        // A sign yesterday keeps the streak going, so con_sign 3 becomes 4 after today's sign and
        // the title moves from three to four days.
        u.welfare.sign_day = LocalDate.now().toEpochDay() - 1;
        u.welfare.con_sign = 3;
        Activity a = publicPage(22);
        View root = a.getWindow().getDecorView();
        RecyclerView tasks = a.findViewById(R.id.welfare_recycleview), week = a.findViewById(R.id.welfare_sign_recycleview);
        TextView bt = a.findViewById(R.id.welfare_sign_bt);
        waitFor(() -> tasks.getAdapter() != null && week.getAdapter() != null);
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals("已经连续签到3天", text(root, R.id.welfare_sign_title));
        assertTrue(bt.isEnabled());

        bt.performClick();
        waitFor(() -> "今日已签到".equals(bt.getText().toString()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertFalse(bt.isEnabled());
        // After the sign the points read 25 and the second balance reads 0.25, the points over
        // 100.
        assertEquals("25", text(root, R.id.welfare_jifen_num));
        assertEquals("0.25", text(root, R.id.welfare_huafei_num));
        assertEquals("已经连续签到4天", text(root, R.id.welfare_sign_title));
        // RecyclerView makes view holders only when laid out, so layout runs before
        // findViewHolderForAdapterPosition.
        layout(week);
        // With a streak of 4, week slot 3 is today's and shows collected, and slot 4 shows
        // tomorrow.
        assertEquals("已领", text(week.findViewHolderForAdapterPosition(3).itemView, R.id.item_sign_tv_status));
        assertEquals("明天领", text(week.findViewHolderForAdapterPosition(4).itemView, R.id.item_sign_tv_status));

        layout(tasks);
        View task = tasks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("+20积分", text(task, R.id.item_welfare_layout_coin));
        task.findViewById(R.id.item_welfare_layout_dotask).performClick();
        // The first task's do-task button closes the page instead of opening anything inside it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEmptyTaskMenuLeavesTheTaskListEmptyAndTheWeekShown() throws Exception {
        api.login();
        // The task center answers with an empty task_menu, so the task list gets no adapter at
        // all, while the week still shows its 7 days.
        api.server.add("/task/center", r -> {
            JsonObject o = new JsonObject();
            o.add("task_menu", new JsonArray());
            return o;
        });
        Activity a = publicPage(22);
        RecyclerView week = a.findViewById(R.id.welfare_sign_recycleview);
        waitFor(() -> week.getAdapter() != null);
        assertEquals(7, week.getAdapter().getItemCount());
        assertNull(((RecyclerView) a.findViewById(R.id.welfare_recycleview)).getAdapter());
    }

    @Test
    public void aSignTheServerRefusesShowsItsWordWithoutTheTimeoutToast() throws Exception {
        User u = api.login();
        PublicActivity a = (PublicActivity) publicPage(22);
        RecyclerView week = a.findViewById(R.id.welfare_sign_recycleview);
        waitFor(() -> week.getAdapter() != null);
        // Marking today signed on the server after the page loaded makes the next sign request be
        // refused.
        u.welfare.sign_day = LocalDate.now().toEpochDay();
        // shown again as the tab is: the page signs, and the server says it is done for today
        for (Fragment page : a.getSupportFragmentManager().getFragments()) {
            if (page instanceof WelfareSignFragment) {
                // Setting the fragment visible again, as the tab does, sends that sign. The toast
                // must be the server's own text.
                page.setUserVisibleHint(true);
            }
        }
        waitFor(() -> toast() != null);
        assertEquals("今日已签到", toast());
    }

    @Test
    public void withdrawNeedsAnAccountThenBindsAndSpendsPoints() throws Exception {
        User u = api.login();
        // 3500 points with no bound account: the withdraw button only toasts that the account info
        // is incomplete.
        u.score = 3500;
        Activity a = publicPage(26);
        View root = a.getWindow().getDecorView();
        GridView options = a.findViewById(R.id.fragment_with_draw_grd);
        waitFor(() -> options.getAdapter().getCount() == 3);
        assertEquals("3500  积分", text(root, R.id.fragment_total_tv));
        assertEquals(a.getString(R.string.activity_Bind_now), text(root, R.id.fragment_with_draw_bind_tv));
        click(a.findViewById(R.id.fragment_with_draw_btn));
        assertEquals(a.getString(R.string.activity_aliInfo_incomplete), toast());

        Thread.sleep(810);
        click(a.findViewById(R.id.activity_with_draw_zhifubao_layout));
        Intent bind = shadowOf(a).getNextStartedActivity();
        // The bind screen is opened with status 0 and gets built from that same intent.
        assertEquals(0, bind.getIntExtra("status", -1));
        WithDrawManageActivity m = Robolectric.buildActivity(WithDrawManageActivity.class, bind).setup().get();
        ((EditText) m.findViewById(R.id.activity_withdraw_manage_name)).setText("张三");
        m.findViewById(R.id.activity_withdraw_manage_submit).performClick();
        // A name alone is refused with the same incomplete toast; the account must be filled too.
        assertEquals(a.getString(R.string.activity_aliInfo_incomplete), toast());
        ((EditText) m.findViewById(R.id.activity_withdraw_manage_accounts)).setText("zs@example.com");
        m.findViewById(R.id.activity_withdraw_manage_submit).performClick();
        // Submitting both closes the bind screen, stores the account on the server user and
        // relabels the withdraw page's bind text as a switch.
        waitFor(() -> m.isFinishing() && text(root, R.id.fragment_with_draw_bind_tv).equals(a.getString(R.string.activity_switch_Bind)));
        assertEquals("zs@example.com", u.welfare.alipay_accounts);

        // Option 1 costs 3000 points here: after the withdraw the score goes from 3500 to 500.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        Thread.sleep(810);
        click(a.findViewById(R.id.fragment_with_draw_btn));
        waitFor(() -> a.getString(R.string.activity_with_draw_success).equals(toast()));
        assertEquals(500, u.score);
    }

    @Test
    public void invitePosterSavesSharesAndListsFriendsPagedToTheEnd() throws Exception {
        User u = api.login();
        // 22 new users name this user as inviter, so the friend list has one full page of 20 and a
        // second page of 2.
        for (int i = 0; i < 22; i++) api.server.createUser("").welfare.inviter = u.uid;
        ShareUitls.putInt(RuntimeEnvironment.getApplication(), "merge_fission", 1);
        // Registered under the media store authority so the gallery save inserts into Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(Gallery.ROW, Gallery.GALLERY);
        AppShareActivity a = Robolectric.buildActivity(AppShareActivity.class).setup().get();
        ImageView qr = a.findViewById(R.id.activity_appshare_erweima);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        // The invite code is the uid in base 36, upper case: uid 35 gives "Z", uid 36 gives "10".
        assertEquals(Long.toString(u.uid, 36).toUpperCase(), text(a.getWindow().getDecorView(), R.id.activity_appshare_yaoqingma));

        click(a.findViewById(R.id.activity_appshare_saveimg));
        waitFor(() -> a.getString(R.string.image_save_success).equals(toast()));
        assertTrue(Gallery.GALLERY.size() > 0);
        Thread.sleep(810);
        click(a.findViewById(R.id.activity_appshare_saveweb));
        Intent share = shadowOf(a).getNextStartedActivity();
        // The share button opens a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Thread.sleep(810);
        click(a.findViewById(R.id.public_sns_topbar_right_other));
        Intent friends = shadowOf(a).getNextStartedActivity();
        // The top bar's right button opens the friend list as option 25.
        assertEquals(25, friends.getIntExtra("OPTION", 0));

        Activity f = Robolectric.buildActivity(PublicActivity.class, friends).setup().get();
        RecyclerView list = f.findViewById(R.id.public_recycleview);
        // Friend rows are the second adapter of the list's ConcatAdapter, so the count is read
        // there and not on the whole list.
        RecyclerView.Adapter<?> rows = ((ConcatAdapter) list.getAdapter()).getAdapters().get(1);
        waitFor(() -> rows.getItemCount() == 20);
        assertEquals(String.format(f.getString(R.string.activity_promote_friend), "22"), text(f.getWindow().getDecorView(), R.id.fragment_good_friend_total));
        // The first load more brings the last 2 rows; the second finds no more and sets the footer
        // to its no-more text, while the list stays visible.
        loadMore(list);
        waitFor(() -> rows.getItemCount() == 22);
        loadMore(list);
        waitFor(() -> f.getString(R.string.sc_load_more_nomore).equals(footer(list)));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(list.findViewHolderForAdapterPosition(22));
    }

    @Test
    public void shareBeforeThePosterLoadedDoesNothing() throws Exception {
        api.login();
        // With the server stopped the poster never loads and a toast reports the failure; the
        // share click after it must start no activity.
        api.server.stop();
        AppShareActivity a = Robolectric.buildActivity(AppShareActivity.class).setup().get();
        waitFor(() -> toast() != null);
        click(a.findViewById(R.id.activity_appshare_saveweb));
        StandInRule.settle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
