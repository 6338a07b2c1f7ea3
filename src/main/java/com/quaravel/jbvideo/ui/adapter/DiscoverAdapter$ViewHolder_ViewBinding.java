/*
 * Binds the five child views of a discover list row to the DiscoverAdapter.ViewHolder fields by
 * resource id, and clears them again in unbind. Utils.findRequiredViewAsType throws when a view
 * with the given id is missing, so after construction succeeds every field is set until unbind.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class DiscoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverAdapter.ViewHolder target;

  @UiThread
  public DiscoverAdapter$ViewHolder_ViewBinding(DiscoverAdapter.ViewHolder target, View source) {
    // The holder is kept so unbind can find and clear the same fields later.
    this.target = target;

    target.itemDiscoveryImg = Utils.findRequiredViewAsType(source, R.id.item_discovery_img, "field 'itemDiscoveryImg'", ImageView.class);
    target.itemDiscoveryTitle = Utils.findRequiredViewAsType(source, R.id.item_discovery_title, "field 'itemDiscoveryTitle'", TextView.class);
    target.item_video_discover_layout = Utils.findRequiredViewAsType(source, R.id.item_video_discover_layout, "field 'item_video_discover_layout'", FrameLayout.class);
    target.fragment_discover_bottom_line = Utils.findRequiredViewAsType(source, R.id.fragment_discover_bottom_line, "field 'fragment_discover_bottom_line'", FrameLayout.class);
    target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverAdapter.ViewHolder target = this.target;
    // Unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the holder, even before its
    // fields are cleared.
    this.target = null;

    target.itemDiscoveryImg = null;
    target.itemDiscoveryTitle = null;
    target.item_video_discover_layout = null;
    target.fragment_discover_bottom_line = null;
    target.list_ad_view_layout = null;
  }
}
