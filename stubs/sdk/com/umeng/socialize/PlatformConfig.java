// Stand-in for UMeng share's platform keys (com.umeng.socialize, not served): it keeps what the
// app sets; ShareAction uses the FileProvider authority to hand an image on.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String qqId;
    static String fileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqId = appId;
    }
}
