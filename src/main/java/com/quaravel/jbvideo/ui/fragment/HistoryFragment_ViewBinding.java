/*
 * Wires HistoryFragment's list, empty view and bottom bar from the inflated layout, and sends
 * clicks on the two bottom buttons to the fragment. The constructor finds each view by id and
 * throws, quoting the field description, if a view is missing or has the wrong type. The two
 * clickable views are also kept in this object so unbind can remove their listener. unbind undoes
 * every assignment and works only once.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

/**
 * ButterKnife binding for HistoryFragment (layout fragment_history): the list, the empty view, the
 * bottom bar, and its select-all and delete buttons, which go to onBottomClick.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Kept so unbind can remove the select-all view's click listener. The fragment's allText field
   * points to the same view.
   */
  private View allView;

  private View delView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_history_RecyclerView, "field 'recyclerView'", SCRecyclerView.class);
    target.noResult = Utils.findRequiredView(source, R.id.fragment_history_noresult, "field 'noResult'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.fragment_history_bottom, "field 'bottomLayout'");
    // Both buttons share one debouncing listener. onBottomClick gets the clicked view and has to
    // tell the two buttons apart from it.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBottomClick(clicked);
      }
    };
    allView = Utils.findRequiredView(source, R.id.fragment_history_all, "field 'allText' and method 'onBottomClick'");
    target.allText = Utils.castView(allView, R.id.fragment_history_all, "field 'allText'", TextView.class);
    allView.setOnClickListener(listener);
    delView = Utils.findRequiredView(source, R.id.fragment_history_del, "field 'delText' and method 'onBottomClick'");
    target.delText = Utils.castView(delView, R.id.fragment_history_del, "field 'delText'", TextView.class);
    delView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // Because target is cleared first, unbind works only once. A second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noResult = null;
    target.bottomLayout = null;
    target.allText = null;
    target.delText = null;

    allView.setOnClickListener(null);
    allView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
