/*
 * Static helpers that start a Glide request for a URL and deliver the result into an ImageView or
 * a custom target, each applying a different crop or shape transformation; Glide.with(context)
 * ties each request to that context's lifecycle.
 */
package com.quaravel.jbvideo.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide加载图片
 */
public class MyGlide {

    public static void GlideImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 按ImageView自己的scaleType显示
     */
    public static void GlideImageNoSize(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param radius 圆角，dp
     */
    public static void GlideImageRoundedCornersNoSize(int radius, Context context, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // image. The dp radius is converted to px and raised to at least 1, because Glide's
        // RoundedCorners rejects a radius of 0.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, ImageUtil.dp2px(context, radius)))).into(imageView);
    }

    // 圆形头像
    public static void GlideCicleHead(Context context, String url, ImageView imageView) {
        // circleCrop crops the image to a circle that fits its shorter side.
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    // 启动页图片，铺满
    public static void GlideImageSplash(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * The loaded Drawable goes to the caller's target instead of a view, so the caller decides how
     * to show it.
     */
    public static void LoadImageDrawable(Context context, String url, SimpleTarget<Drawable> target) {
        Glide.with(context).load(url).into(target);
    }
}
