/*
 * Builds the common parameters sent with each API request and signs them. Each parameter is kept
 * twice: as a "key=value" string in paramList, used only for the signature, and as a pair in
 * paramPairs, which becomes the JSON body. That is why every add and remove method updates both.
 * generateParamsJson sorts the strings, wraps them in the salts, hashes them with MD5 and adds the
 * result as "sign". Extra parameters must be added before generateParamsJson, and destroy sets
 * paramList to null, so it must be the last call.
 */
package com.quaravel.jbvideo.net;

import android.content.Context;

import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 接口中供的参数封装
 */
public class ReaderParams {
    private final String TAG = ReaderParams.class.getSimpleName();
    List<String> paramList = new ArrayList<>();
    ReaderNameValuePair paramPairs = new ReaderNameValuePair();

    public ReaderParams(Context context){
        String os = UserUtils.getOsType();
        String product = UserUtils.getProduct();
        String ver = UserUtils.getSystemVersion();
        // Whole seconds, e.g. 12345678 ms becomes "12345".
        String timeStamp = System.currentTimeMillis() / 1000 + "";
        String token = UserUtils.getToken(context);//获取TOKEN
        String deviceId = UserUtils.getUUID(context);
        String version = UserUtils.getAppVersionName(context);
        paramList.add("appId=" + "1");
        paramList.add("osType=" + os);
        paramList.add("product=" + product);
        paramList.add("sysVer=" + ver);
        paramList.add("time=" + timeStamp);
        paramList.add("token=" + token);
        paramList.add("udid=" + deviceId);
        paramList.add("ver="  + version);
        // Added to both sets so that the debug flag is covered by the signature.
        if (Constant.debug) {
            paramList.add("debug=1");
        }
        String channel = UserUtils.getChannelName(context);//获取市场分化
        paramList.add("marketChannel=" + channel);
        String pcode = UserUtils.getChannelName();
        paramList.add("pcode=" + pcode);
        String packageName = "com.quaravel.jbvideo";
        paramList.add("packageName=" + packageName);//包名
        if (Constant.debug) {
            paramPairs.put("debug", "1");
        }
        paramPairs.put("appId", "1");
        paramPairs.put("osType", os);
        paramPairs.put("product", product);
        paramPairs.put("sysVer", ver);
        paramPairs.put("time", timeStamp);
        paramPairs.put("token", token);
        paramPairs.put("udid", deviceId);
        paramPairs.put("ver", version);
        paramPairs.put("packageName",packageName);
        paramPairs.put("pcode", UserUtils.getChannelName());
        paramPairs.put("marketChannel", channel);
    }

    public void destroy() {
        if (paramList != null) {
            paramList.clear();
        }
        if (paramPairs != null) {
            paramPairs.destroy();
        }
        paramList = null;
    }

    /**
     * "sign" is added only to paramPairs after hashing, so the signature never covers itself.
     */
    public String generateParamsJson() {
        String signString = UserUtils.MD5(getSortedParams(paramList));
        paramPairs.put("sign", signString);

        return paramPairs.toJson();
    }

    /**
     * Collections.sort reorders the passed list in place. It compares whole "key=value" strings,
     * so for ["b=2","a=1"] the result is prefix salt + "a=1&b=2" + suffix salt.
     */
    public String getSortedParams(List<String> ps) {
        StringBuilder sb = new StringBuilder();
        sb.append("YOUR_SIGN_PREFIX_SALT");
        Collections.sort(ps);
        for (int i =0;i<ps.size();i++){
            if (i == 0) {
                sb.append(ps.get(i));
            }else {
                sb.append("&").append(ps.get(i));
            }
        }
        sb.append("YOUR_SIGN_SUFFIX_SALT");
        return sb.toString();
    }

    /**
     * Adding the same key twice leaves two strings in paramList, and both go into the signed text.
     */
    public void putExtraParams(String key, String value) {
        paramList.add(key + "=" + value);
        paramPairs.put(key, value);
    }

    /**
     * The list entry is removed only if key and value match an added "key=value" string exactly,
     * and then only its first occurrence.
     */
    public void removeExtraParams(String key, String value) {
        paramList.remove(key + "=" + value);
        paramPairs.remove(key, value);
    }

    /**
     * The number is turned into text the same way for both sets, e.g. 5 becomes "page=5", so the
     * JSON value matches the signed one.
     */
    public void putExtraParams(String key, long value) {
        paramList.add(key + "=" + value);
        paramPairs.put(key, value + "");
    }

    public void removeExtraParams(String key, int value) {
        paramList.remove(key + "=" + value);
        paramPairs.remove(key, value + "");
    }

    public void putExtraParams(String key, int value) {
        paramList.add(key + "=" + value);
        paramPairs.put(key, value + "");
    }

    /**
     * A null or empty map adds nothing. A null value becomes the text "null" in both sets, so the
     * signature stays consistent with the body.
     */
    public void putExtraParams(HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            paramList.add(entry.getKey() + "=" + entry.getValue());
            paramPairs.put(entry.getKey(), "" + entry.getValue());
        }
    }
}
