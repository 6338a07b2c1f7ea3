/*
 * Full-screen first-launch screen that does no setup of its own and moves on to MainActivity once
 * the base class reports an error through errorInfo.
 */
package com.quaravel.jbvideo.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;

public class FirstStartActivity extends BaseActivity {


    @Override
    public int initContentView() {
        fullScreen = true;
        return R.layout.activity_firststart;
    }

    @Override
    public void initData() {

    }

    @Override
    public void errorInfo(String errorInfo) {
        super.errorInfo(errorInfo);
        startMainActivity(activity);
    }

    @Override
    public void initInfo(String info) {

    }

    public void startMainActivity(Activity activity) {
        startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes this screen off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void initView() {

    }


}
