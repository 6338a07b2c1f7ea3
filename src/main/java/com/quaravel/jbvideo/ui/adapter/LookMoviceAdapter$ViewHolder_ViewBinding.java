/*
 * Connects a LookMoviceAdapter.ViewHolder to its row layout. The constructor finds six views by id
 * and stores them in the holder's fields, and unbind nulls those fields. Every id must be present
 * with the declared type, and unbind may be called only once after construction.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class LookMoviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LookMoviceAdapter.ViewHolder target;

  @UiThread
  public LookMoviceAdapter$ViewHolder_ViewBinding(LookMoviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Two image views share the cover spot: the still cover and a GIF layer that the adapter
    // reveals only when it loads an animation.
    target.item_movice_iv_bg = Utils.findRequiredViewAsType(source, R.id.item_movice_iv_bg, "field 'item_movice_iv_bg'", ImageView.class);
    target.item_movice_iv_bg_gif = Utils.findRequiredViewAsType(source, R.id.item_movice_iv_bg_gif, "field 'item_movice_iv_bg_gif'", ImageView.class);
    target.item_movice_tv_score = Utils.findRequiredViewAsType(source, R.id.item_movice_tv_score, "field 'item_movice_tv_score'", TextView.class);
    target.item_movice_tv_subtitle = Utils.findRequiredViewAsType(source, R.id.item_movice_tv_subtitle, "field 'item_movice_tv_subtitle'", TextView.class);
    target.item_movice_tv_title = Utils.findRequiredViewAsType(source, R.id.item_movice_tv_title, "field 'item_movice_tv_title'", TextView.class);
    // The root is looked up as a RelativeLayout, so the layout's item_movice_layout must be that
    // class or the lookup fails.
    target.item_movice_layout = Utils.findRequiredViewAsType(source, R.id.item_movice_layout, "field 'item_movice_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMoviceAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise run on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_movice_iv_bg = null;
    target.item_movice_iv_bg_gif = null;
    target.item_movice_tv_score = null;
    target.item_movice_tv_subtitle = null;
    target.item_movice_tv_title = null;
    target.item_movice_layout = null;
  }
}
