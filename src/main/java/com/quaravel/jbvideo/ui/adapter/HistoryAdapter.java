/*
 * Lists watched videos in a RecyclerView, with a date header above the first row of each date and
 * an edit mode for picking rows to delete. onHolder fills each recycled row. It uses headerDates
 * to decide which row shows its date and checkedBookList to restore checkbox state. A row click
 * either toggles the selection or opens VideoInfoLookActivity. setDelStatus, selectAll and
 * refreshBtn keep the host's select-all and delete labels in step with the selection, and the host
 * must set total_count, which refreshBtn compares with the selection size.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseRecAdapter<BaseVideo, HistoryAdapter.VideoHistoryDateHolder> {

    public List<BaseVideo> list;
    public Activity activity;
    /**
     * Videos picked for deletion. Membership is tested with contains and remove, so it relies on
     * BaseVideo equality.
     */
    public List<BaseVideo> checkedBookList;
    public TextView allText, delText;
    /**
     * True when every item counts as selected. selectAll flips it and refreshBtn(true) recomputes
     * it.
     */
    public boolean AllChoose;
    public boolean mIsDeletable;
    /**
     * Total number of history items, set by the caller. refreshBtn compares the selection size
     * with it and shows it as the delete count when all are chosen.
     */
    public int total_count;
    /**
     * Dates whose header has already been shown since the last NotifyDataSetChanged.
     */
    public List<String> headerDates;


    public HistoryAdapter(List<BaseVideo> list, Activity activity, TextView allText, TextView delText) {
        super(list, activity);
        this.list = list;
        this.activity = activity;
        this.checkedBookList = new ArrayList<>();
        this.allText = allText;
        this.delText = delText;
        headerDates = new ArrayList<>();

    }

    /**
     * Clears the header record before rebinding, so each header is decided afresh by the first
     * bound row of its date.
     */
    public void NotifyDataSetChanged() {
        headerDates.clear();
        notifyDataSetChanged();
    }


    /**
     * With isChoose true, AllChoose is recomputed. For example, with total_count 5, picking the
     * fifth row makes size 5 and turns it true, and unpicking one turns it false. With isChoose
     * false, the value set by selectAll is kept.
     */
    public void refreshBtn(boolean isChoose) {
        int size = checkedBookList.size();
        if (isChoose) {
            if (size == total_count) {
                AllChoose = true;
            } else {
                AllChoose = false;
            }
        }
        //全选
        if (AllChoose) {
            allText.setText(LanguageUtil.getString(activity, R.string.cencle_select_all));
        } else {
            allText.setText(LanguageUtil.getString(activity, R.string.select_all));
        }
        //删除
        if (size == 0) {
            delText.setClickable(false);
            delText.setTextColor(Color.GRAY);
            delText.setText(LanguageUtil.getString(activity, R.string.ReadHistoryFragment_shangchu));

        } else {
            delText.setClickable(true);
            // When all are chosen, the formatted delete label receives total_count rather than the
            // current selection size.
            int del_size;
            if (AllChoose)
                del_size = total_count;
            else
                del_size = size;
            delText.setText(String.format(LanguageUtil.getString(activity, R.string.noverfragment_shanchushuji2), del_size));
            delText.setTextColor(Color.RED);
        }
    }


    /**
     * Does nothing outside edit mode. Each call toggles between selecting every loaded item and
     * selecting none, rebinds the rows so the checkboxes follow, then relabels the buttons without
     * recomputing AllChoose.
     */
    public void selectAll() {
        if (mIsDeletable) {
            AllChoose = !AllChoose;
            checkedBookList.clear();
            if (AllChoose) {
                checkedBookList.addAll(list);
            }
            notifyDataSetChanged();
            refreshBtn(false);
        }

    }

    /**
     * Entering or leaving edit mode always starts from an empty selection, and the full rebind
     * shows or hides every row's checkbox. In edit mode the delete label stays unclickable and
     * grey until a row is picked.
     */
    public void setDelStatus(boolean isDeletable) {
        checkedBookList.clear();
        AllChoose = false;
        mIsDeletable = isDeletable;
        NotifyDataSetChanged();
        if (mIsDeletable) {
            delText.setClickable(false);
            delText.setTextColor(Color.GRAY);
            allText.setText(LanguageUtil.getString(activity, R.string.select_all));
            delText.setText(LanguageUtil.getString(activity, R.string.ReadHistoryFragment_shangchu));
        }
    }

    @Override
    public VideoHistoryDateHolder onCreateHolder() {
        return new VideoHistoryDateHolder(getViewByRes(R.layout.item_player_record));
    }

    @Override
    public void onHolder(final VideoHistoryDateHolder holder, final BaseVideo video, int position) {
        try {
            holder.view_03.setVisibility(View.GONE);
            // The cover size comes from imageWidth and imageHeight of the base adapter and is
            // reapplied on every bind.
            ViewGroup.LayoutParams cover_layot = holder.itemPlayerRecordImg.getLayoutParams();
            cover_layot.height = imageHeight;
            cover_layot.width = imageWidth;
            holder.itemPlayerRecordImg.setLayoutParams(cover_layot);

            // The first row bound for a date shows the header, records the date and is marked with
            // is_data, so it keeps the header when rebound. Later rows with that date hide it. For
            // rows A and B dated d1 and C dated d2, bound in that order, A and C show headers and
            // B does not.
            if (headerDates.contains(video.data)) {
                if(!video.is_data){
                    holder.item_player_record_time_tv.setVisibility(View.GONE);
                }else {
                    holder.item_player_record_time_tv.setVisibility(View.VISIBLE);
                    holder.item_player_record_time_tv.setText(video.data);
                }
            } else {
                holder.item_player_record_time_tv.setVisibility(View.VISIBLE);
                holder.item_player_record_time_tv.setText(video.data);
                headerDates.add(video.data);
                video.is_data=true;
            }

            ViewGroup.LayoutParams bottom_layout = holder.item_video_list_bottom.getLayoutParams();
            bottom_layout.width = imageWidth;
            // The bottom bar matches the cover width and is fixed at 20 dp tall, converted to
            // pixels.
            bottom_layout.height = ImageUtil.dp2px(activity, 20);
            holder.item_video_list_bottom.setLayoutParams(bottom_layout);

            // No image load is started when the cover URL is empty.
            if (!TextUtils.isEmpty(video.getCover())) {
                MyGlide.GlideImageNoSize(activity, video.getCover(), holder.itemPlayerRecordImg);
            }
            holder.itemPlayerRecordTitle.setText(video.getTitle());
            holder.itemPlayerRecordTime.setText(video.watch_time);
            holder.item_history_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap toggles the row in checkedBookList and sets its checkbox
                    // to match, then refreshBtn(true) recomputes the select-all state.
                    if (mIsDeletable) {
                        if (!checkedBookList.contains(video)) {
                            checkedBookList.add(video);
                            holder.item_bianji_checkBox.setChecked(true);
                        } else {
                            checkedBookList.remove(video);
                            holder.item_bianji_checkBox.setChecked(false);
                        }
                        refreshBtn(true);
                    } else {
                        // Outside edit mode the tapped video is passed to the detail screen under
                        // the key baseVideo.
                        Intent intent = new Intent(HistoryAdapter.this.activity, VideoInfoLookActivity.class);
                        intent.putExtra("baseVideo", video);
                        HistoryAdapter.this.activity.startActivity(intent);
                    }
                }
            });
            // Checkbox state is set on every bind, because holders are recycled and would
            // otherwise keep another row's tick.
            if (mIsDeletable) {
                holder.item_bianji_checkBox.setVisibility(View.VISIBLE);
                if (checkedBookList.contains(video)) {
                    holder.item_bianji_checkBox.setChecked(true);
                } else {
                    holder.item_bianji_checkBox.setChecked(false);
                }
            } else {
                holder.item_bianji_checkBox.setChecked(false);
                holder.item_bianji_checkBox.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Row views for item_player_record, matched by id to the layout by
     * HistoryAdapter$VideoHistoryDateHolder_ViewBinding.
     */
    class VideoHistoryDateHolder extends BaseRecViewHolder {
        @BindView(R.id.item_player_record_time_tv)
        TextView item_player_record_time_tv;
        @BindView(R.id.item_player_record_img)
        ImageView itemPlayerRecordImg;
        @BindView(R.id.item_player_record_title)
        TextView itemPlayerRecordTitle;
        @BindView(R.id.item_player_record_time)
        TextView itemPlayerRecordTime;
        @BindView(R.id.item_player_record_flag)
        TextView item_player_record_flag;
        @BindView(R.id.item_bianji_checkBox)
        CheckBox item_bianji_checkBox;
        @BindView(R.id.item_history_layout)
        View item_history_layout;
        @BindView(R.id.item_video_list_bottom)
        FrameLayout item_video_list_bottom;
        @BindView(R.id.view_03)
        View view_03;

        VideoHistoryDateHolder(View itemView) {
            super(itemView);
        }
    }

}
