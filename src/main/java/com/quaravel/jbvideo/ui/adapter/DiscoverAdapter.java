/*
 * Shows Topic items in a list, rendering each row either as a topic card with a title and a
 * rounded-corner cover, or as an ad slot, chosen by the item's ad_type. The constructor computes
 * one card size from the screen width, and onHolder applies that size to every card row it binds.
 * Holders are built by onCreateHolder from the item_video_discovery layout, whose views reach the
 * ViewHolder through its @BindView fields.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.Topic;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

import java.util.List;

public class DiscoverAdapter extends BaseRecAdapter<Topic, DiscoverAdapter.ViewHolder> {
	public List<Topic> list;
	public Activity activity;

	public DiscoverAdapter(Activity activity, List<Topic> list, SCOnItemClickListener scOnItemClickListener) {
		super(list, activity, scOnItemClickListener);
		this.list = list;
		this.activity = activity;
		//图片宽度为屏幕宽度减去左右边距，高度按702:316的比例计算
		itemWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 20.0F);
		// Multiplying before dividing keeps integer precision: with a 1080px screen and 20dp equal
		// to 60px, itemWidth is 1020 and itemHeight is 1020*316/702 = 459.
		itemHeight = itemWidth * 316 / 702;
	}


	@Override
	public ViewHolder onCreateHolder() {
		return new ViewHolder(getViewByRes(R.layout.item_video_discovery));
	}

	@Override
	public void onHolder(ViewHolder holder, Topic vo, int position) {
		// An ad_type of 0 marks a normal topic, and any other value shows the ad container. Both
		// branches set the visibility of both layouts, because a recycled row may last have shown
		// the other kind.
		if (vo.ad_type == 0) {
			holder.item_video_discover_layout.setVisibility(View.VISIBLE);
			holder.list_ad_view_layout.setVisibility(View.GONE);
			holder.itemDiscoveryTitle.setText(vo.getTopic_name());
			ViewGroup.LayoutParams params = holder.itemDiscoveryImg.getLayoutParams();
			params.width = itemWidth;
			params.height = itemHeight;

			ViewGroup.LayoutParams params2 = holder.fragment_discover_bottom_line.getLayoutParams();
			// The bottom line is made 2dp narrower than the cover image.
			params2.width = itemWidth - ImageUtil.dp2px(activity, 2.0F);

			holder.fragment_discover_bottom_line.setLayoutParams(params2);
			// setLayoutParams is called after editing the params so that the view re-lays itself
			// out at the new size.
			holder.itemDiscoveryImg.setLayoutParams(params);
			MyGlide.GlideImageRoundedCornersNoSize(5, activity, vo.getCover(), holder.itemDiscoveryImg);
		} else {
			holder.item_video_discover_layout.setVisibility(View.GONE);
			holder.list_ad_view_layout.setVisibility(View.VISIBLE);
			vo.setAd(activity, holder.list_ad_view_layout, 1);
		}

	}

	class ViewHolder extends BaseRecViewHolder {
		@BindView(R.id.fragment_discover_bottom_line)
		FrameLayout fragment_discover_bottom_line;
		@BindView(R.id.item_discovery_img)
		ImageView itemDiscoveryImg;
		@BindView(R.id.item_discovery_title)
		TextView itemDiscoveryTitle;
		@BindView(R.id.item_video_discover_layout)
		FrameLayout item_video_discover_layout;
		@BindView(R.id.list_ad_view_layout)
		FrameLayout list_ad_view_layout;

		ViewHolder(View view) {
			super(view);
		}

	}


}
