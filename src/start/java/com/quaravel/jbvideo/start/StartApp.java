/*
 * Drives a full app launch under Robolectric and records each screen it reaches. start points the
 * app's API host preferences at a local server and walks from SplashActivity through consent and
 * permissions into MainActivity. It then visits the tabs and launches the app again to reach the
 * start page. follow starts each activity the app asks for, and settle advances the main looper in
 * step with real time. tap clicks after a pause, and screen draws the activity's windows into a
 * numbered PNG while printing their visible texts. windows and find read the framework's window
 * list by reflection, which lets them reach dialogs and popups.
 */
package com.quaravel.jbvideo.start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.standin.StandInServer;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.SplashActivity;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, on a 360x640 dp phone: the stand-in API server is started and
 * the app's API host prefs point at it; SplashActivity is launched under BWNApplication, its
 * consent dialog accepted, the permission request allowed; then every screen reached (the four
 * tabs of MainActivity, and the start page of the next launch) has its texts printed and a PNG
 * written to the folder in -Dstart.dir. Named so that surefire does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
    /**
     * The default value "start" is a relative path, so it resolves against the JVM working
     * directory.
     */
    private final File dir = new File(System.getProperty("start.dir", "start"));
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts screenshots so the file names sort in capture order: 01-consent.png, 02-main.png, and
     * so on.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        StandInServer server = new StandInServer();
        server.start();
        // Both host keys get the same address, so requests reach this server whichever of the two
        // keys the app reads.
        ShareUitls.putString(app, "api_host_test", server.baseUrl());
        ShareUitls.putString(app, "api_host", server.baseUrl());
        System.out.println("stand-in API server at " + server.baseUrl());
        // The finally block stops the server even when a step throws.
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
            // setup runs the activity through create, start, resume and visible, so the splash is
            // on screen before the looper settles.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            settle(500);
            screen("consent", splash);
            // Accepting consent makes the app start its next activity, which follow then picks up.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_public_ok));

            // follow returns the first MainActivity that is started, after answering any
            // permission screen on the way.
            MainActivity main = (MainActivity) follow();
            settle(3000);
            screen("main", main);
            // find looks only in dialogs and popups, so a matching id in the main layout is
            // ignored; null means the popup did not appear.
            View later = find(main, R.id.popup_update_cancel); // the update popup: later
            if (later != null) tap(later);
            settle(500);
            View close = find(main, R.id.dialog_sign_close);
            if (close != null) { // the sign prompt that follows it
                screen("sign-prompt", main);
                tap(close);
            }
            // tabs and names pair by index. A hidden tab is skipped and uses no screenshot number.
            int[] tabs = {R.id.activity_main_3, R.id.activity_main_6, R.id.activity_main_5, R.id.activity_main_1};
            String[] names = {"discovery", "welfare", "mine", "home"};
            for (int i = 0; i < tabs.length; i++) {
                View tab = main.findViewById(tabs[i]);
                if (tab.getVisibility() != View.VISIBLE) continue;
                tap(tab);
                settle(2000);
                screen("tab-" + names[i], main);
            }
            main.finish();
            settle(100);

            System.out.println("== next launch: consent stored, permissions granted ==");
            SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            settle(3000);
            screen("start-page", again);
            // Taps the start page's next button, which leads on to MainActivity through follow.
            tap(again.findViewById(R.id.activity_home_viewpager_sex_next));
            screen("main-again", follow());
        } finally {
            server.stop();
        }
    }

    /** Starts the activities the app asks for, answering the permission request with "allow", until MainActivity. */
    private Activity follow() throws Exception {
        // Gives up with an AssertionError after 15 seconds of real time, so a flow that never
        // reaches MainActivity cannot loop forever.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // getNextStartedActivity hands out pending intents one at a time in start order. When
            // it returns null, the looper runs for 50 ms and the check repeats.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                settle(50);
                continue;
            }
            // Intents without a component are logged and skipped rather than built.
            if (next.getComponent() == null) {
                System.out.println("-> " + next); // not one of the app's screens
                continue;
            }
            System.out.println("-> " + next.getComponent().getShortClassName());
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, next).setup().get();
            settle(200);
            // For a permission screen, the permissions are granted in the shadow application and
            // also reported back through the result callback, as if the user had tapped allow. For
            // example, two permissions give the array {0, 0}, because PERMISSION_GRANTED is 0.
            if (a instanceof PermissionActivity) {
                ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
                System.out.println("permission request " + Arrays.toString(asked.requestedPermissions) + ": allowed");
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            } else if (a instanceof MainActivity) {
                return a;
            }
        }
        throw new AssertionError("MainActivity was not reached");
    }

    /** Runs the main looper for a while, its clock keeping up with real time (HTTP answers and images arrive on it). */
    private void settle(long ms) throws InterruptedException {
        // Each round sleeps 20 ms and then advances the paused looper clock by 20 ms. This
        // delivers posted delays and results from background threads roughly in step with wall
        // time. The do-while runs at least once, even when ms is 0.
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
    }

    /** the view with this id in one of the activity's dialogs or popups, or null */
    private static View find(Activity activity, int id) throws Exception {
        for (View root : windows(activity)) {
            View v = root.findViewById(id);
            // The decor view is excluded, so only the activity's dialogs and popups can match, and
            // only views that are currently shown.
            if (v != null && v.isShown() && root != activity.getWindow().getDecorView()) return v;
        }
        return null;
    }

    private void tap(View v) throws InterruptedException {
        Thread.sleep(850); // screens drop taps within 800 ms of the last one
        v.performClick();
        // The short settle lets work posted by click handlers run before the next step.
        settle(100);
    }

    /** Prints the texts shown in the activity's windows and writes them, drawn, to NN-name.png. */
    private void screen(String name, Activity activity) throws Exception {
        // Full display size in pixels; 360x640 dp at hdpi gives 540x960.
        int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The black fill shows wherever no window draws.
        canvas.drawColor(Color.BLACK);
        // The counter is raised first, so the third shot, named "main", is written as 03-main.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ") ==");
        List<String> texts = new ArrayList<>();
        for (View root : windows(activity)) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // For a dialog with FLAG_DIM_BEHIND, everything drawn so far is darkened first; a
            // dimAmount of 0.6 gives alpha 153.
            if (root != activity.getWindow().getDecorView() && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // Each window is measured and laid out by hand against the screen size before it is
            // drawn.
            root.measure(spec(lp.width, w), spec(lp.height, h));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            Rect at = new Rect();
            // A window with no gravity that is not full width is centred; for example, a 400 px
            // wide dialog on a 540 px screen gets at.left = 70.
            Gravity.apply(lp.gravity == 0 && lp.width != ViewGroup.LayoutParams.MATCH_PARENT ? Gravity.CENTER : lp.gravity,
                    root.getMeasuredWidth(), root.getMeasuredHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
            // Texts are collected window by window from bottom to top, in the same order the
            // windows are drawn.
            texts(root, texts);
        }
        for (String t : texts) System.out.println("  " + t);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int spec(int size, int max) {
        // Sizes of zero or more are exact pixels. MATCH_PARENT (-1) becomes EXACTLY max, and
        // WRAP_CONTENT (-2) becomes AT_MOST max; for example, spec(-2, 960) gives AT_MOST 960.
        if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(max, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    private static void texts(View v, List<String> out) {
        // A hidden view, or one with no visible part on screen, cuts off its whole subtree.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return; // off screen
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty EditText reports its hint in brackets, so the hint "Phone" is printed as
            // "[Phone]".
            if (t.length() == 0 && v instanceof EditText) t = "[" + ((EditText) v).getHint() + "]";
            // Newlines become spaces so that each text prints on one line; blank texts are
            // dropped.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The activity's windows, bottom to top: its own, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity activity) throws Exception {
        // WindowManagerGlobal is not public API, so it is reached by reflection; its mViews list
        // holds the root view of every added window.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> out = new ArrayList<>();
        out.add(activity.getWindow().getDecorView());
        // The loop runs over a copy, so windows added or removed during the loop do not disturb
        // it.
        for (View v : new ArrayList<>((List<View>) views.get(instance))) {
            // Keeps only attached windows whose context unwraps to this activity.
            if (v != activity.getWindow().getDecorView() && v.isAttachedToWindow() && owner(v.getContext()) == activity) out.add(v);
        }
        return out;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }
}
