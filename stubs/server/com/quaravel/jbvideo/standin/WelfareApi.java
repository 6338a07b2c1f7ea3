package com.quaravel.jbvideo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in API server (test code, not the app's backend): welfare. A daily sign whose award
 * follows the catalogue's sign_awards day by day of the streak (a week, then over again), tasks
 * done once (daily ones once a day), points records, phone top-up and withdraw paid in points
 * (User.score; 100 points are 1 yuan), the withdraw account, the invite poster and the invited
 * friends.
 */
public class WelfareApi {

    /** One user's welfare state (User.welfare). */
    public static class State {
        /** epoch day of the last sign, and the streak that day ended */
        public long sign_day;
        public int con_sign;
        /** task_id to the epoch day it was done */
        public final Map<String, Long> tasks_done = new HashMap<>();
        /** points earned and phone top-ups (model.ScoreRecord), newest first */
        public final List<JsonObject> score_log = new ArrayList<>(), charge_log = new ArrayList<>();
        public String alipay_name = "", alipay_accounts = "";
        /** uid of the user who invited this one (0: none) and when this one joined */
        public long inviter;
        public String joined = now();
    }

    void register(StandInServer server) {
        server.add("/user/sign", this::sign);
        server.add("/user/sign-log", this::signLog);
        server.add("/task/center", this::taskCenter);
        server.add("/user/score-log", r -> r.page(r.requireUser().welfare.score_log, 20));
        server.add("/user/charge-score", r -> r.page(r.requireUser().welfare.charge_log, 20));
        server.add("/user/score-exchange", this::scoreExchange);
        server.add("/user/score-charge", this::scoreCharge);
        server.add("/user/extract-item", this::extractItem);
        server.add("/user/extract", this::extract);
        server.add("/user/extract-account", this::extractAccount);
        server.add("/share/app", this::shareApp);
        server.add("/user/invite-list", this::inviteList);
    }

    static long today() {
        return LocalDate.now().toEpochDay();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** the streak as it stands today: 0 once a day was missed */
    static int streak(State s) {
        return s.sign_day >= today() - 1 ? s.con_sign : 0;
    }

    /** the award of the n-th day of a streak */
    static int award(Catalog c, int n) {
        return c.sign_awards[(n - 1) % c.sign_awards.length];
    }

    /** SignUpBean; once a day */
    Object sign(Request r) {
        User u = r.requireUser();
        State s = u.welfare;
        if (s.sign_day == today()) {
            throw new ApiError("今日已签到");
        }
        s.con_sign = streak(s) + 1;
        s.sign_day = today();
        int award = award(r.catalog(), s.con_sign);
        earn(u, "签到第" + s.con_sign + "天", award);
        JsonObject o = new JsonObject();
        o.addProperty("signDay", s.con_sign + "");
        o.addProperty("award", award + "积分");
        return o;
    }

    /** UserSignLog: the week of the streak, balances; a logged-out user gets an empty one */
    Object signLog(Request r) {
        State s = r.user == null ? new State() : r.user.welfare;
        int score = r.user == null ? 0 : r.user.score;
        int streak = streak(s);
        int days = r.catalog().sign_awards.length;
        int signed = streak == 0 ? 0 : (streak - 1) % days + 1;
        if (signed == days && s.sign_day != today()) {
            signed = 0;
        }
        JsonArray week = new JsonArray();
        for (int d = 1; d <= days; d++) {
            JsonObject o = new JsonObject();
            o.addProperty("day", d + "");
            o.addProperty("score", award(r.catalog(), d) + "");
            o.addProperty("issignup", d <= signed ? "1" : "0");
            week.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("todaySign", s.sign_day == today() ? 1 : 0);
        o.addProperty("conSign", streak);
        o.addProperty("scoreRemain", score + "");
        o.addProperty("teleponeChange", String.format(Locale.US, "%.2f", score / 100.0));
        o.add("signScore", week);
        return o;
    }

    /** TaskCenterBean: menu 0 the daily tasks, menu 1 the others */
    Object taskCenter(Request r) {
        JsonArray daily = new JsonArray(), once = new JsonArray();
        for (Catalog.Task t : r.catalog().tasks) {
            JsonObject o = r.server.gson.toJsonTree(t).getAsJsonObject();
            o.addProperty("task_award", "+" + t.task_award + "积分");
            o.addProperty("task_state", r.user != null && done(r.user, t) ? 1 : 0);
            (t.daily == 1 ? daily : once).add(o);
        }
        JsonArray menu = new JsonArray();
        menu.add(menu("每日任务", daily));
        menu.add(menu("新手任务", once));
        JsonObject o = new JsonObject();
        o.add("task_menu", menu);
        return o;
    }

    private static JsonObject menu(String title, JsonArray tasks) {
        JsonObject o = new JsonObject();
        o.addProperty("task_title", title);
        o.add("task_list", tasks);
        return o;
    }

    static boolean done(User u, Catalog.Task t) {
        Long day = u.welfare.tasks_done.get(t.task_id);
        return day != null && (t.daily != 1 || day == today());
    }

    /**
     * For the endpoints that complete a task: marks the task with this task_action done for u and
     * pays its award, once (a daily task once a day). False when it was done already.
     */
    public static boolean finishTask(Catalog c, User u, String action) {
        for (Catalog.Task t : c.tasks) {
            if (t.task_action.equals(action) && !done(u, t)) {
                u.welfare.tasks_done.put(t.task_id, today());
                earn(u, t.task_label, t.task_award);
                return true;
            }
        }
        return false;
    }

    /** adds points to u, with their record */
    public static void earn(User u, String article, int score) {
        u.score += score;
        JsonObject o = new JsonObject();
        o.addProperty("article", article);
        o.addProperty("date", now());
        o.addProperty("score", score);
        u.welfare.score_log.add(0, o);
    }

    static void spend(User u, int score) {
        if (u.score < score) {
            throw new ApiError("积分不足");
        }
        u.score -= score;
    }

    static Catalog.Exchange find(List<Catalog.Exchange> list, int id) {
        for (Catalog.Exchange e : list) {
            if (e.id == id) {
                return e;
            }
        }
        throw new ApiError("选项不存在");
    }

    /** ChargeScore */
    Object scoreExchange(Request r) {
        JsonArray list = new JsonArray();
        for (Catalog.Exchange e : r.catalog().score_exchange) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("score", e.score);
            o.addProperty("credit", e.money + "");
            o.addProperty("phone_recharge_tips", "将使用" + e.score + "积分为该手机号充值" + e.money + "元话费，确认充值吗？");
            o.addProperty("bottom_tips", e.score + "积分可兑换" + e.money + "元话费，24小时内到账");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("scoreExchange", list);
        o.addProperty("scoreRemain", (r.user == null ? 0 : r.user.score) + "");
        return o;
    }

    /** spends the option's points on a top-up of an 11-digit mobile number */
    Object scoreCharge(Request r) {
        User u = r.requireUser();
        Catalog.Exchange e = find(r.catalog().score_exchange, r.getInt("chargeid", 0));
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("手机号格式错误");
        }
        spend(u, e.score);
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("recharge_status", e.money + "元话费 充值中");
        o.addProperty("date", now());
        o.addProperty("score", e.score);
        u.welfare.charge_log.add(0, o);
        return true;
    }

    /** WithDrawBean */
    Object extractItem(Request r) {
        User u = r.requireUser();
        State s = u.welfare;
        JsonArray items = new JsonArray();
        for (Catalog.Exchange e : r.catalog().extract_items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("money", e.money + "元");
            o.addProperty("currency", e.score + "积分");
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("alipay_status", s.alipay_accounts.isEmpty() ? 0 : 1);
        o.addProperty("alipay_name", s.alipay_name);
        o.addProperty("alipay_accounts", s.alipay_accounts);
        o.addProperty("currency_remain", u.score + "");
        o.addProperty("currency_unit", "积分");
        o.addProperty("extract_intro", "100积分可提现1元，提现到绑定的支付宝账号，1-3个工作日到账。");
        o.add("extract_item", items);
        return o;
    }

    Object extract(Request r) {
        User u = r.requireUser();
        if (u.welfare.alipay_accounts.isEmpty()) {
            throw new ApiError("请先绑定支付宝");
        }
        spend(u, find(r.catalog().extract_items, r.getInt("id", 0)).score);
        return true;
    }

    Object extractAccount(Request r) {
        State s = r.requireUser().welfare;
        s.alipay_name = r.need("alipay_name");
        s.alipay_accounts = r.need("alipay_accounts");
        return true;
    }

    /** AppShare: the poster's texts and the user's invite code, which the QR code carries */
    Object shareApp(Request r) {
        String code = r.user == null ? "" : Long.toString(r.user.uid, 36).toUpperCase(Locale.US);
        JsonObject o = new JsonObject();
        o.addProperty("title", "邀请好友一起看");
        o.addProperty("desc", "扫码下载，海量影视免费看");
        o.addProperty("invite_code", code);
        o.addProperty("button_word", "好友下载时填写你的邀请码，你们都得积分");
        o.addProperty("qr_code", r.server.baseUrl() + "/share?invite_code=" + code);
        return o;
    }

    /** GoodFriendBean: the users this one invited, newest first */
    Object inviteList(Request r) {
        User u = r.requireUser();
        List<User> friends = new ArrayList<>();
        for (User f : r.server.users()) {
            if (f.welfare.inviter == u.uid) {
                friends.add(f);
            }
        }
        friends.sort((a, b) -> Long.compare(b.uid, a.uid));
        List<JsonObject> list = new ArrayList<>();
        for (User f : friends) {
            JsonObject o = new JsonObject();
            o.addProperty("nickname", f.nickname);
            o.addProperty("created_at", f.welfare.joined);
            list.add(o);
        }
        return r.page(list, 20);
    }
}
