/*
 * Fetches the start-up config from /app/config and copies it into local storage before handing it
 * to the caller. getRequestData parses the response into an AppUpdate. On success, saveConfig
 * stores the raw JSON, the switches and the help links, and then Next runs with an empty message.
 * A parse failure or request error calls Next with the error text and a new empty AppUpdate.
 * putIPPOOLS and putServiceAnnouncement may be called before the answer arrives; they then only
 * set a flag, and saveConfig carries out the save once appUpdate is set.
 */
package com.quaravel.jbvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quaravel.jbvideo.model.AppUpdate;
import com.quaravel.jbvideo.model.HelpLink;
import com.quaravel.jbvideo.model.IPPOOL;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * 启动配置 /app/config：保存整份配置("Update")、协议链接、福利开关、合并裂变开关，
 * 按需保存服务公告与IP池，然后交给 Next。
 */
public class UpdateApp {
    private final Activity activity;
    /**
     * Stays null until a response parses; the put methods check it to choose between saving now
     * and saving later.
     */
    private AppUpdate appUpdate;
    //配置返回前就被要求保存的部分，返回后再保存
    private boolean saveIPPOOLS, saveServiceAnnouncement;

    public interface UpdateAppInterface {
        void Next(String message, AppUpdate update);
    }

    public UpdateApp(Activity activity) {
        this.activity = activity;
    }

    /**
     * 无论成败都会调用 Next，且 update 不为空：失败时是一份空配置
     */
    public void getRequestData(boolean flag, final UpdateAppInterface updateAppInterface) {
        ReaderParams readerParams = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/app/config", readerParams.generateParamsJson(), flag, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Parse exceptions are swallowed, which leaves update null and sends control down
                // the error branch below.
                AppUpdate update = null;
                try {
                    update = HttpUtils.getGson().fromJson(response, AppUpdate.class);
                } catch (Exception e) {
                }
                if (update == null) {
                    // Reuses the error callback, so the caller receives this message together with
                    // an empty AppUpdate rather than null.
                    onErrorResponse("配置数据异常");
                    return;
                }
                // Saving happens before Next, so anything Next reads from storage already holds
                // the new config.
                saveConfig(response, update);
                updateAppInterface.Next("", update);
            }

            @Override
            public void onErrorResponse(String error) {
                updateAppInterface.Next(error, new AppUpdate());
            }
        });
    }

    private void saveConfig(String json, AppUpdate update) {
        appUpdate = update;
        ShareUitls.putString(activity, "Update", json);
        // A zero welfare_switch leaves the stored value unchanged, so a stored 1 survives a
        // response that carries 0. merge_fission, by contrast, is written even when it is 0.
        if (update.welfare_switch != 0) {
            ShareUitls.putInt(activity, "welfare_switch", update.welfare_switch);
        }
        ShareUitls.putInt(activity, "merge_fission", update.merge_fission);
        HelpLink helpLink = update.help_link;
        // Any link that is missing or empty in the response keeps its earlier stored value,
        // because putLink skips empty urls.
        if (helpLink != null) {
            putLink("HelpLink", helpLink.getScreen());
            putLink("PrivacyPolicy", helpLink.getPrivacy_policy());
            putLink("MembershipService", helpLink.getMembership_service());
            putLink("Notify", helpLink.getNotify());
            putLink("OutUserPolicy", helpLink.getLogoff_protocol());
            putLink("UserPolicy", helpLink.getUser_agreement());
            putLink("VipPolicy", helpLink.getVip_policy());
        }
        // Runs any saves that were requested before the config arrived.
        if (saveIPPOOLS) {
            putIPPOOLS(activity);
        }
        if (saveServiceAnnouncement) {
            putServiceAnnouncement(activity);
        }
    }

    private void putLink(String key, String url) {
        if (!TextUtils.isEmpty(url)) {
            ShareUitls.putString(activity, key, url);
        }
    }

    //IP池存入数据库（替换原有的）
    public void putIPPOOLS(Context context) {
        if (appUpdate == null) {
            saveIPPOOLS = true;
            return;
        }
        // If the store is not open, nothing is saved and the old pool stays.
        Box<IPPOOL> box = ObjectBoxUtils.getBox(IPPOOL.class);
        if (box != null) {
            List<IPPOOL> ippools = new ArrayList<>();
            if (appUpdate.ip_pool != null) {
                // Each address string becomes one IPPOOL row; a null ip_pool leaves the list
                // empty.
                for (String address : appUpdate.ip_pool) {
                    ippools.add(new IPPOOL(address));
                }
            }
            // removeAll runs before put, so the stored pool is replaced as a whole; an empty or
            // missing ip_pool clears it.
            box.removeAll();
            box.put(ippools);
        }
    }

    //服务公告，首页读取 "service_announcement" 显示
    public void putServiceAnnouncement(Context context) {
        if (appUpdate == null) {
            saveServiceAnnouncement = true;
            return;
        }
        // A null announcement is stored as an empty string, which overwrites any earlier notice.
        ShareUitls.putString(context, "service_announcement", appUpdate.service_announcement == null ? "" : appUpdate.service_announcement);
    }
}
