/*
 * Sets GoodFriendFragment's five view fields from the source view by id and binds no click
 * handlers. ButterKnife's required lookups throw if a view is missing or has the wrong type.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

public class GoodFriendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to detect a second call.
   */
  private GoodFriendFragment target;

  @UiThread
  public GoodFriendFragment_ViewBinding(GoodFriendFragment target, View source) {
    this.target = target;

    target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
    target.fragmentGoodFriendTotal = Utils.findRequiredViewAsType(source, R.id.fragment_good_friend_total, "field 'fragmentGoodFriendTotal'", TextView.class);
    target.itemPromoteTitle = Utils.findRequiredViewAsType(source, R.id.item_promote_title, "field 'itemPromoteTitle'", TextView.class);
    target.itemPromoteTime = Utils.findRequiredViewAsType(source, R.id.item_promote_time, "field 'itemPromoteTime'", TextView.class);
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodFriendFragment target = this.target;
    // A second unbind throws instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's fields are null, so any access once the view is gone fails fast
    // rather than touching stale views.
    target.fragment_option_noresult = null;
    target.fragmentGoodFriendTotal = null;
    target.itemPromoteTitle = null;
    target.itemPromoteTime = null;
    target.publicRecycleview = null;
  }
}
