/*
 * Links a RadioGroup of bottom tabs to a CustomScrollViewPager that holds the given fragments. The
 * constructor sets up the pager adapter and registers this object as the group's listener. Each
 * checked radio id is then mapped to a pager index, which is jumped to without animation and
 * stored in possition. The fragment at index 3 must be a MineFragment, because both the Mine tab
 * and onRestart cast it to refresh its data.
 */
package com.quaravel.jbvideo.ui.utils;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.adapter.MyFragmentPagerAdapter;
import com.quaravel.jbvideo.ui.fragment.CategoryFragment;
import com.quaravel.jbvideo.ui.fragment.MineFragment;
import com.quaravel.jbvideo.ui.view.CustomScrollViewPager;

import java.util.List;

public class MainFragmentTabUtils implements RadioGroup.OnCheckedChangeListener {

    public CategoryFragment categoryFragment;

    // 当前标签索引
    public int currentTabIndex;

    MainActivity activity;
    private int MAXTAB;// 标签总个数
    /**
     * Index of the page last selected; onRestart reads it to decide whether to refresh.
     */
    public int possition;

    private FragmentManager fragmentManager;
    public List<Fragment> fragments;
    CustomScrollViewPager viewPager;
    MyFragmentPagerAdapter pagerAdapter;

    public boolean isGoToSignPage = false;// 是否进入过签到页面

    /**
     * 构造方法
     */
    public MainFragmentTabUtils(final int index, MainActivity activity, List<Fragment> fragments, CustomScrollViewPager viewPager, RadioGroup viewPagerTab) {

        if (index == 0) {
            this.activity = activity;
        }
        MAXTAB = fragments.size();
        possition = 0;

        fragmentManager = activity.getSupportFragmentManager();

        this.fragments = fragments;

        this.viewPager = viewPager;
        viewPagerTab.setOnCheckedChangeListener(this);
        pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);

        // Posted to the view's queue, so the limit is applied after the constructor returns; a
        // limit of 4 keeps up to four pages on each side of the current one alive instead of
        // rebuilding them on every switch.
        viewPager.post(new Runnable() {

            @Override
            public void run() {
                viewPager.setOffscreenPageLimit(4);

            }
        });

    }

    private void IntentFragment(int possition) {
        // Passing false jumps straight to the page rather than scrolling through the pages in
        // between, for example going from 0 to 3.
        viewPager.setCurrentItem(possition, false);// 不指定动画
        this.possition = possition;
    }

    /**
     * 获取一个Fragment支持包下的FragmentTransaction
     */
    private FragmentTransaction obtainFragmentTransaction() {
        return fragmentManager.beginTransaction();
    }

    private void showTab(int possition) {

        obtainFragmentTransaction().hide(fragments.get(this.possition)).commitAllowingStateLoss();
        obtainFragmentTransaction().show(fragments.get(possition)).commitAllowingStateLoss();
        this.possition = possition;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Radio ids do not follow pager order: activity_main_6 opens page 2 and activity_main_5
        // opens page 3.
        switch (checkedId) {
            case R.id.activity_main_1:
                possition = 0;
                IntentFragment(0);

                break;
            case R.id.activity_main_3:
                possition = 1;
                IntentFragment(1);
                break;
            case R.id.activity_main_5:
                possition = 3;
                ((MineFragment)fragments.get(3)).refreshData();
                IntentFragment(3);
                break;
            case R.id.activity_main_6:
                possition = 2;
                IntentFragment(2);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes only the Mine page at index 3, and only when it was the last tab selected.
     */
    public void onRestart() {
        if (possition == 3) {
            ((MineFragment) fragments.get(3)).refreshData();
        }
    }

}
