package com.quaravel.jbvideo.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API backend, which can't be had (test code, not shipped): a small HTTP
 * server on a free loopback port. It takes the signed JSON body that net.ReaderParams builds,
 * checks the sign, hands the request to the endpoint registered for its path and answers in the
 * envelope {"code":0,"msg":"","data":payload}; an ApiError gives {"code":c,"msg":m}. Answers
 * are computed from catalog.json and the per-user state held here. Requests are handled one at a
 * time, so endpoints need no locking.
 */
public class StandInServer {

    /** One endpoint: returns the payload (gson-serialised; Boolean.TRUE gives bare true) or throws ApiError. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** The same salts as ReaderParams.getSortedParams. */
    static final String SIGN_PREFIX = "YOUR_SIGN_PREFIX_SALT";
    static final String SIGN_SUFFIX = "YOUR_SIGN_SUFFIX_SALT";

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private long lastUid = 10000;
    private HttpServer http;
    private Catalog catalog;

    public StandInServer() {
        // one line per area
        new ConfigApi().register(this);
        new VideoApi().register(this);
        new DownloadApi().register(this);
        new BrowseApi().register(this);
        new UserApi().register(this);
        new WelfareApi().register(this);
    }

    public void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        catalog = Catalog.load(baseUrl());
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public Catalog catalog() {
        return catalog;
    }

    /** The user the token names, or null. */
    public User user(String token) {
        return token == null ? null : users.get(token);
    }

    /** every user, e.g. to find one by udid or mobile at login */
    public Collection<User> users() {
        return users.values();
    }

    /** A new user with a fresh uid and token; login endpoints and tests call this. */
    public User createUser(String udid) {
        User u = new User();
        u.uid = ++lastUid;
        u.token = md5("token" + u.uid + System.nanoTime());
        u.udid = udid;
        u.nickname = "用户" + u.uid;
        u.avatar = baseUrl() + "/img/avatar.png";
        users.put(u.token, u);
        return u;
    }

    /** A new user's token, for tests. */
    public String newUserToken() {
        return createUser("").token;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null && (DownloadApi.serveFile(this, ex) || ConfigApi.serveImage(ex) || ConfigApi.servePage(ex))) {
            return;
        }
        if (endpoint == null) {
            send(ex, 404, "not found");
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            Map<String, String> params = params(readAll(ex.getRequestBody()));
            if (!sign(params).equals(params.get("sign"))) {
                throw new ApiError(ApiError.SIGN, "sign error");
            }
            Request request = new Request(this, path, params, user(params.get("token")));
            JsonElement data = gson.toJsonTree(endpoint.handle(request));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
            answer.add("data", data);
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
            return;
        }
        send(ex, 200, gson.toJson(answer));
    }

    /** The body's members as strings; a body that is not a JSON object is refused. */
    private static Map<String, String> params(String body) {
        JsonElement json;
        try {
            json = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null || !json.isJsonObject()) {
            throw new ApiError("请求格式错误");
        }
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonNull() ? "null" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return params;
    }

    /** As ReaderParams signs: MD5 of prefix + the sorted "k=v" of every param but sign, joined by "&", + suffix. */
    static String sign(Map<String, String> params) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                list.add(e.getKey() + "=" + e.getValue());
            }
        }
        Collections.sort(list);
        return md5(SIGN_PREFIX + String.join("&", list) + SIGN_SUFFIX);
    }

    /** lower-case hex MD5 of the UTF-8 bytes */
    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
