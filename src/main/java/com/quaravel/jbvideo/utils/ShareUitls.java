/*
 * Stores small settings in one private SharedPreferences file named by NAME, looking it up on each
 * call. Every put commits through apply, so a get right after it already sees the new value while
 * the disk write finishes in the background. The ApiLevel pair is the boolean pair under another
 * name. The VideoUrlToLocal pair keeps its keys under a fixed prefix.
 */
package com.quaravel.jbvideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置（SharedPreferences）
 */
public class ShareUitls {
    private static final String NAME = "jbvideo";

    private static SharedPreferences sp(Context context) {
        // Within one process, getSharedPreferences returns the same cached instance for a name, so
        // looking it up on every call does not reload the file.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * The value is stored and read as a float; for example, 0.1 comes back as the float closest to
     * 0.1.
     */
    public static float getDouble(Context context, String key, float defValue) {
        return sp(context).getFloat(key, defValue);
    }

    public static void putDouble(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    //true：测试服，false：正式服
    public static boolean getApiLevel(Context context, String key, boolean defValue) {
        // The caller's key is used exactly as given, with no prefix added.
        return getBoolean(context, key, defValue);
    }

    public static void putApiLevel(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    //已下载视频：资源地址的MD5 -> 本地文件路径；null 表示删除
    public static String getVideoUrlToLocal(Context context, String key) {
        // The key gets a fixed prefix, so "abc" is stored as "VideoUrlToLocal_abc". A missing
        // entry gives null.
        return getString(context, "VideoUrlToLocal_" + key, null);
    }

    public static void putVideoUrlToLocal(Context context, String key, String path) {
        if (path == null) {
            // A null path removes the entry rather than storing null, so a later get returns null
            // either way.
            sp(context).edit().remove("VideoUrlToLocal_" + key).apply();
        } else {
            putString(context, "VideoUrlToLocal_" + key, path);
        }
    }
}
