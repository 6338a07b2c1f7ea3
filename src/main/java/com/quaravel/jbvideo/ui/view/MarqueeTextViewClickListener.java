/*
 * Callback that MarqueeTextView invokes on click with the current index.
 */
package com.quaravel.jbvideo.ui.view;

import android.view.View;

/**
 * MarqueeTextView 的点击：index 是点击时正在显示的那一条
 */
public interface MarqueeTextViewClickListener {
    void onClick(View v, int index);
}
