/*
 * Wires the share page's views into fields of an AppShareActivity and routes clicks on three of
 * them to its getEvent method. The constructor looks up each view by id under the source view,
 * casts it to the field's type and assigns it, and also keeps the three clickable views in this
 * object's own fields. unbind reverses all of this by nulling every bound activity field and
 * detaching the three listeners, and it may run only once.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class AppShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private AppShareActivity target;

  /**
   * This and the next two view fields exist only so unbind can remove the click listeners set on
   * them.
   */
  private View rightOtherView;

  private View saveWebView;

  private View saveImgView;

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShareActivity_ViewBinding(final AppShareActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing id fails with an error naming this field and method,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other' and method 'getEvent'");
    target.public_sns_topbar_right_other = Utils.castView(view, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other'", RelativeLayout.class);
    rightOtherView = view;
    // The listener is debounced, so taps that land before the first one has been handled on the
    // main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getEvent(clickedView);
      }
    });
    target.public_sns_topbar_right_tv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'public_sns_topbar_right_tv'", TextView.class);
    target.shareAppBg = Utils.findRequiredViewAsType(source, R.id.share_app_bg, "field 'shareAppBg'", LinearLayout.class);
    target.shareAppBg_sava = Utils.findRequiredViewAsType(source, R.id.share_app_bg_sava, "field 'shareAppBg_sava'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike the cast lookups around it.
    target.share_app_bg_sava_layout = Utils.findRequiredView(source, R.id.share_app_bg_sava_layout, "field 'share_app_bg_sava_layout'");
    target.activityAppshareTiele = Utils.findRequiredViewAsType(source, R.id.activity_appshare_tiele, "field 'activityAppshareTiele'", TextView.class);
    target.activityAppshareTiele_sava = Utils.findRequiredViewAsType(source, R.id.activity_appshare_tiele_save, "field 'activityAppshareTiele_sava'", TextView.class);
    target.activityAppshareErweima = Utils.findRequiredViewAsType(source, R.id.activity_appshare_erweima, "field 'activityAppshareErweima'", ImageView.class);
    target.activityAppshareErweima_sava = Utils.findRequiredViewAsType(source, R.id.activity_appshare_erweima_save, "field 'activityAppshareErweima_sava'", ImageView.class);
    target.activityAppshareDes = Utils.findRequiredViewAsType(source, R.id.activity_appshare_des, "field 'activityAppshareDes'", TextView.class);
    target.activityAppshareDes_sava = Utils.findRequiredViewAsType(source, R.id.activity_appshare_des_save, "field 'activityAppshareDes_sava'", TextView.class);
    target.activityAppshareRule = Utils.findRequiredViewAsType(source, R.id.activity_appshare_rule, "field 'activityAppshareRule'", TextView.class);
    target.activity_appshare_button_layout = Utils.findRequiredView(source, R.id.activity_appshare_button_layout, "field 'activity_appshare_button_layout'");
    target.activity_appshare_yaoqingma = Utils.findRequiredViewAsType(source, R.id.activity_appshare_yaoqingma, "field 'activity_appshare_yaoqingma'", TextView.class);
    target.activity_appshare_yaoqingma_save = Utils.findRequiredViewAsType(source, R.id.activity_appshare_yaoqingma_save, "field 'activity_appshare_yaoqingma_save'", TextView.class);
    // All three listeners call the same getEvent and pass the clicked view, which is the method's
    // only way to know which one was tapped.
    view = Utils.findRequiredView(source, R.id.activity_appshare_saveweb, "method 'getEvent'");
    saveWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_appshare_saveimg, "method 'getEvent'");
    saveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getEvent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareActivity target = this.target;
    // A second unbind throws IllegalStateException because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object is
    // still referenced.
    target.public_sns_topbar_right_other = null;
    target.public_sns_topbar_right_tv = null;
    target.shareAppBg = null;
    target.shareAppBg_sava = null;
    target.share_app_bg_sava_layout = null;
    target.activityAppshareTiele = null;
    target.activityAppshareTiele_sava = null;
    target.activityAppshareErweima = null;
    target.activityAppshareErweima_sava = null;
    target.activityAppshareDes = null;
    target.activityAppshareDes_sava = null;
    target.activityAppshareRule = null;
    target.activity_appshare_button_layout = null;
    target.activity_appshare_yaoqingma = null;
    target.activity_appshare_yaoqingma_save = null;

    // Removing the listeners drops their references to the activity.
    rightOtherView.setOnClickListener(null);
    rightOtherView = null;
    saveWebView.setOnClickListener(null);
    saveWebView = null;
    saveImgView.setOnClickListener(null);
    saveImgView = null;
  }
}
