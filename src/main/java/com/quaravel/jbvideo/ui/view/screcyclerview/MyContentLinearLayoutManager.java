/*
 * A LinearLayoutManager that catches the IndexOutOfBoundsException a layout pass can throw when
 * adapter data changes without matching notify calls.
 */
package com.quaravel.jbvideo.ui.view.screcyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表数据在布局时被改动会抛出IndexOutOfBoundsException（Inconsistency detected），这里捕获掉
 */
public class MyContentLinearLayoutManager extends LinearLayoutManager {

    public MyContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is only logged; that layout pass stops where it failed and the next
            // one starts again.
            e.printStackTrace();
        }
    }
}
