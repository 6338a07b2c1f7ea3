package com.quaravel.jbvideo.standin;

import com.google.gson.JsonObject;

/**
 * Stand-in API server (test code, not the app's backend): the app config that utils.UpdateApp
 * fetches (model.AppUpdate), computed from the catalogue's config and the app's "ver".
 */
public class ConfigApi {

    void register(StandInServer server) {
        server.add("/app/config", this::config);
    }

    Object config(Request r) {
        Catalog.Config c = r.catalog().config;
        JsonObject o = new JsonObject();
        o.add("version_update", versionUpdate(c.update, r.get("ver", "0")));
        o.add("help_link", c.help_link);
        o.add("start_page", startPage(r.catalog(), c.start_page));
        o.addProperty("welfare_switch", c.welfare_switch);
        o.addProperty("service_announcement", c.announcement);
        o.add("ip_pool", r.server.gson.toJsonTree(c.ip_pool));
        o.addProperty("merge_fission", c.merge_fission);
        return o;
    }

    /** status 0 when ver is current, 1 when an update is offered, 2 when ver is below min_version */
    static JsonObject versionUpdate(Catalog.Update u, String ver) {
        JsonObject o = new JsonObject();
        int status = compare(ver, u.version) >= 0 ? 0 : compare(ver, u.min_version) < 0 ? 2 : 1;
        o.addProperty("status", status);
        o.addProperty("version", u.version);
        if (status != 0) {
            o.addProperty("msg", u.msg);
            o.addProperty("url", u.url);
        }
        return o;
    }

    /** model.PublicIntent: skip_type 1 carries the video id in content and its first chapter id in title */
    static JsonObject startPage(Catalog catalog, Catalog.StartPage s) {
        JsonObject o = new JsonObject();
        o.addProperty("skip_type", s.skip_type);
        o.addProperty("image", s.image);
        o.addProperty("ad_android_key", s.ad_android_key);
        Catalog.Video v = catalog.video(s.video_id);
        if (s.skip_type == 1 && v != null) {
            o.addProperty("content", v.video_id + "");
            o.addProperty("title", v.chapters.get(0).chapter_id + "");
        } else {
            o.addProperty("content", s.url);
        }
        return o;
    }

    /** dotted version numbers, part by part; a missing or non-numeric part counts as 0 */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
