/*
 * Fills the "mine" page list. A row whose baseAd is set shows only that ad in its container. Any
 * other row shows an icon, a title and a description, with an optional separator line above.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseListAdapter;
import com.quaravel.jbvideo.model.MineModel;
import com.quaravel.jbvideo.ui.utils.MyGlide;

import java.util.List;

/**
 * "我的"页列表：广告行显示广告，其他行显示图标、名称和说明；isTopLine 的行上方留一条分隔
 */
public class MineListAdapter extends BaseListAdapter<MineModel> {

    public MineListAdapter(Activity activity, List<MineModel> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_mine_list;
    }

    @Override
    public View getOwnView(int position, MineModel item, View convertView, ViewGroup parent) {
        // The separator is set before the ad branch, so it applies to ad rows too.
        convertView.findViewById(R.id.item_mine_topline).setVisibility(item.isTopLine ? View.VISIBLE : View.GONE);
        FrameLayout ad = convertView.findViewById(R.id.item_mine_ad);
        View row = convertView.findViewById(R.id.item_mine_row);
        // Ad rows hide the normal row, and normal rows hide the ad container. Both are set every
        // time because convertView is reused between rows.
        if (item.baseAd != null) {
            row.setVisibility(View.GONE);
            ad.setVisibility(View.VISIBLE);
            // The tag is compared by reference. The container is only cleared and refilled when
            // the reused view last held a different BaseAd object, so scrolling back to the same
            // row does not reload its ad.
            if (ad.getTag() != item.baseAd) {
                ad.setTag(item.baseAd);
                ad.removeAllViews();
                item.baseAd.setAd(activity, ad, 0);
            }
            return convertView;
        }
        ad.setVisibility(View.GONE);
        row.setVisibility(View.VISIBLE);
        ImageView icon = convertView.findViewById(R.id.item_mine_icon);
        // A non-zero local resource always wins over the icon URL; the URL is loaded through Glide
        // only when iconRes is 0.
        if (item.iconRes != 0) {
            icon.setImageResource(item.iconRes);
        } else {
            MyGlide.GlideImage(activity, item.icon, icon);
        }
        ((TextView) convertView.findViewById(R.id.item_mine_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.item_mine_desc)).setText(item.desc);
        return convertView;
    }
}
