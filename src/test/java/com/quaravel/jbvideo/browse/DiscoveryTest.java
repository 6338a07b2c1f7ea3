/*
 * Tests the discovery tab of MainActivity and its three pages: rankings with their sub-tabs and
 * period picker, the category list with filters and paging, and topics that open PublicActivity
 * with their videos. openDiscovery runs before each test; it opens the tab, waits until its pager
 * has an adapter, and stores the activity and pager in fields the tests use. Load-more is checked
 * by the list size rising from the first page to the full count, after which no more pages remain.
 * One test breaks the test host in the middle of paging to show that the failed page is requested
 * again.
 */
package com.quaravel.jbvideo.browse;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.Topic;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.fragment.BaseOptionNewFragment;
import com.quaravel.jbvideo.ui.fragment.FindFragment;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.quaravel.jbvideo.browse.Screens.click;
import static com.quaravel.jbvideo.browse.Screens.clickText;
import static com.quaravel.jbvideo.browse.Screens.items;
import static com.quaravel.jbvideo.browse.Screens.loadMore;
import static com.quaravel.jbvideo.browse.Screens.names;
import static com.quaravel.jbvideo.browse.Screens.next;
import static com.quaravel.jbvideo.browse.Screens.page;
import static com.quaravel.jbvideo.browse.Screens.tabs;
import static com.quaravel.jbvideo.browse.Screens.text;
import static com.quaravel.jbvideo.testing.StandInRule.toast;
import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J7 discovery (MainActivity tab 1) with its J8 ranking, J9 category and J10 topic pages. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    @Rule
    public StandInRule api = new StandInRule();
    /**
     * Set in openDiscovery; the network test also uses it as the Context for preferences.
     */
    private MainActivity main;
    /**
     * The discovery pager, whose pages are ranking, category and topic.
     */
    private ViewPager find;

    @Before
    public void openDiscovery() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // activity_main_3 is the bottom button that brings up FindFragment.
        click(main.findViewById(R.id.activity_main_3));
        View root = Screens.fragment(main.getSupportFragmentManager(), FindFragment.class).getView();
        find = root.findViewById(R.id.fragment_find_ViewPager);
        // The tab's pager gets its adapter asynchronously, so the tests must not touch it before
        // this point.
        waitFor(() -> find.getAdapter() != null);
        assertEquals(Arrays.asList("排行榜", "分类", "专题"), tabs(root.findViewById(R.id.fragment_store_XTabLayout), find));
    }

    @Test
    public void rankingPagesReloadForTheChosenPeriodAndPageToTheLast() throws Exception {
        // Page 0 is a BaseOptionNewFragment whose own pager holds the ranking lists.
        BaseOptionNewFragment rank = (BaseOptionNewFragment) page(find, 0);
        ViewPager pages = rank.activity_baseoption_viewpage;
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(Arrays.asList("热播榜", "高分榜", "剧集榜"), tabs(rank.getView().findViewById(R.id.public_selection_XTabLayout), pages));
        View hot = page(pages, 0).getView();
        // The first request returns 10 of the 12 ranked videos.
        waitFor(() -> names(hot).size() == 10);
        assertEquals(Arrays.asList("星河漫游", "长夜将明", "午夜列车"), names(hot).subList(0, 3));
        // Load-more is expected to fetch the last 2 videos and then report that nothing remains.
        assertTrue(loadMore(hot));
        waitFor(() -> names(hot).size() == 12);
        assertFalse(loadMore(hot));

        // The period label starts at the day ranking.
        assertEquals("日榜", text(rank.getView(), R.id.public_sns_topbar_right_tv));
        // The top-right control opens the row of periods.
        click(rank.getView().findViewById(R.id.public_sns_topbar_right_other));
        LinearLayout periods = rank.getView().findViewById(R.id.public_selection_rank);
        assertEquals(View.VISIBLE, periods.getVisibility());
        // Choosing the third period, the month, hides the row, relabels the control and reloads
        // the list, so its third title changes.
        click(periods.getChildAt(2));
        assertEquals(View.GONE, periods.getVisibility());
        assertEquals("月榜", text(rank.getView(), R.id.public_sns_topbar_right_tv));
        waitFor(() -> names(hot).size() == 10 && names(hot).get(2).equals("山海长歌"));
        // The third ranking tab has its own list of four titles.
        pages.setCurrentItem(2);
        waitFor(() -> page(pages, 2).getView() != null
                && names(page(pages, 2).getView()).equals(Arrays.asList("长夜将明", "山海长歌", "首尔的春天", "港湾往事")));
    }

    @Test
    public void categoryFiltersAndPagesTheVideos() throws Exception {
        // Page 1 is the category list.
        find.setCurrentItem(1);
        View category = page(find, 1).getView();
        // The first page holds 9 videos, with 5 filter rows above the list.
        waitFor(() -> names(category).size() == 9);
        assertEquals(5, ((LinearLayout) category.findViewById(R.id.fragment_category_filter)).getChildCount());
        // A second load brings the total to 12, after which none remain.
        assertTrue(loadMore(category));
        waitFor(() -> names(category).size() == 12);
        assertFalse(loadMore(category));
        // Tapping a region filter reloads the list with only the two matching videos.
        clickText(category, "香港");
        waitFor(() -> names(category).equals(Arrays.asList("午夜列车", "港湾往事")));
    }

    @Test
    public void aCategoryLoadMoreThatFailsOnTheNetworkAsksForTheSamePageAgain() throws Exception {
        find.setCurrentItem(1);
        View category = page(find, 1).getView();
        waitFor(() -> names(category).size() == 9);
        // The host under "api_host_test" is read again for each request, so pointing it at a local
        // port with no server makes this load-more fail.
        ShareUitls.putString(main, "api_host_test", "http://127.0.0.1:1");
        assertTrue(loadMore(category));
        // The failure shows up as the network-error toast.
        waitFor(() -> "网络请求失败，请检查网络".equals(toast()));
        // Restoring the rule's server lets the retry succeed.
        ShareUitls.putString(main, "api_host_test", api.server.baseUrl());
        assertTrue(loadMore(category));
        // The total reaches exactly 12 only if the failed page was requested again rather than
        // skipped.
        waitFor(() -> names(category).size() == 12);
    }

    @Test
    public void aTopicOpensItsVideos() throws Exception {
        find.setCurrentItem(2);
        Fragment topics = page(find, 2);
        // The topic page's channel pager gets its adapter only after its channels load, and the
        // page view may not exist yet.
        waitFor(() -> topics.getView() != null && ((ViewPager) topics.getView().findViewById(R.id.fragment_pubic_main_ViewPager)).getAdapter() != null);
        ViewPager channels = topics.getView().findViewById(R.id.fragment_pubic_main_ViewPager);
        assertEquals(Arrays.asList("电视剧", "电影"), tabs(topics.getView().findViewById(R.id.fragment_store_XTabLayout), channels));
        View list = page(channels, 0).getView();
        waitFor(() -> items(list).size() == 2);
        // The list items are Topic models, and the first is checked by name.
        assertEquals("悬疑烧脑合集", ((Topic) items(list).get(0)).getTopic_name());
        clickText(list, "悬疑烧脑合集");
        Intent intent = next(main);
        // OPTION 17 with topic_id asks PublicActivity for that topic's videos.
        assertEquals(17, intent.getIntExtra("OPTION", 0));
        assertEquals("1", intent.getStringExtra("topic_id"));

        // Built from the captured intent, so the topic name becomes the title and its three videos
        // load.
        PublicActivity topic = Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
        View root = topic.getWindow().getDecorView();
        assertEquals("悬疑烧脑合集", text(root, R.id.public_sns_topbar_title));
        waitFor(() -> names(root).equals(Arrays.asList("长夜将明", "侦探阿满", "午夜列车")));
        clickText(root, "侦探阿满");
        assertEquals(VideoInfoLookActivity.class.getName(), next(topic).getComponent().getClassName());
        // The video tap started only one screen.
        assertTrue(next(topic) == null);
    }
}
