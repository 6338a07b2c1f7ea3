/*
 * Adapter for ListView and GridView that reuses row views. getView inflates getViewByRes() only
 * when there is no convertView, then passes the row, its position and its list item to getOwnView,
 * and shows the view it returns.
 */
package com.quaravel.jbvideo.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 适配器：没有可复用的 View 时按 getViewByRes() 创建，再交给 getOwnView 绑定
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Activity activity;
    public List<T> list;

    public BaseListAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.list = list;
    }

    public abstract int getViewByRes();

    public abstract View getOwnView(int position, T item, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing, so getView is never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against parent without attaching, so it gets the parent's layout
            // params and the list adds it itself.
            convertView = LayoutInflater.from(activity).inflate(getViewByRes(), parent, false);
        }
        return getOwnView(position, list.get(position), convertView, parent);
    }
}
