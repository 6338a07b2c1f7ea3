/*
 * Shows record pages that can be swiped under a tab strip, with page titles taken from the
 * charge_record_titles string array.
 */
package com.quaravel.jbvideo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.ui.adapter.ChargeRecordFragmentAdapter;

/**
 * 积分记录和话费充值记录，两页
 */
public class ChargeRecordActivity extends BaseActivity {

    @Override
    public int initContentView() {
        hasTopBar = true;
        titleResId = R.string.activity_charge_record;
        return R.layout.activity_charge_record;
    }

    @Override
    public void initView() {
        ViewPager viewPager = findViewById(R.id.activity_charge_record_ViewPager);
        // The adapter is set before the tab strip is linked, because setViewPager builds its tabs
        // from the pager's adapter.
        viewPager.setAdapter(new ChargeRecordFragmentAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.charge_record_titles)));
        SmartTabLayout tabLayout = findViewById(R.id.activity_charge_record_XTabLayout);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The activity itself loads nothing.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }
}
