/*
 * Drives the app-update flow end to end under Robolectric. A bindable AppDownloadService is set up
 * first, then UpdateApp fetches the config, then MainActivity's launch shows the update popup,
 * whose button downloads the APK. The test waits for the config answer before it builds
 * MainActivity, and it reads the popup right after the main looper idles. It then checks the full
 * progress bar, compares the saved file's size with DownloadApi.apk("1.1.0"), checks the install
 * intent, and finally destroys both the activity and the service.
 */
package com.quaravel.jbvideo.downloads;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.net.DownLoadUtils.AppDownloadService;
import com.quaravel.jbvideo.standin.DownloadApi;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.utils.FileManager;
import com.quaravel.jbvideo.utils.UpdateApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import static com.quaravel.jbvideo.downloads.Device.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J2's update: the config's new version in UpAppPopWindow, downloaded through AppDownloadService and MyDownloadTask. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public StandInRule api = new StandInRule();

    @Test
    public void updateButtonDownloadsTheApkWithProgressAndOpensTheInstaller() throws Exception {
        Device.setUp();
        // The controller is kept so the service can be destroyed at the end, after the activity.
        ServiceController<AppDownloadService> service = bindable(AppDownloadService.class);
        boolean[] configured = {false};
        // The flag is a one-element array because a lambda may only capture effectively final
        // locals. The callback sets it whatever the message or update values are, so the wait
        // below only marks that the config request answered.
        new UpdateApp(Robolectric.buildActivity(Activity.class).setup().get()).getRequestData(false, (message, update) -> configured[0] = true);
        StandInRule.waitFor(() -> configured[0]);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the main-thread work that MainActivity's setup queued, so the popup exists when it
        // is read below.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("发现新版本 1.1.0", ((TextView) content.findViewById(R.id.popup_update_title)).getText().toString());
        TextView button = content.findViewById(R.id.popup_update_ok);
        button.performClick();
        // The download finishes off the test thread, so the test polls until the button's text
        // changes to the finished label instead of asserting right away.
        StandInRule.waitFor(() -> button.getText().toString().equals("下载完成，点击安装"));
        assertEquals(100, ((android.widget.ProgressBar) content.findViewById(R.id.popup_update_progress)).getProgress());
        // The file name joins FileManager.getAPP()'s prefix with the version 1.1.0 that the popup
        // title showed.
        File apk = new File(FileManager.getAPP() + "1.4app-1.1.0.apk");
        assertEquals(DownloadApi.apk("1.1.0").length, apk.length());
        // getNextStartedActivity hands back the intent the app started after the download, which
        // must be a VIEW of the APK's MIME type.
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        main.destroy();
        service.destroy();
    }
}
