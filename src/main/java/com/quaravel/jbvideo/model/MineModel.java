/*
 * Builds rows for the Mine page list. A row is one of three kinds: a local entry with an icon
 * resource and an Intent, a server task parsed by Gson with title, desc, icon and action, or an
 * advert wrapping a BaseAd. addMineLocalList appends the fixed local entries to a caller's list
 * without clearing it, so call it once per fill or the rows repeat.
 */
package com.quaravel.jbvideo.model;

import android.app.Activity;
import android.content.Intent;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.activity.ActorListActivity;
import com.quaravel.jbvideo.ui.activity.BaseOptionActivity;
import com.quaravel.jbvideo.ui.activity.FeedBackActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.SettingActivity;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.List;

/**
 * "我的"页列表的一行：本地入口(intent)、线上任务(/user/center 的 task_center.list，按 action 打开)或广告(baseAd)
 */
public class MineModel {
    public String title;
    public String desc;
    //线上图标地址
    public String icon;
    public String action;
    public int iconRes;
    /**
     * Gson skips transient fields, so rows parsed from the server leave this null.
     */
    public transient Intent intent;
    public boolean needLogin;
    public boolean isonLine;
    public boolean isTopLine;
    /**
     * This is also transient, so only the BaseAd constructor sets it.
     */
    public transient BaseAd baseAd;

    public MineModel(BaseAd baseAd) {
        this.baseAd = baseAd;
    }

    /**
     * needLogin is true only for 提现 among the local entries.
     */
    public MineModel(boolean needLogin, int iconRes, String title, Intent intent) {
        this.needLogin = needLogin;
        this.iconRes = iconRes;
        this.title = title;
        this.intent = intent;
    }

    /**
     * 本地入口：观看历史、离线缓存、VIP专区、明星库、提现、帮助与反馈、设置
     */
    public static void addMineLocalList(Activity activity, List<MineModel> list) {
        String edit = LanguageUtil.getString(activity, R.string.acitivty_right_bianji);
        String history = LanguageUtil.getString(activity, R.string.activity_history_title);
        String down = LanguageUtil.getString(activity, R.string.fragment_OfflineCache);
        // The OPTION extra picks the page: 7 is history and 6 is offline cache, and both carry the
        // edit label as rightTitle. 21 is the VIP area and 26 is withdraw.
        list.add(new MineModel(false, R.mipmap.icon_mine_history, history, new Intent(activity, PublicActivity.class)
                .putExtra("OPTION", 7).putExtra("title", history).putExtra("rightTitle", edit)));
        list.add(new MineModel(false, R.mipmap.icon_mine_down, down, new Intent(activity, PublicActivity.class)
                .putExtra("OPTION", 6).putExtra("title", down).putExtra("rightTitle", edit)));
        list.add(new MineModel(false, R.mipmap.icon_mine_vip, "VIP专区", new Intent(activity, BaseOptionActivity.class)
                .putExtra("OPTION", 21).putExtra("title", "VIP专区")));
        list.add(new MineModel(false, R.mipmap.icon_mine_actor, "明星库", new Intent(activity, ActorListActivity.class)));
        list.add(new MineModel(true, R.mipmap.icon_mine_withdraw, "提现", new Intent(activity, PublicActivity.class)
                .putExtra("OPTION", 26).putExtra("title", "提现")));
        list.add(new MineModel(false, R.mipmap.icon_mine_feedback, "帮助与反馈", new Intent(activity, FeedBackActivity.class)));
        list.add(new MineModel(false, R.mipmap.icon_mine_setting, "设置", new Intent(activity, SettingActivity.class)));
    }
}
