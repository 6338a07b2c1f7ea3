/*
 * Builds a channel home screen: a header with a search box and shortcut icons sits above a tab
 * strip and a view pager, and the pages come from a channel list fetched from the server. initView
 * picks the endpoint and the header layout from OPTION and hooks page changes. initData sends the
 * request, and initInfo parses the answer, creates one child fragment and one tab per channel,
 * styles the tabs and wires the search box. When a page is selected, and when the fragment becomes
 * visible, the header takes the selected channel's colour and that colour is posted on EventBus as
 * a MainColor event. The header icons open the cache, history or channel-list screens.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.eventbus.MainColor;
import com.quaravel.jbvideo.model.Channels;
import com.quaravel.jbvideo.model.Channelslist;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.activity.BaseOptionActivity;
import com.quaravel.jbvideo.ui.activity.ChannelListActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.IndexPagerAdapter;
import com.quaravel.jbvideo.ui.view.MarqueeTextView;
import com.quaravel.jbvideo.ui.view.MarqueeTextViewClickListener;
import com.quaravel.jbvideo.utils.LanguageUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Public_main_fragment extends BaseFragment {

    @BindView(R.id.fragment_store_search_img)
    ImageView fragmentStoreSearchImg;
    @BindView(R.id.fragment_store_search_Bookname)
    MarqueeTextView fragmentStoreSearchBookname;
    @BindView(R.id.fragment_store_search)
    LinearLayout fragmentStoreSearch;
    @BindView(R.id.fragment_store_top_down)
    ImageView fragmentStoreTopDown;
    @BindView(R.id.fragment_store_top_history)
    ImageView fragmentStoreTopHistory;
    @BindView(R.id.fragment_store_top_shouye)
    LinearLayout fragmentStoreTopShouye;
    @BindView(R.id.fragment_store_top_faxian)
    TextView fragmentStoreTopFaxian;
    @BindView(R.id.fragment_store_top_catgray)
    RelativeLayout fragmentStoreTopCatgray;
    @BindView(R.id.fragment_store_XTabLayout)
    SmartTabLayout publicSelectionXTabLayout;
    @BindView(R.id.fragment_pubic_main_ViewPager)
    ViewPager fragmentPubicMainViewPager;
    @BindView(R.id.fragment_store_top)
    View fragment_store_top_layout;
    @BindView(R.id.view_03)
    View view_03;
    @BindView(R.id.fragment_main_head_heigth)
    View fragment_main_head_heigth;
    @BindView(R.id.public_main_top_layout)
    LinearLayout publicMainTopLayout;
    /**
     * Holds the last hot word the user tapped in the search marquee; it is also sent to the search
     * screen as its keyword.
     */
    public String storeSerachtitle = "";
    /**
     * Selects the mode. 3 uses the topic endpoint and hides the home and category header items. 1
     * builds MainFragment pages and wires the search box. Any other value builds DiscoverFragment
     * pages.
     */
    private int OPTION;
    /**
     * Index of the selected page. It is used to recolour the previously selected tab and to pick
     * the header colour when the fragment becomes visible again.
     */
    private int currentTab;
    /**
     * Read only in initView, so it must be set before the view is built to hide the discover label
     * and the search box.
     */
    public boolean isShowHead = true;
    private Channelslist channelslist;
    /**
     * titleList and fragmentList are filled together, one entry per channel in server order, so
     * index i in both lists belongs to tab i.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Maps a tab index to that tab's text view. It is created in initView and filled in initInfo
     * only when there is more than one tab.
     */
    private Map<Integer, TextView> textViewMap;

    /**
     * The mode passed here is lost if the framework re-creates the fragment through the no-arg
     * constructor, so it is saved and restored through the instance state.
     */
    public Public_main_fragment(int OPTION) {
        this.OPTION = OPTION;
    }

    /**
     * Used when the framework re-creates the fragment. OPTION stays 0 until onCreate reads it back
     * from the saved state.
     */
    public Public_main_fragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null){
            OPTION = savedInstanceState.getInt("OPTION");
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_public_main;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "OPTION" key that onCreate reads, so the mode survives
        // re-creation.
        outState.putInt("OPTION",OPTION);
    }

    @Override
    public void initData() {
        // Sends the generated parameter JSON to the endpoint that initView stored in url, using
        // the callback held by the base class.
        readerParams = new ReaderParams(mContext);
        HttpUtils.getInstance(mContext).sendRequestRequestParams(url, readerParams.generateParamsJson(), true, callback);
    }

    @Override
    public void initInfo(String result) {
        // If parsing gives null or an empty channel list, the loop is skipped and the adapter gets
        // empty lists, so the pager shows no pages.
        channelslist = gson.fromJson(result, Channelslist.class);
        if (channelslist != null && channelslist.list != null && !channelslist.list.isEmpty()) {
            for (Channels channels:channelslist.list){
                // A channel with special == 1 always gets a LookMoviceFragment built from the
                // whole channel object, whatever OPTION is. Any other channel gets a page chosen
                // by OPTION and built from its channel id only.
                if (channels.getSpecial() == 1){
                    fragmentList.add(new LookMoviceFragment(channels));
                } else if (OPTION == 1) {
                    fragmentList.add(new MainFragment(channels.getChannel_id()));
                }else {
                    fragmentList.add(new DiscoverFragment(channels.getChannel_id()));
                }
                titleList.add(channels.getChannel_name());
            }
        }
        IndexPagerAdapter mAdapter = new IndexPagerAdapter(getChildFragmentManager(), titleList, fragmentList);
        fragmentPubicMainViewPager.setAdapter(mAdapter);
        publicSelectionXTabLayout.setViewPager(fragmentPubicMainViewPager);//绑定viewPager

        // Tabs are styled only when there are at least two. With one tab, no colours or margins
        // are set and textViewMap stays empty.
        int MAX = titleList.size();
        if (MAX > 1){
            for (int i = 0; i < MAX; i++) {
                // Tab 0 starts red because it is the page the pager shows first. Every other tab
                // starts black.
                TextView tabTextView = publicSelectionXTabLayout.getTabAt(i).findViewById(R.id.item_tablayout_text);//提取出来text的view
                if (i != 0 )tabTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                else tabTextView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                // The margin shrinks as the tab count grows. For example, 3 tabs give 24dp on each
                // side of every label, and 5 or more fall through to 12dp.
                int paddingend ;
                if (MAX == 4){
                    paddingend = ImageUtil.dp2px(getActivity(), 18);
                }else if (MAX == 3){
                    paddingend = ImageUtil.dp2px(getActivity(), 24);
                }else if (MAX == 2){
                    paddingend = ImageUtil.dp2px(getActivity(), 30);
                }else {
                    paddingend = ImageUtil.dp2px(getActivity(), 12);
                }
                // The layout params object is changed in place. The image callback below later
                // writes a fixed size into this same object.
                LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) tabTextView.getLayoutParams();
                layoutParams.leftMargin = paddingend;
                layoutParams.rightMargin = paddingend;
                // The channel matches tab i because tabs were built from channelslist.list in the
                // same order.
                final Channels mChannels=channelslist.list.get(i);
                if (mChannels.getIs_channel_name_image() == 1){
                    // For image titles, a loaded drawable replaces the label: it sets a 56×20dp
                    // size, uses the image as the background and clears the text. A failed load
                    // puts the channel name back as text.
                    MyGlide.LoadImageDrawable(mContext, mChannels.getChannel_name_image(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            layoutParams.height = ImageUtil.dp2px(getActivity(), 20);
                            layoutParams.width = ImageUtil.dp2px(getActivity(), 56);
                            tabTextView.setBackground(resource);
                            tabTextView.setText("");
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            tabTextView.setText(mChannels.getChannel_name());
                        }
                    });
                }
                // Registered so onPageSelected can swap the red and black colours between tabs.
                textViewMap.put(i,tabTextView);
                tabTextView.setTextSize(14);
            }
            // The selection indicator uses the same red as the selected tab's text.
            publicSelectionXTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(mContext, R.color.red));
        }
        // The search box is wired only in mode 1. The search screen opens as BaseOptionActivity
        // with option 19.
        if (OPTION == 1){
            final Intent intent =new Intent(mContext, BaseOptionActivity.class);
            intent.putExtra("OPTION", 19);
            // With no hot words (or no parsed answer), tapping the search box opens search without
            // a keyword. Otherwise the marquee cycles the words and passes the tapped one.
            if (channelslist == null || channelslist.hot_word == null || channelslist.hot_word.isEmpty()){
                fragmentStoreSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(intent);
                    }
                });
            }else {
                //开启文字滚动
                fragmentStoreSearchBookname.setTextArraysAndClickListener(channelslist.hot_word, new MarqueeTextViewClickListener() {
                    @Override
                    public void onClick(View v, int index) {
                        // The marquee reports the index of the word that was shown. The same
                        // intent object is reused, so each tap overwrites the keyword extra.
                        storeSerachtitle = channelslist.hot_word.get(index);
                        intent.putExtra("SerachKeyWors", storeSerachtitle);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void initView() {
        // Created here so the null check in onPageSelected passes once the view exists, even
        // before initInfo has filled the map.
        textViewMap = new HashMap<>();
        // Sets the head spacer to a fixed height of 10dp.
        ViewGroup.LayoutParams layoutParams = fragment_main_head_heigth.getLayoutParams();
        layoutParams.height = ImageUtil.dp2px(mContext, 10);
        fragment_main_head_heigth.setLayoutParams(layoutParams);
        // Mode 3 queries /topic/channels and shows only the discover label. Every other mode
        // queries /video/channels, hides view_03 and gives the search box a rounded background
        // with a 20dp radius.
        if (OPTION == 3) {
            url = "/topic/channels";
            fragmentStoreTopShouye.setVisibility(View.GONE);
            fragmentStoreTopCatgray.setVisibility(View.GONE);
            fragmentStoreTopFaxian.setVisibility(View.VISIBLE);
        }else {
            view_03.setVisibility(View.GONE);
            url = "/video/channels";
            fragmentStoreSearch.setBackground(MyShape.setMyshape(ImageUtil.dp2px(mContext, 20), ContextCompat.getColor(mContext, R.color.main_search_bg)));
        }
        fragmentPubicMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The newly selected tab is coloured red and the previously selected one black.
                // currentTab is updated only afterwards so it still holds the old index here.
                if (textViewMap != null) {   //改变选一个时的颜色
                    textViewMap.get(position).setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    textViewMap.get(currentTab).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                currentTab = position;
                // The channel's background_color string is parsed by Color.parseColor and posted
                // as-is. When the channel has no colour, or the list is missing, the header is set
                // to white and "#ffffff" is posted, so listeners always receive one event per page
                // change.
                if (channelslist != null && channelslist.list != null && !channelslist.list.isEmpty()) {
                    Channels channels = channelslist.list.get(position);
                    if (channels.getIs_background_color() == 1) {
                        publicMainTopLayout.setBackgroundColor(Color.parseColor(channels.getBackground_color()));
                        EventBus.getDefault().post(new MainColor(channels.getBackground_color()));
                    }else {
                        publicMainTopLayout.setBackgroundColor(Color.WHITE);
                        EventBus.getDefault().post(new MainColor("#ffffff"));
                    }
                }else {
                    publicMainTopLayout.setBackgroundColor(Color.WHITE);
                    EventBus.getDefault().post(new MainColor("#ffffff"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (!isShowHead) {
            fragmentStoreTopFaxian.setVisibility(View.GONE);
            fragmentStoreSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Reapplies and re-posts the colour of the current tab each time the fragment becomes visible,
     * so the header and other listeners match the page the user returns to. Nothing happens before
     * the channel list has loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser ) {
            if (channelslist != null && channelslist.list != null && !channelslist.list.isEmpty()){
                Channels channels=  channelslist.list.get(currentTab);
                if (channels.getIs_background_color() == 1 ){
                    publicMainTopLayout.setBackgroundColor(Color.parseColor(channels.getBackground_color()));
                    EventBus.getDefault().post(new MainColor(channels.getBackground_color()));
                }else {
                    publicMainTopLayout.setBackgroundColor(Color.WHITE);
                    EventBus.getDefault().post(new MainColor("#ffffff"));
                }
            }
        }
    }

    @OnClick({R.id.fragment_store_top_down, R.id.fragment_store_top_history, R.id.fragment_store_top_shouye, R.id.fragment_store_top_faxian, R.id.fragment_store_top_catgray})
    public void onViewClicked(View view) {
        // Taps within 800ms of the last accepted tap are ignored. For example, after a tap at
        // t=1000, a tap at t=1700 is dropped (700 ≤ 800) and one at t=1900 is accepted. Only
        // accepted taps move lastClickTime.
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastClickTime) <= 800) {
            return;
        }
        lastClickTime = currentTimeMillis;
        Intent intent = new Intent();
        switch (view.getId()) {
            // The home and discover views are bound to this handler but have no case here. Tapping
            // them only updates lastClickTime.
            case R.id.fragment_store_top_catgray:
                startActivity(intent.setClass(mContext, ChannelListActivity.class));
                break;
            case R.id.fragment_store_top_down:
                // The cache screen opens whether storage access is already held, granted now or
                // denied. Denial only adds a toast first.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    goToPublicActivity();
                }else {
                    PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            goToPublicActivity();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            MyToash.Toash(getActivity(),"需要储存权限才能正常使用缓存功能");
                            goToPublicActivity();
                        }
                    }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, true,
                            new PermissionsUtil.TipInfo(LanguageUtil.getString(mContext, R.string.app_opnen_permission),String.format(LanguageUtil.getString(mContext, R.string.app_opnen_permission_need),LanguageUtil.getString(mContext, R.string.app_name)),LanguageUtil.getString(mContext, R.string.app_cancel), LanguageUtil.getString(mContext, R.string.splashactivity_set)));
                }
                break;
            // Opens PublicActivity in option 7, the history list, with an edit action as its
            // right-hand title.
            case R.id.fragment_store_top_history:
                intent.setClass(mContext, PublicActivity.class);
                intent.putExtra("OPTION", 7);
                intent.putExtra("title",  LanguageUtil.getString(mContext,R.string.activity_history_title));
                intent.putExtra("rightTitle",  LanguageUtil.getString(mContext,R.string.acitivty_right_bianji));
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens PublicActivity in option 6, the offline cache list. All three permission outcomes
     * above lead here.
     */
    private void goToPublicActivity() {
        Intent intent =new Intent();
        intent.setClass(mContext, PublicActivity.class).putExtra("OPTION",6).
                putExtra("title",LanguageUtil.getString(mContext,R.string.fragment_OfflineCache)).
                putExtra("rightTitle",LanguageUtil.getString(mContext,R.string.acitivty_right_bianji));
        startActivity(intent);
    }


}
