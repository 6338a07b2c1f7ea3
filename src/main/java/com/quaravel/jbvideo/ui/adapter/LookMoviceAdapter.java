/*
 * Shows videos in a RecyclerView as wide cards with a score, title, subtitle and horizontal cover.
 * Tapping a card opens VideoInfoLookActivity with that video. onBindViewHolder always loads the
 * still cover. Only on a Wi-Fi connection with a GIF URL present does it reveal a second image
 * view and load the animated cover into it with Glide. Views come from item_look_movice through
 * ButterKnife in the holder constructor.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.utils.NetworkUtils;

import java.util.List;

public class LookMoviceAdapter extends RecyclerView.Adapter<LookMoviceAdapter.ViewHolder> {

    public Activity activity;
    public List<BaseVideo> list;

    public LookMoviceAdapter(Activity activity, List<BaseVideo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LookMoviceAdapter.ViewHolder holder, int position) {
        final BaseVideo video = list.get(position);
        holder.item_movice_tv_score.setText(video.getScore());
        holder.item_movice_tv_title.setText(video.getVideo_name());
        holder.item_movice_tv_subtitle.setText(video.sub_title);
        // Reset on every bind because holders are recycled. The GIF layer starts hidden and the
        // still cover visible, so a row never keeps a previous video's animation.
        holder.item_movice_iv_bg_gif.setVisibility(View.GONE);
        holder.item_movice_iv_bg.setVisibility(View.VISIBLE);


        // The still cover loads even when a GIF follows, so the card shows an image while the GIF
        // fetches or when it is skipped.
        MyGlide.GlideImage(activity, video.horizontal_cover, holder.item_movice_iv_bg);

        // Both checks must pass. On mobile data or with no network only the still cover is used,
        // and no GIF is requested.
        if (NetworkUtils.isNetworkAvailable(activity) && NetworkUtils.isWifi(activity)) { //wifi下
            if (!TextUtils.isEmpty(video.horizontal_gif_cover)) {  //加载gif动态图
                MyToash.Log("LookMoviceFragment","horizontal_gif_cover--:"+video.horizontal_gif_cover);
                holder.item_movice_iv_bg_gif.setVisibility(View.VISIBLE);
                // The GIF is decoded at 188 by 100 dp converted to pixels and shows the default
                // comic icon until it loads. It is cached on disk in both source and resized form.
                Glide.with(activity)
                        .asGif()
                        .placeholder(R.mipmap.icon_comic_def)
                        .load(video.horizontal_gif_cover)
                        .override(ImageUtil.dp2px(activity, 188), ImageUtil.dp2px(activity, 100))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.item_movice_iv_bg_gif);
            }
        }

        // A new listener is set on every bind, so a click always opens the video now bound at this
        // position.
        holder.item_movice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, VideoInfoLookActivity.class);
                intent.putExtra("baseVideo", video);
                activity.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_look_movice, viewGroup, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_movice_iv_bg)
        ImageView item_movice_iv_bg;
        @BindView(R.id.item_movice_iv_bg_gif)
        ImageView item_movice_iv_bg_gif;

        @BindView(R.id.item_movice_tv_score)
        TextView item_movice_tv_score;
        @BindView(R.id.item_movice_tv_subtitle)
        TextView item_movice_tv_subtitle;
        @BindView(R.id.item_movice_tv_title)
        TextView item_movice_tv_title;

        @BindView(R.id.item_movice_layout)
        RelativeLayout item_movice_layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView immediately, so they are ready
            // before the first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
