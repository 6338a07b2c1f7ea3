/*
 * Binds FeedBackActivity's top-bar text view, two clickable RelativeLayout rows and a ListView
 * from a view tree to the activity's fields. Clicks on either row go to the activity's onClick.
 * The constructor fills the fields and keeps the two clickable views; unbind may then run once,
 * clearing the fields and detaching both listeners.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

/**
 * @描述 意见反馈
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept here so unbind can still detach the click listener after the activity's field has been
     * set to null.
     */
    private View yijianFeedbackLayoutView;
    private View myFeedBackLayoutView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // With no explicit root, lookups run against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.mPublicSnsTopbarRightTv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'mPublicSnsTopbarRightTv'", TextView.class);

        // One lookup serves as both the field value and the click source, so they are the same
        // object.
        View view = Utils.findRequiredView(source, R.id.activity_yijian_feedback_layout, "field 'activity_yijian_feedback_layout' and method 'onClick'");
        target.activity_yijian_feedback_layout = Utils.castView(view, R.id.activity_yijian_feedback_layout, "field 'activity_yijian_feedback_layout'", RelativeLayout.class);
        this.yijianFeedbackLayoutView = view;
        // Both rows share this handler, so target.onClick must tell them apart by the clicked
        // view; DebouncingOnClickListener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View viewMyFeedBackLayout = Utils.findRequiredView(source, R.id.activity_my_feed_back_layout, "field 'activity_my_feed_back_layout' and method 'onClick'");
        target.activity_my_feed_back_layout = Utils.castView(viewMyFeedBackLayout, R.id.activity_my_feed_back_layout, "field 'activity_my_feed_back_layout'", RelativeLayout.class);
        this.myFeedBackLayoutView = viewMyFeedBackLayout;
        viewMyFeedBackLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.activity_feed_back_view = Utils.findRequiredViewAsType(source, R.id.activity_feed_back_view, "field 'activity_feed_back_view'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second unbind throw instead of touching views
        // again.
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPublicSnsTopbarRightTv = null;
        target.activity_yijian_feedback_layout = null;
        target.activity_my_feed_back_layout = null;
        target.activity_feed_back_view = null;

        // Removing the listeners stops the rows from holding anonymous classes that reference the
        // activity.
        yijianFeedbackLayoutView.setOnClickListener(null);
        yijianFeedbackLayoutView = null;
        myFeedBackLayoutView.setOnClickListener(null);
        myFeedBackLayoutView = null;
    }
}
