/*
 * Builds a tabbed pager of discovery pages from the channel list at "/channel/discovery-list".
 * initData sends the request through the inherited responseListener. initInfo parses a
 * FindChannels JSON string, appends one tab title per channel and, by discovery_id, one page
 * fragment, then attaches an adapter over both lists to the ViewPager and SmartTabLayout. initView
 * does nothing, so the pager stays empty until a non-empty channel list arrives.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.Channels;
import com.quaravel.jbvideo.model.FindChannels;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.MyFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    @BindView(R.id.fragment_store_XTabLayout)
    SmartTabLayout publicSelectionXTabLayout;
    @BindView(R.id.fragment_find_ViewPager)
    ViewPager fragmentFindViewPager;
    /**
     * Page fragments, read by the adapter alongside tabTitles; index i of each list describes the
     * same tab.
     */
    List<Fragment> fragments = new ArrayList<>();
    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    List<String> tabTitles = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_find;
    }

    /**
     * Adds the three page kinds that discovery_id 1, 2 and 3 produce, in that order, with three
     * fixed titles.
     */
    private void initFragments() {
        Fragment baseOptionFragment = new BaseOptionNewFragment();
        Bundle bundle = new Bundle();
        // The page type is passed through the arguments bundle as OPTION 16, the same value used
        // for discovery_id 1.
        bundle.putInt("OPTION", 16);
        baseOptionFragment.setArguments(bundle);
        fragments.add(baseOptionFragment);
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.isShowHead = false;
        fragments.add(categoryFragment);
        Public_main_fragment public_main_fragment = new Public_main_fragment(3);
        public_main_fragment.isShowHead = false;
        fragments.add(public_main_fragment);

        tabTitles.add("\u6392\u884c\u699c");
        tabTitles.add("\u5206\u7c7b");
        tabTitles.add("\u4e13\u8f91");
    }

    @Override
    public void initData() {
        // Kept in the inherited httpUrl field and used for this request.
        httpUrl = "/channel/discovery-list";
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams(httpUrl, readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String info) {
        FindChannels findChannels = gson.fromJson(info, FindChannels.class);
        // A null reply or an empty channel list leaves the pager without an adapter.
        if (findChannels != null) {
            if (findChannels.list != null && !findChannels.list.isEmpty()) {
                for (Channels channel : findChannels.list) {
                    tabTitles.add(channel.getChannel_name());

                    // Each channel adds one title, and only ids 1, 2 and 3 add a page; e.g. ids
                    // [2, 1] give a CategoryFragment page then a BaseOptionNewFragment page, with
                    // titles in that order.
                    if (channel.getDiscovery_id() == 1) {
                        Fragment baseOptionFragment = new BaseOptionNewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("OPTION", 16);
                        baseOptionFragment.setArguments(bundle);
                        fragments.add(baseOptionFragment);
                    } else if (channel.getDiscovery_id() == 2) {
                        CategoryFragment categoryFragment = new CategoryFragment();
                        categoryFragment.isShowHead = false;
                        fragments.add(categoryFragment);
                    } else if (channel.getDiscovery_id() == 3) {
                        Public_main_fragment public_main_fragment = new Public_main_fragment(3);
                        public_main_fragment.isShowHead = false;
                        fragments.add(public_main_fragment);
                    }
                }

                // The adapter uses the activity's support fragment manager, not this fragment's
                // child manager.
                myFragmentPagerAdapter = new MyFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments, tabTitles);
                // Keeps up to two pages on each side of the current one alive, so with three pages
                // none is destroyed while swiping.
                fragmentFindViewPager.setOffscreenPageLimit(2);
                fragmentFindViewPager.setAdapter(myFragmentPagerAdapter);
                // Attached after setAdapter, so the tab strip is built from the adapter's pages
                // and titles.
                publicSelectionXTabLayout.setViewPager(fragmentFindViewPager);
            }
        }
    }

    @Override
    public void initView() {

    }
}
