/*
 * Binds Channels items into RecyclerView rows built from the shared item_banner_bottom layout, and
 * passes click handling straight to BaseRecAdapter. Each bind forces the icon into a 30dp square
 * with fixed top and bottom margins and makes it visible. It then loads the channel icon through
 * MyGlide and shows the channel name.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.Channels;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

public class ChannelRecyclerAdapter extends BaseRecAdapter<Channels, ChannelRecyclerAdapter.ViewHolder> {
    int imageSize;
    public ChannelRecyclerAdapter(Activity activity, List<Channels> list, SCOnItemClickListener listener) {
        super(list, activity, listener);
        // The icon size is converted to pixels once here, while the margins in onHolder are
        // converted again on every bind.
        imageSize = ImageUtil.dp2px(activity, 30);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_banner_bottom));
    }

    @Override
    public void onHolder(ViewHolder viewHolder, Channels moel, final int position) {
        // The cast requires the image's parent in item_banner_bottom to be a RelativeLayout; any
        // other parent type makes this throw ClassCastException. Size and margins are set on every
        // bind, so recycled rows all end up with the same geometry.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) viewHolder.mItemStoreBannerBottomImg.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize;
        layoutParams.topMargin = ImageUtil.dp2px(activity,41);
        layoutParams.bottomMargin = ImageUtil.dp2px(activity,9);
        viewHolder.mItemStoreBannerBottomImg.setLayoutParams(layoutParams);
        viewHolder.mItemStoreBannerBottomImg.setVisibility(View.VISIBLE);
        MyGlide.GlideImage(activity, moel.getIcon(), viewHolder.mItemStoreBannerBottomImg);
        viewHolder.mItemStoreBannerBottomText.setText(moel.getChannel_name());
    }

    class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_store_banner_bottom_img)
        ImageView mItemStoreBannerBottomImg;
        @BindView(R.id.item_store_banner_bottom_text)
        TextView mItemStoreBannerBottomText;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
