/*
 * Renders withdrawal amount options from WithDrawListBean on top of BaseListAdapter. getViewByRes
 * names item_with_draw as the row layout, and getOwnView fills a given row view. It shows money
 * and currency, picks main or gray colors from isChose, and sets the row width from the screen
 * width.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseListAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.WithDrawListBean;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

import java.util.List;

public class WithDrawAdapter extends BaseListAdapter<WithDrawListBean> {


    public WithDrawAdapter(Activity activity, List<WithDrawListBean> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_with_draw;
    }

    @Override
    public View getOwnView(int position, WithDrawListBean bean, View view, ViewGroup parent) {
        // A new ViewHolder is bound on every call, so each fill repeats the ButterKnife lookups on
        // the passed view.
        ViewHolder holder = new ViewHolder(view);
        holder.itemWithDrawTitle.setText(bean.money);
        holder.itemWithDrawNeedPrice.setText(bean.currency);

        // The selected and unselected branches pass the same 2 dp values, a 1 and a transparent
        // color to MyShape.setMyshape. They differ only in maincolor versus gray_9, which is also
        // applied to both texts.
        if (bean.isChose) {
            holder.item_with_draw_layout.setBackground(MyShape.setMyshape(activity,
                    ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2)
                    , ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2),
                    1, ContextCompat.getColor(activity, R.color.maincolor),
                    Color.TRANSPARENT));
            holder.itemWithDrawTitle.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
            holder.itemWithDrawNeedPrice.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
        } else {
            holder.item_with_draw_layout.setBackground(MyShape.setMyshape(activity,
                    ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2)
                    , ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2),
                    1, ContextCompat.getColor(activity, R.color.gray_9),
                    Color.TRANSPARENT));
            holder.itemWithDrawTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            holder.itemWithDrawNeedPrice.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
        }
        //设置变化
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.item_with_draw_layout.getLayoutParams();
        // The width is half the screen width minus dp2px of 15. For example, if dp2px gives 45 for
        // 15, a 1080-wide screen yields 540 - 45 = 495. The cast above needs the container's
        // parent to be a LinearLayout, or it throws ClassCastException.
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() / 2 - ImageUtil.dp2px(activity, 15);
        holder.item_with_draw_layout.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 内部类
     */
    class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_with_draw_title)
        TextView itemWithDrawTitle;
        @BindView(R.id.item_with_draw_need_price)
        TextView itemWithDrawNeedPrice;
        @BindView(R.id.item_with_draw_layout)
        LinearLayout item_with_draw_layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
