/*
 * Binds DownFragment's views by id and sends clicks on two of them to downFragment.onClick through
 * debouncing listeners. public_recycleview_buttom_2 is both a field and a click target, while
 * public_recycleview_buttom_1 is only a click target, so the binding itself keeps a reference to
 * each clickable view. unbind first checks the target, so a second call throws before anything is
 * touched. It then nulls the fragment's fields, detaches both listeners and drops the view
 * references.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

public class DownFragment_ViewBinding implements Unbinder {
  private DownFragment target;

  /**
   * Kept so unbind can remove this view's click listener after the fragment field is cleared.
   */
  private View viewPublicRecycleviewButtom2;

  /**
   * The only reference to this view, since the fragment has no field for it; unbind needs it to
   * detach the listener.
   */
  private View viewPublicRecycleviewButtom1;

  @UiThread
  public DownFragment_ViewBinding(final DownFragment downFragment, View source) {
    target = downFragment;

    downFragment.public_recycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'public_recycleview'", SCRecyclerView.class);
    downFragment.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
    downFragment.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
    downFragment.public_recycleview_buttom = Utils.findRequiredView(source, R.id.public_recycleview_buttom, "field 'public_recycleview_buttom'");
    View view;
    // One lookup serves both the field and the click listener, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_2, "field 'public_recycleview_buttom_2' and method 'onClick'");
    downFragment.public_recycleview_buttom_2 = Utils.castView(view, R.id.public_recycleview_buttom_2, "field 'public_recycleview_buttom_2'", TextView.class);
    viewPublicRecycleviewButtom2 = view;
    // ButterKnife's debouncing listener passes a click on to doClick and drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        downFragment.onClick(clickedView);
      }
    });
    downFragment.public_recycleview_layout_LAYOUT = Utils.findRequiredView(source, R.id.public_recycleview_layout_LAYOUT, "field 'public_recycleview_layout_LAYOUT'");
    // No field is assigned; the quoted text only names the method for the error thrown when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_1, "method 'onClick'");
    viewPublicRecycleviewButtom1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        downFragment.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_recycleview = null;
    target.fragment_option_noresult = null;
    target.fragment_option_noresult_text = null;
    target.public_recycleview_buttom = null;
    target.public_recycleview_buttom_2 = null;
    target.public_recycleview_layout_LAYOUT = null;

    // Detaching the listeners removes the views' hold on downFragment, which each anonymous
    // listener captures.
    viewPublicRecycleviewButtom2.setOnClickListener(null);
    viewPublicRecycleviewButtom2 = null;
    viewPublicRecycleviewButtom1.setOnClickListener(null);
    viewPublicRecycleviewButtom1 = null;
  }
}
