/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles. Page count and page
 * lookup both come straight from the fragments list, and titles are looked up by the same
 * position.
 */
package com.quaravel.jbvideo.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面适配器（主页四个标签、发现页）。单参数的 super(fm) 保留 setUserVisibleHint 回调，
 * WelfareSignFragment、Public_main_fragment 靠它在切到自己时刷新。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Uses the single-argument FragmentPagerAdapter constructor.
        super(fm);
        this.fragments = fragments;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With the two-argument constructor titles is null and every page title is null. Otherwise
        // titles needs an entry for each fragment position.
        return titles == null ? null : titles.get(position);
    }
}
