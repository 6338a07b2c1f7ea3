/*
 * Shows a self-served image ad. webAdshow builds a centre-cropped ImageView sized from the BaseAd,
 * loads ad_image into it, and swaps it into the container in place of any earlier ad view tagged
 * by TTAdShow. A tap goes to onAdClick. It launches the installed app named by ad_android_key for
 * url type 2. When there is no such app or the type differs, it opens ad_skip_url in
 * WebViewActivity, and if there is no URL it does nothing.
 */
package com.quaravel.jbvideo.ui.bwad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaravel.jbvideo.model.BaseAd;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.ui.utils.MyGlide;

/**
 * 自有图片广告：ad_image 铺满容器，点击时 H5 广告（ad_url_type 1）在应用内打开 ad_skip_url；
 * 安卓 appkey 广告（ad_url_type 2）打开包名为 ad_android_key 的应用，未安装时用外部浏览器打开 ad_skip_url。
 */
public class WebAdshow {

    public static void webAdshow(final Activity activity, FrameLayout container, final BaseAd baseAd, int type) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.LTGRAY);
        imageView.setContentDescription(baseAd.getAd_title());
        // Sizes go into the layout params unchanged, so they count as pixels here. A missing width
        // becomes MATCH_PARENT.
        int width = baseAd.getAd_width() > 0 ? baseAd.getAd_width() : ViewGroup.LayoutParams.MATCH_PARENT;
        int height;
        // Height order: the given height, then MATCH_PARENT for square ads, then a third of the
        // width. Example: width 600 with no height gives 200. With MATCH_PARENT width, a
        // 1080-pixel-wide screen gives 360.
        if (baseAd.getAd_height() > 0) {
            height = baseAd.getAd_height();
        } else if (type == BaseAd.IS_SQUARE) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // 横幅没有给出高度时按宽的三分之一
            height = width > 0 ? width / 3 : activity.getResources().getDisplayMetrics().widthPixels / 3;
        }
        // With no image URL, the grey background stays as a placeholder.
        if (!TextUtils.isEmpty(baseAd.getAd_image())) {
            MyGlide.GlideImageNoSize(activity, baseAd.getAd_image(), imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(activity, baseAd);
            }
        });
        // The old tagged view is removed first, so the container holds a single ad view. Index 0
        // keeps the image under the container's other children.
        TTAdShow.removeAdView(container);
        imageView.setTag(TTAdShow.AD_VIEW_TAG);
        container.addView(imageView, 0, new FrameLayout.LayoutParams(width, height));
    }

    private static void onAdClick(Activity activity, BaseAd baseAd) {
        Intent intent = null;
        // Only type 2 with a package name tries to launch an app. A null launch intent (not
        // installed) falls through to the web page.
        if (baseAd.getAd_url_type() == 2 && !TextUtils.isEmpty(baseAd.getAd_android_key())) {
            intent = activity.getPackageManager().getLaunchIntentForPackage(baseAd.getAd_android_key());
        }
        if (intent == null) {
            // With no app intent and no skip URL, the tap has no effect.
            if (TextUtils.isEmpty(baseAd.getAd_skip_url())) {
                return;
            }
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", baseAd.getAd_skip_url());
            intent.putExtra("title", baseAd.getAd_title());
            // For type 2 this is only reached when the app launch failed, so the URL is marked for
            // the external browser; type 1 opens inside the app.
            intent.putExtra("is_otherBrowser", baseAd.getAd_url_type() == 2);
        }
        activity.startActivity(intent);
    }
}
