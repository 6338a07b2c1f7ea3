/*
 * Binds the four views of a WelfareSignAdapter.ViewHolder. The constructor looks each one up by id
 * in the source view and casts it to TextView or ImageView, and unbind sets the fields back to
 * null. unbind may run only once per binding: it nulls target first, so a second call finds null
 * and throws IllegalStateException.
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

public class WelfareSignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelfareSignAdapter.ViewHolder target;

  @UiThread
  public WelfareSignAdapter$ViewHolder_ViewBinding(WelfareSignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws instead of leaving the field null when the id is
    // missing or the view has another type, so item_welfare_sign must hold all four ids with these
    // widget types.
    target.item_sign_double_hint = Utils.findRequiredViewAsType(source, R.id.item_sign_double_hint, "field 'item_sign_double_hint'", TextView.class);
    target.item_sign_num = Utils.findRequiredViewAsType(source, R.id.item_sign_num, "field 'item_sign_num'", TextView.class);
    target.item_sign_icon = Utils.findRequiredViewAsType(source, R.id.item_sign_icon, "field 'item_sign_icon'", ImageView.class);
    target.item_sign_tv_status = Utils.findRequiredViewAsType(source, R.id.item_sign_tv_status, "field 'item_sign_tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareSignAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_sign_double_hint = null;
    target.item_sign_num = null;
    target.item_sign_icon = null;
    target.item_sign_tv_status = null;
  }
}
