/*
 * Wires the three TextViews of a ChargeRecordRecordAdapter.ViewHolder (phone number, title and
 * time) from a row view by id, and releases them again in unbind.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class ChargeRecordRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargeRecordRecordAdapter.ViewHolder target;

  @UiThread
  public ChargeRecordRecordAdapter$ViewHolder_ViewBinding(ChargeRecordRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing, or the view is not a TextView, binding stops with an
    // IllegalStateException that names the field.
    target.huafei_phone_num = Utils.findRequiredViewAsType(source, R.id.huafei_phone_num, "field 'huafei_phone_num'", TextView.class);
    target.huafei_title = Utils.findRequiredViewAsType(source, R.id.huafei_title, "field 'huafei_title'", TextView.class);
    target.huafei_time = Utils.findRequiredViewAsType(source, R.id.huafei_time, "field 'huafei_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeRecordRecordAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huafei_phone_num = null;
    target.huafei_title = null;
    target.huafei_time = null;
  }
}
