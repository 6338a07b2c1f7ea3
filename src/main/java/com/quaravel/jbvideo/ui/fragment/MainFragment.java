/*
 * Shows one home channel as a list with a banner pager as its header. initView builds the header,
 * a pager adapter that reads banners live, and a FragmentMainAdapter over labels. initData
 * requests /channel/index for the channel. initInfo then replaces both lists in place and notifies
 * both adapters. Load-more is off, so each response replaces the whole screen.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.model.BaseLabelBean;
import com.quaravel.jbvideo.model.PublicIntent;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.FragmentMainAdapter;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的一个频道：/channel/index 给出轮播图（点击按 PublicIntent.intentBannerTo 跳转）和视频模块（BaseLabelBean），下拉刷新
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;

    private View bannerLayout;
    private ViewPager bannerPager;
    /**
     * The header height from the layout, remembered so it can be restored after a response without
     * banners has set it to 0.
     */
    private int bannerHeight;

    private String channel_id;
    private List<PublicIntent> banners;
    private List<BaseLabelBean> labels;
    private FragmentMainAdapter adapter;

    public MainFragment() {
    }

    public MainFragment(String channel_id) {
        this.channel_id = channel_id;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存 防止异常回收
        if (savedInstanceState != null && savedInstanceState.getString("channel_id") != null) {
            channel_id = savedInstanceState.getString("channel_id");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("channel_id", channel_id);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        initSCRecyclerView(public_recycleview, RecyclerView.VERTICAL, 0);
        // Each channel loads in a single request, so there is nothing further to page through. A
        // pull-to-refresh reloads the whole index.
        public_recycleview.setLoadingMoreEnabled(false);
        // Inflating with the list as parent but not attached keeps the layout params from
        // item_main_banner, so getLayoutParams below is not null.
        bannerLayout = LayoutInflater.from(activity).inflate(R.layout.item_main_banner, public_recycleview, false);
        bannerPager = bannerLayout.findViewById(R.id.item_main_banner_pager);
        bannerHeight = bannerLayout.getLayoutParams().height;
        // Hidden until a response brings banners.
        bannerLayout.setVisibility(View.GONE);
        public_recycleview.addHeaderView(bannerLayout);
        banners = new ArrayList<>();
        bannerPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new ImageView. The captured banner makes a click open that page's
                // own target.
                final PublicIntent banner = banners.get(position);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                MyGlide.GlideImageNoSize(activity, banner.image, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        banner.intentBannerTo(activity);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Returning POSITION_NONE makes the pager rebuild every page on
                // notifyDataSetChanged, so a new banner list does not leave old images showing.
                return POSITION_NONE;
            }
        });
        labels = new ArrayList<>();
        adapter = new FragmentMainAdapter(labels, activity, channel_id, null, 0);
        public_recycleview.setAdapter(adapter, false);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("channel_id", channel_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/channel/index", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        MainChannel mainChannel = gson.fromJson(result, MainChannel.class);
        // Banners are replaced, not appended, and are cleared even when the response has none.
        banners.clear();
        if (mainChannel.banner != null) {
            banners.addAll(mainChannel.banner);
        }
        bannerPager.getAdapter().notifyDataSetChanged();
        bannerLayout.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        // 作为 RecyclerView 的一行，GONE 的头部仍占高度，没有轮播图时高度为0
        ViewGroup.LayoutParams bannerParams = bannerLayout.getLayoutParams();
        bannerParams.height = banners.isEmpty() ? 0 : bannerHeight;
        bannerLayout.setLayoutParams(bannerParams);
        if (!banners.isEmpty()) {
            // After new data the pager returns to the first banner. With no banners, this step is
            // skipped.
            bannerPager.setCurrentItem(0);
        }
        // Labels are replaced as a whole in the same way as banners.
        labels.clear();
        if (mainChannel.label != null) {
            labels.addAll(mainChannel.label);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * /channel/index 的结果
     */
    public static class MainChannel {
        /**
         * Gson fills these from the response keys "banner" and "label". A missing key leaves the
         * field null, which initInfo checks before copying.
         */
        public List<PublicIntent> banner;
        public List<BaseLabelBean> label;
    }
}
