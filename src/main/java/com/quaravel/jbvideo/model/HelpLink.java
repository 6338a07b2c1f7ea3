/*
 * Supplies help and policy page URLs in two separate ways. The static methods each pass a fixed
 * key and a built-in URL to ShareUitls.getString. The private fields hold link strings set through
 * the setters. The setters never write the keys the static methods read, so the two paths are
 * independent.
 */
package com.quaravel.jbvideo.model;

import android.app.Activity;
import android.content.Context;

import com.quaravel.jbvideo.utils.ShareUitls;

public class HelpLink {
    private String logoff_protocol;
    private String membership_service;
    private String notify;
    private String privacy_policy;
    private String screen;
    private String user_agreement;
    private String vip_policy;

    /**
     * Takes any Context, while the other static lookups require an Activity; its key is
     * "HelpLink".
     */
    public static String getHelpLink(Context context) {
        return ShareUitls.getString(context, "HelpLink", "https://policies.example/doc/screen_help.html");
    }

    public static String getHelpLinkPrivacyPolicy(Activity activity) {
        return ShareUitls.getString(activity, "PrivacyPolicy", "https://policies.example/policies/privacy.html");
    }

    /**
     * Uses the same built-in URL as getVIPPolicy but a different key ("MembershipService" against
     * "VipPolicy"), so the two results can differ.
     */
    public static String getMembershipService(Activity activity) {
        return ShareUitls.getString(activity, "MembershipService", "https://policies.example/policies/vip_service.html");
    }

    /**
     * Static overload of getNotify: with an Activity it goes through ShareUitls, while the
     * no-argument instance method returns the notify field.
     */
    public static String getNotify(Activity activity) {
        return ShareUitls.getString(activity, "Notify", "https://policies.example/policies/usage_license.html");
    }

    public static String getOutUserPolicy(Activity activity) {
        return ShareUitls.getString(activity, "OutUserPolicy", "https://policies.example/policies/account_shut.html");
    }

    public static String getUserPolicy(Activity activity) {
        return ShareUitls.getString(activity, "UserPolicy", "https://policies.example/policies/user_service.html");
    }

    public static String getVIPPolicy(Activity activity) {
        return ShareUitls.getString(activity, "VipPolicy", "https://policies.example/policies/vip_service.html");
    }

    /**
     * The instance getters return only what the matching setter stored, or null if it was never
     * called.
     */
    public String getLogoff_protocol() {
        return this.logoff_protocol;
    }

    public String getMembership_service() {
        return this.membership_service;
    }

    public String getPrivacy_policy() {
        return this.privacy_policy;
    }

    public String getScreen() {
        return this.screen;
    }

    public String getUser_agreement() {
        return this.user_agreement;
    }

    public String getVip_policy() {
        return this.vip_policy;
    }

    public void setLogoff_protocol(String logoff_protocol) {
        this.logoff_protocol = logoff_protocol;
    }

    public void setMembership_service(String membership_service) {
        this.membership_service = membership_service;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public void setVip_policy(String vip_policy) {
        this.vip_policy = vip_policy;
    }

    /**
     * Returns the field set by setNotify. It is unrelated to the static getNotify(Activity) above
     * and is chosen by its empty parameter list.
     */
    public String getNotify() {
        return this.notify;
    }
}
