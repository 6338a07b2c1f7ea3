/*
 * Connects a ChannelRecyclerAdapter.ViewHolder to its row by finding the icon and label views by
 * id and storing them in the holder. unbind drops the holder reference first and then nulls both
 * fields, so it works only once per binding.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class ChannelRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelRecyclerAdapter.ViewHolder target;

  @UiThread
  public ChannelRecyclerAdapter$ViewHolder_ViewBinding(ChannelRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type stops binding with an IllegalStateException that
    // quotes the field description.
    target.mItemStoreBannerBottomImg = Utils.findRequiredViewAsType(source, R.id.item_store_banner_bottom_img, "field 'mItemStoreBannerBottomImg'", ImageView.class);
    target.mItemStoreBannerBottomText = Utils.findRequiredViewAsType(source, R.id.item_store_banner_bottom_text, "field 'mItemStoreBannerBottomText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemStoreBannerBottomImg = null;
    target.mItemStoreBannerBottomText = null;
  }
}
