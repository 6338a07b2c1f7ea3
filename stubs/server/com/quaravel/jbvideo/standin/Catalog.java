package com.quaravel.jbvideo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in API server (test code, not the app's backend): the catalogue, catalog.json beside this
 * class, loaded once per server. "{base}" in the file becomes the server's base URL. Field names
 * follow the app's models, so most items serialise straight into the shapes it parses (the app
 * ignores the server-side extras such as sort, kind or video_ids); areas add fields here and in
 * the file as their endpoints need them.
 */
public class Catalog {

    public static class Config {
        public Update update;
        public JsonObject help_link;
        public StartPage start_page;
        public int welfare_switch;
        public String announcement;
        public List<String> ip_pool;
        public int merge_fission;
    }

    public static class Update {
        public String version;
        /** below this the update is forced */
        public String min_version;
        public String msg;
        public String url;
    }

    /** model.PublicIntent of the splash; skip_type 1 opens video_id at its first chapter */
    public static class StartPage {
        public int skip_type;
        public long video_id;
        public String url;
        public String image;
        public String ad_android_key;
    }

    /** model.Channels */
    public static class Channel {
        public String channel_id;
        public String channel_name;
        public String icon;
        public String background_color;
        public int special;
    }

    /** a discovery tab (model.Channels with discovery_id) */
    public static class Discovery {
        public int discovery_id;
        public String channel_name;
    }

    /** a ranking tab: videos sorted by sort ("plays" or "score"), of channel_id when set */
    public static class RankTab {
        public String rank_id;
        public String channel_name;
        public String sort;
        public String channel_id;
    }

    /** a ranking period; its index in periods picks Video.plays[index] */
    public static class Period {
        public String period_id;
        public String period_name;
    }

    public static class Area {
        public int area_id;
        public String area_name;
    }

    public static class Actor {
        public long actor_id;
        public String actor_name;
        public String avatar;
        public int area_id;
    }

    /** a play line (model VideoSource) */
    public static class Source {
        public long source_id;
        public String name;
        public String icon;
    }

    /** model.VideoChapter; made on load from Video.episodes: chapter_id = video_id * 100 + n */
    public static class Chapter {
        public long chapter_id;
        public long video_id;
        public String title;
        public String cover;
        public String horizontal_cover;
        public long last_chapter;
        public long next_chapter;
        public String mime_type = "video/mp4";
        public String resource_url;
    }

    public static class Video {
        public long video_id;
        public String video_name;
        public String channel_id;
        /** 1 film, 2 series, 3 variety, 4 animation (BaseVideo.getIsMove: type == 1) */
        public int type;
        public int episodes;
        public String year;
        public String area;
        public String cats;
        public String tag;
        public String flag;
        public String score;
        public String director;
        public String intro;
        public String cover;
        public String horizontal_cover;
        public long[] actor_ids = {};
        public long[] source_ids = {};
        /** plays in the last day, week, month */
        public int[] plays = {0, 0, 0};
        /** 1: needs VIP or a ticket; trial of probation_time seconds, cost tickets */
        public int vip;
        public int probation_time;
        public int cost;
        public List<Chapter> chapters = new ArrayList<>();

        /** the list item shape (model.BaseVideo) */
        public JsonObject base() {
            JsonObject o = new JsonObject();
            o.addProperty("video_id", video_id);
            o.addProperty("video_name", video_name);
            o.addProperty("cover", cover);
            o.addProperty("horizontal_cover", horizontal_cover);
            o.addProperty("intro", intro);
            o.addProperty("cats", cats);
            o.addProperty("tag", tag);
            o.addProperty("flag", flag);
            o.addProperty("score", score);
            o.addProperty("year", year);
            o.addProperty("director", director);
            o.addProperty("type", type);
            o.addProperty("total_chapter", chapters.size());
            o.addProperty("play_times", plays[2] + "");
            return o;
        }
    }

    public static class Topic {
        public int topic_id;
        public String topic_name;
        public String cover;
        public String channel_id;
        public String create_time;
        public long[] video_ids = {};
    }

    /** model.TaskCenterListBean; daily tasks can be done once a day, the others once */
    public static class Task {
        public String task_id;
        public String task_label;
        public String task_desc;
        public String task_action;
        public String task_icon;
        public int task_award;
        public int duration;
        public int daily;
    }

    /** score points for money yuan */
    public static class Exchange {
        public int id;
        public int score;
        public int money;
    }

    /** model.PayListBean; kind "vip" gives days, "coupon" gives tickets */
    public static class Price {
        public int goods_id;
        public String kind;
        public String title;
        public String current_price;
        public String original_price;
        public String desc;
        public String tag;
        public int days;
        public int tickets;
    }

    /** PayListBean.PalChannelBean */
    public static class PayChannel {
        public int channel_id;
        public String title;
        public String icon;
        public String channel_code;
        public int pay_type;
    }

    /** the ad slots of /video/info (model.BaseAd, slot 0 the pre-roll on video_ids), and the points a skip costs */
    public static class Adverts {
        public long[] video_ids = {};
        public int skip_cost;
        public List<JsonObject> slots = new ArrayList<>();
    }

    public Config config;
    public List<Channel> channels;
    public List<Discovery> discovery;
    public List<RankTab> rank_tabs;
    public List<Period> periods;
    public List<String> hot_words;
    public List<Area> areas;
    public List<Actor> actors;
    public List<Source> sources;
    public List<Video> videos;
    public List<Topic> topics;
    public List<Task> tasks;
    /** award of the 1st..7th day of a signing streak */
    public int[] sign_awards;
    /** phone top-up options (model.ScoreExchange) and withdraw options (model.WithDrawListBean) */
    public List<Exchange> score_exchange, extract_items;
    public List<Price> prices;
    public List<PayChannel> pay_channels;
    public Adverts adverts;

    /** browse: a home banner (model.PublicIntent); action 1 opens video_id, 2 an in-app page named by content, 3 the url in content */
    public static class Banner {
        public String channel_id;
        public int action;
        public String content;
        public long video_id;
    }

    /** browse: a module of every channel's home page: its videos sorted by sort ("plays" or "score"), the first size */
    public static class Module {
        public String title;
        public int style;
        public String sort;
        public int size;
    }

    public List<Banner> banners;
    public List<Module> modules;
    /** account: the Mine tab's tab_bar (model.AppIntent) and advert (model.BaseAd), the FAQ
     *  (model.FeedBackAnswerBean.help_list) and the support desk's reply to a feedback */
    public com.google.gson.JsonArray mine_tabs;
    public JsonObject mine_advert;
    public com.google.gson.JsonArray help_list;
    public String feedback_reply;

    private static String text;

    static Catalog load(String baseUrl) throws IOException {
        synchronized (Catalog.class) {
            if (text == null) {
                try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
                    text = StandInServer.readAll(in);
                }
            }
        }
        Catalog c = new Gson().fromJson(text.replace("{base}", baseUrl), Catalog.class);
        for (Actor a : c.actors) {
            a.avatar = baseUrl + "/img/actor_" + a.actor_id + ".png";
        }
        for (Topic t : c.topics) {
            t.cover = baseUrl + "/img/topic_" + t.topic_id + ".png";
        }
        for (Video v : c.videos) {
            v.cover = baseUrl + "/img/cover_" + v.video_id + ".png";
            v.horizontal_cover = baseUrl + "/img/hcover_" + v.video_id + ".png";
            for (int n = 1; n <= v.episodes; n++) {
                Chapter ch = new Chapter();
                ch.chapter_id = v.video_id * 100 + n;
                ch.video_id = v.video_id;
                ch.title = v.type == 1 ? "正片" : "第" + n + "集";
                ch.cover = v.cover;
                ch.horizontal_cover = v.horizontal_cover;
                ch.last_chapter = n > 1 ? ch.chapter_id - 1 : 0;
                ch.next_chapter = n < v.episodes ? ch.chapter_id + 1 : 0;
                ch.resource_url = mediaUrl(baseUrl, ch.chapter_id, v.source_ids.length > 0 ? v.source_ids[0] : 0);
                v.chapters.add(ch);
            }
        }
        return c;
    }

    /** where a chapter plays from on a source (the media files are served by a later area) */
    public static String mediaUrl(String baseUrl, long chapterId, long sourceId) {
        return baseUrl + "/media/" + chapterId + "_" + sourceId + ".mp4";
    }

    public Video video(long videoId) {
        for (Video v : videos) {
            if (v.video_id == videoId) {
                return v;
            }
        }
        return null;
    }

    public Chapter chapter(long chapterId) {
        Video v = video(chapterId / 100);
        if (v != null) {
            for (Chapter ch : v.chapters) {
                if (ch.chapter_id == chapterId) {
                    return ch;
                }
            }
        }
        return null;
    }

    public Channel channel(String channelId) {
        for (Channel ch : channels) {
            if (ch.channel_id.equals(channelId)) {
                return ch;
            }
        }
        return null;
    }

    public Actor actor(long actorId) {
        for (Actor a : actors) {
            if (a.actor_id == actorId) {
                return a;
            }
        }
        return null;
    }

    public Topic topic(long topicId) {
        for (Topic t : topics) {
            if (t.topic_id == topicId) {
                return t;
            }
        }
        return null;
    }

    public List<Video> videosOfChannel(String channelId) {
        List<Video> list = new ArrayList<>();
        for (Video v : videos) {
            if (v.channel_id.equals(channelId)) {
                list.add(v);
            }
        }
        return list;
    }

    public List<Video> videosOfActor(long actorId) {
        List<Video> list = new ArrayList<>();
        for (Video v : videos) {
            for (long id : v.actor_ids) {
                if (id == actorId) {
                    list.add(v);
                }
            }
        }
        return list;
    }

    /** the BaseVideo shapes of videos, for a list payload or Request.page */
    public static List<JsonObject> bases(List<Video> videos) {
        List<JsonObject> list = new ArrayList<>();
        for (Video v : videos) {
            list.add(v.base());
        }
        return list;
    }
}
