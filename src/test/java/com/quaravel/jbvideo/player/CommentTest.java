/*
 * Checks comments on the detail screen and in CommentActivity against the StandInRule server. The
 * first test follows the empty-comments tap into CommentActivity, posts one comment, and expects
 * the new count in both screens' titles and the comment in a freshly opened detail screen. The
 * second test posts eleven comments, loads the first page of ten, and makes one load-more fail by
 * pointing the host at a closed port. It then restores the host and expects the retry to bring the
 * eleventh row.
 */
package com.quaravel.jbvideo.player;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.CommentActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quaravel.jbvideo.player.Ui.*;
import static com.quaravel.jbvideo.testing.StandInRule.*;
import static com.quaravel.jbvideo.welfare.PointsScreensTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J16: comments on the detail screen, all of them in CommentActivity, a new one posted and shown. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule
    public StandInRule api = new StandInRule();

    @Test
    public void commentPostedInCommentActivityIsStoredAndShownOnTheDetailScreen() throws Exception {
        api.login();
        VideoInfoLookActivity a = open(detail(101));
        tapText(a.getWindow().getDecorView(), "暂无评论，快来抢沙发吧");
        Intent all = shadowOf(a).getNextStartedActivity();
        // The detail screen passes the video id to CommentActivity as a long extra.
        assertEquals(101, all.getLongExtra("video_id", 0));
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, all).setup().get();
        RecyclerView list = comments.findViewById(R.id.activity_comment_RecyclerView);
        // Waiting for the empty-count title makes sure the first load finished before the comment
        // is typed.
        StandInRule.waitFor(() -> "评论（0）".equals(text(comments, R.id.public_sns_topbar_title)));
        ((EditText) comments.findViewById(R.id.activity_comment_edit)).setText("配乐很好听");
        tap(comments.findViewById(R.id.activity_comment_send));
        StandInRule.waitFor(() -> "评论（1）".equals(text(comments, R.id.public_sns_topbar_title)));
        // The list's adapter is a ConcatAdapter whose second adapter holds the comment rows.
        assertEquals(1, ((RecyclerView.Adapter<?>) ((androidx.recyclerview.widget.ConcatAdapter) list.getAdapter()).getAdapters().get(1)).getItemCount());
        assertEquals("评论（1）", text(a, R.id.item_videoinfo_comment_title));
        assertNotNull(find(a.getWindow().getDecorView(), "配乐很好听"));
        // A newly opened detail screen loads the comment from the server, not from the screen that
        // posted it.
        assertNotNull(find(open(detail(101)).getWindow().getDecorView(), "配乐很好听"));
    }

    @Test
    public void aLoadMoreThatFailsOnTheNetworkAsksForTheSamePageAgain() throws Exception {
        api.login();
        // Eleven comments are one more than the first page of ten, so the eleventh only arrives
        // through load-more.
        for (int i = 1; i <= 11; i++) {
            ReaderParams params = new ReaderParams(RuntimeEnvironment.getApplication());
            params.putExtraParams("video_id", 101);
            params.putExtraParams("content", "第" + i + "条");
            call("/comment/post", params);
        }
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("video_id", 101L)).setup().get();
        RecyclerView list = comments.findViewById(R.id.activity_comment_RecyclerView);
        RecyclerView.Adapter<?> rows = ((androidx.recyclerview.widget.ConcatAdapter) list.getAdapter()).getAdapters().get(1);
        StandInRule.waitFor(() -> rows.getItemCount() == 10);
        // Port 1 on loopback has no listener, so the next request fails and the network-failure
        // toast appears.
        ShareUitls.putString(comments, "api_host_test", "http://127.0.0.1:1");
        loadMore(list);
        StandInRule.waitFor(() -> "网络请求失败，请检查网络".equals(toast()));
        ShareUitls.putString(comments, "api_host_test", api.server.baseUrl());
        // If the failed attempt had moved the page on, this retry would ask for a later page and
        // the count would stay at 10.
        loadMore(list);
        StandInRule.waitFor(() -> rows.getItemCount() == 11);
    }
}
