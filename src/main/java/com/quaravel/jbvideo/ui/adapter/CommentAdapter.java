/*
 * Renders Comment items in a RecyclerView using item_comment rows. A comment with a non-null
 * comment_id shows the avatar, nickname, content, an optional reply and the time. One with a null
 * comment_id is a placeholder that hides all of that and shows only a centered "no comments"
 * button. In displayMode 2 the time row is hidden and the last real comment also carries a rounded
 * button with the total count; other modes show the time row and no button. Holders are recycled
 * between these kinds, so each branch sets the visibility of the views it depends on.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.Comment;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentAdapter extends BaseRecAdapter<Comment, CommentAdapter.ViewHolder> {
    /**
     * Stays 1 unless the five-argument constructor sets it; only the value 2 changes what onHolder
     * does.
     */
    int displayMode = 1; // 2：最后条目显示评论总数
    /**
     * The count shown on the mode-2 button, passed in separately from the list; values of 1000 or
     * more are displayed as 999+.
     */
    public int totalComment;

    public CommentAdapter(Activity activity, List<Comment> list, SCOnItemClickListener listener, int displayMode, int totalcomment) {
        super(list, activity, listener);
        this.displayMode = displayMode;
        this.totalComment = totalcomment;
    }

    /**
     * Leaves displayMode at 1 and totalComment at 0, so rows get the time row and no count button.
     */
    public CommentAdapter(Activity activity, List<Comment> list, SCOnItemClickListener listener) {
        super(list, activity, listener);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_comment));
    }

    @Override
    public void onHolder(ViewHolder viewHolder, Comment moel, final int position) {
        if (moel.comment_id != null) {
            viewHolder.comment_bottom_line.setVisibility(View.VISIBLE);
            // The divider is hidden only at NoLinePosition from the base adapter; the mode-2 last
            // item hides it again further down in any case.
            viewHolder.comment_bottom_line.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);//NoLinePosition 条目不需要下划线
            viewHolder.activity_Book_info_content_comment_layout.setVisibility(View.VISIBLE);
            // The cast requires the content view to sit inside a LinearLayout. The 8dp top margin
            // is reapplied on each bind so a recycled holder keeps the same spacing.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.content.getLayoutParams();
            params.topMargin = ImageUtil.dp2px(activity, 8);
            viewHolder.content.setLayoutParams(params);

            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(moel.time_flag);
            viewHolder.content.setVisibility(View.VISIBLE);
            MyGlide.GlideCicleHead(activity, moel.getAvatar(), viewHolder.imageView);
            viewHolder.content.setText(moel.getContent());
            // The reply is shown only when it is non-null and non-empty; otherwise the view is
            // hidden, so a recycled holder drops an earlier reply.
            if (moel.reply_info == null || moel.reply_info.isEmpty()) {
                viewHolder.replay.setVisibility(View.GONE);
            } else {
                viewHolder.replay.setVisibility(View.VISIBLE);
                viewHolder.replay.setText(moel.reply_info);
            }
            viewHolder.nickname.setText(moel.getNickname());

            if (displayMode == 2) {
                viewHolder.comment_bottom__time_layout.setVisibility(View.GONE);

                // Only the item at list.size() - 1 gets the button. For example, with three
                // comments position 2 shows it, while positions 0 and 1 take the else branch and
                // hide it.
                if (position == list.size() - 1) {
                    viewHolder.comment_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolder.noResultImage.setVisibility(View.GONE);//最后条目不需要无图片资源图片
                    viewHolder.comment_bottom_line.setVisibility(View.GONE);//最后条目不需要下划线
                    viewHolder.item_comment_all.setVisibility(View.VISIBLE);
                    viewHolder.item_comment_all.setBackground(MyShape.setMyshapeStroke2(activity, 20, 2, ContextCompat.getColor(activity, R.color.maincolor), 0));
                    // The count is capped for display: a totalComment of 42 is passed as 42, while
                    // 1000 or 1500 is passed as the string 999+ into the video_lookpinglun format.
                    viewHolder.item_comment_all.setText(String.format(LanguageUtil.getString(activity, R.string.video_lookpinglun), totalComment >= 1000 ? "999+" : totalComment));
                    ViewGroup.LayoutParams params2 = viewHolder.comment_bottom_layout.getLayoutParams();
                    params2.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                    // Here the bar's own gravity centers the button inside the full-width bar,
                    // whereas the placeholder branch sets the bar's layout gravity in its parent
                    // instead.
                    viewHolder.comment_bottom_layout.setGravity(Gravity.CENTER_HORIZONTAL);
                    viewHolder.comment_bottom_layout.setLayoutParams(params2);
                } else {
                    // Items other than the last hide the button explicitly, because a recycled
                    // holder may have been the last item before.
                    viewHolder.comment_bottom_layout.setVisibility(View.GONE);
                    viewHolder.item_comment_all.setVisibility(View.GONE);
                }
            } else {
                // The time row shows again on a holder that showed the no-comments prompt.
                viewHolder.comment_bottom__time_layout.setVisibility(View.VISIBLE);
                viewHolder.comment_bottom_layout.setVisibility(View.GONE);
                viewHolder.item_comment_all.setVisibility(View.GONE);
            }
        } else {
            //无评论时只显示提示
            viewHolder.comment_bottom_layout.setVisibility(View.VISIBLE);
            // Every comment part, including the divider and time row, is hidden so that a holder
            // recycled from a real comment shows only the prompt.
            viewHolder.activity_Book_info_content_comment_layout.setVisibility(View.GONE);
            viewHolder.replay.setVisibility(View.GONE);
            viewHolder.comment_bottom__time_layout.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.GONE);
            viewHolder.comment_bottom_line.setVisibility(View.GONE);
            viewHolder.noResultImage.setVisibility(View.GONE);

            // This cast requires comment_bottom_layout's parent to be a LinearLayout; CENTER here
            // positions the full-width bar within that parent.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewHolder.comment_bottom_layout.getLayoutParams();
            params2.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
            params2.gravity = Gravity.CENTER;
            viewHolder.comment_bottom_layout.setLayoutParams(params2);
            viewHolder.item_comment_all.setVisibility(View.VISIBLE);
            viewHolder.item_comment_all.setBackground(MyShape.setMyshapeStroke2(activity, 20, 2, ContextCompat.getColor(activity, R.color.maincolor), 0));
            // No count is formatted here; video_lookpinglun_no supplies the whole prompt text.
            viewHolder.item_comment_all.setText(LanguageUtil.getString(activity, R.string.video_lookpinglun_no));
        }
    }

    /**
     * Holds the twelve views used by onHolder. Unlike the other holders in this package, its
     * constructor calls only super and not ButterKnife.bind.
     */
    class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.activity_Book_info_content_comment_item_avatar)
        ImageView imageView;
        @BindView(R.id.activity_Book_info_content_comment_item_content)
        TextView content;
        @BindView(R.id.activity_Book_info_content_comment_item_reply_info)
        TextView replay;
        @BindView(R.id.activity_Book_info_content_comment_item_nickname)
        TextView nickname;
        @BindView(R.id.activity_Book_info_content_comment_item_time)
        TextView time;
        @BindView(R.id.activity_Book_info_content_comment_item_isvip)
        ImageView isVip;
        @BindView(R.id.comment_bottom_layout)
        LinearLayout comment_bottom_layout;
        @BindView(R.id.item_comment_all)
        TextView item_comment_all;
        @BindView(R.id.comment_bottom_noResult)
        ImageView noResultImage;
        @BindView(R.id.activity_Book_info_content_comment_layout)
        View activity_Book_info_content_comment_layout;
        @BindView(R.id.comment_bottom_line)
        View comment_bottom_line;
        @BindView(R.id.comment_bottom__time_layout)
        RelativeLayout comment_bottom__time_layout;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
