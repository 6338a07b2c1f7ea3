/*
 * Lists invited friends, one row from item_good_friend per entry, showing the nickname and
 * invitation time through BaseRecAdapter's holder-creation and binding hooks.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.GoodFriendBean;

import java.util.List;

/**
 * 我的好友：昵称和邀请时间
 */
public class GoodFriendAdapter extends BaseRecAdapter<GoodFriendBean.GoodFriendListBean, GoodFriendAdapter.ViewHolder> {

    public GoodFriendAdapter(List<GoodFriendBean.GoodFriendListBean> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_good_friend));
    }

    @Override
    public void onHolder(ViewHolder holder, GoodFriendBean.GoodFriendListBean bean, int position) {
        holder.item_good_friend_name.setText(bean.nickname);
        holder.item_good_friend_time.setText(bean.created_at);
    }

    public class ViewHolder extends BaseRecViewHolder {
        TextView item_good_friend_name;
        TextView item_good_friend_time;

        /**
         * View lookups happen once per holder, so binding only sets text.
         */
        ViewHolder(View view) {
            super(view);
            item_good_friend_name = view.findViewById(R.id.item_good_friend_name);
            item_good_friend_time = view.findViewById(R.id.item_good_friend_time);
        }
    }
}
