/*
 * Fills ActorListActivity's six view fields by looking each id up under a root view, and sets them
 * all back to null on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so the content view must already be set. Each required lookup fails when the id is
 * absent, and the typed ones also fail when the view has another class.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

public class ActorListActivity_ViewBinding implements Unbinder {
  private ActorListActivity target;

  @UiThread
  public ActorListActivity_ViewBinding(ActorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActorListActivity_ViewBinding(ActorListActivity target, View source) {
    this.target = target;

    // Untyped lookups suit fields declared as plain View, so no class check is made for them.
    target.public_recycleview_layout = Utils.findRequiredView(source, R.id.public_recycleview_layout, "field 'public_recycleview_layout'");
    target.public_recycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'public_recycleview'", SCRecyclerView.class);
    target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
    target.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
    target.public_listview_noresult_view2 = Utils.findRequiredView(source, R.id.public_listview_noresult_view2, "field 'public_listview_noresult_view2'");
    target.public_listview_noresult_view1 = Utils.findRequiredView(source, R.id.public_listview_noresult_view1, "field 'public_listview_noresult_view1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActorListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_recycleview_layout = null;
    target.public_recycleview = null;
    target.fragment_option_noresult = null;
    target.fragment_option_noresult_text = null;
    target.public_listview_noresult_view2 = null;
    target.public_listview_noresult_view1 = null;
  }
}
