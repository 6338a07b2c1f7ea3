// Stand-in for UMeng's share action (com.umeng.socialize, not served). Share services are not
// rebuilt: share() hands the text, link and image to the system share sheet (Intent.ACTION_SEND
// in a chooser) and reports onStart, then onResult, or onError when nothing can take it. An image
// goes along as a PNG in the cache through the FileProvider that PlatformConfig.setWXFileProvider
// names; without one, only its text is shared.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        StringBuilder body = new StringBuilder();
        String subject = null;
        if (web != null) {
            subject = web.getTitle();
            append(body, web.getTitle());
            append(body, text);
            append(body, web.getDescription());
            append(body, web.toUrl());
        } else {
            append(body, text);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        Uri stream = image != null && image.asBitmap() != null ? save(image.asBitmap()) : null;
        if (stream != null) {
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, stream);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (image != null) {
            append(body, image.toUrl());
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private static void append(StringBuilder body, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(part);
        }
    }

    /** The bitmap as a PNG in the cache, as a content uri; null when it can't be handed on. */
    private Uri save(Bitmap bitmap) {
        if (TextUtils.isEmpty(PlatformConfig.fileProvider)) {
            return null;
        }
        try {
            File dir = new File(activity.getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, "share.png");
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return FileProvider.getUriForFile(activity, PlatformConfig.fileProvider, file);
        } catch (Exception e) {
            return null;
        }
    }
}
