/*
 * Connects the login screen's views to LoginActivity. The constructor looks up each view by
 * resource id under a root view and stores it in the activity's matching field. For eleven of
 * those views it also installs a debouncing click listener that forwards to target.getEvent, and
 * it keeps each of those views in this object's own fields. unbind reverses all of this: it nulls
 * the activity fields, removes the listeners and may run only once per binding.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private LoginActivity target;

    /**
     * Each of these eleven View fields keeps a view whose listener the constructor set, so unbind
     * can detach that listener later.
     */
    private View getMessageBtnView;

    private View phoneBtnView;

    private View phoneClearView;

    private View contractView;

    private View touristLoginView;

    private View weixinLoginView;

    private View qqLoginView;

    private View ysxyView;

    private View rjxkfwxyView;

    private View closeView;

    private View topbarBackView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The window's decor view is used as the search root, so the activity's content view must
        // already be set; otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. The view is fetched once as a plain
        // View, then cast for the activity field and cached for its listener, so all three uses
        // share one instance.
        View view;
        // A required lookup throws when the id is not under source, and the quoted description
        // names the missing field in that error. The two text inputs get no listener.
        target.activity_login_phone_username = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_username, "field 'activity_login_phone_username'", EditText.class);
        target.activity_login_phone_message = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_message, "field 'activity_login_phone_message'", EditText.class);
        // For ids that are both a field and a click target, lookup and cast are separate steps, so
        // the description can mention both the field and getEvent.
        view = Utils.findRequiredView(source, R.id.activity_login_phone_get_message_btn, "field 'activity_login_phone_get_message_btn' and method 'getEvent'");
        target.activity_login_phone_get_message_btn = Utils.castView(view, R.id.activity_login_phone_get_message_btn, "field 'activity_login_phone_get_message_btn'", Button.class);
        getMessageBtnView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap reaches getEvent once. Every listener here forwards the clicked view, which
        // is how the shared getEvent can tell the buttons apart. The anonymous listener captures
        // target, so the view keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_phone_btn, "field 'activity_login_phone_btn' and method 'getEvent'");
        target.activity_login_phone_btn = Utils.castView(view, R.id.activity_login_phone_btn, "field 'activity_login_phone_btn'", Button.class);
        phoneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_phone_clear, "field 'activity_login_phone_clear' and method 'getEvent'");
        target.activity_login_phone_clear = Utils.castView(view, R.id.activity_login_phone_clear, "field 'activity_login_phone_clear'", ImageView.class);
        phoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_contract, "field 'activity_login_contract' and method 'getEvent'");
        target.activity_login_contract = Utils.castView(view, R.id.activity_login_contract, "field 'activity_login_contract'", TextView.class);
        contractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_tourist_login, "field 'activity_login_tourist_login' and method 'getEvent'");
        target.activity_login_tourist_login = Utils.castView(view, R.id.activity_login_tourist_login, "field 'activity_login_tourist_login'", LinearLayout.class);
        touristLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_weixin_login, "field 'activity_login_weixin_login' and method 'getEvent'");
        target.activity_login_weixin_login = Utils.castView(view, R.id.activity_login_weixin_login, "field 'activity_login_weixin_login'", LinearLayout.class);
        weixinLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_qq_login, "field 'activity_login_qq_login' and method 'getEvent'");
        target.activity_login_qq_login = Utils.castView(view, R.id.activity_login_qq_login, "field 'activity_login_qq_login'", LinearLayout.class);
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_ysxy, "field 'activity_login_ysxy' and method 'getEvent'");
        target.activity_login_ysxy = Utils.castView(view, R.id.activity_login_ysxy, "field 'activity_login_ysxy'", TextView.class);
        ysxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_rjxkfwxy, "field 'activity_login_rjxkfwxy' and method 'getEvent'");
        target.activity_login_rjxkfwxy = Utils.castView(view, R.id.activity_login_rjxkfwxy, "field 'activity_login_rjxkfwxy'", TextView.class);
        rjxkfwxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        // The checkbox is bound as a field only, with no click handling here.
        target.login_activity_checkBox = Utils.findRequiredViewAsType(source, R.id.login_activity_checkBox, "field 'login_activity_checkBox'", CheckBox.class);
        // The close and top-bar back views have no activity field. They are looked up only to
        // attach getEvent, so closeView and topbarBackView are their only references in this
        // binding.
        view = Utils.findRequiredView(source, R.id.activity_login_close, "method 'getEvent'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_sns_topbar_back_img, "method 'getEvent'");
        topbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getEvent(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local before being cleared. If it is already null, this is a
        // repeated unbind and an IllegalStateException is thrown.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the remaining work means any later unbind call fails at the check
        // above.
        this.target = null;

        // Nulls every activity field the constructor filled, so the activity keeps no view
        // references after unbinding.
        target.activity_login_phone_username = null;
        target.activity_login_phone_message = null;
        target.activity_login_phone_get_message_btn = null;
        target.activity_login_phone_btn = null;
        target.activity_login_phone_clear = null;
        target.activity_login_contract = null;
        target.activity_login_tourist_login = null;
        target.activity_login_weixin_login = null;
        target.activity_login_qq_login = null;
        target.activity_login_ysxy = null;
        target.activity_login_rjxkfwxy = null;
        target.login_activity_checkBox = null;

        // Removing each listener drops the anonymous object that captured target. Nulling the
        // cached view then releases this binding's last hold on it.
        getMessageBtnView.setOnClickListener(null);
        getMessageBtnView = null;
        phoneBtnView.setOnClickListener(null);
        phoneBtnView = null;
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        contractView.setOnClickListener(null);
        contractView = null;
        touristLoginView.setOnClickListener(null);
        touristLoginView = null;
        weixinLoginView.setOnClickListener(null);
        weixinLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        ysxyView.setOnClickListener(null);
        ysxyView = null;
        rjxkfwxyView.setOnClickListener(null);
        rjxkfwxyView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        topbarBackView.setOnClickListener(null);
        topbarBackView = null;
    }
}
