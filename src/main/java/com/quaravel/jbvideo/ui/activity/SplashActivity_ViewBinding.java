/*
 * Binds the splash layout's views to SplashActivity's fields and sends clicks on the image and the
 * skip label to its onClick. When only the activity is given, views are looked up under the
 * window's decor view. The two clickable views are kept so unbind can detach their listeners;
 * unbind clears fields and listeners once and throws if it is called again.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View splashImView;
  private View skipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent and castView checks the type; the strings name
    // the field in that failure.
    target.activity_splash_im = Utils.castView(view = Utils.findRequiredView(source, R.id.activity_splash_im, "field 'activity_splash_im' and method 'onClick'"), R.id.activity_splash_im, "field 'activity_splash_im'", ImageView.class);
    splashImView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come too soon after another, in
    // addition to onClick's own 800 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);

      }
    });
    target.activity_home_viewpager_sex_next = Utils.castView(view = Utils.findRequiredView(source, R.id.activity_home_viewpager_sex_next, "field 'activity_home_viewpager_sex_next' and method 'onClick'"), R.id.activity_home_viewpager_sex_next, "field 'activity_home_viewpager_sex_next'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);

      }
    });
    target.activity_splash_layout = Utils.findRequiredViewAsType(source, R.id.activity_splash_layout, "field 'activity_splash_layout'", RelativeLayout.class);
    target.activity_splash_check_net = Utils.findRequiredView(source, R.id.activity_splash_check_net, "field 'activity_splash_check_net'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_splash_im = null;
    target.activity_home_viewpager_sex_next = null;
    target.activity_splash_layout = null;
    target.activity_splash_check_net = null;

    // Detaching the listeners drops the views' references to the activity.
    splashImView.setOnClickListener(null);
    splashImView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
