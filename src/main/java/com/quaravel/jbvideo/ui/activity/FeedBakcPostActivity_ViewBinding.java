/*
 * Connects the views of a FeedBakcPostActivity to its fields by resource id and sends clicks on
 * the submit layout to the activity's onClick. The constructor looks up every view under one root,
 * casts it to the field's type and stores it on the target. unbind later nulls the same fields and
 * detaches the click listener. The binding must be created after the activity's layout is
 * inflated, and unbind may run only once.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.EditText;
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
import com.quaravel.jbvideo.ui.view.GridViewForScrollView;

public class FeedBakcPostActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private FeedBakcPostActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View activityFeedBackSubmitView;

  @UiThread
  public FeedBakcPostActivity_ViewBinding(FeedBakcPostActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // each required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBakcPostActivity_ViewBinding(final FeedBakcPostActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class. The quoted text only names the field in that error.
    target.publicSnsTopbarRightTv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'publicSnsTopbarRightTv'", TextView.class);
    target.publicSnsTopbarRightImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_img, "field 'publicSnsTopbarRightImg'", ImageView.class);
    target.publicSnsTopbarRightOther = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_other, "field 'publicSnsTopbarRightOther'", RelativeLayout.class);
    target.publicSnsTopbarRight = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right, "field 'publicSnsTopbarRight'", LinearLayout.class);
    target.publicSnsTopbarBackImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'publicSnsTopbarBackImg'", ImageView.class);
    target.publicSnsTopbarBack = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back, "field 'publicSnsTopbarBack'", RelativeLayout.class);
    target.publicSnsTopbarTitle = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_title, "field 'publicSnsTopbarTitle'", TextView.class);
    target.publicSnsTopbarLayout = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_layout, "field 'publicSnsTopbarLayout'", RelativeLayout.class);
    target.activityFeedbackContent = Utils.findRequiredViewAsType(source, R.id.activity_feedback_content, "field 'activityFeedbackContent'", EditText.class);
    target.activityFeedbackPhoto = Utils.findRequiredViewAsType(source, R.id.activity_feedback_photo, "field 'activityFeedbackPhoto'", GridViewForScrollView.class);
    target.activityEditPhotoNumber = Utils.findRequiredViewAsType(source, R.id.activity_edit_photoNumber, "field 'activityEditPhotoNumber'", EditText.class);
    target.activitySubmit = Utils.findRequiredViewAsType(source, R.id.activitySubmit, "field 'activitySubmit'", TextView.class);
    // The submit view is fetched untyped first because it feeds two bindings: the typed field
    // through castView, and the click listener.
    view = Utils.findRequiredView(source, R.id.activity_feed_back_submit, "field 'activityFeedBackSubmit' and method 'onClick'");
    target.activityFeedBackSubmit = Utils.castView(view, R.id.activity_feed_back_submit, "field 'activityFeedBackSubmit'", RelativeLayout.class);
    activityFeedBackSubmitView = view;
    // Rapid repeat taps are filtered before doClick passes the clicked view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activity_feedback_percentage = Utils.findRequiredViewAsType(source, R.id.activity_feedback_percentage, "field 'activity_feedback_percentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBakcPostActivity target = this.target;
    // Reading target and then nulling it means a second unbind throws instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicSnsTopbarRightTv = null;
    target.publicSnsTopbarRightImg = null;
    target.publicSnsTopbarRightOther = null;
    target.publicSnsTopbarRight = null;
    target.publicSnsTopbarBackImg = null;
    target.publicSnsTopbarBack = null;
    target.publicSnsTopbarTitle = null;
    target.publicSnsTopbarLayout = null;
    target.activityFeedbackContent = null;
    target.activityFeedbackPhoto = null;
    target.activityEditPhotoNumber = null;
    target.activitySubmit = null;
    target.activityFeedBackSubmit = null;
    target.activity_feedback_percentage = null;

    // Clearing the listener drops the anonymous class's hold on target, so this view no longer
    // keeps the activity reachable.
    activityFeedBackSubmitView.setOnClickListener(null);
    activityFeedBackSubmitView = null;
  }
}
