/*
 * Builds GradientDrawable backgrounds in code: solid rounded fills, fills with a stroke, fills
 * with per-corner radii and two-colour gradients. Overloads that take a colour string, a colour
 * resource or dp sizes convert their input and pass it on to the plain px/int versions. Each call
 * returns a new drawable, so callers may change one without affecting others.
 */
package com.quaravel.jbvideo.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 代码生成圆角背景
 */
public class MyShape {

    /**
     * @param radius 圆角，px
     * @param color  填充色，如"#4D000000"
     */
    public static Drawable setMyshape(int radius, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // colour must be a valid #RRGGBB or #AARRGGBB value.
        return setMyshape(radius, Color.parseColor(color));
    }

    /**
     * @param radius 圆角，px
     */
    public static Drawable setMyshape(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 四个角分别设置圆角（左上、右上、右下、左下，px）并带描边（px）
     */
    public static Drawable setMyshape(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft,
                                      int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadii takes eight values, an x and y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left; passing each radius twice gives circular
        // corners.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    /**
     * @param radius 圆角，dp
     * @param color  颜色资源
     */
    public static Drawable setMyCustomizeShape(Context context, int radius, @ColorRes int color) {
        // The radius is converted from dp to px and the colour resource is resolved to an ARGB int
        // before the int overload is called.
        return setMyshape(ImageUtil.dp2px(context, radius), ContextCompat.getColor(context, color));
    }

    /**
     * 带描边的圆角背景，圆角dp，描边px
     */
    public static Drawable setMyshapeStroke(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // Only the radius is converted from dp; strokeWidth is passed to setStroke as px.
        drawable.setCornerRadius(ImageUtil.dp2px(context, radius));
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    /**
     * 带描边的圆角背景，圆角和描边都是dp
     */
    public static Drawable setMyshapeStroke2(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        // Converts only the stroke here, because setMyshapeStroke converts the radius itself. With
        // density 2, radius 4 and stroke 1 give 8 px corners and a 2 px stroke.
        return setMyshapeStroke(context, radius, ImageUtil.dp2px(context, strokeWidth), strokeColor, fillColor);
    }

    /**
     * 渐变圆角背景
     *
     * @param radius      圆角，px
     * @param orientation 0从左到右，其他从上到下
     */
    public static Drawable setGradient(int startColor, int endColor, int radius, int orientation) {
        // An orientation of 0 selects LEFT_RIGHT and any other value selects TOP_BOTTOM;
        // startColor is drawn at the left or top edge.
        GradientDrawable drawable = new GradientDrawable(orientation == 0 ? GradientDrawable.Orientation.LEFT_RIGHT
                : GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
