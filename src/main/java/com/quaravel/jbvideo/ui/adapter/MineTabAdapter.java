/*
 * Fills each tab cell at the top of the "mine" page with a remote icon and a title taken from an
 * AppIntent.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseListAdapter;
import com.quaravel.jbvideo.model.AppIntent;
import com.quaravel.jbvideo.ui.utils.MyGlide;

import java.util.List;

/**
 * "我的"页顶部标签栏：图标和名称
 */
public class MineTabAdapter extends BaseListAdapter<AppIntent> {

    public MineTabAdapter(Activity activity, List<AppIntent> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_mine_tab;
    }

    @Override
    public View getOwnView(int position, AppIntent item, View convertView, ViewGroup parent) {
        // The icon is loaded through the no-size Glide helper, so the cell's own layout sets how
        // large it appears.
        MyGlide.GlideImageNoSize(activity, item.icon, convertView.findViewById(R.id.item_mine_tab_icon));
        ((TextView) convertView.findViewById(R.id.item_mine_tab_title)).setText(item.title);
        return convertView;
    }
}
