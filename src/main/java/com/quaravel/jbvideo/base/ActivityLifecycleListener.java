package com.quaravel.jbvideo.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quaravel.jbvideo.eventbus.PauseHome;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;

/**
 * Foreground/background tracking. When the last started screen stops, the app has gone to the
 * background: pref "HOME" becomes true, "HomeKeyBroadCastReceiver" keeps the time (the splash
 * reads it when the app is brought back) and PauseHome is posted. BaseActivity resets "HOME".
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0 && !activity.isChangingConfigurations()) {
            ShareUitls.putBoolean(activity, "HOME", true);
            ShareUitls.putLong(activity, "HomeKeyBroadCastReceiver", System.currentTimeMillis());
            EventBus.getDefault().post(new PauseHome());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
