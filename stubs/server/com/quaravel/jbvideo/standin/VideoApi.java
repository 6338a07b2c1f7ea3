package com.quaravel.jbvideo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in API server (test code, not the app's backend): the video detail screen and its player.
 * /video/info is computed per user from the catalogue: the chapter and line to play (asked for,
 * else where the user last stopped, else the first), favourite, the trial and purchase state
 * (catalogue "vip" videos are on trial unless the user is a VIP or bought them with tickets), the
 * ad slots of catalogue "adverts" (none for a VIP; the pre-roll only on its video_ids and until
 * skipped for points), comments and guess-like. Favourites, watch logs, purchases and skipped ads
 * are kept per user; comments per video. The one-minute task is paid through WelfareApi's tasks.
 */
public class VideoApi {

    /** one user's player state */
    static class State {
        final Set<Long> fav = new HashSet<>();
        final Set<Long> adFree = new HashSet<>();
        /** video_id to the user's last log of it, most recent last */
        final LinkedHashMap<Long, JsonObject> logs = new LinkedHashMap<>();
    }

    private final Map<Long, State> states = new HashMap<>();
    private final Map<Long, List<JsonObject>> comments = new HashMap<>();
    private long lastId;

    void register(StandInServer server) {
        server.add("/video/info", this::info);
        server.add("/video/share", this::share);
        server.add("/user/fav", this::fav);
        server.add("/user/add-watch-log", this::addWatchLog);
        server.add("/user/watch-log", this::watchLog);
        server.add("/user/del-watch-log", this::delWatchLog);
        server.add("/comment/list", this::commentList);
        server.add("/comment/post", this::commentPost);
        server.add("/advert/remove-ad", this::removeAd);
        server.add("/video/buy-confirm", this::buyConfirm);
        server.add("/user/one-minute-task", this::oneMinuteTask);
    }

    State state(User u) {
        State s = states.get(u.uid);
        if (s == null) {
            states.put(u.uid, s = new State());
        }
        return s;
    }

    static boolean isVip(User u) {
        return u != null && u.vip == 1 && u.vip_expire > System.currentTimeMillis() / 1000;
    }

    /** whether u may watch (and download) v whole: a free video, a VIP, or bought with tickets */
    public static boolean unlocked(User u, Catalog.Video v) {
        return v.vip != 1 || isVip(u) || u != null && u.bought.contains(v.video_id);
    }

    static Catalog.Video video(Request r) {
        Catalog.Video v = r.catalog().video(r.getLong("video_id", 0));
        if (v == null) {
            throw new ApiError("视频不存在");
        }
        return v;
    }

    Object info(Request r) {
        Catalog.Video v = video(r);
        User u = r.user;
        JsonObject log = u == null ? null : state(u).logs.get(v.video_id);
        Catalog.Chapter ch = r.catalog().chapter(r.getLong("chapter_id", 0));
        if (ch == null || ch.video_id != v.video_id) {
            ch = log != null ? r.catalog().chapter(log.get("chapter_id").getAsLong()) : v.chapters.get(0);
        }
        long sourceId = r.getLong("source_id", log != null ? log.get("source_id").getAsLong() : 0);
        if (!contains(v.source_ids, sourceId)) {
            sourceId = v.source_ids.length > 0 ? v.source_ids[0] : 0;
        }
        String base = r.server.baseUrl();

        JsonObject info = new JsonObject();
        JsonObject video = r.server.gson.toJsonTree(v).getAsJsonObject();
        for (String key : new String[]{"video_id", "video_name", "cover", "horizontal_cover", "area", "intro", "cats", "flag", "year", "tag", "type"}) {
            info.add(key, video.get(key));
        }
        info.addProperty("resource_url", Catalog.mediaUrl(base, ch.chapter_id, sourceId));
        JsonArray actors = new JsonArray();
        for (long id : v.actor_ids) {
            JsonObject a = new JsonObject();
            a.addProperty("actor_id", id + "");
            a.addProperty("actor_name", r.catalog().actor(id).actor_name);
            actors.add(a);
        }
        info.add("actors", actors);
        info.addProperty("is_fav", u != null && state(u).fav.contains(v.video_id) ? 1 : 0);
        info.addProperty("is_down", 1);
        JsonArray videos = new JsonArray();
        for (Catalog.Chapter c : v.chapters) {
            JsonObject o = r.server.gson.toJsonTree(c).getAsJsonObject();
            o.addProperty("resource_url", Catalog.mediaUrl(base, c.chapter_id, sourceId));
            o.addProperty("checked", c == ch ? 1 : 0);
            videos.add(o);
        }
        info.add("videos", videos);
        JsonArray sources = new JsonArray();
        for (long id : v.source_ids) {
            for (Catalog.Source s : r.catalog().sources) {
                if (s.source_id == id) {
                    JsonObject o = r.server.gson.toJsonTree(s).getAsJsonObject();
                    o.addProperty("resource_url", Catalog.mediaUrl(base, ch.chapter_id, id));
                    o.addProperty("checked", id == sourceId ? 1 : 0);
                    sources.add(o);
                }
            }
        }
        info.add("source", sources);
        info.addProperty("play_video_id", v.video_id + "");
        info.addProperty("play_chapter_id", ch.chapter_id);
        info.addProperty("next_chapter", ch.next_chapter);
        info.addProperty("chapter_title", ch.title);
        info.addProperty("total_comment", comments(v.video_id).size());
        info.addProperty("last_play_time", log != null && log.get("chapter_id").getAsLong() == ch.chapter_id ? log.get("watch").getAsInt() : 0);

        JsonObject been = new JsonObject();
        been.add("info", info);
        been.add("purchase_info", purchaseInfo(u, v));
        been.add("advert", adverts(r, u, v));
        List<JsonObject> list = comments(v.video_id);
        been.add("comments", r.server.gson.toJsonTree(list.subList(0, Math.min(3, list.size()))));
        List<Catalog.Video> like = new ArrayList<>();
        for (Catalog.Video o : r.catalog().videosOfChannel(v.channel_id)) {
            if (o != v && like.size() < 10) {
                like.add(o);
            }
        }
        been.add("guess_like", r.server.gson.toJsonTree(Catalog.bases(like)));
        return been;
    }

    static boolean contains(long[] ids, long id) {
        for (long i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    /** model.VideoInfoPurchaseinfo: probation 1 while the video is locked for u */
    JsonObject purchaseInfo(User u, Catalog.Video v) {
        JsonObject p = new JsonObject();
        boolean locked = !unlocked(u, v);
        int tickets = u == null ? 0 : u.tickets;
        p.addProperty("probation", locked ? 1 : 0);
        p.addProperty("probation_time", v.probation_time);
        p.addProperty("probation_title", "可试看#" + (v.probation_time / 60) + "分钟#，开通会员观看完整版");
        p.addProperty("probation_purchase", "开通会员，本片免费看");
        p.addProperty("action", u == null ? "dialog" : "buy_vip");
        JsonObject content = new JsonObject();
        JsonArray lines = new JsonArray();
        lines.add("试看已结束，开通会员观看完整版");
        lines.add("或用#" + v.cost + "张#观影券购买本片（剩余" + tickets + "张）");
        content.add("content", lines);
        JsonArray items = new JsonArray();
        items.add(item(tickets >= v.cost ? "用券观看" : "购买观影券", tickets >= v.cost ? "cost_coupon" : "buy_coupon"));
        items.add(item("开通会员", "buy_vip"));
        content.add("items", items);
        p.add("purchase_content", content);
        return p;
    }

    static JsonObject item(String title, String action) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("action", action);
        return o;
    }

    /** model.BaseAd slots 0-3 from the catalogue; none for a VIP, the pre-roll (slot 0) only where it applies */
    JsonArray adverts(Request r, User u, Catalog.Video v) {
        JsonArray list = new JsonArray();
        if (isVip(u)) {
            return list;
        }
        Catalog.Adverts ads = r.catalog().adverts;
        for (int i = 0; i < ads.slots.size(); i++) {
            JsonObject slot = ads.slots.get(i).deepCopy();
            if (i == 0 && (!contains(ads.video_ids, v.video_id) || u != null && state(u).adFree.contains(v.video_id))) {
                slot.addProperty("ad_type", 0);
            }
            list.add(slot);
        }
        return list;
    }

    /** model.VideoShare */
    Object share(Request r) {
        Catalog.Video v = video(r);
        JsonObject o = new JsonObject();
        o.addProperty("cover", v.cover);
        o.addProperty("category", v.cats);
        o.addProperty("video_name", v.video_name);
        StringBuilder actors = new StringBuilder();
        for (long id : v.actor_ids) {
            actors.append(actors.length() == 0 ? "" : " ").append(r.catalog().actor(id).actor_name);
        }
        o.addProperty("actors", actors.toString());
        o.addProperty("intro", v.intro);
        o.addProperty("qr_code", r.server.baseUrl() + "/h5/video.html?video_id=" + v.video_id);
        return o;
    }

    /** toggles the favourite; {"status":1} when it is now a favourite */
    Object fav(Request r) {
        Set<Long> fav = state(r.requireUser()).fav;
        long id = video(r).video_id;
        if (!fav.remove(id)) {
            fav.add(id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", fav.contains(id) ? 1 : 0);
        return o;
    }

    Object addWatchLog(Request r) {
        State s = state(r.requireUser());
        Catalog.Video v = video(r);
        Catalog.Chapter ch = r.catalog().chapter(r.getLong("chapter_id", v.chapters.get(0).chapter_id));
        if (ch == null || ch.video_id != v.video_id) {
            throw new ApiError("参数错误 chapter_id");
        }
        // a replaced log keeps its log_id, which the history screen may still hold
        JsonObject old = s.logs.remove(v.video_id);
        JsonObject log = new JsonObject();
        log.addProperty("log_id", old != null ? old.get("log_id").getAsString() : ++lastId + "");
        log.addProperty("video_id", v.video_id);
        log.addProperty("chapter_id", ch.chapter_id);
        log.addProperty("source_id", r.getLong("source_id", 0));
        log.addProperty("watch", r.getInt("watch_time", 0));
        log.addProperty("time", System.currentTimeMillis());
        s.logs.put(v.video_id, log);
        return Boolean.TRUE;
    }

    /** the user's watched videos, latest first, each with its play_date (yyyy-MM-dd), title and watch_time */
    Object watchLog(Request r) {
        State s = state(r.requireUser());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject log : s.logs.values()) {
            Catalog.Video v = r.catalog().video(log.get("video_id").getAsLong());
            Catalog.Chapter ch = r.catalog().chapter(log.get("chapter_id").getAsLong());
            JsonObject o = v.base();
            o.addProperty("chapter_id", ch.chapter_id);
            o.addProperty("log_id", log.get("log_id").getAsString());
            o.addProperty("title", v.video_name + " " + ch.title);
            int watch = log.get("watch").getAsInt();
            o.addProperty("watch_time", String.format("观看至 %02d:%02d", watch / 60, watch % 60));
            o.addProperty("play_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(log.get("time").getAsLong())));
            list.add(0, o);
        }
        return r.page(list, 20);
    }

    /** deletes the logs named in log_id ("1,2"), or all of them with all=1 */
    Object delWatchLog(Request r) {
        State s = state(r.requireUser());
        if ("1".equals(r.get("all"))) {
            s.logs.clear();
        } else {
            Set<String> ids = new HashSet<>();
            for (String id : r.need("log_id").split(",")) {
                ids.add(id.trim());
            }
            s.logs.values().removeIf(log -> ids.contains(log.get("log_id").getAsString()));
        }
        return Boolean.TRUE;
    }

    List<JsonObject> comments(long videoId) {
        List<JsonObject> list = comments.get(videoId);
        if (list == null) {
            comments.put(videoId, list = new ArrayList<>());
        }
        return list;
    }

    Object commentList(Request r) {
        return r.page(comments(video(r).video_id));
    }

    /** model.Comment, newest first; a reply (pid) carries the replied comment as reply_info */
    Object commentPost(Request r) {
        User u = r.requireUser();
        List<JsonObject> list = comments(video(r).video_id);
        String content = r.need("content").trim();
        if (content.isEmpty()) {
            throw new ApiError("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", ++lastId + "");
        c.addProperty("uid", u.uid);
        c.addProperty("nickname", u.nickname);
        c.addProperty("avatar", u.avatar);
        c.addProperty("content", content);
        c.addProperty("time_flag", "刚刚");
        String pid = r.get("pid");
        for (JsonObject o : list) {
            if (o.get("comment_id").getAsString().equals(pid)) {
                c.addProperty("pid", Integer.parseInt(pid));
                c.addProperty("reply_info", o.get("nickname").getAsString() + "：" + o.get("content").getAsString());
            }
        }
        list.add(0, c);
        return c;
    }

    /** skips the video's pre-roll for the catalogue's skip_cost points */
    Object removeAd(Request r) {
        User u = r.requireUser();
        Catalog.Video v = video(r);
        int cost = r.catalog().adverts.skip_cost;
        if (u.score < cost) {
            throw new ApiError("积分不足，跳过广告需要" + cost + "积分");
        }
        u.score -= cost;
        state(u).adFree.add(v.video_id);
        return Boolean.TRUE;
    }

    /** the daily "watch one minute" task (task_action "index"), paid once a day through the welfare tasks */
    Object oneMinuteTask(Request r) {
        if (!WelfareApi.finishTask(r.catalog(), r.requireUser(), "index")) {
            throw new ApiError("今日已领取");
        }
        return Boolean.TRUE;
    }

    /** buys a locked video with the user's tickets */
    Object buyConfirm(Request r) {
        User u = r.requireUser();
        Catalog.Video v = video(r);
        if (!unlocked(u, v)) {
            if (u.tickets < v.cost) {
                throw new ApiError("观影券不足，请先购买");
            }
            u.tickets -= v.cost;
            u.bought.add(v.video_id);
        }
        return Boolean.TRUE;
    }
}
