/*
 * Scrolls a linear list so that a chosen item sits at its start edge.
 */
package com.quaravel.jbvideo.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表定位
 */
public class RecycleViewMessageUtil {

    /**
     * 把第 n 项滚到列表开头（横向列表是最左边）
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        // requestLayout asks for a layout pass, so the jump takes effect on the next frame.
        recyclerView.requestLayout();
    }
}
