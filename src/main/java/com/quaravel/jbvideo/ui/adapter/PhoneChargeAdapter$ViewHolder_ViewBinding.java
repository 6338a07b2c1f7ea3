/*
 * Looks up the two text views and the clickable container of a PhoneChargeAdapter.ViewHolder by id
 * and stores them in its fields. unbind nulls those fields and drops the holder reference, and a
 * second unbind throws.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class PhoneChargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneChargeAdapter.ViewHolder target;

  @UiThread
  public PhoneChargeAdapter$ViewHolder_ViewBinding(PhoneChargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type differs. The quoted field name
    // appears in that error.
    target.item_phone_num_coin = Utils.findRequiredViewAsType(source, R.id.item_phone_num_coin, "field 'item_phone_num_coin'", TextView.class);
    target.item_phone_num_money = Utils.findRequiredViewAsType(source, R.id.item_phone_num_money, "field 'item_phone_num_money'", TextView.class);
    target.item_phone_money_layout = Utils.findRequiredViewAsType(source, R.id.item_phone_money_layout, "field 'item_phone_money_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneChargeAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind fail fast instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_phone_num_coin = null;
    target.item_phone_num_money = null;
    target.item_phone_money_layout = null;
  }
}
