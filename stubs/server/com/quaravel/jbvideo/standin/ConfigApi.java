package com.quaravel.jbvideo.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in API server (test code, not the app's backend): the app config that utils.UpdateApp
 * fetches (model.AppUpdate), computed from the catalogue's config and the app's "ver"; and the
 * pictures the catalogue's answers name under /img/ (start page, banners, covers, icons, avatars),
 * and the web pages under /h5/ (policies, notices, ad pages).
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

    private static final Pattern IMAGE = Pattern.compile("/img/([a-z]+)[a-z0-9_]*\\.png");

    /**
     * GET /img/NAME.png: a placeholder picture, one solid colour that the name picks, shaped as its
     * kind is shown (start page portrait, covers 3:4, banners and wide covers 16:9, icons square).
     */
    static boolean serveImage(HttpExchange ex) throws IOException {
        Matcher m = IMAGE.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            return false;
        }
        String kind = m.group(1);
        int w = kind.equals("start") ? 540 : kind.equals("cover") ? 300 : kind.matches("hcover|banner|topic") ? 640 : 120;
        int h = kind.equals("start") ? 960 : kind.equals("cover") ? 400 : kind.matches("hcover|banner|topic") ? 360 : 120;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((ex.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
        return true;
    }

    private static final Pattern PAGE = Pattern.compile("/h5/([a-z0-9_]+)\\.html");

    /** GET /h5/NAME.html: a plain page with the title NAME */
    static boolean servePage(HttpExchange ex) throws IOException {
        Matcher m = PAGE.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            return false;
        }
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + m.group(1) + "</title></head><body><h1>"
                + m.group(1) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, html.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(html);
        }
        return true;
    }
}
