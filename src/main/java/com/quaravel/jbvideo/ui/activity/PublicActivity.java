/*
 * Hosts one fragment, chosen by the OPTION extra, inside a shared top bar and passes all intent
 * extras on as the fragment's arguments. The optional rightTitle extra adds a top-right button
 * whose clicks go to the fragment when it implements a click listener.
 */
package com.quaravel.jbvideo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.ui.fragment.CategoryFragment;
import com.quaravel.jbvideo.ui.fragment.DownFragment;
import com.quaravel.jbvideo.ui.fragment.GoodFriendFragment;
import com.quaravel.jbvideo.ui.fragment.HistoryFragment;
import com.quaravel.jbvideo.ui.fragment.PublicSecondaryFragment;
import com.quaravel.jbvideo.ui.fragment.WelfareSignFragment;
import com.quaravel.jbvideo.ui.fragment.WithDrawFragment;

/**
 * 通用的二级页面：顶栏显示 title / rightTitle，内容是按 OPTION 选出的页面，intent 的全部 extras 作为它的 arguments。
 * OPTION：2 频道的视频（分类筛选），4 演员作品，6 离线缓存，7 观看历史，17 专题视频，22 任务中心，25 我的好友，26 提现。
 * 点右上角文字时，页面若实现了 View.OnClickListener，就把右上角的文字控件交给它的 onClick。
 */
public class PublicActivity extends BaseActivity {

    /**
     * Set in initView only for a known OPTION and null otherwise; the right-button listener copes
     * with null because instanceof is false for it.
     */
    private Fragment fragment;

    @Override
    public int initContentView() {
        hasTopBar = true;
        return R.layout.activity_public_fragment;
    }

    @Override
    public void initView() {
        String title = intent.getStringExtra("title");
        // An empty or missing title keeps the layout's default title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        final TextView rightView = findViewById(R.id.public_sns_topbar_right_tv);
        String rightTitle = intent.getStringExtra("rightTitle");
        // The right button is shown only when rightTitle is non-empty.
        if (!TextUtils.isEmpty(rightTitle)) {
            rightView.setText(rightTitle);
            View right = findViewById(R.id.public_sns_topbar_right_other);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment receives the right TextView rather than the clicked container,
                    // so it can read or change the button text.
                    if (fragment instanceof View.OnClickListener) {
                        ((View.OnClickListener) fragment).onClick(rightView);
                    }
                }
            });
        }
        switch (intent.getIntExtra("OPTION", 0)) {
            case 2:
                CategoryFragment categoryFragment = new CategoryFragment();
                categoryFragment.isShowHead = false;
                fragment = categoryFragment;
                break;
            case 4:
            // Options 4 and 17 share one fragment type, which still receives OPTION among its
            // arguments.
            case 17:
                fragment = new PublicSecondaryFragment();
                break;
            case 6:
                fragment = new DownFragment();
                break;
            case 7:
                fragment = new HistoryFragment();
                break;
            case 22:
                fragment = new WelfareSignFragment();
                break;
            case 25:
                fragment = new GoodFriendFragment();
                break;
            case 26:
                fragment = new WithDrawFragment();
                break;
            // An unknown OPTION returns before any fragment is added, leaving the content area
            // empty.
            default:
                return;
        }
        // All extras, including OPTION, title and rightTitle, become the arguments.
        fragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.activity_public_fragment_layout, fragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }
}
