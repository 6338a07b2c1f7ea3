/*
 * Binds each @BindView field of PhoneChargeActivity to its view by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set, while the other searches a given root. Each lookup is required: a missing
 * id or a wrong view type fails immediately with a message naming the field.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class PhoneChargeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; that null then marks the bindings as cleared.
   */
  private PhoneChargeActivity target;

  @UiThread
  public PhoneChargeActivity_ViewBinding(PhoneChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneChargeActivity_ViewBinding(PhoneChargeActivity target, View source) {
    this.target = target;

    target.charge_back = Utils.findRequiredViewAsType(source, R.id.charge_back, "field 'charge_back'", RelativeLayout.class);
    target.phone_charge_recycleview = Utils.findRequiredViewAsType(source, R.id.phone_charge_recycleview, "field 'phone_charge_recycleview'", RecyclerView.class);
    target.phone_charge_num = Utils.findRequiredViewAsType(source, R.id.phone_charge_num, "field 'phone_charge_num'", TextView.class);
    target.phone_charge_phonenum_et = Utils.findRequiredViewAsType(source, R.id.phone_charge_phonenum_et, "field 'phone_charge_phonenum_et'", EditText.class);
    target.phone_charge_phonenum_hint = Utils.findRequiredViewAsType(source, R.id.phone_charge_phonenum_hint, "field 'phone_charge_phonenum_hint'", TextView.class);
    target.phone_charge_bt = Utils.findRequiredViewAsType(source, R.id.phone_charge_bt, "field 'phone_charge_bt'", TextView.class);
    target.phone_charge_tv_tips = Utils.findRequiredViewAsType(source, R.id.phone_charge_tv_tips, "field 'phone_charge_tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneChargeActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind call sees null and fails at the check
    // above.
    this.target = null;

    // Nulling each view field drops the activity's references to its views after unbinding.
    target.charge_back = null;
    target.phone_charge_recycleview = null;
    target.phone_charge_num = null;
    target.phone_charge_phonenum_et = null;
    target.phone_charge_phonenum_hint = null;
    target.phone_charge_bt = null;
    target.phone_charge_tv_tips = null;
  }
}
