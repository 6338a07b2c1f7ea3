/*
 * Binds ApiLevelCheckActivity's radio group and its two buttons by id, checking each against its
 * widget class, and nulls them on unbind. The one-argument form searches from the window's decor
 * view.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class ApiLevelCheckActivity_ViewBinding implements Unbinder {
  private ApiLevelCheckActivity target;

  @UiThread
  public ApiLevelCheckActivity_ViewBinding(ApiLevelCheckActivity target) {
    // The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApiLevelCheckActivity_ViewBinding(ApiLevelCheckActivity target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'mRadioGroup'", RadioGroup.class);
    target.mButton_test = Utils.findRequiredViewAsType(source, R.id.test_bt, "field 'mButton_test'", RadioButton.class);
    target.mButton_normal = Utils.findRequiredViewAsType(source, R.id.normal_bt, "field 'mButton_normal'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiLevelCheckActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mButton_test = null;
    target.mButton_normal = null;
  }
}
