/*
 * Connects a BannerBottomItemAdapter.ViewHolder to its row view. The constructor looks up the
 * image and text views by id and stores them in the holder's fields, and unbind clears them again.
 * The stored target also records whether the binding is still live, so each binding can be unbound
 * only once.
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

public class BannerBottomItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerBottomItemAdapter.ViewHolder target;

  @UiThread
  public BannerBottomItemAdapter$ViewHolder_ViewBinding(BannerBottomItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when source has no view with this id or
    // the view is not of the requested type; the quoted field name appears in that message.
    target.mItemStoreBannerBottomImg = Utils.findRequiredViewAsType(source, R.id.item_store_banner_bottom_img, "field 'mItemStoreBannerBottomImg'", ImageView.class);
    target.mItemStoreBannerBottomText = Utils.findRequiredViewAsType(source, R.id.item_store_banner_bottom_text, "field 'mItemStoreBannerBottomText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerBottomItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds null and throws instead of
    // repeating.
    this.target = null;

    target.mItemStoreBannerBottomImg = null;
    target.mItemStoreBannerBottomText = null;
  }
}
