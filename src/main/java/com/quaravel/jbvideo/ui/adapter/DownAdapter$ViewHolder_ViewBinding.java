package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

/**
 * Binds the fields of DownAdapter.ViewHolder to views inside its item view and clears them again
 * on unbind.
 */
public class DownAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownAdapter.ViewHolder target;

  @UiThread
  public DownAdapter$ViewHolder_ViewBinding(DownAdapter.ViewHolder target, View source) {
    this.target = target;

    // Typed lookups throw when the id is missing or the view is not of the given class, so the
    // layout and the field types must agree.
    target.itemBianjiCheckBox = Utils.findRequiredViewAsType(source, R.id.item_bianji_checkBox, "field 'itemBianjiCheckBox'", CheckBox.class);
    target.itemPlayerRecordImg = Utils.findRequiredViewAsType(source, R.id.item_player_record_img, "field 'itemPlayerRecordImg'", ImageView.class);
    // The pause views and the cover container are looked up as plain View because only their
    // visibility or layout params are changed. A missing id still throws.
    target.item_player_record_pause_img = Utils.findRequiredView(source, R.id.item_player_record_pause_img, "field 'item_player_record_pause_img'");
    target.item_player_record_pause = Utils.findRequiredView(source, R.id.item_player_record_pause, "field 'item_player_record_pause'");
    target.itemPlayerRecordTitle = Utils.findRequiredViewAsType(source, R.id.item_player_record_title, "field 'itemPlayerRecordTitle'", TextView.class);
    target.downVideoProgress = Utils.findRequiredViewAsType(source, R.id.down_video_progress, "field 'downVideoProgress'", ProgressBar.class);
    target.item_player_record_title2 = Utils.findRequiredViewAsType(source, R.id.item_player_record_title2, "field 'item_player_record_title2'", TextView.class);
    target.item_player_record_title3 = Utils.findRequiredViewAsType(source, R.id.item_player_record_title3, "field 'item_player_record_title3'", TextView.class);
    target.item_player_record_img_layout = Utils.findRequiredView(source, R.id.item_player_record_img_layout, "field 'item_player_record_img_layout'");
    target.item_player_record_img_vip = Utils.findRequiredViewAsType(source, R.id.item_player_record_img_vip, "field 'item_player_record_img_vip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so only the first unbind succeeds and later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping the row's views alive after unbind.
    target.itemBianjiCheckBox = null;
    target.itemPlayerRecordImg = null;
    target.item_player_record_pause_img = null;
    target.item_player_record_pause = null;
    target.itemPlayerRecordTitle = null;
    target.downVideoProgress = null;
    target.item_player_record_title2 = null;
    target.item_player_record_title3 = null;
    target.item_player_record_img_layout = null;
    target.item_player_record_img_vip = null;
  }
}
