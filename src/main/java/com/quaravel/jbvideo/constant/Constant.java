/*
 * Global flags, API host addresses and small screen helpers. GETNotchHeight reads the top cutout
 * inset from the window's current insets. getVideoHeight derives a 16:9 player height from the
 * screen width, and GETMergeFission reads a stored setting.
 */
package com.quaravel.jbvideo.constant;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.quaravel.jbvideo.utils.ScreenSizeUtils;
import com.quaravel.jbvideo.utils.ShareUitls;

public class Constant {
    //调试模式：请求参数带 debug=1
    public static boolean debug = false;
    //第三方分享与登录开关
    public static boolean USE_SHARE = true;
    public static boolean USE_WEIXIN = true;
    public static boolean USE_QQ = true;

    //接口地址（设置 "api_host_test" / "api_host" 可改，"api_level" 选测试服或正式服）
    public static final String API_HOST_TEST = "https://test-api.example";
    public static final String API_HOST = "https://api.example";

    /**
     * 刘海屏高度(px)，没有刘海时为0
     */
    public static int GETNotchHeight(Activity activity) {
        // Cutout insets exist from Android 9 (P), so older devices and a null activity give 0.
        // Insets are null before the view is attached, which also gives 0.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    /**
     * 播放器高度(px)：屏幕宽度的 16:9
     */
    public static int getVideoHeight(Activity activity) {
        // Example: a screen 1080 px wide gives 1080 × 9 / 16 = 607 px, because integer division
        // drops the half.
        return ScreenSizeUtils.getInstance(activity).getScreenWidth() * 9 / 16;
    }

    /**
     * 合并裂变开关，1为开启（由 UpdateApp 按配置写入）
     */
    public static int GETMergeFission(Context context) {
        // Gives 0, meaning off, if nothing has been stored yet.
        return ShareUitls.getInt(context, "merge_fission", 0);
    }
}
