/*
 * Binds LookBigImageActivity's views. The constructor fills six activity fields from a root view:
 * a ViewPager2, four TextViews and one untyped View. It also wires a back view to target.onClick
 * through a debouncing listener. unbind clears the fields and the listener, and a second call
 * throws.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class LookBigImageActivity_ViewBinding implements Unbinder {
  private LookBigImageActivity target;

  private View backView;

  @UiThread
  public LookBigImageActivity_ViewBinding(LookBigImageActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookBigImageActivity_ViewBinding(final LookBigImageActivity target, View source) {
    this.target = target;

    View view;
    target.activity_lookbigimage_ViewPager2 = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_ViewPager2, "field 'activity_lookbigimage_ViewPager2'", ViewPager2.class);
    target.activityLookbigimageTitle1 = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_title1, "field 'activityLookbigimageTitle1'", TextView.class);
    target.activityLookbigimageTitle2 = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_title2, "field 'activityLookbigimageTitle2'", TextView.class);
    target.activityLookbigimageContent = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_content, "field 'activityLookbigimageContent'", TextView.class);
    // This uses findRequiredView without a type, so the field receives a plain View with no cast
    // check.
    target.activity_lookbigimage_RelativeLayout = Utils.findRequiredView(source, R.id.activity_lookbigimage_RelativeLayout, "field 'activity_lookbigimage_RelativeLayout'");
    target.activity_lookbigimage_active_today = Utils.findRequiredViewAsType(source, R.id.activity_lookbigimage_active_today, "field 'activity_lookbigimage_active_today'", TextView.class);
    // The back view has no activity field. It is found only for its click handler and kept in
    // backView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.activity_lookbigimage_back, "method 'onClick'");
    backView = view;
    // Quick repeated taps are collapsed by the debouncer before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookBigImageActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_lookbigimage_ViewPager2 = null;
    target.activityLookbigimageTitle1 = null;
    target.activityLookbigimageTitle2 = null;
    target.activityLookbigimageContent = null;
    target.activity_lookbigimage_RelativeLayout = null;
    target.activity_lookbigimage_active_today = null;

    // Detaching the listener releases the anonymous object that holds target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
