/*
 * Supplies the pages of a pager through a state-saving fragment adapter. The page count and tab
 * titles come from the title array given to the constructor. Page 0 is a JiFenRecordFragment and
 * every later page is a ChargeRecordFragment.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaravel.jbvideo.ui.fragment.ChargeRecordFragment;
import com.quaravel.jbvideo.ui.fragment.JiFenRecordFragment;

public class ChargeRecordFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] mTitle;

    public ChargeRecordFragmentAdapter(FragmentManager fm, String[] title) {
        super(fm);
        mTitle = title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Each new fragment receives its own position as a string. The title array's order must
        // match this split, because entry 0 labels the JiFenRecordFragment page.
        if (position == 0) {
            fragment = JiFenRecordFragment.newInstance(String.valueOf(position));
        } else {
            fragment = ChargeRecordFragment.newInstance(String.valueOf(position));
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
