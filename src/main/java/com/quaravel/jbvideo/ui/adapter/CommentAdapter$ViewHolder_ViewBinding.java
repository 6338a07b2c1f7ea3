/*
 * Binds the twelve views of a CommentAdapter.ViewHolder from a comment row. These are the avatar,
 * content, reply, nickname, time and VIP badge, then the bottom bar with its button and no-result
 * image, and finally the whole comment block, the divider line and the time row. unbind reverses
 * this by dropping the holder reference and nulling every field, and it may run only once.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {

  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks its type; a missing or mismatched view throws
    // IllegalStateException with the quoted field description.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_Book_info_content_comment_item_avatar, "field 'imageView'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.activity_Book_info_content_comment_item_content, "field 'content'", TextView.class);
    target.replay = Utils.findRequiredViewAsType(source, R.id.activity_Book_info_content_comment_item_reply_info, "field 'replay'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.activity_Book_info_content_comment_item_nickname, "field 'nickname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.activity_Book_info_content_comment_item_time, "field 'time'", TextView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.activity_Book_info_content_comment_item_isvip, "field 'isVip'", ImageView.class);
    target.comment_bottom_layout = Utils.findRequiredViewAsType(source, R.id.comment_bottom_layout, "field 'comment_bottom_layout'", LinearLayout.class);
    target.item_comment_all = Utils.findRequiredViewAsType(source, R.id.item_comment_all, "field 'item_comment_all'", TextView.class);
    target.noResultImage = Utils.findRequiredViewAsType(source, R.id.comment_bottom_noResult, "field 'noResultImage'", ImageView.class);
    // These two fields are declared as plain View, so findRequiredView only requires the id to be
    // present and does no type check.
    target.activity_Book_info_content_comment_layout = Utils.findRequiredView(source, R.id.activity_Book_info_content_comment_layout, "field 'activity_Book_info_content_comment_layout'");
    target.comment_bottom_line = Utils.findRequiredView(source, R.id.comment_bottom_line, "field 'comment_bottom_line'");
    target.comment_bottom__time_layout = Utils.findRequiredViewAsType(source, R.id.comment_bottom__time_layout, "field 'comment_bottom__time_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields are nulled, so a repeated
    // unbind finds null and throws instead of silently running again.
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.content = null;
    target.replay = null;
    target.nickname = null;
    target.time = null;
    target.isVip = null;
    target.comment_bottom_layout = null;
    target.item_comment_all = null;
    target.noResultImage = null;
    target.activity_Book_info_content_comment_layout = null;
    target.comment_bottom_line = null;
    target.comment_bottom__time_layout = null;
  }
}
