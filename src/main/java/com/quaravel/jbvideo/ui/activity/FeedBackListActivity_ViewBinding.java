/*
 * Looks up the feedback list's SCRecyclerView, an empty-result layout with its text, and a
 * wrapping LinearLayout, and assigns each to a field of FeedBackListActivity. No click listeners
 * are attached, so unbind only nulls those fields, and it throws if called a second time.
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

/**
 * @描述 意见反馈列表
 */
public class FeedBackListActivity_ViewBinding implements Unbinder {
    private FeedBackListActivity target;

    @UiThread
    public FeedBackListActivity_ViewBinding(FeedBackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackListActivity_ViewBinding(FeedBackListActivity target, View source) {
        this.target = target;

        // Each required lookup fails with a message naming the field if the id is missing or the
        // view has another type, so layout and field types must match.
        target.activityMyFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_my_feed_back, "field 'activityMyFeedBack'", SCRecyclerView.class);
        target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
        // FeedBackActivity's binding casts the same id to RelativeLayout; each binding checks only
        // against its own layout.
        target.activity_my_feed_back_layout = Utils.findRequiredViewAsType(source, R.id.activity_my_feed_back_layout, "field 'activity_my_feed_back_layout'", LinearLayout.class);
        target.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityMyFeedBack = null;
        target.fragment_option_noresult = null;
        target.activity_my_feed_back_layout = null;
        target.fragment_option_noresult_text = null;
    }
}
