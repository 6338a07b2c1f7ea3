/*
 * Finds the three text views of a points-record row by id and assigns them to a
 * JiFenRecordAdapter.ViewHolder. unbind clears them and may be called only once.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class JiFenRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JiFenRecordAdapter.ViewHolder target;

  @UiThread
  public JiFenRecordAdapter$ViewHolder_ViewBinding(JiFenRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.jifen_title = Utils.findRequiredViewAsType(source, R.id.jifen_title, "field 'jifen_title'", TextView.class);
    target.jifen_time = Utils.findRequiredViewAsType(source, R.id.jifen_time, "field 'jifen_time'", TextView.class);
    target.jifen_num = Utils.findRequiredViewAsType(source, R.id.jifen_num, "field 'jifen_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jifen_title = null;
    target.jifen_time = null;
    target.jifen_num = null;
  }
}
