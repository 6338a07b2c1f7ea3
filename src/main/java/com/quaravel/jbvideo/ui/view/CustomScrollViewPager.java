/*
 * A ViewPager that ignores every touch, so pages change only through setCurrentItem.
 */
package com.quaravel.jbvideo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 主页的页面容器：不能左右滑动，只由底部标签切换页面（setCurrentItem）
 */
public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches still reach the child views of the current page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves swipes unhandled, so dragging never moves between pages.
        return false;
    }
}
