/*
 * Adapts a titles-then-fragments argument order to MyFragmentPagerAdapter, which takes fragments
 * before titles.
 */
package com.quaravel.jbvideo.ui.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaravel.jbvideo.ui.adapter.MyFragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：titles 与 fragments 按下标一一对应（注意参数顺序：先标题后页面）。
 */
public class IndexPagerAdapter extends MyFragmentPagerAdapter {
    public IndexPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // The two lists are swapped here to match the parent constructor.
        super(fm, fragments, titles);
    }
}
