/*
 * Opens BaseOptionNewFragment in a shared fragment container and passes on every intent extra
 * unchanged. It shows a titled top bar only when a title extra is present.
 */
package com.quaravel.jbvideo.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.ui.fragment.BaseOptionNewFragment;

/**
 * 承载 BaseOptionNewFragment（OPTION 19 搜索，21 VIP 频道），intent 的全部 extras 作为它的 arguments。
 * 带 title 时显示顶栏和标题（页面自己的顶栏总是隐藏的），搜索页不带 title，没有顶栏。
 */
public class BaseOptionActivity extends BaseActivity {

    @Override
    public int initContentView() {
        // Decided here, before the layout is returned, so initView can rely on it. An empty title
        // counts as no title.
        hasTopBar = !TextUtils.isEmpty(intent.getStringExtra("title"));
        return R.layout.activity_public_fragment;
    }

    @Override
    public void initView() {
        if (hasTopBar) {
            titleView.setText(intent.getStringExtra("title"));
        } else {
            findViewById(R.id.public_sns_topbar_layout).setVisibility(View.GONE);
        }
        BaseOptionNewFragment fragment = new BaseOptionNewFragment();
        fragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.activity_public_fragment_layout, fragment).commit();
    }

    /**
     * This activity sends no request of its own.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }
}
