/*
 * Collects string request parameters in insertion order and serialises them as one flat JSON
 * object.
 */
package com.quaravel.jbvideo.net;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数（键值均为字符串），按放入顺序转成 JSON 对象
 */
public class ReaderNameValuePair {
    private final Map<String, String> pairs = new LinkedHashMap<>();

    public ReaderNameValuePair() {
    }

    //null 按 "null" 放入，与签名列表里的 "key=null" 一致
    public void put(String key, String value) {
        // Putting an existing key replaces its value but keeps the key's first position.
        pairs.put(key, String.valueOf(value));
    }

    //键和值都相同时才删除
    public void remove(String key, String value) {
        if (String.valueOf(value).equals(pairs.get(key))) {
            pairs.remove(key);
        }
    }

    public void destroy() {
        pairs.clear();
    }

    public String toJson() {
        // put("a","1") then put("b",null) gives {"a":"1","b":"null"}.
        return new Gson().toJson(pairs);
    }
}
