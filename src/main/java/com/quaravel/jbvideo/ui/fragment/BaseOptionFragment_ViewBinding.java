/*
 * Connects a BaseOptionFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id and casts it onto the matching fragment field. It
 * also attaches a debouncing click listener to the retry text, which forwards to the fragment's
 * onClick. unbind clears those fields and the listener, and may run only once per binding.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

public class BaseOptionFragment_ViewBinding implements Unbinder {
  private BaseOptionFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been nulled.
   */
  private View noresultTryView;

  @UiThread
  public BaseOptionFragment_ViewBinding(final BaseOptionFragment target, View source) {
    this.target = target;

    View view;
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
    target.activity_recycleview_layout = Utils.findRequiredViewAsType(source, R.id.activity_recycleview_layout, "field 'activity_recycleview_layout'", FrameLayout.class);
    target.fragmentOptionNoresultText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragmentOptionNoresultText'", TextView.class);
    // Looked up as a plain View first because it is both stored in a field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'fragment_option_noresult_try' and method 'onClick'");
    target.fragment_option_noresult_try = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'fragment_option_noresult_try'", TextView.class);
    noresultTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fragmentOptionNoresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragmentOptionNoresult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOptionFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicRecycleview = null;
    target.activity_recycleview_layout = null;
    target.fragmentOptionNoresultText = null;
    target.fragment_option_noresult_try = null;
    target.fragmentOptionNoresult = null;

    noresultTryView.setOnClickListener(null);
    noresultTryView = null;
  }
}
