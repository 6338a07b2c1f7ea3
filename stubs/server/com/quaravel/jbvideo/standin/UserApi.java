package com.quaravel.jbvideo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in API server (test code, not the app's backend): the account area. Logins (device id,
 * SMS code, phone, WeChat code, QQ) find or make a user and hand out its token; /user/center,
 * user info, the recharge price options and pay orders (paid only when BillingStandIn says so;
 * saving the info, binding a mobile and a paid VIP complete their welfare tasks),
 * feedback (FAQ, photo upload, post, my list) and the push device id.
 */
public class UserApi {
    /** the SMS gateway stand-in's outbox: the last code sent to each mobile (a test reads it as the user reads the SMS) */
    public static final Map<String, String> SMS_OUTBOX = new HashMap<>();

    private final Map<String, User> wechat = new HashMap<>(), qq = new HashMap<>();
    private final Map<Long, List<JsonObject>> feedback = new HashMap<>();
    private final Map<String, String> uploads = new HashMap<>();
    /** the push service's device registry: udid -> push device id */
    public static final Map<String, String> DEVICES = new HashMap<>();
    private final Random random = new Random();
    private long orders;

    void register(StandInServer s) {
        s.add("/user/device-login", r -> login(find(r, "udid", r.need("udid"))));
        s.add("/user/mobile-code", this::mobileCode);
        s.add("/user/mobile-login", r -> {
            String mobile = checkCode(r);
            User u = find(r, "mobile", mobile);
            u.mobile = mobile;
            return login(u);
        });
        s.add("/user/wechat-login", r -> login(byOpenId(r, wechat, "wx_" + r.need("code"))));
        s.add("/user/qq-login", r -> {
            User u = byOpenId(r, qq, r.need("openid"));
            u.nickname = r.get("nickname", u.nickname);
            u.avatar = r.get("avatar", u.avatar);
            return login(u);
        });
        s.add("/user/center", this::center);
        s.add("/user/info", r -> info(r.requireUser()));
        s.add("/user/save-info", this::saveInfo);
        s.add("/user/bind-mobile", this::bindMobile);
        s.add("/pay/center", this::payCenter);
        s.add("/pay/order", this::payOrder);
        s.add("/feedback/help-list", r -> {
            JsonObject o = new JsonObject();
            o.add("help_list", r.catalog().help_list);
            return o;
        });
        s.add("/feedback/upload", this::upload);
        s.add("/feedback/post", this::post);
        s.add("/feedback/list", r -> {
            List<JsonObject> mine = feedback.get(r.requireUser().uid);
            return r.page(mine == null ? new ArrayList<JsonObject>() : mine, 20);
        });
        s.add("/user/sync-device", r -> {
            DEVICES.put(r.need("udid"), r.need("device_id"));
            return true;
        });
    }

    /** the user whose field (udid: the device's tourist account, or mobile) has the value, else a new one */
    private static User find(Request r, String field, String value) {
        boolean udid = field.equals("udid");
        for (User u : r.server.users()) {
            if (value.equals(udid ? u.udid : u.mobile)) {
                return u;
            }
        }
        return r.server.createUser(udid ? value : "");
    }

    private static User byOpenId(Request r, Map<String, User> users, String openId) {
        User u = users.get(openId);
        if (u == null) {
            u = r.server.createUser("");
            users.put(openId, u);
        }
        return u;
    }

    private static Object login(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid + "");
        o.addProperty("token", u.token);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        return o;
    }

    private Object mobileCode(Request r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        SMS_OUTBOX.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return true;
    }

    /** the mobile whose last SMS code the request carries; the code is used up */
    private static String checkCode(Request r) {
        String mobile = r.need("mobile");
        String code = SMS_OUTBOX.get(mobile);
        if (code == null || !code.equals(r.need("code"))) {
            throw new ApiError("验证码错误");
        }
        SMS_OUTBOX.remove(mobile);
        return mobile;
    }

    static boolean isVip(User u) {
        return u.vip == 1 && u.vip_expire > System.currentTimeMillis() / 1000;
    }

    private static String expiry(User u) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vip_expire * 1000));
    }

    /** model.UserInfoItem: no uid when the token names no user */
    private Object center(Request r) {
        Catalog c = r.catalog();
        User u = r.user;
        JsonObject o = new JsonObject();
        JsonObject vip = new JsonObject();
        vip.addProperty("title", u != null && isVip(u) ? "VIP会员" : "开通会员");
        vip.addProperty("desc", u != null && isVip(u) ? "有效期至 " + expiry(u) : "免广告 海量影片随心看");
        o.add("vip_info", vip);
        int awards = 0;
        JsonArray rows = new JsonArray();
        for (Catalog.Task t : c.tasks) {
            awards += t.task_award;
            JsonObject row = new JsonObject();
            row.addProperty("title", t.task_label);
            row.addProperty("desc", "+" + t.task_award + "积分");
            row.addProperty("icon", t.task_icon);
            row.addProperty("action", t.task_action);
            rows.add(row);
        }
        JsonObject tasks = new JsonObject();
        tasks.addProperty("title", "任务中心");
        tasks.addProperty("desc", "做任务最高领" + awards + "积分");
        tasks.add("list", rows);
        o.add("task_center", tasks);
        o.add("tab_bar", c.mine_tabs);
        o.add("advert", c.mine_advert);
        if (u != null) {
            o.addProperty("uid", u.uid + "");
            o.addProperty("nickname", u.nickname);
            o.addProperty("avatar", u.avatar);
            o.addProperty("is_vip", isVip(u) ? 1 : 0);
        }
        return o;
    }

    private static JsonObject info(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid + "");
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("mobile", u.mobile);
        return o;
    }

    private Object saveInfo(Request r) {
        User u = r.requireUser();
        String name = r.need("nickname").trim();
        if (name.isEmpty() || name.length() > 16) {
            throw new ApiError("昵称为1-16个字");
        }
        u.nickname = name;
        WelfareApi.finishTask(r.catalog(), u, "user_info");
        return info(u);
    }

    private Object bindMobile(Request r) {
        User u = r.requireUser();
        String mobile = checkCode(r);
        for (User other : r.server.users()) {
            if (other != u && mobile.equals(other.mobile)) {
                throw new ApiError("该手机号已绑定其他账号");
            }
        }
        u.mobile = mobile;
        WelfareApi.finishTask(r.catalog(), u, "bind_mobile");
        return info(u);
    }

    /** model.VipPayBean: the price options of the kind ("vip" or "coupon"), each with the pay channels */
    private Object payCenter(Request r) {
        Catalog c = r.catalog();
        String kind = r.get("type", "vip");
        JsonArray list = new JsonArray();
        for (Catalog.Price p : c.prices) {
            if (p.kind.equals(kind)) {
                JsonObject o = r.server.gson.toJsonTree(p).getAsJsonObject();
                o.addProperty("current_price", "¥" + p.current_price);
                o.addProperty("original_price", "¥" + p.original_price);
                o.add("pal_channel", r.server.gson.toJsonTree(c.pay_channels));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        if (r.user != null) {
            JsonObject user = info(r.user);
            user.addProperty("is_vip", isVip(r.user) ? 1 : 0);
            user.addProperty("expiry_date", isVip(r.user) ? expiry(r.user) : "");
            o.add("user_info", user);
        }
        return o;
    }

    /** sends the order to the payment service; a paid order adds the VIP days or the tickets */
    private Object payOrder(Request r) {
        User u = r.requireUser();
        Catalog c = r.catalog();
        Catalog.Price price = null;
        for (Catalog.Price p : c.prices) {
            if (p.goods_id == r.getInt("goods_id", -1)) {
                price = p;
            }
        }
        Catalog.PayChannel channel = null;
        for (Catalog.PayChannel p : c.pay_channels) {
            if (p.channel_id == r.getInt("channel_id", -1)) {
                channel = p;
            }
        }
        if (price == null || channel == null) {
            throw new ApiError("商品或支付方式不存在");
        }
        boolean paid = BillingStandIn.gateway.pay(u.uid, price.goods_id, channel.channel_code, price.current_price);
        if (paid && price.kind.equals("vip")) {
            long now = System.currentTimeMillis() / 1000;
            u.vip_expire = Math.max(now, isVip(u) ? u.vip_expire : now) + price.days * 86400L;
            u.vip = 1;
            WelfareApi.finishTask(c, u, "vip_center");
        } else if (paid) {
            u.tickets += price.tickets;
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", "P" + (++orders));
        o.addProperty("pay_status", paid ? 1 : 0);
        o.addProperty("msg", paid ? "支付成功" : "订单未支付");
        return o;
    }

    /** model.FeedBackPhotoBean: img is the key a post names, show_img the picture itself as a data URL */
    private Object upload(Request r) {
        r.requireUser();
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(r.need("image"));
        } catch (IllegalArgumentException e) {
            throw new ApiError("图片格式错误");
        }
        String img = "fb_" + (uploads.size() + 1);
        String type = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "png" : "jpeg";
        uploads.put(img, "data:image/" + type + ";base64," + Base64.getEncoder().encodeToString(bytes));
        JsonObject o = new JsonObject();
        o.addProperty("img", img);
        o.addProperty("show_img", uploads.get(img));
        return o;
    }

    private Object post(Request r) {
        User u = r.requireUser();
        String content = r.need("content").trim();
        String contact = r.get("contact", "");
        if (content.length() > 200) {
            throw new ApiError("反馈内容不能超过200字");
        }
        if (!contact.matches("\\d*")) {
            throw new ApiError("请输入正确的联系方式");
        }
        JsonArray imgs = new JsonArray();
        for (String img : r.get("imgs", "").split(",")) {
            if (img.isEmpty()) {
                continue;
            }
            if (!uploads.containsKey(img)) {
                throw new ApiError("图片不存在");
            }
            imgs.add(uploads.get(img));
        }
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        o.addProperty("contact", contact);
        o.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        o.addProperty("reply", r.catalog().feedback_reply);
        o.add("imgs", imgs);
        List<JsonObject> mine = feedback.get(u.uid);
        if (mine == null) {
            feedback.put(u.uid, mine = new ArrayList<>());
        }
        mine.add(0, o);
        return true;
    }
}
