/*
 * Base for full-screen screens. onCreate registers the screen with AppManager and hides the status
 * bar. It then sets the layout from initContentView, binds the views and runs initView and
 * initData. Umeng page statistics follow resume and pause, and onDestroy removes the screen from
 * AppManager.
 */
package com.quaravel.jbvideo.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.quaravel.jbvideo.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Full-screen base screen (no status bar). Same order as BaseActivity: layout, bind, initView,
 * initData. context is null once the screen is destroyed.
 */
public abstract class BaseFullScreenActivity extends FragmentActivity {
    protected FragmentActivity context;
    protected long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        context = this;
        // The full-screen flag is set before setContentView, so the layout and initView already
        // see a window without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(initContentView());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String result);

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        context = null;
    }
}
