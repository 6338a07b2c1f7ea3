/*
 * Connects the views of a WithDrawFragment layout to the fragment's fields and sends clicks on two
 * of them to the fragment's onClick. The constructor looks up each view by id in source and casts
 * it to the field's type, and ButterKnife's Utils throws if a view is missing or has the wrong
 * type. The two clickable views are kept in fields so that unbind can detach their listeners
 * later. unbind clears everything exactly once, and a second call throws.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class WithDrawFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private WithDrawFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View zhifubaoLayoutView;

  private View withDrawBtnView;

  @UiThread
  public WithDrawFragment_ViewBinding(final WithDrawFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentTotalTitle = Utils.findRequiredViewAsType(source, R.id.fragment_total_title, "field 'fragmentTotalTitle'", TextView.class);
    target.fragmentTotalTv = Utils.findRequiredViewAsType(source, R.id.fragment_total_tv, "field 'fragmentTotalTv'", TextView.class);
    target.fragmentWithDrawTitle = Utils.findRequiredViewAsType(source, R.id.fragment_with_draw_title, "field 'fragmentWithDrawTitle'", TextView.class);
    target.fragment_with_draw_grd = Utils.findRequiredViewAsType(source, R.id.fragment_with_draw_grd, "field 'fragment_with_draw_grd'", GridView.class);
    target.fragmnetExplanationLayout = Utils.findRequiredViewAsType(source, R.id.fragment_explanation_layout, "field 'fragmnetExplanationLayout'", TextView.class);
    target.fragment_zhifubao_name = Utils.findRequiredViewAsType(source, R.id.fragment_zhifubao_name, "field 'fragment_zhifubao_name'", TextView.class);
    target.fragment_zhifubao_number = Utils.findRequiredViewAsType(source, R.id.fragment_zhifubao_number, "field 'fragment_zhifubao_number'", TextView.class);
    // This view is both a field and a click source, so it is fetched as a plain View, then cast,
    // and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_with_draw_zhifubao_layout, "field 'activity_with_draw_zhifubao_layout' and method 'onClick'");
    target.activity_with_draw_zhifubao_layout = Utils.castView(view, R.id.activity_with_draw_zhifubao_layout, "field 'activity_with_draw_zhifubao_layout'", LinearLayout.class);
    zhifubaoLayoutView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly. Both clickable
    // views call the same target.onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.fragment_with_draw_bind_tv = Utils.findRequiredViewAsType(source, R.id.fragment_with_draw_bind_tv, "field 'fragment_with_draw_bind_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_with_draw_btn, "field 'fragment_with_draw_btn' and method 'onClick'");
    target.fragment_with_draw_btn = Utils.castView(view, R.id.fragment_with_draw_btn, "field 'fragment_with_draw_btn'", TextView.class);
    withDrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before anything else, so a second call sees null and throws
    // IllegalStateException instead of clearing twice.
    WithDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it keeps no references to views after its view is gone.
    target.fragmentTotalTitle = null;
    target.fragmentTotalTv = null;
    target.fragmentWithDrawTitle = null;
    target.fragment_with_draw_grd = null;
    target.fragmnetExplanationLayout = null;
    target.fragment_zhifubao_name = null;
    target.fragment_zhifubao_number = null;
    target.activity_with_draw_zhifubao_layout = null;
    target.fragment_with_draw_bind_tv = null;
    target.fragment_with_draw_btn = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // fragment.
    zhifubaoLayoutView.setOnClickListener(null);
    zhifubaoLayoutView = null;
    withDrawBtnView.setOnClickListener(null);
    withDrawBtnView = null;
  }
}
