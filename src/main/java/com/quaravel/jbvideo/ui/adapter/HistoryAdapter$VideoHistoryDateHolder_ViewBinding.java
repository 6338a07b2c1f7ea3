/*
 * Looks up each view of a history row by id in the source view and stores it in the matching field
 * of a HistoryAdapter.VideoHistoryDateHolder; unbind then clears those fields again. The
 * constructor fills the holder. unbind may run only once, because it nulls the target reference
 * and a second call finds it null and throws.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class HistoryAdapter$VideoHistoryDateHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and nulled by unbind, which is how a
   * repeated unbind is detected.
   */
  private HistoryAdapter.VideoHistoryDateHolder target;

  @UiThread
  public HistoryAdapter$VideoHistoryDateHolder_ViewBinding(HistoryAdapter.VideoHistoryDateHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's Utils, which throws an exception quoting the field
    // description if the id is missing from the source view or the view has the wrong type. The
    // layout must therefore contain all nine ids.
    target.item_video_list_bottom = Utils.findRequiredViewAsType(source, R.id.item_video_list_bottom, "field 'item_video_list_bottom'", FrameLayout.class);
    target.item_bianji_checkBox = Utils.findRequiredViewAsType(source, R.id.item_bianji_checkBox, "field 'item_bianji_checkBox'", CheckBox.class);
    target.itemPlayerRecordImg = Utils.findRequiredViewAsType(source, R.id.item_player_record_img, "field 'itemPlayerRecordImg'", ImageView.class);
    target.itemPlayerRecordTitle = Utils.findRequiredViewAsType(source, R.id.item_player_record_title, "field 'itemPlayerRecordTitle'", TextView.class);
    target.itemPlayerRecordTime = Utils.findRequiredViewAsType(source, R.id.item_player_record_time, "field 'itemPlayerRecordTime'", TextView.class);
    target.item_player_record_flag = Utils.findRequiredViewAsType(source, R.id.item_player_record_flag, "field 'item_player_record_flag'", TextView.class);
    // These two are plain View lookups with no cast, because the holder declares these fields as
    // View.
    target.item_history_layout = Utils.findRequiredView(source, R.id.item_history_layout, "field 'item_history_layout'");
    target.item_player_record_time_tv = Utils.findRequiredViewAsType(source, R.id.item_player_record_time_tv, "field 'item_player_record_time_tv'", TextView.class);
    target.view_03 = Utils.findRequiredView(source, R.id.view_03, "field 'view_03'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.VideoHistoryDateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views once unbinding is done.
    target.item_video_list_bottom = null;
    target.item_bianji_checkBox = null;
    target.itemPlayerRecordImg = null;
    target.itemPlayerRecordTitle = null;
    target.itemPlayerRecordTime = null;
    target.item_player_record_flag = null;
    target.item_history_layout = null;
    target.item_player_record_time_tv = null;
    target.view_03 = null;
  }
}
