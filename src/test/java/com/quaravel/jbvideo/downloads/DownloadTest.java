/*
 * Runs the offline-cache download path end to end: chapters stored in ObjectBox are handed to a
 * bound DownloadVideoService, fetched from the rule's server through Aria, tracked by their
 * downStatus, then listed, paused, deleted and played on the cache screen. Each test gets
 * permissions and free space from Device.setUp and a freshly created service whose binder the
 * shadow application hands out; tearDown destroys it because its EventBus and Aria registrations
 * outlive a test. As the tests use downStatus, 1 is accepted and waiting, 2 running, 3 paused, 4
 * complete and 0 none.
 */
package com.quaravel.jbvideo.downloads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.eventbus.DownloadVideoServiceEvenbus;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoChapter;
import com.quaravel.jbvideo.net.DownLoadUtils.DownloadVideoService;
import com.quaravel.jbvideo.net.DownLoadUtils.M3u8Interface;
import com.quaravel.jbvideo.standin.DownloadApi;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.view.jzvideo.MyJzvd;
import com.quaravel.jbvideo.utils.ObjectBoxUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import cn.jzvd.Jzvd;

import static com.quaravel.jbvideo.downloads.Device.*;
import static com.quaravel.jbvideo.testing.StandInRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: episodes to the offline cache through DownloadVideoService and Aria, listed, played from the file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public StandInRule api = new StandInRule();
    /**
     * Created anew for each test in setUp and destroyed in tearDown.
     */
    private ServiceController<DownloadVideoService> service;

    @Before
    public void setUp() {
        // Permissions and free space are set before the service is created, since Aria checks
        // both.
        Device.setUp();
        service = bindable(DownloadVideoService.class);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * Null until the chapter has been stored.
     */
    private static VideoChapter stored(long chapterId) {
        return ObjectBoxUtils.getVideoChapterMovie(chapterId);
    }

    @Test
    public void episodeFromTheSheetIsDownloadedListedAndPlaysFromTheFile() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BaseVideo video = new BaseVideo();
        video.video_id = 101;
        VideoInfoLookActivity detail = Robolectric.buildActivity(VideoInfoLookActivity.class,
                new Intent(app(), VideoInfoLookActivity.class).putExtra("baseVideo", video)).setup().get();
        TextView name = detail.findViewById(R.id.item_videoinfo_information_name);
        StandInRule.waitFor(() -> name.getText().length() > 0);

        // The download button opens a sheet dialog; the latest dialog recorded by ShadowDialog is
        // that sheet.
        tap(detail.findViewById(R.id.item_videoinfo_buttom_down_l));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The episode list loads asynchronously, so each poll lays the sheet out again to bind its
        // rows before searching them.
        StandInRule.waitFor(() -> {
            layout(sheet.getWindow().getDecorView());
            return find(sheet.getWindow().getDecorView(), "第2集") != null;
        });
        tapText(sheet.getWindow().getDecorView(), "第2集");
        // The null check comes first so downStatus is never read from a missing row.
        StandInRule.waitFor(() -> stored(10102) != null && stored(10102).downStatus == 4);
        File file = new File(stored(10102).resource_local);
        // The file on disk is as long as the media the server serves for chapter 10102.
        assertEquals(DownloadApi.media(10102, 1).length, file.length());
        assertEquals(1, ObjectBoxUtils.getBaseVideo(101).down_chapters);

        // The sheet's cache link only starts an intent; Robolectric does not launch it, so the
        // test builds that activity from the recorded intent.
        tap(sheet.findViewById(R.id.dialog_videoinfo_bottom_look_down_layout));
        Intent cache = shadowOf(detail).getNextStartedActivity();
        PublicActivity list = Robolectric.buildActivity(PublicActivity.class, cache).setup().get();
        layout(root(list));
        // Only the downloaded episode is listed, so episode 1 is absent.
        assertNull(find(root(list), "第1集"));
        assertEquals(View.GONE, list.findViewById(R.id.down_video_progress).getVisibility());
        tapText(root(list), "第2集");
        // Tapping a finished episode plays the local file path, not the server URL.
        assertTrue(Jzvd.CURRENT_JZVD instanceof MyJzvd);
        assertEquals(file.getPath(), Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString());

        // the sheet opened again keeps the episode's download state
        tap(detail.findViewById(R.id.item_videoinfo_buttom_down_l));
        Dialog again = ShadowDialog.getLatestDialog();
        StandInRule.waitFor(() -> {
            layout(again.getWindow().getDecorView());
            return find(again.getWindow().getDecorView(), "已下载") != null;
        });
        main.destroy();
    }

    /**
     * The chapter id encodes the rest: 10302 gives video 103 by integer division, title "第2集" from
     * 10302 % 100 = 2, and the URL base/media/10302_1.mp4.
     */
    private VideoChapter accepted(long chapterId) {
        // as the download sheet stores a chapter /video/down accepted
        VideoChapter chapter = new VideoChapter(chapterId);
        chapter.video_id = chapterId / 100;
        chapter.title = "第" + chapterId % 100 + "集";
        chapter.resource_url = api.server.baseUrl() + "/media/" + chapterId + "_1.mp4";
        chapter.downStatus = 1;
        // Stored so the service and the cache screen find it by id.
        ObjectBoxUtils.addData(chapter, VideoChapter.class);
        return chapter;
    }

    /**
     * down_chapters is the count the cache screen shows and deletion lowers; downStartTime decides
     * the screen's order (see the last screen test).
     */
    private static void storeVideo(long videoId, int downChapters, long downStartTime) {
        BaseVideo video = new BaseVideo();
        video.video_id = videoId;
        video.down_chapters = downChapters;
        video.IsDown = true;
        video.downStartTime = downStartTime;
        ObjectBoxUtils.addData(video, BaseVideo.class);
    }

    private DownloadVideoService.DownloadBinder binder() {
        // onBind hands back the binder of the one service created in setUp.
        return (DownloadVideoService.DownloadBinder) service.get().onBind(null);
    }

    private static PublicActivity offlineCache(BaseVideo video) {
        Intent intent = new Intent(app(), PublicActivity.class).putExtra("OPTION", 6)
                .putExtra("title", "离线缓存").putExtra("rightTitle", "编辑");
        // With a video the screen opens on that video; without one it opens on the whole cache.
        if (video != null) {
            intent.putExtra("baseVideo", video);
        }
        PublicActivity activity = Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
        // Laid out so the rows are bound and findable by text.
        layout(root(activity));
        return activity;
    }

    @Test
    public void oneChapterAtATimeAndTheNextStartsWhenOneCompletes() throws Exception {
        VideoChapter first = accepted(10301);
        VideoChapter second = accepted(10302);
        // Only the first chapter gets an Aria task at once; an mTaskId of 0 means no task yet.
        binder().startDownload(Arrays.asList(first, second));
        assertNotEquals(0, first.mTaskId);
        assertEquals(0, second.mTaskId);
        StandInRule.waitFor(() -> first.downStatus == 4);
        // The second gets its task only after the first completes.
        assertNotEquals(0, second.mTaskId);
        StandInRule.waitFor(() -> second.downStatus == 4);
        assertEquals(DownloadApi.media(10302, 1).length, new File(second.resource_local).length());
    }

    @Test
    public void aRepostedChapterWaitsForTheRunningOne() {
        VideoChapter first = accepted(10301);
        VideoChapter second = accepted(10302);
        binder().startDownload(Arrays.asList(first, second));
        // Posting a queued chapter again while another runs neither starts a task for it nor
        // changes its status from 1.
        binder().startDownload(second);
        assertEquals(0, second.mTaskId);
        assertEquals(1, second.downStatus);
    }

    @Test
    public void cancellingTheRunningChapterStartsTheNext() throws Exception {
        VideoChapter first = accepted(10301);
        VideoChapter second = accepted(10302);
        binder().startDownload(Arrays.asList(first, second));
        // Aria's cancel stops a task that runs; one sent as the task is being created may be lost
        StandInRule.waitFor(() -> first.downStatus == 2);
        // The event with code 0 and the chapter is what makes the service cancel that chapter.
        EventBus.getDefault().post(new DownloadVideoServiceEvenbus(0, first));
        StandInRule.waitFor(() -> second.downStatus == 4);
        // The cancelled chapter never reaches 4, while the next one still completes.
        assertNotEquals(4, first.downStatus);
    }

    @Test
    public void theCacheScreenPausesAChapterAndResumesItToTheWholeFile() throws Exception {
        // Stores video 103 with two chapters so the cache screen has a video for them.
        storeVideo(103, 2, System.currentTimeMillis());
        VideoChapter first = accepted(10301);
        VideoChapter second = accepted(10302);
        // The screen is opened before the downloads start so it receives their progress.
        PublicActivity cache = offlineCache(null);
        binder().startDownload(Arrays.asList(first, second));
        // tapTextNow taps and runs the main looper at once, so the pause shows as status 3 without
        // waiting.
        tapTextNow(root(cache), "第1集");
        assertEquals(3, first.downStatus);
        StandInRule.waitFor(() -> second.downStatus == 4);
        // The second chapter completing does not resume the paused first one.
        assertEquals(3, first.downStatus);
        // Progress updates rebind the rows, so the screen is laid out again before the second tap.
        layout(root(cache));
        tapTextNow(root(cache), "第1集");
        StandInRule.waitFor(() -> first.downStatus == 4);
        assertEquals(DownloadApi.media(10301, 1).length, new File(first.resource_local).length());
    }

    @Test
    public void deletingInEditModeRemovesTheFileAndTheCount() throws Exception {
        storeVideo(104, 1, System.currentTimeMillis());
        VideoChapter chapter = accepted(10401);
        binder().startDownload(chapter);
        StandInRule.waitFor(() -> chapter.downStatus == 4);
        File file = new File(chapter.resource_local);
        PublicActivity cache = offlineCache(ObjectBoxUtils.getBaseVideo(104));
        tapTextNow(root(cache), "编辑");
        tapTextNow(root(cache), "全选");
        // Edit, select all, then delete with its count of one chapter: the file, the chapter's
        // status and the video's count all go, and the empty view shows.
        tapTextNow(root(cache), "删除（1）");
        assertFalse(file.exists());
        assertEquals(0, stored(10401).downStatus);
        assertEquals(0, ObjectBoxUtils.getBaseVideo(104).down_chapters);
        assertTrue(cache.findViewById(R.id.fragment_option_noresult).isShown());
    }

    @Test
    public void theCacheListsVideosByWhenTheirDownloadStarted() throws Exception {
        long now = System.currentTimeMillis();
        storeVideo(102, 1, now);
        // 30L keeps the product in long: 30 * 24 * 3600 * 1000 = 2,592,000,000, above the int
        // maximum of 2,147,483,647.
        storeVideo(101, 1, now - 30L * 24 * 3600 * 1000);
        accepted(10201);
        accepted(10103);
        PublicActivity cache = offlineCache(null);
        int[] first = new int[2];
        int[] second = new int[2];
        find(root(cache), "第3集").getLocationInWindow(first);
        find(root(cache), "第1集").getLocationInWindow(second);
        // "第3集" is chapter 10103 of video 101, started thirty days earlier; "第1集" is 10201 of
        // video 102, started now; the smaller y shows the earlier-started video listed first.
        assertTrue(first[1] < second[1]);
    }

    /** a playlist's segment, key and variant links, as Aria hands them over (no stand-in serves an m3u8) */
    @Test
    public void m3u8LinksResolveAgainstThePlaylistItsHostOrItsParent() {
        M3u8Interface m3u8 = new M3u8Interface();
        String playlist = "http://127.0.0.1:9/v/1/index.m3u8";
        // Relative links resolve against the playlist's directory: "0.ts" becomes /v/1/0.ts and
        // "../1.ts" climbs one level to /v/1.ts.
        assertEquals(Arrays.asList("http://127.0.0.1:9/v/1/0.ts", "http://127.0.0.1:9/v/1.ts"), m3u8.convert(playlist, Arrays.asList("0.ts", "../1.ts")));
        // A leading slash resolves against the playlist's host, while an absolute link on another
        // port is kept as given.
        assertEquals("http://127.0.0.1:9/keys/k.key", m3u8.convert(playlist, "/keys/k.key"));
        assertEquals("http://127.0.0.1:8/k.key", m3u8.convert(playlist, "http://127.0.0.1:8/k.key"));
        assertEquals("http://127.0.0.1:9/hd/index.m3u8", m3u8.convert(playlist, "", "/hd/index.m3u8"));
    }
}
