/*
 * Lists downloaded and downloading VideoChapter items, each row showing a cover, a title, a status
 * or speed line, a progress line with a bar, and a checkbox in edit mode. onHolder sizes the
 * cover, picks a cover URL and maps downStatus to the status text, then calls
 * upDataProcess(holder, chapter). That call finishes the row from the progress fields and may
 * update the chapter and persist it through ObjectBoxUtils. integerViewHolderMap keeps the holder
 * last bound at each position, so callers can refresh one row through upDataProcess without
 * rebinding it.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoChapter;
import com.quaravel.jbvideo.net.DownLoadUtils.NetSpeedUtils;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.utils.FileManager;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ObjectBoxUtils;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownAdapter extends BaseRecAdapter<VideoChapter, DownAdapter.ViewHolder> {
	/**
	 * Cover size in pixels, computed once in the constructor and applied to every row.
	 */
	int coverWidth;
	int coverHeight;
	/**
	 * When true, onHolder shows each row's checkbox, checked when the chapter is in Editlist. The
	 * contains test relies on VideoChapter.equals, and a change takes effect only when rows are
	 * rebound.
	 */
	public boolean Edit;
	public List<VideoChapter> Editlist;
	/**
	 * Maps each position to the holder last bound there. Entries are only added or overwritten in
	 * onHolder, never removed here.
	 */
	public Map<Integer, ViewHolder> integerViewHolderMap;
	int lineWidth;

	/**
	 * Writes a speed with "/S" appended into the status line, so "512KB" becomes "512KB/S". It
	 * leaves the line's visibility unchanged.
	 */
	public void upDataProcess(ViewHolder holder, String speed) {
		holder.item_player_record_title2.setText(speed + "/S");
	}

	public DownAdapter(List<VideoChapter> list, Activity activity, SCOnItemClickListener scOnItemClickListener) {
		super(list, activity, scOnItemClickListener);
		//封面宽度按屏幕内容宽度的208/705计算，高度为宽度的0.5714倍
		int contentWidth = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 20.0F));
		// Example: 1080px screen minus 60px of margin gives 1020, then 1020*208/705 truncates to
		// 300, and 300*0.5714 truncates to a coverHeight of 171.
		coverWidth = (int) (contentWidth * 208.0f / 705f);
		coverHeight = (int) (coverWidth * 0.5714f);
		integerViewHolderMap = new HashMap<>();
		lineWidth = ImageUtil.dp2px(activity, 2.0F);
		Editlist = new ArrayList<>();
	}


	@Override
	public ViewHolder onCreateHolder() {
		return new ViewHolder(getViewByRes(R.layout.item_down_video));
	}

	@Override
	public void onHolder(ViewHolder holder, final VideoChapter vo, int position) {
		// Both branches set the checkbox state, because a recycled holder may carry the previous
		// item's visibility and check.
		if (Edit) {
			holder.itemBianjiCheckBox.setVisibility(View.VISIBLE);
			if (Editlist.contains(vo)) {
				holder.itemBianjiCheckBox.setChecked(true);
			} else {
				holder.itemBianjiCheckBox.setChecked(false);
			}
		} else {
			holder.itemBianjiCheckBox.setVisibility(View.GONE);

		}

		integerViewHolderMap.put(position, holder);
		//先设置封面尺寸，再加载封面图
		ViewGroup.LayoutParams params = holder.item_player_record_img_layout.getLayoutParams();
		params.height = coverHeight;
		params.width = coverWidth;
		holder.item_player_record_img_layout.setLayoutParams(params);
		BaseVideo baseVideo = ObjectBoxUtils.getBaseVideo(vo.getVideo_id());
		// Cover fallback order: the chapter's horizontal_cover, then the horizontal_cover of the
		// BaseVideo stored under the same video id (which may be absent), and finally the
		// chapter's plain cover.
		if (!TextUtils.isEmpty(vo.horizontal_cover)) {
			MyGlide.GlideImage(activity, vo.horizontal_cover,
					holder.itemPlayerRecordImg);
		} else if (baseVideo != null && !TextUtils.isEmpty(baseVideo.horizontal_cover)) {
			MyGlide.GlideImage(activity, baseVideo.horizontal_cover, holder.itemPlayerRecordImg);
		} else {
			MyGlide.GlideImage(activity, vo.cover, holder.itemPlayerRecordImg);
		}


		holder.itemPlayerRecordTitle.setText(vo.getTitle());

		// Progress of 100 or more forces the completed status in memory before the switch,
		// whatever status was stored.
		if (vo.down_progress >= 100) {
			vo.downStatus = 4;
		}
		// 1、2：等待中，3：已暂停，4：已完成
		switch (vo.downStatus) {
			case 1:
			case 2:
				holder.item_player_record_title2.setVisibility(View.VISIBLE);
				holder.item_player_record_title2.setText(LanguageUtil.getString(activity, R.string.video_dowwaiting));
				break;
			case 3:
				holder.item_player_record_title2.setVisibility(View.VISIBLE);
				holder.item_player_record_title2.setText(LanguageUtil.getString(activity, R.string.video_down_yizanting));
				break;
			case 4:
				holder.downVideoProgress.setVisibility(View.GONE);
				holder.item_player_record_title2.setVisibility(View.INVISIBLE);
				// INVISIBLE rather than GONE keeps the status line's space in the layout.
				holder.item_player_record_title2.setText(NetSpeedUtils.getInstance().displayFileSize(vo.down_total));
				holder.item_player_record_title3.setText(LanguageUtil.getString(activity, R.string.video_down_yixiazai));
				break;
		}

		// Runs last, so its visibility and text choices override those made by the switch above.
		upDataProcess(holder, vo);
	}

	/**
	 * For completed chapters (status 4), hides the progress bar, forces progress to 100 and
	 * resolves the file size, marking the download failed if no size is found. For any other
	 * status, shows the percent text and bar, then a paused, speed or waiting message.
	 */
	public void upDataProcess(ViewHolder holder, VideoChapter chapter) {
		if (chapter.downStatus == 4) {
			holder.item_player_record_title3.setVisibility(View.GONE);
			chapter.down_progress = 100;
			holder.downVideoProgress.setVisibility(View.GONE);
			//更新总大小信息
			if (chapter.down_total == 0) {
				if (chapter.resource_local != null) {
					// File.length() returns 0 for a missing file, which leads to the failure path.
					// The long value is narrowed to int.
					chapter.down_total = (int) new File(chapter.resource_local).length();
					if (chapter.down_total != 0) {
						ObjectBoxUtils.addData(chapter, VideoChapter.class);
						holder.item_player_record_title2.setText(NetSpeedUtils.getInstance().displayFileSize(chapter.down_total));
						holder.item_player_record_title2.setVisibility(View.INVISIBLE);
						holder.item_player_record_title3.setText(LanguageUtil.getString(activity, R.string.video_down_yixiazai));
						return;
					}
				}
				//定义为下载失败
				holder.item_player_record_title3.setVisibility(View.VISIBLE);
				// Status 5 marks the failure, and the task id is reset to 0. The chapter is saved
				// in this state so the change persists beyond this row.
				chapter.downStatus = 5;
				chapter.mTaskId = 0;
				if (chapter.resource_local != null) {
					FileManager.deleteFile(chapter.resource_local);
					chapter.resource_url = null;
				}
				ObjectBoxUtils.addData(chapter, VideoChapter.class);
				holder.item_player_record_title2.setVisibility(View.VISIBLE);
				holder.item_player_record_title2.setText("重试");
				holder.item_player_record_title3.setText(LanguageUtil.getString(activity, R.string.video_down_failed2));
			} else {
				// The total is already known, so the chapter is saved and its size shown like a
				// finished download.
				ObjectBoxUtils.addData(chapter, VideoChapter.class);
				holder.item_player_record_title2.setText(NetSpeedUtils.getInstance().displayFileSize(chapter.down_total));
				holder.item_player_record_title2.setVisibility(View.INVISIBLE);
				holder.item_player_record_title3.setText(LanguageUtil.getString(activity, R.string.video_down_yixiazai));
			}
		} else {
			// These views may have been hidden when this recycled holder last showed a completed
			// chapter, so they are shown again.
			if (holder.item_player_record_title3.getVisibility() == View.GONE) {
				holder.item_player_record_title3.setVisibility(View.VISIBLE);
			}
			if (holder.downVideoProgress.getVisibility() == View.GONE) {
				holder.downVideoProgress.setVisibility(View.VISIBLE);
			}
			// For example, at 42% progress this shows the downloaded label followed by " 42%".
			holder.item_player_record_title3.setText(LanguageUtil.getString(activity, R.string.video_down_yixiazai) + " " + chapter.down_progress + "%");
			holder.downVideoProgress.setProgress(chapter.down_progress);
			// Status 3 means paused, which shows the pause overlay and icon together with the
			// paused text.
			if (chapter.downStatus == 3) {
				holder.item_player_record_pause.setVisibility(View.VISIBLE);
				holder.item_player_record_pause_img.setVisibility(View.VISIBLE);
				holder.item_player_record_title2.setVisibility(View.VISIBLE);
				holder.item_player_record_title2.setText(LanguageUtil.getString(activity, R.string.video_down_yizanting));
			} else {
				// The overlay and icon are hidden together, keyed on the overlay's visibility.
				if (holder.item_player_record_pause.getVisibility() == View.VISIBLE) {
					holder.item_player_record_pause.setVisibility(View.GONE);
					holder.item_player_record_pause_img.setVisibility(View.GONE);
				}

				// A known speed string takes precedence. Without one, status 6 shows the
				// task-fetching text and any other status shows the waiting text.
				if (chapter.downSpeed != null) {
					holder.item_player_record_title2.setVisibility(View.VISIBLE);
					holder.item_player_record_title2.setText(chapter.downSpeed);
				} else {
					if (chapter.downStatus != 6) {
						holder.item_player_record_title2.setVisibility(View.VISIBLE);
						holder.item_player_record_title2.setText(LanguageUtil.getString(activity, R.string.video_dowwaiting));
					} else {
						holder.item_player_record_title2.setVisibility(View.VISIBLE);
						holder.item_player_record_title2.setText(LanguageUtil.getString(activity, R.string.video_dowwaiting_getTask));
					}
				}
			}
		}
	}

	/**
	 * Public so callers holding entries from integerViewHolderMap can pass them to either
	 * upDataProcess overload.
	 */
	public class ViewHolder extends BaseRecViewHolder {
		@BindView(R.id.item_player_record_img)
		public ImageView itemPlayerRecordImg;
		@BindView(R.id.item_player_record_img_layout)
		public View item_player_record_img_layout;
		@BindView(R.id.item_player_record_title)
		public TextView itemPlayerRecordTitle;
		@BindView(R.id.item_player_record_title2)
		public TextView item_player_record_title2;
		@BindView(R.id.item_player_record_title3)
		public TextView item_player_record_title3;
		@BindView(R.id.item_player_record_img_vip)
		public TextView item_player_record_img_vip;
		@BindView(R.id.down_video_progress)
		public ProgressBar downVideoProgress;
		@BindView(R.id.item_player_record_pause_img)
		public View item_player_record_pause_img;
		@BindView(R.id.item_player_record_pause)
		public View item_player_record_pause;
		@BindView(R.id.item_bianji_checkBox)
		public CheckBox itemBianjiCheckBox;

		ViewHolder(View view) {
			super(view);
		}
	}
}
