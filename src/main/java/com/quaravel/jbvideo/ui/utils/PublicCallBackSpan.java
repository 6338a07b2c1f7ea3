/*
 * A text span that runs an action chosen by flag when clicked. Flags 1, 2 and 4 open
 * WebViewActivity with a title, a url from HelpLink and a "flag" extra, but only when that url is
 * non-empty. Flag 5 shows a GetDialog with desc, and any other flag does nothing. The underline is
 * removed, and the link colour is not applied.
 */
package com.quaravel.jbvideo.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.HelpLink;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.ui.dialog.GetDialog;
import com.quaravel.jbvideo.utils.LanguageUtil;

/**
 * 将字体点击颜色去掉
 */
public class PublicCallBackSpan extends ClickableSpan {

    private Activity activity;
    /**
     * Selects the click action; only 1, 2, 4 and 5 are handled.
     */
    private int flag;
    /**
     * Read only by flag 5, and left null by the two-argument constructor.
     */
    public String desc;
    public PublicCallBackSpan(Activity activity,int flag){
        this.activity=activity;
        this.flag=flag;
    }
    public PublicCallBackSpan(Activity activity,int flag,String desc){
        this.activity=activity;
        this.flag=flag;
        this.desc=desc;
    }
    @Override
    public void onClick(@NonNull View widget) {
        // Built before the switch but used only by the web-page cases.
        Intent intent=new Intent();
        switch (flag){
            case 1:
                // HelpLink is queried twice, once for the check and once for the extra; when the
                // url is empty the click does nothing.
                if (!TextUtils.isEmpty(HelpLink.getNotify(activity))) {
                    intent.setClass(activity, WebViewActivity.class);
                    intent.putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_title));
                    intent.putExtra("url", HelpLink.getNotify(activity));
                    // The extra is "yinsi" when isSplashYinsi is set, otherwise null.
                    intent.putExtra("flag", isSplashYinsi?"yinsi":null);
                    activity.startActivity(intent);
                }
                break;
            case 2:

                if (!TextUtils.isEmpty(HelpLink.getHelpLinkPrivacyPolicy(activity))) {
                    intent.putExtra("title",LanguageUtil.getString(activity,R.string.AboutActivity_PRIVACY));
                    intent.putExtra("url", HelpLink.getHelpLinkPrivacyPolicy(activity));
                    intent.setClass(activity, WebViewActivity.class);
                    intent.putExtra("flag", isSplashYinsi?"yinsi":null);
                    activity.startActivity(intent);
                }
                break;
            case 4:

                if (!TextUtils.isEmpty(HelpLink.getVIPPolicy(activity))) {
                    intent.putExtra("title",LanguageUtil.getString(activity,R.string.AboutActivity_VIPFUWUXIEYI));
                    intent.putExtra("url", HelpLink.getVIPPolicy(activity));
                    intent.setClass(activity, WebViewActivity.class);
                    intent.putExtra("flag", isSplashYinsi?"yinsi":null);
                    activity.startActivity(intent);
                }
                break;
            case 5:
                // desc is passed as the dialog's body text and may be null.
                GetDialog getDialog=new GetDialog();
                getDialog.MovieTicketDialog(activity, LanguageUtil.getString(activity,R.string.activity_guanyingquanshuoming),desc);
                break;
        }
    }
    /**
     * Defaults to false and is read at click time, so callers can set it after construction.
     */
    public boolean isSplashYinsi;
    //去掉下划线
    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so ClickableSpan's link colour is never applied and
        // the text keeps the paint's current colour.
        ds.setUnderlineText(false);
    }
}
