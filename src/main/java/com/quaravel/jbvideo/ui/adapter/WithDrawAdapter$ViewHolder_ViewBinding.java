/*
 * Binds the title, price and container views of a WithDrawAdapter.ViewHolder by id lookup in the
 * source view, and nulls them on unbind. A second unbind throws IllegalStateException, because
 * target is cleared on the first.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class WithDrawAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithDrawAdapter.ViewHolder target;

  @UiThread
  public WithDrawAdapter$ViewHolder_ViewBinding(WithDrawAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemWithDrawTitle = Utils.findRequiredViewAsType(source, R.id.item_with_draw_title, "field 'itemWithDrawTitle'", TextView.class);
    target.itemWithDrawNeedPrice = Utils.findRequiredViewAsType(source, R.id.item_with_draw_need_price, "field 'itemWithDrawNeedPrice'", TextView.class);
    // The container must be a LinearLayout, because the adapter sets its background and width on
    // it.
    target.item_with_draw_layout = Utils.findRequiredViewAsType(source, R.id.item_with_draw_layout, "field 'item_with_draw_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWithDrawTitle = null;
    target.itemWithDrawNeedPrice = null;
    target.item_with_draw_layout = null;
  }
}
