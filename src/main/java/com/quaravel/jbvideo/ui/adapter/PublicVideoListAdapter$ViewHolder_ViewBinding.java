/*
 * Connects the row views of a PublicVideoListAdapter.ViewHolder to its fields. The constructor
 * looks up each of the fourteen ids in the row view and stores the result in the matching holder
 * field, and unbind later clears those same fields. The constructor must run first, and a second
 * unbind call fails.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class PublicVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PublicVideoListAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call throws IllegalStateException when the id is missing from
   * source or the view has another type. Because of that, every row layout handed to this holder
   * needs all fourteen ids. The quoted string only names the field in that error message.
   */
  @UiThread
  public PublicVideoListAdapter$ViewHolder_ViewBinding(PublicVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemPublicvideolistadapterImg = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_img, "field 'itemPublicvideolistadapterImg'", ImageView.class);
    target.itemPublicvideolistadapterVip = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_vip, "field 'itemPublicvideolistadapterVip'", TextView.class);
    target.itemPublicvideolistadapterScore = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_score, "field 'itemPublicvideolistadapterScore'", TextView.class);
    target.itemPublicvideolistadapterShadowLayout = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_ShadowLayout, "field 'itemPublicvideolistadapterShadowLayout'", FrameLayout.class);
    target.itemPublicvideolistadapterName = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_name, "field 'itemPublicvideolistadapterName'", TextView.class);
    target.item_publicvideolistadapter_layout = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_layout, "field 'item_publicvideolistadapter_layout'", LinearLayout.class);
    target.item_video_list_bottom = Utils.findRequiredViewAsType(source, R.id.item_video_list_bottom, "field 'item_video_list_bottom'", FrameLayout.class);
    target.itemPublicVideoListAdapterAuthor = Utils.findRequiredViewAsType(source, R.id.item_public_video_list_adapter_author, "field 'itemPublicVideoListAdapterAuthor'", TextView.class);
    target.itemPublicVideoListAdapterActors = Utils.findRequiredViewAsType(source, R.id.item_public_video_list_adapter_actors, "field 'itemPublicVideoListAdapterActors'", TextView.class);
    target.itemPublicVideoListAdapterArea = Utils.findRequiredViewAsType(source, R.id.item_public_video_list_adapter_area, "field 'itemPublicVideoListAdapterArea'", TextView.class);
    target.item_publicvideolistadapter_rank = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_rank, "field 'item_publicvideolistadapter_rank'", TextView.class);
    // These two fields are typed as plain View, so only the presence of the id is checked, not the
    // widget class.
    target.view_03 = Utils.findRequiredView(source, R.id.view_03, "field 'view_03'");
    target.item_publicvideolistadapter_video = Utils.findRequiredView(source, R.id.item_publicvideolistadapter_video, "field 'item_publicvideolistadapter_video'");
    target.item_publicvideolistadapter_watchnum = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_watchnum, "field 'item_publicvideolistadapter_watchnum'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublicVideoListAdapter.ViewHolder target = this.target;
    // A second call, or a call after clearing, throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on every later call.
    this.target = null;

    // Dropping each view reference means a holder kept after unbinding no longer holds on to the
    // row's views.
    target.itemPublicvideolistadapterImg = null;
    target.itemPublicvideolistadapterVip = null;
    target.itemPublicvideolistadapterScore = null;
    target.itemPublicvideolistadapterShadowLayout = null;
    target.itemPublicvideolistadapterName = null;
    target.item_publicvideolistadapter_layout = null;
    target.item_video_list_bottom = null;
    target.itemPublicVideoListAdapterAuthor = null;
    target.itemPublicVideoListAdapterActors = null;
    target.itemPublicVideoListAdapterArea = null;
    target.item_publicvideolistadapter_rank = null;
    target.view_03 = null;
    target.item_publicvideolistadapter_video = null;
    target.item_publicvideolistadapter_watchnum = null;
  }
}
