package com.quaravel.jbvideo.downloads;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What a phone gives the app under test: install-time and granted permissions, free storage, bound services, taps. */
final class Device {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** INTERNET from the install, storage from the user's yes; Aria checks both and the free space */
    static void setUp() {
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
    }

    /**
     * Android creates a bound service and hands its binder to the caller; here the test creates it.
     * Destroy it after the test: it stays registered with EventBus and Aria, which outlive a test.
     */
    static <T extends Service> ServiceController<T> bindable(Class<T> type) {
        ServiceController<T> service = Robolectric.buildService(type).create();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), type), new ComponentName(app(), type), service.get().onBind(null));
        return service;
    }

    /** a tap past the detail screen's 800 ms double-tap guards (wall clock) */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(810);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lays root out on a phone-sized screen and taps the clickable view around the text (guarded: after 800 ms) */
    static void tapText(View root, String text) throws InterruptedException {
        tap(clickable(root, text));
    }

    static void tapTextNow(View root, String text) {
        clickable(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickable(View root, String text) {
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

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static View find(View root, String text) {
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
}
