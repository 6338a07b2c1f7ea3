package com.quaravel.jbvideo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in API server (test code, not the app's backend): a video's chapters (/video/chapter), the
 * download URLs of chosen chapters (/video/down: status 1 and one URL per chapter while the user
 * may watch the video whole, else the purchase option), and the files those URLs and the update
 * config name, made here: /media/<chapter>_<source>.mp4 (an MP4 box layout with bytes drawn from
 * the chapter id) and /files/app-<version>.apk (a zip naming the version). The JDK server writes
 * header names as "Content-length", which a downloader reading "Content-Length" from a
 * case-sensitive map misses, so those paths redirect to a small file server that writes them as
 * real servers do; it answers GET and HEAD, with a single "Range: bytes=a-b" honoured.
 */
public class DownloadApi {
    private static final Pattern MEDIA = Pattern.compile("/media/(\\d+)_(\\d+)\\.mp4");
    private static final Pattern APK = Pattern.compile("/files/app-([0-9.]+)\\.apk");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    void register(StandInServer server) {
        server.add("/video/chapter", this::chapters);
        server.add("/video/down", this::down);
    }

    /** model.VideoChapter list; the play and download URLs come from /video/info and /video/down */
    Object chapters(Request r) {
        JsonArray list = new JsonArray();
        for (Catalog.Chapter ch : video(r).chapters) {
            JsonObject o = r.server.gson.toJsonTree(ch).getAsJsonObject();
            o.remove("resource_url");
            list.add(o);
        }
        return list;
    }

    /** model.VideoDownBeen for chapter_id "12,15": down_list in the same order, "" for a chapter not of this video */
    Object down(Request r) {
        Catalog.Video v = video(r);
        JsonObject been = new JsonObject();
        if (!VideoApi.unlocked(r.user, v)) {
            been.addProperty("status", 0);
            JsonObject alter = new JsonObject();
            alter.addProperty("title", "下载《" + v.video_name + "》");
            JsonArray desc = new JsonArray();
            desc.add("本片为会员专享，开通会员即可下载");
            desc.add("或用" + v.cost + "张观影券购买本片（剩余" + (r.user == null ? 0 : r.user.tickets) + "张）");
            alter.add("desc", desc);
            JsonArray items = new JsonArray();
            items.add(item(r.user == null ? "dialog" : "buy_vip", "开通会员"));
            boolean enough = r.user != null && r.user.tickets >= v.cost;
            items.add(item(enough ? "cost_coupon" : "buy_coupon", enough ? "用券购买" : "购买观影券"));
            alter.add("items", items);
            been.add("alter", alter);
            return been;
        }
        JsonArray downList = new JsonArray();
        for (String id : r.need("chapter_id").split(",")) {
            Catalog.Chapter ch = r.catalog().chapter(Long.parseLong(id.trim()));
            downList.add(ch != null && ch.video_id == v.video_id ? ch.resource_url : "");
        }
        been.addProperty("status", 1);
        been.add("down_list", downList);
        return been;
    }

    private static JsonObject item(String action, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("action", action);
        return o;
    }

    private static Catalog.Video video(Request r) {
        Catalog.Video v = r.catalog().video(r.getLong("video_id", 0));
        if (v == null) {
            throw new ApiError("视频不存在");
        }
        return v;
    }

    /**
     * A path naming a catalogue file is sent on to the file server (302), which answers with the
     * exact header names downloaders read (Content-Length, Content-Range); false for other paths.
     */
    static boolean serveFile(StandInServer server, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher m;
        if (!((m = MEDIA.matcher(path)).matches() && server.catalog().chapter(Long.parseLong(m.group(1))) != null
                || (m = APK.matcher(path)).matches() && m.group(1).equals(server.catalog().config.update.version))) {
            return false;
        }
        ex.getResponseHeaders().set("Location", FileServer.url() + path);
        ex.sendResponseHeaders(302, -1);
        ex.close();
        return true;
    }

    /** One per JVM, on a free loopback port: GET and HEAD of the media and APK paths, one "Range: bytes=a-b" honoured, at about 32 KB/s. */
    static class FileServer {
        private static String url;

        static synchronized String url() throws IOException {
            if (url == null) {
                final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                url = "http://127.0.0.1:" + socket.getLocalPort();
                daemon(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            try {
                                final Socket client = socket.accept();
                                daemon(new Runnable() {
                                    @Override
                                    public void run() {
                                        answer(client);
                                    }
                                });
                            } catch (IOException e) {
                                return;
                            }
                        }
                    }
                });
            }
            return url;
        }

        private static void daemon(Runnable runnable) {
            Thread thread = new Thread(runnable, "stand-in file server");
            thread.setDaemon(true);
            thread.start();
        }

        private static void answer(Socket client) {
            try (Socket c = client) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] request = in.readLine().split(" ");
                String range = null;
                for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("range:")) {
                        range = line.substring(6).trim();
                    }
                }
                OutputStream out = c.getOutputStream();
                byte[] file;
                String type;
                Matcher m;
                if ((m = MEDIA.matcher(request[1])).matches()) {
                    file = media(Long.parseLong(m.group(1)), Long.parseLong(m.group(2)));
                    type = "video/mp4";
                } else if ((m = APK.matcher(request[1])).matches()) {
                    file = apk(m.group(1));
                    type = "application/vnd.android.package-archive";
                } else {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                int from = 0;
                int to = file.length - 1;
                String status = "200 OK";
                String head = "";
                if (range != null && (m = RANGE.matcher(range)).matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                    if (m.group(1).isEmpty()) {
                        from = Math.max(0, file.length - Integer.parseInt(m.group(2)));
                    } else {
                        from = Integer.parseInt(m.group(1));
                        if (!m.group(2).isEmpty()) {
                            to = Math.min(to, Integer.parseInt(m.group(2)));
                        }
                    }
                    if (from > to) {
                        out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + file.length
                                + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        return;
                    }
                    status = "206 Partial Content";
                    head = "Content-Range: bytes " + from + "-" + to + "/" + file.length + "\r\n";
                }
                out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + (to - from + 1)
                        + "\r\nAccept-Ranges: bytes\r\n" + head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(request[0])) {
                    // about 32 KB/s, as a slow network, so that a download takes a second or two and reports progress
                    for (int at = from; at <= to; at += 8192) {
                        out.write(file, at, Math.min(8192, to - at + 1));
                        out.flush();
                        Thread.sleep(250);
                    }
                }
                out.flush();
            } catch (Exception e) {
                // the client went away
            }
        }
    }

    /** ftyp, then an mdat of 48-112 KB of bytes seeded by the chapter and source */
    public static byte[] media(long chapterId, long sourceId) {
        Random random = new Random(chapterId * 31 + sourceId);
        byte[] data = new byte[48 * 1024 + random.nextInt(64 * 1024)];
        random.nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", new byte[]{'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        box(out, "mdat", data);
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] body) {
        int size = 8 + body.length;
        out.write(size >>> 24);
        out.write(size >>> 16);
        out.write(size >>> 8);
        out.write(size);
        out.write(type.charAt(0));
        out.write(type.charAt(1));
        out.write(type.charAt(2));
        out.write(type.charAt(3));
        out.write(body, 0, body.length);
    }

    /** a zip with one entry naming the version */
    public static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("jbvideo " + version + "\n").getBytes("UTF-8"));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
