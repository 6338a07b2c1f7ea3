/*
 * Covers the detail screen against the StandInRule server: the loaded video and its intro sheet,
 * ids read from string or long extras, resuming at a stored position, and episode, source and
 * automatic next picks. It also covers the fullscreen speed menu, guess-like, the favourite
 * toggle, opening a new intent on the same screen, and sharing. Most tests open the screen through
 * Ui.open or Ui.start, tap views, then poll the player's current URL or a text view until the
 * server's answer shows up.
 */
package com.quaravel.jbvideo.player;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.utils.ObjectBoxUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.quaravel.jbvideo.player.Ui.*;
import static com.quaravel.jbvideo.testing.StandInRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 detail and play, J14 episodes/sources/next, J15 favourite, J18 share. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    @Rule
    public StandInRule api = new StandInRule();

    @Test
    public void detailShowsTheVideoPlaysItsChapterAndListsTheActors() throws Exception {
        VideoInfoLookActivity a = open(detail(101));
        assertEquals("山海长歌", text(a, R.id.item_videoinfo_information_name));
        assertEquals("独播", text(a, R.id.item_videoinfo_information_name_vip));
        // Video 101 starts on its first chapter, 10101, with source 1.
        assertEquals(url(api.server, 10101, 1), playing(a));
        tap(a.findViewById(R.id.item_videoinfo_information_jianjie));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals("少年侠客踏遍山海，寻找失落的琴谱。", text(intro.getWindow().getDecorView(), R.id.dialog_videoinfo_buttom_des));
        RecyclerView actors = intro.findViewById(R.id.dialog_videoinfo_buttom_RecyclerView_actors);
        assertEquals(2, actors.getAdapter().getItemCount());
        // the intro sheet shows the order toggle too, with no episodes to reverse
        click(intro.findViewById(R.id.dialog_videoinfo_buttom_shunxu));
        assertTrue(intro.isShowing());
    }

    @Test
    public void idsComeFromTheLongOrNumericStringExtras() throws Exception {
        // Push intents carry ids as numeric strings and banner intents as longs; both must select
        // the named chapter.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), VideoInfoLookActivity.class)
                .putExtra("video_id", "104").putExtra("chapter_id", "10403");
        assertEquals(url(api.server, 10403, 1), playing(open(push)));
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), VideoInfoLookActivity.class)
                .putExtra("video_id", 101L).putExtra("chapter_id", 10102L);
        assertEquals(url(api.server, 10102, 1), playing(open(banner)));
        Intent none = new Intent(RuntimeEnvironment.getApplication(), VideoInfoLookActivity.class);
        // Built directly rather than through start, because with no ids the name never fills and
        // start's wait would not end.
        VideoInfoLookActivity empty = Robolectric.buildActivity(VideoInfoLookActivity.class, none).setup().get();
        assertEquals("", text(empty, R.id.item_videoinfo_information_name));
    }

    @Test
    public void reopeningResumesAtTheStoredPosition() throws Exception {
        // Leaving at 42000 ms stores that position, and reopening the same video uses it as the
        // seek target.
        ActivityController<VideoInfoLookActivity> first = start(detail(104));
        first.get().jzVideo.current_time = 42000;
        first.pause().stop().destroy();
        assertEquals(42000, open(detail(104)).jzVideo.seekToInAdvance);

        // a list's item names no episode, so the video resumes at the one last watched
        ActivityController<VideoInfoLookActivity> series = start(detail(101));
        tapText(series.get().getWindow().getDecorView(), "第4集");
        StandInRule.waitFor(() -> url(api.server, 10104, 1).equals(playing(series.get())));
        series.get().jzVideo.current_time = 84000;
        series.pause().stop().destroy();
        ReaderParams params = new ReaderParams(RuntimeEnvironment.getApplication());
        params.putExtraParams("channel_id", "1");
        BaseVideo listed = null;
        // The channel list's entry for video 101 is parsed with the app's own Gson. That entry
        // names no episode, yet reopening plays 10104 at 84000 ms.
        for (JsonElement item : JsonParser.parseString(call("/channel/video-list", params)).getAsJsonObject().getAsJsonArray("list")) {
            if (item.getAsJsonObject().get("video_id").getAsLong() == 101) {
                listed = HttpUtils.getGson().fromJson(item, BaseVideo.class);
            }
        }
        VideoInfoLookActivity again = open(new Intent(RuntimeEnvironment.getApplication(), VideoInfoLookActivity.class).putExtra("baseVideo", listed));
        assertEquals(url(api.server, 10104, 1), playing(again));
        assertEquals(84000, again.jzVideo.seekToInAdvance);
    }

    @Test
    public void episodeAndSourcePicksAndAutoNextPlay() throws Exception {
        VideoInfoLookActivity a = open(detail(101));
        // Picking episode 3 plays 10103 on source 1. Picking "线路二" switches the same chapter to
        // source 2. Completing it moves to 10104 and keeps source 2.
        tapText(a.getWindow().getDecorView(), "第3集");
        StandInRule.waitFor(() -> url(api.server, 10103, 1).equals(playing(a)));
        tap(a.findViewById(R.id.item_videoinfo_information_source_layout));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "线路二");
        assertEquals(url(api.server, 10103, 2), playing(a));
        a.jzVideo.onStateAutoComplete();
        StandInRule.waitFor(() -> url(api.server, 10104, 2).equals(playing(a)));
        // When video 204 completes, the player moves on to another video, and the title changes to
        // "星河漫游".
        VideoInfoLookActivity film = open(detail(204));
        film.jzVideo.onStateAutoComplete();
        StandInRule.waitFor(() -> "星河漫游".equals(text(film, R.id.item_videoinfo_information_name)));
    }

    @Test
    public void fullscreenMenuSetsTheSpeedAndGuessLikeOpensAnotherVideo() throws Exception {
        ActivityController<VideoInfoLookActivity> c = start(detail(101));
        VideoInfoLookActivity a = c.get();
        // The speed menu is only reached through fullscreen's more button; the chosen 1.5X ends up
        // in videoInfoMenuDialogSpeed.
        a.jzVideo.gotoFullscreen();
        tap(a.jzVideo.moreView);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.5X");
        assertEquals(1.5f, a.videoInfoMenuDialogSpeed.Speed, 0);
        a.jzVideo.gotoNormalScreen();
        // Picking a video in guess-like loads it on the same screen and closes the dialog.
        tapText(a.getWindow().getDecorView(), "更多 >");
        Dialog guessLike = ShadowDialog.getLatestDialog();
        tapText(guessLike.getWindow().getDecorView(), "长夜将明");
        TextView name = a.findViewById(R.id.item_videoinfo_information_name);
        StandInRule.waitFor(() -> "长夜将明".equals(name.getText().toString()));
        assertFalse(guessLike.isShowing());
        // leaving, each time, stores the chapter under the video now shown
        c.pause().resume().pause();
        assertEquals(102, ObjectBoxUtils.getVideoChapterMovie(10201).video_id);
    }

    @Test
    public void favouriteNeedsLoginThenTogglesForTheUser() throws Exception {
        ActivityController<VideoInfoLookActivity> c = start(detail(101));
        VideoInfoLookActivity a = c.get();
        // While logged out, the favourite button sends the user to LoginActivity. Once logged in,
        // each tap flips the label between "已收藏" and "收藏".
        tap(a.findViewById(R.id.item_videoinfo_buttom_add_l));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        api.login();
        TextView label = a.findViewById(R.id.item_videoinfo_buttom_add_t);
        tap(a.findViewById(R.id.item_videoinfo_buttom_add_l));
        StandInRule.waitFor(() -> "已收藏".equals(label.getText().toString()));
        tap(a.findViewById(R.id.item_videoinfo_buttom_add_l));
        StandInRule.waitFor(() -> "收藏".equals(label.getText().toString()));
        // a push's episode then opens on the same screen
        c.newIntent(new Intent(a, VideoInfoLookActivity.class).putExtra("video_id", 104L).putExtra("chapter_id", 10403L));
        StandInRule.waitFor(() -> "首尔的春天".equals(text(a, R.id.item_videoinfo_information_name)));
        assertEquals(url(api.server, 10403, 1), playing(a));
    }

    @Test
    public void shareSheetSharesTheVideoLink() throws Exception {
        VideoInfoLookActivity a = open(detail(101));
        tap(a.findViewById(R.id.item_videoinfo_buttom_share_l));
        Dialog share = ShadowDialog.getLatestDialog();
        TextView name = share.findViewById(R.id.dialog_share_name);
        StandInRule.waitFor(() -> "山海长歌".equals(name.getText().toString()));
        // The share button starts a chooser wrapping a send intent whose text contains the video's
        // /h5/video.html?video_id=101 link.
        tap(share.findViewById(R.id.dialog_share_weixin));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/h5/video.html?video_id=101"));
    }
}
