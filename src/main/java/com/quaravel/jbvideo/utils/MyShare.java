/*
 * Sets up one share through chained setters and then sends it with the Umeng ShareAction.
 * ShareImag and ShareWeb read the fields at the moment they are called. Both build their action
 * through action(), which picks the platform from flag and attaches a listener that shows a toast
 * for success, failure or cancel. The activity passed in is used for the action, the images and
 * the toasts.
 */
package com.quaravel.jbvideo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quaravel.jbvideo.ui.utils.MyToash;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：flag 选平台（0 微信好友，1 朋友圈，2 QQ，3 QQ空间），
 * ShareImag 分享一张图（海报），ShareWeb 分享一个链接（标题、描述、封面作缩略图）。
 */
public class MyShare {
    /**
     * The order here gives flag its meaning: values 0 to 3 select the platform at that index.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    private final Activity activity;
    /**
     * Defaults to 0, so without setFlag the share goes to the first platform.
     */
    private int flag;
    private String title, cover, description, url;

    public MyShare(Activity activity) {
        this.activity = activity;
    }

    public MyShare setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public MyShare setTitle(String title) {
        this.title = title;
        return this;
    }

    public MyShare setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public MyShare setDescription(String description) {
        this.description = description;
        return this;
    }

    public MyShare setUrl(String url) {
        this.url = url;
        return this;
    }

    public void ShareImag(Bitmap bitmap) {
        UMImage image = new UMImage(activity, bitmap);
        // Only the title goes with the image; url, cover and description are not used on this
        // path.
        action().withText(title).withMedia(image).share();
    }

    public void ShareWeb() {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // With an empty cover, the link is shared without a thumbnail.
        if (!TextUtils.isEmpty(cover)) {
            web.setThumb(new UMImage(activity, cover));
        }
        action().withMedia(web).share();
    }

    private ShareAction action() {
        return new ShareAction(activity)
                .setPlatform(PLATFORMS[flag >= 0 && flag < PLATFORMS.length ? flag : 0])
                .setCallback(new UMShareListener() {
                    // Nothing is shown when the share starts; only the three outcomes below show a
                    // toast.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        MyToash.ToashSuccess(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        MyToash.ToashError(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        MyToash.ToashError(activity, "取消分享");
                    }
                });
    }
}
