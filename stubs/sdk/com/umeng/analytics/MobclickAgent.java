// Stand-in for UMeng analytics (com.umeng.analytics, not served). Analytics services are not
// rebuilt: page sessions are only logged, and only once UMConfigure.init (after consent) has run.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {
    public static void onResume(Context context) {
        if (UMConfigure.isInit()) {
            Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (UMConfigure.isInit()) {
            Log.d("MobclickAgent", "pause " + context.getClass().getSimpleName());
        }
    }
}
