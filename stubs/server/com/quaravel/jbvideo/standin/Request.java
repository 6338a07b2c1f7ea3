package com.quaravel.jbvideo.standin;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test code, not the app's backend): one parsed request, as an endpoint
 * sees it. Every body value is a string, as ReaderParams sends it.
 */
public class Request {
    public final StandInServer server;
    public final String path;
    public final Map<String, String> params;
    /** the user the "token" param names, or null */
    public final User user;

    Request(StandInServer server, String path, Map<String, String> params, User user) {
        this.server = server;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.user = user;
    }

    public Catalog catalog() {
        return server.catalog();
    }

    /** the param, or null when absent */
    public String get(String key) {
        return params.get(key);
    }

    public String get(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /** the param, or an error when it is absent or empty */
    public String need(String key) {
        String v = params.get(key);
        if (v == null || v.isEmpty()) {
            throw new ApiError("缺少参数 " + key);
        }
        return v;
    }

    public long getLong(String key, long def) {
        String v = get(key, null);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误 " + key);
        }
    }

    public int getInt(String key, int def) {
        return (int) getLong(key, def);
    }

    public User requireUser() {
        if (user == null) {
            throw new ApiError(ApiError.LOGIN, "请先登录");
        }
        return user;
    }

    public int pageNum() {
        return Math.max(1, getInt("page_num", 1));
    }

    public int pageSize(int def) {
        int size = getInt("page_size", def);
        return size > 0 ? size : def;
    }

    /**
     * The page_num/page_size slice of items in the PublicPage shape: current_page, page_size,
     * total_count, total_page and list. Add further members to the object as a model needs.
     */
    public JsonObject page(List<?> items, int defaultSize) {
        int size = pageSize(defaultSize);
        int num = pageNum();
        int from = Math.min(items.size(), (num - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonObject page = new JsonObject();
        page.addProperty("current_page", num);
        page.addProperty("page_size", size);
        page.addProperty("total_count", items.size());
        page.addProperty("total_page", (items.size() + size - 1) / size);
        page.add("list", server.gson.toJsonTree(items.subList(from, to)));
        return page;
    }

    public JsonObject page(List<?> items) {
        return page(items, 10);
    }
}
