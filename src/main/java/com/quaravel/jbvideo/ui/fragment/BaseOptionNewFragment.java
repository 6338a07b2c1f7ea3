/*
 * Shows PublicSecondaryFragment pages in a view pager with a tab strip, set up by the "OPTION"
 * argument. Option 16 loads rank tabs with a period picker and 21 loads channel tabs. Option 19
 * turns the screen into a search page with a hot-word pager, a result pager and a saved keyword
 * history. initContentView must run before initView, which reads optionType to pick httpUrl;
 * initData then requests httpUrl, and initInfo parses a response per option and builds the tabs in
 * initTab. httpUrl doubles as the mode flag: while it is "/search/result", initTab, onPageSelected
 * and the text watcher act on the result pager, otherwise on the main one.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseFragment;
import com.quaravel.jbvideo.eventbus.RefreashSearchBean;
import com.quaravel.jbvideo.model.Channels;
import com.quaravel.jbvideo.model.Channelslist;
import com.quaravel.jbvideo.model.SearchResult;
import com.quaravel.jbvideo.model.SerachTabVideo;
import com.quaravel.jbvideo.model.SerachTabVideoBeen;
import com.quaravel.jbvideo.model.VipTabBean;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.adapter.SearchHistoryAdapter;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.IndexPagerAdapter;
import com.quaravel.jbvideo.ui.view.Input;
import com.quaravel.jbvideo.utils.ShareUitls;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseOptionNewFragment extends BaseFragment
{
    @BindView(R.id.activity_baseoption_viewpage)
    public ViewPager activity_baseoption_viewpage;

    @BindView(R.id.public_selection_rank)
    LinearLayout public_selection_rank;

    @BindView(R.id.public_selection_XTabLayout)
    SmartTabLayout public_selection_XTabLayout;

    @BindView(R.id.public_sns_topbar_layout)
    View public_sns_topbar_layout;

    @BindView(R.id.public_sns_topbar_title)
    TextView public_sns_topbar_title;

    @BindView(R.id.public_sns_topbar_right_other)
    RelativeLayout public_sns_topbar_right_other;

    @BindView(R.id.public_sns_topbar_back)
    RelativeLayout public_sns_topbar_back;

    @BindView(R.id.public_sns_topbar_right_tv)
    TextView public_sns_topbar_right_tv;


    /**
     * Taken once in initView and used for the main pager's adapter; the search pager calls
     * getChildFragmentManager() each time instead.
     */
    FragmentManager childFragmentManager;


    /**
     * Pages and titles of the main pager, kept in step so that entry i of each forms tab i.
     */
    List<Fragment> fragments;
    List<String> titles;

    /**
     * The period labels added to the rank row, walked on each click to recolour them.
     */
    List<TextView> rankTabViews;

    /**
     * Index of the selected tab in whichever pager is shown, so onPageSelected can turn the old
     * tab black.
     */
    int currentTab;
    int optionType;
    private boolean USE_PUBLIC_BAR;


    @BindView(R.id.public_selection_rank_serach_layout)
    View public_selection_rank_serach_layout;

    @BindView(R.id.public_selection_XTabLayout_serach_result)
    public SmartTabLayout public_selection_XTabLayout_serach_result;

    @BindView(R.id.activity_baseoption_viewpage_srach)
    public ViewPager activity_baseoption_viewpage_srach;

    @BindView(R.id.public_selection_rank_serach_history)
    View public_selection_rank_serach_history;


    @BindView(R.id.public_listview_noresult_view1)
    View public_listview_noresult_view1;
    @BindView(R.id.public_listview_noresult_view2)
    View public_listview_noresult_view2;

    @BindView(R.id.activity_search_delete_layout)
    RelativeLayout activity_search_delete_layout;

    @BindView(R.id.fragment_store_search_Bookname)
    public EditText fragment_store_search_Bookname;


    @BindView(R.id.activity_search_delete)
    View activity_search_delete;


    @BindView(R.id.fragment_store_search)
    View fragment_store_search;

    @BindView(R.id.fragment_store_search_history_GridView)
    GridView fragment_store_search_history_GridView;
    /**
     * Newest keyword first; the adapter shows this list, and HandleSearchResult writes it back to
     * storage.
     */
    public SearchHistoryAdapter searchHistoryAdapter;
    public List<String> searchHistoryList;

    /**
     * Result pages and their tab titles, created only in search mode (option 19).
     */
    List<Fragment> searchFragments;
    List<String> searchTitles;
    /**
     * The current keyword, sent as the "keyword" request parameter whenever it is not empty.
     */
    public String SerachKeyWors;
    /**
     * Map a tab index to the text view of that tab in the result and main strips; initTab fills
     * them only when there is more than one tab.
     */
    public Map<Integer, TextView> textViewMap_srach;
    public Map<Integer, TextView> textViewMap;

    /**
     * Parses a Channelslist. Each period becomes an equally weighted label in the rank row, and
     * the first period's name goes on the top-bar button that toggles the row. Each list entry
     * adds one "/rank/list" page titled by its channel name. A period tap highlights the labels
     * with that name, shows the name on the button, hides the row and hands the period id to every
     * page.
     */
    private void initRank(String result) {
        Channelslist channelslist = gson.fromJson(result, Channelslist.class);
        if (channelslist != null && channelslist.period != null && !channelslist.period.isEmpty()) {
            rankTabViews = new ArrayList<>();
            public_sns_topbar_right_other.setVisibility(View.VISIBLE);
            public_sns_topbar_right_tv.setText(channelslist.period.get(0).getPeriod_name());
            for (final Channels channel : channelslist.period)  {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                TextView tabItemView = new TextView(activity);
                tabItemView.setText(channel.getPeriod_name());
                tabItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                tabItemView.setTextColor(Color.BLACK);
                params.weight = 1;
                tabItemView.setGravity(Gravity.CENTER);
                public_selection_rank.addView(tabItemView,params);

                // The list is empty only for the first label, so the first period starts
                // highlighted.
                if (rankTabViews.isEmpty()) {
                    tabItemView.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
                }
                rankTabViews.add(tabItemView);

                tabItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (TextView tabItemView1 : rankTabViews) {
                            if (tabItemView1.getText().toString().equals(channel.getPeriod_name())) {
                                tabItemView1.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
                            } else {
                                tabItemView1.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            }
                        }
                        public_sns_topbar_right_tv.setText(channel.getPeriod_name());
                        public_selection_rank.setVisibility(View.GONE);
                        // The cast relies on every page being a PublicSecondaryFragment, as
                        // initRank adds only those.
                        for (PublicSecondaryFragment fragment : (List<PublicSecondaryFragment>) (List) fragments) {
                            fragment.setPeriod_id(channel.getPeriod_id());
                        }
                    }
                });
            }
        }

        if (channelslist != null && channelslist.list != null && !channelslist.list.isEmpty()) {
            for (Channels channels : channelslist.list) {
                fragments.add(new PublicSecondaryFragment("/rank/list",optionType,channels.getRank_id()));
                titles.add(channels.getChannel_name());
            }
        }
    }

    /**
     * The hot-word response fills the main pager and the result response fills the search pager.
     * Returns false only when result pages for the same tabs already existed and were refreshed in
     * place. True means pages were added and the pager must be built.
     */
    private boolean initSerach(String result) {
        // The URL set before the request tells which response this is: hot-word from initView,
        // result from HandleSearchResult.
        if (httpUrl.equals("/search/hot-word")) {
            SerachTabVideoBeen serachTabVideoBeen = gson.fromJson(result, SerachTabVideoBeen.class);
            if (!serachTabVideoBeen.tab.isEmpty()) {
                for (SerachTabVideo video : serachTabVideoBeen.tab) {
                    fragments.add(new PublicSecondaryFragment(optionType,video.list));
                    titles.add(video.title);
                }
            }
        } else {
            SearchResult searchResult = gson.fromJson(result, SearchResult.class);
            // With no tabs in the result nothing changes and true is returned, so initTab shows
            // the result pager with whatever pages it already had.
            if (!searchResult.tabs.isEmpty()) {
                List<String> tabTitles = new ArrayList<>();
                for (Channels channels : searchResult.tabs) {
                    tabTitles.add(channels.getChannel_name());
                }
                // Other tabs than the existing pages' drop those pages, from the pager and the
                // fragment manager, and get new ones below.
                if (!searchFragments.isEmpty() && !tabTitles.equals(searchTitles)) {
                    activity_baseoption_viewpage_srach.setAdapter(null);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    for (Fragment fragment : searchFragments) {
                        transaction.remove(fragment);
                    }
                    // Runs the removal at once, so the old pages are gone before a new adapter
                    // adds pages to the same manager.
                    transaction.commitNowAllowingStateLoss();
                    // The title list and tab map are cleared with the pages so all three start
                    // over together.
                    searchFragments.clear();
                    searchTitles.clear();
                    textViewMap_srach.clear();
                }
                // Same tabs as before: existing tabs [A, B] and a new result with [A, B] make page
                // 0 reload with tab 0's channel id and the new keyword, and page 1 with tab 1's.
                // The sizes match because the title lists were equal.
                if (!searchFragments.isEmpty()) {
                    for (int i = 0; i < searchFragments.size(); i++) {
                        Channels channels = searchResult.tabs.get(i);
                        PublicSecondaryFragment fragment = (PublicSecondaryFragment) searchFragments.get(i);
                        fragment.refarshSerachResult("/search/result", 20, channels.getChannel_id(), SerachKeyWors);
                    }
                    return false;
                }
                // Reached on the first result or after the old pages were dropped: one page per
                // tab, in tab order.
                for (Channels channels : searchResult.tabs) {
                    searchFragments.add(new PublicSecondaryFragment("/search/result", 20, channels.getChannel_id(), SerachKeyWors));
                    searchTitles.add(channels.getChannel_name());
                }
            }
        }
        return true;
    }

    /**
     * Builds the pager picked by httpUrl from its page and title lists. With more than one tab,
     * each tab's text view gets 12 dp side padding and is stored by index for onPageSelected. On
     * the result strip tab 0 starts red and the rest black; on the main strip the text is set to
     * 14 sp. The selected indicator turns red in both cases.
     */
    private void initTab() {
        if (httpUrl.equals("/search/result")) {
            // Switches the result views on and resets currentTab from that pager before its new
            // adapter is set.
            setIndexOrResult(true);
            IndexPagerAdapter indexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager(),  searchTitles,searchFragments);
            activity_baseoption_viewpage_srach.setAdapter(indexPagerAdapter);
            public_selection_XTabLayout_serach_result.setViewPager(activity_baseoption_viewpage_srach);
            int count = searchTitles.size();
            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    TextView textView = public_selection_XTabLayout_serach_result.getTabAt(i).findViewById(R.id.item_tablayout_text);
                    if (i == 0) {
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    }
                    textView.setPadding(ImageUtil.dp2px(activity, 12), 0, ImageUtil.dp2px(activity, 12), 0);
                    textViewMap_srach.put(i, textView);
                }
                public_selection_XTabLayout_serach_result.setSelectedIndicatorColors(ContextCompat.getColor(activity, R.color.red));
            }
        } else {
            IndexPagerAdapter fragmentAdapter = new IndexPagerAdapter(childFragmentManager, titles, fragments);
            activity_baseoption_viewpage.setAdapter(fragmentAdapter);
            public_selection_XTabLayout.setViewPager(activity_baseoption_viewpage);
            int count = titles.size();
            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    TextView textView = public_selection_XTabLayout.getTabAt(i).findViewById(R.id.item_tablayout_text);
                    textView.setPadding(ImageUtil.dp2px(activity, 12), 0, ImageUtil.dp2px(activity, 12), 0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    textViewMap.put(i, textView);
                }
                public_selection_XTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(activity, R.color.red));
            }
        }
    }

    /**
     * Reads the option before the layout is inflated; search mode (19) sets the inherited
     * useEventBus flag, and every other option sets USE_PUBLIC_BAR.
     */
    @Override
    public int initContentView() {
        optionType = getArguments().getInt("OPTION", 0);
        if (optionType != 19) {
            USE_PUBLIC_BAR = true;
        } else {
            useEventBus = true;
        }
        return R.layout.activity_base_option;
    }

    /**
     * Sends nothing when httpUrl is null; initView sets it only for options 16, 21 and 19. The
     * keyword goes along on hot-word requests too when one came in the arguments.
     */
    @Override
    public void initData() {
        if (httpUrl != null) {
            readerParams = new ReaderParams(activity);
            if (!TextUtils.isEmpty(SerachKeyWors)) {
                readerParams.putExtraParams("keyword", SerachKeyWors);
            }
            HttpUtils.getInstance(activity).sendRequestRequestParams(
                    httpUrl,
                    readerParams.generateParamsJson(),
                    true,
                    responseListener);
        }
    }


    /**
     * Ignores a null response. Options 16 and 21 fill the main lists. Option 19 falls through to
     * default when initSerach returned true, so initTab builds a pager. Any other option reaches
     * initTab with empty lists.
     */
    @Override
    public void initInfo(String result) {
        if (result != null) {
            switch (optionType) {
                case 16:
                    initRank(result);
                    break;
                case 21:
                    iniVipBar(result);
                    break;
                case 19:
                    // False means the existing result pages were refreshed with the new keyword.
                    // The pager is not rebuilt, only shown and reset to its first tab (shown first,
                    // so currentTab holds its tab when the tab colours change).
                    if (!initSerach(result)) {
                        setIndexOrResult(true);
                        activity_baseoption_viewpage_srach.setCurrentItem(0);
                        return;
                    }
                default:
                    break;
            }
            initTab();
        }
    }

    /**
     * Creates the main lists before any response can arrive, applies the optional "title" and
     * "rightTitle" arguments, and picks httpUrl by option. Search mode also prepares its own
     * lists, shows the search bar, uses any "SerachKeyWors" argument as the input hint and loads
     * the history. Both pagers get the page listener whatever the option, and the top bar ends
     * hidden.
     */
    @Override
    public void initView() {
        textViewMap = new HashMap<>();
        childFragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        String name = getArguments().getString("title");
        if (!TextUtils.isEmpty(name)) {
            public_sns_topbar_title.setText(name);
        }
        String rightTitle = getArguments().getString("rightTitle");
        if (!TextUtils.isEmpty(rightTitle)) {
            public_sns_topbar_right_other.setVisibility(View.VISIBLE);
            public_sns_topbar_right_tv.setText(rightTitle);
        }

        public_selection_XTabLayout.setDistributeEvenly(false);

        switch (optionType) {
            case 16:
                httpUrl = "/rank/tab";
                break;
            case 21:
                httpUrl = "/channel/tab";
                break;
            case 19:
                // Result tabs keep their own widths instead of sharing the strip evenly, as with
                // the main strip above.
                public_selection_XTabLayout_serach_result.setDistributeEvenly(false);
                public_listview_noresult_view2.setVisibility(View.VISIBLE);
                public_listview_noresult_view1.setVisibility(View.VISIBLE);
                searchFragments = new ArrayList<>();
                searchTitles = new ArrayList<>();
                textViewMap_srach = new HashMap<>();
                fragment_store_search.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 20), ContextCompat.getColor(activity, R.color.main_search_bg)));
                public_selection_rank_serach_layout.setVisibility(View.VISIBLE);
                public_sns_topbar_layout.setVisibility(View.GONE);
                SerachKeyWors = getArguments().getString("SerachKeyWors", null);
                if (!TextUtils.isEmpty(SerachKeyWors)) {
                    fragment_store_search_Bookname.setHint(SerachKeyWors);
                }
                httpUrl = "/search/hot-word";
                initSerach();
                fragment_store_search_history_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Taps within 800 ms of the last handled click are dropped; lastClickTime
                        // is shared with onClick.
                        long now = System.currentTimeMillis();
                        if (now - lastClickTime <= 800) {
                            return;
                        }
                        lastClickTime = now;
                        hideKeyboard();
                        fragment_store_search_Bookname.setCursorVisible(false);
                        // The tapped history entry becomes the keyword and is searched, which also
                        // moves it to the front of the history.
                        SerachKeyWors = searchHistoryList.get(position);
                        fragment_store_search_Bookname.setText(SerachKeyWors);
                        HandleSearchResult();
                    }
                });

        }
        viewPageLisenter(activity_baseoption_viewpage);
        viewPageLisenter(activity_baseoption_viewpage_srach);
        public_sns_topbar_layout.setVisibility(View.GONE);

    }
    /**
     * Takes a keyword from an event and runs the same search as a history tap, without the click
     * delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreashSearch(RefreashSearchBean refreashSearchBean)
    {
        MyToash.Log("RefreashSearchBean","------------------");
        hideKeyboard();
        fragment_store_search_Bookname.setCursorVisible(false);
        SerachKeyWors=refreashSearchBean.SerachKeyWors;
        fragment_store_search_Bookname.setText(SerachKeyWors);
        HandleSearchResult();
    }

    /**
     * Adds the tab recolouring listener to the given pager; the parameter hides the field of the
     * same name. The map is chosen by httpUrl, not by which pager fired, so the result map is used
     * whenever results are showing.
     */
    public void viewPageLisenter(ViewPager activity_baseoption_viewpage)
    {
        activity_baseoption_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                if (!httpUrl.equals("/search/result")) {
                    if (null != textViewMap) {
                        textViewMap.get(position)
                                .setTextColor(ContextCompat.getColor(activity, R.color.red));
                        // currentTab still holds the previous tab here. It is updated only after
                        // the recolouring.
                        textViewMap.get(currentTab).setTextColor(ContextCompat.getColor(activity, R.color.black));
                    }
                } else {
                    if (null != textViewMap_srach) {
                        textViewMap_srach.get(position)
                                .setTextColor(ContextCompat.getColor(activity, R.color.red));
                        textViewMap_srach.get(currentTab).setTextColor(ContextCompat.getColor(activity, R.color.black));
                    }

                }
                currentTab = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * All four clicks share the 800 ms delay. The top-bar button toggles the rank row; cancel and
     * clear-text leave a search; delete-history empties the saved and shown history.
     */
    @OnClick({R.id.public_sns_topbar_right_other,R.id.activity_search_delete_layout,R.id.fragment_store_search_cancle,R.id.fragment_store_search_delete_history})
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime <= 800) {
            return;
        }
        lastClickTime = now;
        switch (view.getId())
        {
            case R.id.public_sns_topbar_right_other:
                if(public_selection_rank.getVisibility()==View.VISIBLE)
                {
                    public_selection_rank.setVisibility(View.GONE);
                }else
                {
                    public_selection_rank.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fragment_store_search_cancle:
            case R.id.activity_search_delete_layout:
                // searchState 0 means no search is showing, so a second cancel does nothing;
                // HandleSearchResult sets it to 1.
                if (searchState == 0) {
                    return;
                }
                searchState = 0;
                // Emptying the field fires afterTextChanged, which switches httpUrl back to
                // hot-word and shows the main pager if results were shown.
                fragment_store_search_Bookname.setText("");
                public_selection_rank_serach_history.setVisibility(View.VISIBLE);
                setIndexOrResult(false);
                // The result pages are kept for the next search and only emptied.
                if (!searchFragments.isEmpty()) {
                    for (int i = 0; i < searchFragments.size(); i++) {
                        PublicSecondaryFragment fragment = (PublicSecondaryFragment) searchFragments.get(i);
                        fragment.cleanSerachResult();
                    }
                }
                break;
            case R.id.fragment_store_search_delete_history:
                ShareUitls.putString(activity, "searchHistory", null);
                public_selection_rank_serach_history.setVisibility(View.GONE);
                searchHistoryList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    /**
     * Requests the search result for the current keyword and stores the keyword
     * at the top of the search history (at most six entries, joined with "-").
     */
    public void HandleSearchResult() {
        // Set before initData so the request goes to the result endpoint and initInfo, initTab and
        // onPageSelected take the search branch.
        httpUrl = "/search/result";
        public_selection_rank_serach_history.setVisibility(View.GONE);
        searchState = 1;
        initData();

        // Keeps at most six entries, newest first. A new keyword with six saved grows the list to
        // seven and the last is dropped. A repeat moves to the front: [a, b, c] with b becomes [b,
        // a, b, c], then the old b at index 1 + 1 is removed, giving [b, a, c].
        if (!searchHistoryList.contains(SerachKeyWors)) {
            searchHistoryList.add(0, SerachKeyWors);
            if (searchHistoryList.size() == 7) {
                searchHistoryList.remove(6);
            }
        } else {
            int index = searchHistoryList.indexOf(SerachKeyWors);
            searchHistoryList.add(0, SerachKeyWors);
            searchHistoryList.remove(index + 1);
        }
        searchHistoryAdapter.notifyDataSetChanged();
        String searchHistory = "";
        for (String search : searchHistoryList) {
            searchHistory += "-" + search;
        }
        // Each entry is prefixed with "-", and substring(1) drops the first one; the list is never
        // empty here, as the keyword was just added.
        ShareUitls.putString(activity, "searchHistory", searchHistory.substring(1));
    }


    /**
     * Switches between the main strip and pager (false) and the result strip and pager (true).
     */
    private void setIndexOrResult(boolean show) {
        public_selection_XTabLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        activity_baseoption_viewpage.setVisibility(show ? View.GONE : View.VISIBLE);
        activity_baseoption_viewpage_srach.setVisibility(show ? View.VISIBLE : View.GONE);
        public_selection_XTabLayout_serach_result.setVisibility(show ? View.VISIBLE:View.GONE);
        // Both pagers share currentTab, so it follows the pager now shown.
        currentTab = (show ? activity_baseoption_viewpage_srach : activity_baseoption_viewpage).getCurrentItem();
    }
    /**
     * Hides the soft keyboard using the window's decor view, and does nothing if that view has not
     * been created yet.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View decorView = getActivity().getWindow().peekDecorView();
        if (decorView != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }
    /**
     * Replaces the main pages with one "/video/vip" page per channel in the response; the lists
     * are cleared first so a later response does not add a second set.
     */
    public void iniVipBar(String result) {
        fragments.clear();
        titles.clear();
        List<VipTabBean> infos = gson.fromJson(result, new TypeToken<List<VipTabBean>>() {}.getType());
        if (infos != null && !infos.isEmpty()) {
            for (VipTabBean info : infos) {
                fragments.add(new PublicSecondaryFragment("/video/vip", optionType, info.channel_id + ""));
                titles.add(info.getChannel_name());
            }
        }
    }
    /**
     * Loads the history saved by HandleSearchResult by splitting the stored string on "-", and
     * shows the history section when there is any. It then sets up the keyword field for the
     * search key, taps and text changes.
     */
    private void initSerach()
    {
        String searchHistory = ShareUitls.getString(activity, "searchHistory", null);
        searchHistoryList = new ArrayList<>();
        searchHistoryAdapter = new SearchHistoryAdapter(activity, searchHistoryList);

        fragment_store_search_history_GridView.setAdapter(searchHistoryAdapter);
        if (!TextUtils.isEmpty(searchHistory)) {
            String search[] = searchHistory.split("-");
            if (search.length > 0) {
                public_selection_rank_serach_history.setVisibility(View.VISIBLE);
                for (String keyword : search) {
                    searchHistoryList.add(keyword);
                }
                searchHistoryAdapter.notifyDataSetChanged();
            }
        }
        // Removes focus from the field at start; its cursor is turned on again when it is tapped.
        fragment_store_search_Bookname.clearFocus();

        fragment_store_search_Bookname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment_store_search_Bookname.setCursorVisible(true);

            }
        });
        fragment_store_search_Bookname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Input of only whitespace is ignored. Empty input re-runs the last keyword,
                    // such as the one shown as the hint, after putting it into the field.
                    String kw = "" + fragment_store_search_Bookname.getText().toString();
                    if (!TextUtils.isEmpty(kw)) {
                        if (!Pattern.matches("\\s*", kw)) {
                            SerachKeyWors = kw;
                            HandleSearchResult();
                        }
                    } else {
                        if (!TextUtils.isEmpty(SerachKeyWors)) {
                            fragment_store_search_Bookname.setText(SerachKeyWors);
                            HandleSearchResult();
                        }
                    }
                    // The keyboard is hidden and the action consumed for every search key press,
                    // even when no search ran.
                    Input.getInstance().hindInput(fragment_store_search_Bookname, activity);
                    return true;
                }
                return false;
            }
        });
        fragment_store_search_Bookname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the clear button and, if results were showing, returns
                // to the hot-word pager by resetting httpUrl.
                if (s.length() == 0) {
                    activity_search_delete.setVisibility(View.GONE);
                    if (httpUrl.equals("/search/result")) {
                        httpUrl = "/search/hot-word";
                        setIndexOrResult(false);
                    }
                } else {
                    activity_search_delete.setVisibility(View.VISIBLE);
                }

            }
        });

    }
}
