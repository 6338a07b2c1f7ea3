/*
 * Looks up FindFragment's SmartTabLayout and ViewPager by id under the given root view and assigns
 * them to its fields. unbind nulls both fields and throws if the binding was already released, so
 * it can run only once.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // The field name differs from the view id, and the quoted text names the field in the error
    // thrown when the view is missing.
    target.publicSelectionXTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_store_XTabLayout, "field 'publicSelectionXTabLayout'", SmartTabLayout.class);
    target.fragmentFindViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_find_ViewPager, "field 'fragmentFindViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicSelectionXTabLayout = null;
    target.fragmentFindViewPager = null;
  }
}
