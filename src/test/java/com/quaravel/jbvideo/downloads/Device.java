package com.quaravel.jbvideo.downloads;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import static com.quaravel.jbvideo.testing.StandInRule.clickable;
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

    static void tapTextNow(View root, String text) {
        clickable(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
