package com.quaravel.jbvideo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in API server (test code, not the app's backend): browsing, computed from the catalogue.
 * Home channels and their pages (banners, modules), the special channel's list, category filters,
 * search (hot words, results per channel), discovery tabs, ranking, topics, actors and VIP
 * channels. Lists are paged by page_num/page_size (Request.page).
 */
public class BrowseApi {

    void register(StandInServer server) {
        server.add("/video/channels", this::channels);
        server.add("/channel/index", this::channelIndex);
        server.add("/channel/video-list", r -> r.page(Catalog.bases(r.catalog().videosOfChannel(r.need("channel_id")))));
        server.add("/video/category", this::category);
        server.add("/search/hot-word", this::hotWord);
        server.add("/search/result", this::searchResult);
        server.add("/channel/discovery-list", r -> list(r, r.catalog().discovery));
        server.add("/rank/tab", this::rankTab);
        server.add("/rank/list", this::rankList);
        server.add("/topic/channels", this::topicChannels);
        server.add("/topic/list", this::topicList);
        server.add("/topic/videos", this::topicVideos);
        server.add("/actor/list-index", this::actorIndex);
        server.add("/actor/list-detail", this::actorDetail);
        server.add("/actor/works", r -> r.page(Catalog.bases(r.catalog().videosOfActor(r.getLong("actor_id", 0)))));
        server.add("/channel/tab", this::vipTabs);
        server.add("/video/vip", this::vipVideos);
    }

    /** model.Channelslist: the channels (model.Channels) and the hot words */
    Object channels(Request r) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (Catalog.Channel c : r.catalog().channels) {
            list.add(channel(r, c));
        }
        o.add("list", list);
        o.add("hot_word", r.server.gson.toJsonTree(r.catalog().hot_words));
        return o;
    }

    private static JsonObject channel(Request r, Catalog.Channel c) {
        JsonObject o = new JsonObject();
        o.addProperty("channel_id", c.channel_id);
        o.addProperty("channel_name", c.channel_name);
        o.addProperty("icon", r.server.baseUrl() + "/img/channel_" + c.channel_id + ".png");
        o.addProperty("special", c.special);
        if (c.background_color != null) {
            o.addProperty("is_background_color", 1);
            o.addProperty("background_color", c.background_color);
        }
        return o;
    }

    /** a channel's home page: banner (model.PublicIntent) and label (model.BaseLabelBean) */
    Object channelIndex(Request r) {
        Catalog catalog = r.catalog();
        String channelId = r.need("channel_id");
        if (catalog.channel(channelId) == null) {
            throw new ApiError("频道不存在");
        }
        JsonArray banners = new JsonArray();
        for (Catalog.Banner b : catalog.banners) {
            if (b.channel_id.equals(channelId)) {
                JsonObject o = new JsonObject();
                o.addProperty("action", b.action);
                o.addProperty("image", r.server.baseUrl() + "/img/banner_" + banners.size() + "_" + channelId + ".png");
                Catalog.Video v = catalog.video(b.video_id);
                if (b.action == 1 && v != null) {
                    o.addProperty("content", v.video_id + "");
                    o.addProperty("title", v.chapters.get(0).chapter_id + "");
                } else {
                    o.addProperty("content", b.content);
                }
                banners.add(o);
            }
        }
        JsonArray labels = new JsonArray();
        for (Catalog.Module m : catalog.modules) {
            List<Catalog.Video> videos = sorted(catalog.videosOfChannel(channelId), m.sort);
            JsonObject o = new JsonObject();
            o.addProperty("title", m.title);
            o.addProperty("style", m.style);
            o.addProperty("can_more", videos.size() > m.size);
            o.addProperty("channel_id", Integer.parseInt(channelId));
            JsonArray search = new JsonArray();
            JsonObject sort = new JsonObject();
            sort.addProperty("field", "sort");
            sort.addProperty("value", m.sort);
            search.add(sort);
            o.add("search", search);
            o.add("list", r.server.gson.toJsonTree(Catalog.bases(videos.subList(0, Math.min(m.size, videos.size())))));
            labels.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("banner", banners);
        o.add("label", labels);
        return o;
    }

    /**
     * model.CategoryItem: the videos matching the filters channel_id, cats, area, year (empty =
     * all), sorted by sort, paged; search_box gives each filter's values with the one in force checked.
     */
    Object category(Request r) {
        Catalog catalog = r.catalog();
        String channelId = r.get("channel_id", "");
        String cats = r.get("cats", "");
        String area = r.get("area", "");
        String year = r.get("year", "");
        String sort = r.get("sort", "plays");
        List<Catalog.Video> inChannel = channelId.isEmpty() ? catalog.videos : catalog.videosOfChannel(channelId);
        List<Catalog.Video> matches = new ArrayList<>();
        Set<String> catValues = new LinkedHashSet<>(), areaValues = new LinkedHashSet<>(), yearValues = new LinkedHashSet<>();
        for (Catalog.Video v : inChannel) {
            for (String c : v.cats.split("/")) {
                catValues.add(c);
            }
            areaValues.add(v.area);
            yearValues.add(v.year);
            if ((cats.isEmpty() || ("/" + v.cats + "/").contains("/" + cats + "/"))
                    && (area.isEmpty() || area.equals(v.area)) && (year.isEmpty() || year.equals(v.year))) {
                matches.add(v);
            }
        }
        List<String[]> channelValues = new ArrayList<>();
        for (Catalog.Channel c : catalog.channels) {
            channelValues.add(new String[]{c.channel_name, c.channel_id});
        }
        JsonArray box = new JsonArray();
        box.add(searchBox("频道", "channel_id", channelId, channelValues, true));
        box.add(searchBox("类型", "cats", cats, pairs(catValues), true));
        box.add(searchBox("地区", "area", area, pairs(areaValues), true));
        box.add(searchBox("年份", "year", year, pairs(yearValues), true));
        box.add(searchBox("排序", "sort", sort, java.util.Arrays.asList(
                new String[]{"最热", "plays"}, new String[]{"高分", "score"}, new String[]{"最新", "year"}), false));
        JsonObject page = r.page(Catalog.bases(sorted(matches, sort)), 9);
        page.add("search_box", box);
        Catalog.Channel channel = catalog.channel(channelId);
        page.addProperty("title", channel == null ? "全部" : channel.channel_name);
        return page;
    }

    private static List<String[]> pairs(Set<String> values) {
        List<String[]> list = new ArrayList<>();
        for (String v : values) {
            list.add(new String[]{v, v});
        }
        return list;
    }

    /** model.SearchBox; values are {display, value}, "全部" (value "") first when withAll */
    private static JsonObject searchBox(String label, String field, String current, List<String[]> values, boolean withAll) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("field", field);
        JsonArray list = new JsonArray();
        if (withAll) {
            list.add(filterValue(field, "全部", "", current));
        }
        for (String[] v : values) {
            list.add(filterValue(field, v[0], v[1], current));
        }
        o.add("list", list);
        return o;
    }

    private static JsonObject filterValue(String field, String display, String value, String current) {
        JsonObject o = new JsonObject();
        o.addProperty("field", field);
        o.addProperty("display", display);
        o.addProperty("value", value);
        o.addProperty("checked", value.equals(current) ? 1 : 0);
        return o;
    }

    /** model.SerachTabVideoBeen: the most played today and the best rated, ten each */
    Object hotWord(Request r) {
        Catalog catalog = r.catalog();
        List<Catalog.Video> byPlays = new ArrayList<>(catalog.videos);
        byPlays.sort(Comparator.comparingInt((Catalog.Video v) -> v.plays[0]).reversed());
        JsonArray tabs = new JsonArray();
        tabs.add(searchTab(r, "热搜榜", byPlays));
        tabs.add(searchTab(r, "高分榜", sorted(catalog.videos, "score")));
        JsonObject o = new JsonObject();
        o.add("tab", tabs);
        return o;
    }

    private static JsonObject searchTab(Request r, String title, List<Catalog.Video> videos) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("list", r.server.gson.toJsonTree(Catalog.bases(videos.subList(0, Math.min(10, videos.size())))));
        return o;
    }

    /**
     * The search result tabs (model.SearchResult: "全部" and every channel) and the page of videos
     * whose name, director, categories or actors contain the keyword, in channel_id ("0" = all).
     */
    Object searchResult(Request r) {
        Catalog catalog = r.catalog();
        String keyword = r.need("keyword").trim();
        String channelId = r.get("channel_id", "0");
        List<Catalog.Video> matches = new ArrayList<>();
        for (Catalog.Video v : channelId.equals("0") ? catalog.videos : catalog.videosOfChannel(channelId)) {
            boolean found = v.video_name.contains(keyword) || v.director.contains(keyword) || v.cats.contains(keyword);
            for (long id : v.actor_ids) {
                found |= catalog.actor(id).actor_name.contains(keyword);
            }
            if (found) {
                matches.add(v);
            }
        }
        JsonObject page = r.page(Catalog.bases(matches));
        JsonArray tabs = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("channel_id", "0");
        all.addProperty("channel_name", "全部");
        tabs.add(all);
        for (Catalog.Channel c : catalog.channels) {
            tabs.add(channel(r, c));
        }
        page.add("tabs", tabs);
        return page;
    }

    /** model.Channelslist: the ranking periods and the ranking tabs */
    Object rankTab(Request r) {
        JsonObject o = new JsonObject();
        o.add("period", r.server.gson.toJsonTree(r.catalog().periods));
        o.add("list", r.server.gson.toJsonTree(r.catalog().rank_tabs));
        return o;
    }

    /** a ranking's videos, best first: by plays in the period (the first period when none is sent) or by score */
    Object rankList(Request r) {
        Catalog catalog = r.catalog();
        Catalog.RankTab tab = null;
        for (Catalog.RankTab t : catalog.rank_tabs) {
            if (t.rank_id.equals(r.need("rank_id"))) {
                tab = t;
            }
        }
        if (tab == null) {
            throw new ApiError("榜单不存在");
        }
        int period = 0;
        for (int i = 0; i < catalog.periods.size(); i++) {
            if (catalog.periods.get(i).period_id.equals(r.get("period_id"))) {
                period = i;
            }
        }
        List<Catalog.Video> videos = new ArrayList<>(tab.channel_id == null ? catalog.videos : catalog.videosOfChannel(tab.channel_id));
        if (tab.sort.equals("score")) {
            videos = sorted(videos, "score");
        } else {
            final int p = period;
            videos.sort(Comparator.comparingInt((Catalog.Video v) -> v.plays[p]).reversed());
        }
        return r.page(Catalog.bases(videos));
    }

    /** model.Channelslist: the channels that have topics */
    Object topicChannels(Request r) {
        JsonArray list = new JsonArray();
        for (Catalog.Channel c : r.catalog().channels) {
            for (Catalog.Topic t : r.catalog().topics) {
                if (t.channel_id.equals(c.channel_id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("channel_id", c.channel_id);
                    o.addProperty("channel_name", c.channel_name);
                    list.add(o);
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** model.TopicList: a channel's topics (model.Topic) */
    Object topicList(Request r) {
        List<JsonObject> topics = new ArrayList<>();
        for (Catalog.Topic t : r.catalog().topics) {
            if (t.channel_id.equals(r.need("channel_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("topic_id", t.topic_id);
                o.addProperty("topic_name", t.topic_name);
                o.addProperty("cover", t.cover);
                o.addProperty("create_time", t.create_time);
                o.addProperty("video_num", t.video_ids.length);
                int plays = 0;
                for (long id : t.video_ids) {
                    plays += r.catalog().video(id).plays[2];
                }
                o.addProperty("play_num", plays);
                topics.add(o);
            }
        }
        return r.page(topics);
    }

    /** a topic's videos */
    Object topicVideos(Request r) {
        Catalog.Topic topic = r.catalog().topic(r.getLong("topic_id", 0));
        if (topic == null) {
            throw new ApiError("专题不存在");
        }
        List<Catalog.Video> videos = new ArrayList<>();
        for (long id : topic.video_ids) {
            videos.add(r.catalog().video(id));
        }
        return r.page(Catalog.bases(videos));
    }

    /** the actor index (model.ActorListItem): every area with actors and its first four */
    Object actorIndex(Request r) {
        JsonArray list = new JsonArray();
        for (Catalog.Area area : r.catalog().areas) {
            List<Catalog.Actor> actors = actorsOf(r, area.area_id);
            if (!actors.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("area_id", area.area_id + "");
                o.addProperty("area_name", area.area_name);
                o.add("list", r.server.gson.toJsonTree(actors.subList(0, Math.min(4, actors.size()))));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** model.ActorList: an area's actors, paged */
    Object actorDetail(Request r) {
        return r.page(actorsOf(r, r.getInt("area_id", 0)));
    }

    private static List<Catalog.Actor> actorsOf(Request r, int areaId) {
        List<Catalog.Actor> actors = new ArrayList<>();
        for (Catalog.Actor a : r.catalog().actors) {
            if (a.area_id == areaId) {
                actors.add(a);
            }
        }
        return actors;
    }

    /** the VIP channel tabs (model.VipTabBean, numeric channel_id): channels that have VIP videos */
    Object vipTabs(Request r) {
        JsonArray list = new JsonArray();
        for (Catalog.Channel c : r.catalog().channels) {
            if (!vipVideos(r.catalog(), c.channel_id).isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("channel_id", Integer.parseInt(c.channel_id));
                o.addProperty("channel_name", c.channel_name);
                list.add(o);
            }
        }
        return list;
    }

    Object vipVideos(Request r) {
        return r.page(Catalog.bases(vipVideos(r.catalog(), r.need("channel_id"))));
    }

    private static List<Catalog.Video> vipVideos(Catalog catalog, String channelId) {
        List<Catalog.Video> list = new ArrayList<>();
        for (Catalog.Video v : catalog.videosOfChannel(channelId)) {
            if (v.vip == 1) {
                list.add(v);
            }
        }
        return list;
    }

    private static Object list(Request r, List<?> items) {
        JsonObject o = new JsonObject();
        o.add("list", r.server.gson.toJsonTree(items));
        return o;
    }

    /** best first: "score" by score, "year" newest, else by plays this month */
    private static List<Catalog.Video> sorted(List<Catalog.Video> videos, String sort) {
        List<Catalog.Video> list = new ArrayList<>(videos);
        if (sort.equals("score")) {
            list.sort(Comparator.comparingDouble((Catalog.Video v) -> Double.parseDouble(v.score)).reversed());
        } else if (sort.equals("year")) {
            list.sort(Comparator.comparing((Catalog.Video v) -> v.year).reversed());
        } else {
            list.sort(Comparator.comparingInt((Catalog.Video v) -> v.plays[2]).reversed());
        }
        return list;
    }
}
