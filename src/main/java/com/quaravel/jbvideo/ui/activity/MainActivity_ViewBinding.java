/*
 * Fills MainActivity's annotated view fields by looking up each id in the given root view and
 * casting it to the field's type, and nulls them again in unbind. rb_bottom is assembled from four
 * radio buttons in the order 1, 3, 6, 5, the order that initDrawable relies on when it pairs them
 * with bottomIcons.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.CustomScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.activity_main_FrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_FrameLayout, "field 'activity_main_FrameLayout'", CustomScrollViewPager.class);
    target.activity_main_RadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_main_RadioGroup, "field 'activity_main_RadioGroup'", RadioGroup.class);
    target.activity_main_1 = Utils.findRequiredViewAsType(source, R.id.activity_main_1, "field 'activity_main_1'", RadioButton.class);
    target.activity_main_5 = Utils.findRequiredViewAsType(source, R.id.activity_main_5, "field 'activity_main_5'", RadioButton.class);
    target.activity_main_3 = Utils.findRequiredViewAsType(source, R.id.activity_main_3, "field 'activity_main_3'", RadioButton.class);
    target.activity_main_6 = Utils.findRequiredViewAsType(source, R.id.activity_main_6, "field 'activity_main_6'", RadioButton.class);
    target.activity_main_sign_float = Utils.findRequiredViewAsType(source, R.id.activity_main_sign_float, "field 'activity_main_sign_float'", RelativeLayout.class);
    target.activity_main_sign_cancel = Utils.findRequiredViewAsType(source, R.id.activity_main_sign_cancel, "field 'activity_main_sign_cancel'", ImageView.class);
    // The order of these four lookups fixes the rb_bottom indices that initDrawable pairs with
    // bottomIcons.
    target.rb_bottom = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_main_1, "field 'rb_bottom'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.activity_main_3, "field 'rb_bottom'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.activity_main_6, "field 'rb_bottom'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.activity_main_5, "field 'rb_bottom'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind detectable by the check above.
    this.target = null;

    target.activity_main_FrameLayout = null;
    target.activity_main_RadioGroup = null;
    target.activity_main_1 = null;
    target.activity_main_5 = null;
    target.activity_main_3 = null;
    target.activity_main_6 = null;
    target.activity_main_sign_float = null;
    target.activity_main_sign_cancel = null;
    target.rb_bottom = null;
  }
}
