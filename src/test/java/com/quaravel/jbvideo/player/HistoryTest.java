/*
 * Checks the watch history kept by the StandInRule server and its screen in PublicActivity. The
 * watch helper opens a detail screen, sets the player's position and tears the screen down, then
 * polls the server's watch-log until the expected number of entries is there. The test lists two
 * logs from today, and checks that only the first row shows the date label. It resumes a video at
 * its stored position, then deletes in edit mode one row at a time and then by select-all, until
 * the empty view shows.
 */
package com.quaravel.jbvideo.player;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.quaravel.jbvideo.player.Ui.*;
import static com.quaravel.jbvideo.testing.StandInRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J17: leaving the detail screen logs the position; the history lists by date, resumes, selects all and deletes. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public StandInRule api = new StandInRule();

    /**
     * Leaving through pause, stop and destroy is what records the position. The wait on
     * total_count confirms the server stored the log before the next step.
     */
    private void watch(long videoId, long ms, int logs) throws Exception {
        ActivityController<VideoInfoLookActivity> c = start(detail(videoId));
        c.get().jzVideo.current_time = ms;
        c.pause().stop().destroy();
        StandInRule.waitFor(() -> call("/user/watch-log", new ReaderParams(RuntimeEnvironment.getApplication())).contains("\"total_count\":" + logs));
    }

    @Test
    public void historyListsWatchedVideosByDateResumesAndDeletes() throws Exception {
        api.login();
        // Video 104 is logged at 95 s and video 101 at 30 s, so the totals go 1 then 2.
        watch(104, 95000, 1);
        watch(101, 30000, 2);
        // OPTION 7 selects the history screen; "编辑" becomes the title bar's right action that
        // enables edit mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicActivity.class)
                .putExtra("OPTION", 7).putExtra("title", "观看历史").putExtra("rightTitle", "编辑");
        PublicActivity history = Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
        View root = history.getWindow().getDecorView();
        RecyclerView list = history.findViewById(R.id.fragment_history_RecyclerView);
        // the list's adapter also counts its pull-refresh header and load-more footer: 2 rows before any answer
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() >= 4);
        // Outside edit mode, tapping a row opens the detail screen. The started intent is read
        // further down.
        tapText(root, "山海长歌 第1集");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // If the first child has no time view, it is the pull-refresh header, and the rows start
        // at index 1.
        int header = list.getChildAt(0).findViewById(R.id.item_player_record_time_tv) == null ? 1 : 0;
        TextView first = list.getChildAt(header).findViewById(R.id.item_player_record_time_tv);
        TextView second = list.getChildAt(header + 1).findViewById(R.id.item_player_record_time_tv);
        assertEquals(today, first.getText().toString());
        // Both logs date from today, so only the first row of that date shows the label.
        assertEquals(View.GONE, second.getVisibility());

        Intent reopen = shadowOf(history).getNextStartedActivity();
        ActivityController<VideoInfoLookActivity> again = start(reopen);
        // The history row carries the 30000 ms position, which becomes the player's seek target.
        assertEquals(30000, again.get().jzVideo.seekToInAdvance);
        again.get().jzVideo.current_time = 40000;
        again.pause().stop().destroy();
        // Leaving at 40000 ms updates that video's log to read "观看至 00:40".
        StandInRule.waitFor(() -> call("/user/watch-log", new ReaderParams(RuntimeEnvironment.getApplication())).contains("观看至 00:40"));

        // the row the screen still holds deletes the log written since
        tap(history.findViewById(R.id.public_sns_topbar_right_other));
        // In edit mode the tap selects the row. Deleting it leaves 3 items: header, footer and the
        // other log.
        tapText(root, "山海长歌 第1集");
        tap(history.findViewById(R.id.fragment_history_del));
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Select-all marks the one remaining row, which the delete label counts as (1).
        tap(history.findViewById(R.id.fragment_history_all));
        assertEquals("删除（1）", text(history, R.id.fragment_history_del));
        tap(history.findViewById(R.id.fragment_history_del));
        View empty = history.findViewById(R.id.fragment_history_noresult);
        StandInRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertNull(find(root, "首尔的春天 第1集"));
    }
}
