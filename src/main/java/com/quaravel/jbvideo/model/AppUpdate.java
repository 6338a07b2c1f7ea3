package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * App config from /app/config (stored whole in pref "Update" by UpdateApp).
 */
public class AppUpdate {
    //版本更新
    public VersionUpdate version_update = new VersionUpdate();
    //协议链接
    public HelpLink help_link;
    //启动页
    public PublicIntent start_page;
    //福利开关 1开启 2关闭
    public int welfare_switch;
    //服务公告
    public String service_announcement;
    //IP池
    public List<String> ip_pool;
    //合并裂变 1开启
    public int merge_fission;

    public static class VersionUpdate {
        //0 无更新，1 可选更新，2 强制更新
        public int status;
        public String version;
        public String msg;
        public String url;

        public int getStatus() {
            return status;
        }
    }
}
