/*
 * Static helpers that show toasts, write info-level log lines and run a callback after a delay.
 * The error and success variants show a ZToast for 1500 ms with an error or success icon, and the
 * int overloads first turn a string resource id into text through LanguageUtil. Both
 * setDelayedFinash variants use setDelayedHandle to call activity.finish() 1200 ms later, and the
 * second one shows a success toast first.
 */
package com.quaravel.jbvideo.ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.dialog.ZToast;
import com.quaravel.jbvideo.utils.LanguageUtil;

public class MyToash {

    public static void Toash(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void ToashError(Activity activity, int message) {
        ZToast.MakeText(activity, LanguageUtil.getString(activity, message), 1500,
                R.mipmap.tips_error).show();
    }

    public static void ToashError(Context activity, String message) {
        // The Context is cast to Activity, so the caller must pass an Activity; any other Context
        // throws ClassCastException.
        ZToast.MakeText((Activity) activity, message, 1500, R.mipmap.tips_error).show();
    }

    public static void ToashSuccess(Activity activity, int message) {
        ZToast.MakeText(activity, LanguageUtil.getString(activity, message), 1500,
                R.mipmap.tips_success).show();
    }

    public static void ToashSuccess(Activity activity, String message) {
        ZToast.MakeText(activity, message, 1500,
                R.mipmap.tips_success).show();
    }

    public static void Log(Object message) {
        // The fixed tag is used, and toString() is called directly, so a null message throws
        // NullPointerException.
        Log.i("fanqieshuman", message.toString());
    }

    public static void Log(String tag, boolean message) {
        Log.i(tag, message + "");
    }

    public static void Log(String tag, int message) {
        Log.i(tag, message + "");
    }

    public static void Log(String tag, String message) {
        // Null is logged as the text "null", so the log call always gets a non-null message.
        if (message == null) {
            message = "null";
        }
        Log.i(tag, message);
    }

    public static void LogObject(String tag, Object object) {
    }

    public static void LogJson(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void setDelayedFinash(final Activity activity) {
        setDelayedHandle(1200, new DelayedHandle() {
            @Override
            public void handle() {
                activity.finish();
            }
        });
    }

    public static void setDelayedFinash(final Activity activity, int tip) {
        // The resource id is resolved here and passed to the String overload, so the toast appears
        // right away and the finish follows 1200 ms later.
        ToashSuccess(activity, LanguageUtil.getString(activity, tip));
        setDelayedHandle(1200, new DelayedHandle() {
            @Override
            public void handle() {

                activity.finish();
            }
        });
    }

    /**
     * 延时执行
     *
     * @param time
     */
    @SuppressLint("HandlerLeak")
    public static void setDelayedHandle(int time, final DelayedHandle delayedHandle) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                delayedHandle.handle();
            }
        };
        // The 0 message code is ignored by handleMessage, and time is a delay in milliseconds.
        handler.sendEmptyMessageDelayed(0, time);
    }

    /**
     * Callback run once on the Handler's thread after the delay.
     */
    public interface DelayedHandle {
        void handle();
    }
}
