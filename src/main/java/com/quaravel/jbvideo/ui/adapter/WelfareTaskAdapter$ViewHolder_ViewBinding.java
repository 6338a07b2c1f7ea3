/*
 * Binds the four views of a WelfareTaskAdapter.ViewHolder by id lookup in the source view, and
 * nulls them on unbind. The title is cast to SizeAnmotionTextview and the others to TextView. The
 * first unbind clears target, so a second call throws IllegalStateException.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.SizeAnmotionTextview;

public class WelfareTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelfareTaskAdapter.ViewHolder target;

  @UiThread
  public WelfareTaskAdapter$ViewHolder_ViewBinding(WelfareTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The title must be a SizeAnmotionTextview in item_welfare_layout, because the adapter calls
    // setMyText on it. A missing id or a different view type throws during binding.
    target.item_welfare_layout_title = Utils.findRequiredViewAsType(source, R.id.item_welfare_layout_title, "field 'item_welfare_layout_title'", SizeAnmotionTextview.class);
    target.item_welfare_layout_subtitle = Utils.findRequiredViewAsType(source, R.id.item_welfare_layout_subtitle, "field 'item_welfare_layout_subtitle'", TextView.class);
    target.item_welfare_layout_coin = Utils.findRequiredViewAsType(source, R.id.item_welfare_layout_coin, "field 'item_welfare_layout_coin'", TextView.class);
    target.item_welfare_layout_dotask = Utils.findRequiredViewAsType(source, R.id.item_welfare_layout_dotask, "field 'item_welfare_layout_dotask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_welfare_layout_title = null;
    target.item_welfare_layout_subtitle = null;
    target.item_welfare_layout_coin = null;
    target.item_welfare_layout_dotask = null;
  }
}
