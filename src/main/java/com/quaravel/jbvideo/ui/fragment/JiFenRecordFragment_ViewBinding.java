/*
 * Assigns JiFenRecordFragment's list and empty-layout fields from the inflated view by id, and
 * throws if either view is missing or has the wrong type. unbind sets both fields back to null and
 * can be called only once.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

public class JiFenRecordFragment_ViewBinding implements Unbinder {
  private JiFenRecordFragment target;

  @UiThread
  public JiFenRecordFragment_ViewBinding(JiFenRecordFragment target, View source) {
    this.target = target;

    target.record_recycleview = Utils.findRequiredViewAsType(source, R.id.record_recycleview, "field 'record_recycleview'", SCRecyclerView.class);
    target.record_empty_layout = Utils.findRequiredViewAsType(source, R.id.record_empty_layout, "field 'record_empty_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenRecordFragment target = this.target;
    // If target is already null, bindings were cleared before, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_recycleview = null;
    target.record_empty_layout = null;
  }
}
