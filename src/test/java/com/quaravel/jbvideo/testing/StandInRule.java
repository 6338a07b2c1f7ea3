package com.quaravel.jbvideo.testing;

import android.content.Context;

import com.quaravel.jbvideo.standin.StandInServer;
import com.quaravel.jbvideo.standin.User;
import com.quaravel.jbvideo.utils.ShareUitls;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravel.jbvideo.R;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For Robolectric tests: {@code @Rule public StandInRule api = new StandInRule();} starts the
 * stand-in API server before each test, points both API host prefs at it and stops it after.
 * After the test no screen of it stays subscribed on EventBus.getDefault(), which outlives the test.
 * {@link #login()} makes a logged-in user.
 */
public class StandInRule extends ExternalResource {
    public final StandInServer server = new StandInServer();

    @Override
    protected void before() throws Throwable {
        server.start();
        ShareUitls.putString(context(), "api_host_test", server.baseUrl());
        ShareUitls.putString(context(), "api_host", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        unsubscribeAll();
    }

    /**
     * The test's screens end with it, as they do with the app's process, but are never destroyed:
     * left subscribed, they would answer the next test's events (with the old test's context and prefs).
     */
    private static void unsubscribeAll() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user on the server, logged in: its token and uid stored where UserUtils reads them. */
    public User login() {
        User user = server.createUser("");
        ShareUitls.putString(context(), "token", user.token);
        ShareUitls.putString(context(), "uid", user.uid + "");
        return user;
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on it), failing after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    public static void waitFor(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** runs the main looper for half a second of wall time, so that answers arriving meanwhile are handled */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** the text of the latest toast, plain or the app's ZToast, after the main looper has run */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.toast_z_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A tap, then the main looper idled. ButterKnife drops taps until its shared re-enable runnable
     * has run; a test that ends without idling leaves taps dropped for the next, so it is reset.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a tap past the screens' 800 ms double-tap guards (on the wall clock) */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(810);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lays root out on a phone-sized screen and taps the clickable view around the text (guarded: after 800 ms) */
    public static void tapText(View root, String text) throws InterruptedException {
        tap(clickable(root, text));
    }

    /** lays root out on a phone-sized screen; the clickable view around the shown text */
    public static View clickable(View root, String text) {
        layout(root);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** the first shown TextView under root with the text, or null */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
