/*
 * The constructor looks up every view in source by id. ButterKnife's required lookups throw if a
 * view is missing or has the wrong type, and the quoted description names the field or method in
 * that exception. The four click targets are also kept in private fields, so unbind can still
 * reach them after the target's fields are nulled. unbind may run once: a second call throws
 * because target is already null.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Sets BaseOptionNewFragment's view fields from activity_base_option and routes the four clickable
 * views (period toggle, clear box, cancel, clear history) to onClick. unbind reverses both.
 */
public class BaseOptionNewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value is also how unbind detects that bindings were already removed.
   */
  private BaseOptionNewFragment target;

  /**
   * References to the click-bound views, held separately because cancel and delete-history have no
   * field in the fragment. Without these, unbind would have no way to reach those two views.
   */
  private View rightOtherView;
  private View searchDeleteLayoutView;
  private View searchCancleView;
  private View deleteHistoryView;

  @UiThread
  public BaseOptionNewFragment_ViewBinding(final BaseOptionNewFragment target, View source) {
    this.target = target;

    View view;
    target.activity_baseoption_viewpage = Utils.findRequiredViewAsType(source, R.id.activity_baseoption_viewpage, "field 'activity_baseoption_viewpage'", ViewPager.class);
    target.public_selection_rank = Utils.findRequiredViewAsType(source, R.id.public_selection_rank, "field 'public_selection_rank'", LinearLayout.class);
    target.public_selection_XTabLayout = Utils.findRequiredViewAsType(source, R.id.public_selection_XTabLayout, "field 'public_selection_XTabLayout'", SmartTabLayout.class);
    target.public_sns_topbar_layout = Utils.findRequiredView(source, R.id.public_sns_topbar_layout, "field 'public_sns_topbar_layout'");
    target.public_sns_topbar_title = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_title, "field 'public_sns_topbar_title'", TextView.class);
    // The description mentions both the field and the method, so a missing view produces an
    // exception that says which binding failed.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other' and method 'onClick'");
    // castView checks the view that was already found against RelativeLayout. A different type in
    // the layout throws here rather than at first use.
    target.public_sns_topbar_right_other = Utils.castView(view, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other'", RelativeLayout.class);
    rightOtherView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four click targets share the fragment's single onClick, which receives the tapped
        // view and so must tell them apart by its id.
        target.onClick(v);
      }
    });
    target.public_sns_topbar_back = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back, "field 'public_sns_topbar_back'", RelativeLayout.class);
    target.public_sns_topbar_right_tv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'public_sns_topbar_right_tv'", TextView.class);
    target.public_selection_rank_serach_layout = Utils.findRequiredView(source, R.id.public_selection_rank_serach_layout, "field 'public_selection_rank_serach_layout'");
    target.public_selection_XTabLayout_serach_result = Utils.findRequiredViewAsType(source, R.id.public_selection_XTabLayout_serach_result, "field 'public_selection_XTabLayout_serach_result'", SmartTabLayout.class);
    target.activity_baseoption_viewpage_srach = Utils.findRequiredViewAsType(source, R.id.activity_baseoption_viewpage_srach, "field 'activity_baseoption_viewpage_srach'", ViewPager.class);
    target.public_selection_rank_serach_history = Utils.findRequiredView(source, R.id.public_selection_rank_serach_history, "field 'public_selection_rank_serach_history'");
    target.public_listview_noresult_view1 = Utils.findRequiredView(source, R.id.public_listview_noresult_view1, "field 'public_listview_noresult_view1'");
    target.public_listview_noresult_view2 = Utils.findRequiredView(source, R.id.public_listview_noresult_view2, "field 'public_listview_noresult_view2'");
    view = Utils.findRequiredView(source, R.id.activity_search_delete_layout, "field 'activity_search_delete_layout' and method 'onClick'");
    target.activity_search_delete_layout = Utils.castView(view, R.id.activity_search_delete_layout, "field 'activity_search_delete_layout'", RelativeLayout.class);
    searchDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fragment_store_search_Bookname = Utils.findRequiredViewAsType(source, R.id.fragment_store_search_Bookname, "field 'fragment_store_search_Bookname'", EditText.class);
    target.activity_search_delete = Utils.findRequiredView(source, R.id.activity_search_delete, "field 'activity_search_delete'");
    target.fragment_store_search = Utils.findRequiredView(source, R.id.fragment_store_search, "field 'fragment_store_search'");
    target.fragment_store_search_history_GridView = Utils.findRequiredViewAsType(source, R.id.fragment_store_search_history_GridView, "field 'fragment_store_search_history_GridView'", GridView.class);
    // Cancel has no field in the fragment and is bound only for its click, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.fragment_store_search_cancle, "method 'onClick'");
    searchCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_store_search_delete_history, "method 'onClick'");
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOptionNewFragment target = this.target;
    // Guards against a second unbind. Because target is cleared right after this check, any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references into the destroyed hierarchy. Code
    // that reads these fields after unbind gets null rather than a stale view.
    target.activity_baseoption_viewpage = null;
    target.public_selection_rank = null;
    target.public_selection_XTabLayout = null;
    target.public_sns_topbar_layout = null;
    target.public_sns_topbar_title = null;
    target.public_sns_topbar_right_other = null;
    target.public_sns_topbar_back = null;
    target.public_sns_topbar_right_tv = null;
    target.public_selection_rank_serach_layout = null;
    target.public_selection_XTabLayout_serach_result = null;
    target.activity_baseoption_viewpage_srach = null;
    target.public_selection_rank_serach_history = null;
    target.public_listview_noresult_view1 = null;
    target.public_listview_noresult_view2 = null;
    target.activity_search_delete_layout = null;
    target.fragment_store_search_Bookname = null;
    target.activity_search_delete = null;
    target.fragment_store_search = null;
    target.fragment_store_search_history_GridView = null;

    // Listeners are detached through the saved references, not through target. The target fields
    // were just nulled, and two of these views never had a field.
    rightOtherView.setOnClickListener(null);
    rightOtherView = null;
    searchDeleteLayoutView.setOnClickListener(null);
    searchDeleteLayoutView = null;
    searchCancleView.setOnClickListener(null);
    searchCancleView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
