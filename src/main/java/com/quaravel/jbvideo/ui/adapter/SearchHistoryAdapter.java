/*
 * Shows the search-history keywords, one per cell, each as the text of the cell's view.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseListAdapter;

import java.util.List;

/**
 * 搜索历史的格子，一格一个关键词
 */
public class SearchHistoryAdapter extends BaseListAdapter<String> {

    public SearchHistoryAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_search_history;
    }

    /**
     * convertView is cast straight to TextView, so the item_search_history layout's root must
     * itself be a TextView.
     */
    @Override
    public View getOwnView(int position, String item, View convertView, ViewGroup parent) {
        ((TextView) convertView).setText(item);
        return convertView;
    }
}
