/*
 * Looks up six views of a PayHeadBarAdapter.ViewHolder by id in a source view, casts each to its
 * declared type and stores it in the matching holder field. unbind nulls those fields and this
 * object's reference, so it can succeed only once per binding.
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

public class PayHeadBarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayHeadBarAdapter.ViewHolder target;

  @UiThread
  public PayHeadBarAdapter$ViewHolder_ViewBinding(PayHeadBarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted text names the field in that error.
    target.payItemDate = Utils.findRequiredViewAsType(source, R.id.pay_item_date, "field 'payItemDate'", TextView.class);
    target.payItemTitle = Utils.findRequiredViewAsType(source, R.id.pay_item_title, "field 'payItemTitle'", TextView.class);
    target.payItemDesc = Utils.findRequiredViewAsType(source, R.id.pay_item_desc, "field 'payItemDesc'", TextView.class);
    target.itemRechargeLayout = Utils.findRequiredViewAsType(source, R.id.item_recharge_layout, "field 'itemRechargeLayout'", LinearLayout.class);
    target.item_pay_head_tv = Utils.findRequiredViewAsType(source, R.id.item_pay_head_tv, "field 'item_pay_head_tv'", TextView.class);
    target.item_pay_head_layout = Utils.findRequiredViewAsType(source, R.id.item_pay_head_layout, "field 'item_pay_head_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayHeadBarAdapter.ViewHolder target = this.target;
    // A second unbind sees target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payItemDate = null;
    target.payItemTitle = null;
    target.payItemDesc = null;
    target.itemRechargeLayout = null;
    target.item_pay_head_tv = null;
    target.item_pay_head_layout = null;
  }
}
