/*
 * Gathers device facts and login state. Device values come from Build and the package manager, and
 * the channel comes from LetvConfig. The token, uid and device id are kept through ShareUitls, so
 * they persist across launches. isLogin only checks whether a non-empty token is stored. MD5 turns
 * any string into a lowercase hex digest.
 */
package com.quaravel.jbvideo.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quaravel.jbvideo.LetvConfig;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 设备与登录信息：token 存于 "token"，uid 存于 "uid"，设备号存于 "udid"
 */
public class UserUtils {

    public static String getOsType() {
        return "android";
    }

    public static String getProduct() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //渠道
    public static String getChannelName() {
        return LetvConfig.getPcode();
    }

    /**
     * The context is not used; both overloads return the same channel.
     */
    public static String getChannelName(Context context) {
        return getChannelName();
    }

    public static String getToken(Context context) {
        String token = ShareUitls.getString(context, "token", "");
        // The result is never null, so callers can test it for emptiness directly.
        return token == null ? "" : token;
    }

    public static void putToken(Context context, String token) {
        ShareUitls.putString(context, "token", token);
    }

    public static void putUID(Context context, String uid) {
        ShareUitls.putString(context, "uid", uid);
    }

    public static boolean isLogin(Context context) {
        // An empty stored token counts as logged out.
        return !TextUtils.isEmpty(getToken(context));
    }

    //设备唯一标识，首次生成后保存
    public static String getUUID(Context context) {
        String udid = ShareUitls.getString(context, "udid", "");
        if (TextUtils.isEmpty(udid)) {
            // A random UUID with its dashes removed is 32 hex characters. It is saved on the first
            // call, so later calls return the same value while the preference exists.
            udid = UUID.randomUUID().toString().replace("-", "");
            ShareUitls.putString(context, "udid", udid);
        }
        return udid;
    }

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // "1.0" is returned both when the version name is missing and when the package lookup
            // throws.
            return name == null ? "1.0" : name;
        } catch (Exception e) {
            return "1.0";
        }
    }

    public static String MD5(String str) {
        try {
            // String.valueOf turns a null input into the text "null", which is then hashed like
            // any other string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps each byte into 0..255, and %02x pads it to two digits, so 16 bytes
                // give 32 characters; for example, byte -1 becomes 255 and then "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives an empty string instead of an exception.
            return "";
        }
    }
}
