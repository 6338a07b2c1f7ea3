/*
 * Connects Public_main_fragment's fields to views in its inflated layout and sends taps on five
 * header views to the fragment's onViewClicked method. The constructor looks up every view by id
 * and assigns it to the matching field. For the clickable ones it also keeps the view and attaches
 * a listener. unbind reverses this by clearing the fields and detaching those listeners, and it
 * can run only once per binding.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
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
import com.quaravel.jbvideo.ui.view.MarqueeTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class Public_main_fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Public_main_fragment target;

  /**
   * The five clickable views are held here only so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View topDownView;
  private View topHistoryView;
  private View topShouyeView;
  private View topFaxianView;
  private View topCatgrayView;


  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so the layout must contain every id bound below.
   */
  @UiThread
  public Public_main_fragment_ViewBinding(final Public_main_fragment target, View source) {
    this.target = target;

    View view;
    target.fragmentStoreSearchImg = Utils.findRequiredViewAsType(source, R.id.fragment_store_search_img, "field 'fragmentStoreSearchImg'", ImageView.class);
    target.fragmentStoreSearchBookname = Utils.findRequiredViewAsType(source, R.id.fragment_store_search_Bookname, "field 'fragmentStoreSearchBookname'", MarqueeTextView.class);
    target.fragmentStoreSearch = Utils.findRequiredViewAsType(source, R.id.fragment_store_search, "field 'fragmentStoreSearch'", LinearLayout.class);
    // The view is looked up once and used for both the field and the click listener. The
    // description string names both so an error message can point to each.
    view = Utils.findRequiredView(source, R.id.fragment_store_top_down, "field 'fragmentStoreTopDown' and method 'onViewClicked'");
    target.fragmentStoreTopDown = Utils.castView(view, R.id.fragment_store_top_down, "field 'fragmentStoreTopDown'", ImageView.class);
    topDownView = view;
    // Butterknife's debouncing listener filters rapid repeated taps before they reach
    // onViewClicked, which also applies its own 800ms time check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_store_top_history, "field 'fragmentStoreTopHistory' and method 'onViewClicked'");
    target.fragmentStoreTopHistory = Utils.castView(view, R.id.fragment_store_top_history, "field 'fragmentStoreTopHistory'", ImageView.class);
    topHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_store_top_shouye, "field 'fragmentStoreTopShouye' and method 'onViewClicked'");
    target.fragmentStoreTopShouye = Utils.castView(view, R.id.fragment_store_top_shouye, "field 'fragmentStoreTopShouye'", LinearLayout.class);
    topShouyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_store_top_faxian, "field 'fragmentStoreTopFaxian' and method 'onViewClicked'");
    target.fragmentStoreTopFaxian = Utils.castView(view, R.id.fragment_store_top_faxian, "field 'fragmentStoreTopFaxian'", TextView.class);
    topFaxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_store_top_catgray, "field 'fragmentStoreTopCatgray' and method 'onViewClicked'");
    target.fragmentStoreTopCatgray = Utils.castView(view, R.id.fragment_store_top_catgray, "field 'fragmentStoreTopCatgray'", RelativeLayout.class);
    topCatgrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.publicSelectionXTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_store_XTabLayout, "field 'publicSelectionXTabLayout'", SmartTabLayout.class);
    target.fragmentPubicMainViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_pubic_main_ViewPager, "field 'fragmentPubicMainViewPager'", ViewPager.class);
    // Fields declared as plain View need no cast, so findRequiredView is used alone.
    target.fragment_store_top_layout = Utils.findRequiredView(source, R.id.fragment_store_top, "field 'fragment_store_top_layout'");
    target.view_03 = Utils.findRequiredView(source, R.id.view_03, "field 'view_03'");
    target.fragment_main_head_heigth = Utils.findRequiredView(source, R.id.fragment_main_head_heigth, "field 'fragment_main_head_heigth'");
    target.publicMainTopLayout = Utils.findRequiredViewAsType(source, R.id.public_main_top_layout, "field 'publicMainTopLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's references are released.
    Public_main_fragment target = this.target;
    // A second unbind call fails here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment stops holding views from a destroyed layout.
    target.fragmentStoreSearchImg = null;
    target.fragmentStoreSearchBookname = null;
    target.fragmentStoreSearch = null;
    target.fragmentStoreTopDown = null;
    target.fragmentStoreTopHistory = null;
    target.fragmentStoreTopShouye = null;
    target.fragmentStoreTopFaxian = null;
    target.fragmentStoreTopCatgray = null;
    target.publicSelectionXTabLayout = null;
    target.fragmentPubicMainViewPager = null;
    target.fragment_store_top_layout = null;
    target.view_03 = null;
    target.fragment_main_head_heigth = null;
    target.publicMainTopLayout = null;

    // Removes each listener, so a view that outlives the binding can no longer call into the
    // fragment.
    topDownView.setOnClickListener(null);
    topDownView = null;
    topHistoryView.setOnClickListener(null);
    topHistoryView = null;
    topShouyeView.setOnClickListener(null);
    topShouyeView = null;
    topFaxianView.setOnClickListener(null);
    topFaxianView = null;
    topCatgrayView.setOnClickListener(null);
    topCatgrayView = null;
  }
}
