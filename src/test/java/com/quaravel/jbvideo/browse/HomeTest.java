/*
 * Covers the home tab of MainActivity: the channel tabs from the server, a normal channel page
 * with banners and modules, the special channel page and its top-bar colour, the hot word and
 * search box that open search, and the top buttons. It then covers the channel list screen and a
 * channel's filtered videos. Each tap is checked through the intent it starts, while Screens
 * helpers do the finding, layout and clicking. One test makes the channel request return nothing,
 * to show that search still opens.
 */
package com.quaravel.jbvideo.browse;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.CategoryMap;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.BaseOptionActivity;
import com.quaravel.jbvideo.ui.activity.ChannelListActivity;
import com.quaravel.jbvideo.ui.activity.MainActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.adapter.FragmentMainAdapter;
import com.quaravel.jbvideo.ui.fragment.LookMoviceFragment;
import com.quaravel.jbvideo.ui.fragment.MainFragment;
import com.quaravel.jbvideo.ui.fragment.Public_main_fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.quaravel.jbvideo.browse.Screens.clickText;
import static com.quaravel.jbvideo.browse.Screens.items;
import static com.quaravel.jbvideo.browse.Screens.names;
import static com.quaravel.jbvideo.browse.Screens.next;
import static com.quaravel.jbvideo.browse.Screens.page;
import static com.quaravel.jbvideo.browse.Screens.tabs;
import static com.quaravel.jbvideo.browse.Screens.text;
import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 home channels (MainActivity tab 0), J5 channel list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public StandInRule api = new StandInRule();

    @Test
    public void homeShowsTheChannelsTheirPagesAndColoursAndItsButtonsOpenTheirScreens() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test finds this fragment without tapping a tab, so home is on show once MainActivity
        // is set up.
        Public_main_fragment home = Screens.fragment(a.getSupportFragmentManager(), Public_main_fragment.class);
        View root = home.getView();
        ViewPager pager = root.findViewById(R.id.fragment_pubic_main_ViewPager);
        waitFor(() -> pager.getAdapter() != null);
        // Four channels come back, and the second one uses a different page type.
        assertEquals(Arrays.asList("电视剧", "电影", "综艺", "动漫"), tabs(root.findViewById(R.id.fragment_store_XTabLayout), pager));
        assertTrue(page(pager, 1) instanceof LookMoviceFragment);

        // the channel page: its banners and modules
        View channel = page(pager, 0).getView();
        // The channel page's adapter holds two rows once it has loaded.
        waitFor(() -> Screens.adapter(channel, FragmentMainAdapter.class).getItemCount() == 2);
        // Lays out the page so its rows have views to search and click.
        Screens.layout(channel);
        assertTrue(Screens.find(channel, "正在热播") != null && Screens.find(channel, "高分推荐") != null);
        ViewPager banners = channel.findViewById(R.id.item_main_banner_pager);
        assertEquals(2, banners.getAdapter().getCount());
        // The first banner opens video 102.
        Screens.click(banners.getChildAt(0));
        Intent banner = next(a);
        assertEquals(VideoInfoLookActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("102", banner.getStringExtra("video_id"));
        clickText(channel, "长夜将明");
        Intent video = next(a);
        assertEquals(VideoInfoLookActivity.class.getName(), video.getComponent().getClassName());
        // A video tile passes the whole BaseVideo as a Serializable extra.
        assertEquals("长夜将明", ((BaseVideo) video.getSerializableExtra("baseVideo")).video_name);
        clickText(channel, "更多 >");
        Intent more = next(a);
        // The module's more link opens OPTION 2 for channel 1, sorted by plays through the
        // CategoryMap extra.
        assertEquals(2, more.getIntExtra("OPTION", 0));
        assertEquals("1", more.getStringExtra("channel_id"));
        assertEquals("plays", ((CategoryMap) more.getSerializableExtra("CategoryMap")).map.get("sort"));

        // the special channel: its page and colours
        Screens.click(((com.ogaclejapan.smarttablayout.SmartTabLayout) root.findViewById(R.id.fragment_store_XTabLayout)).getTabAt(1));
        // Selecting the special channel paints the top bar #1E1E28, and its page lists four
        // videos.
        LinearLayout top = root.findViewById(R.id.public_main_top_layout);
        assertEquals(Color.parseColor("#1E1E28"), ((ColorDrawable) top.getBackground()).getColor());
        waitFor(() -> names(page(pager, 1).getView()).size() == 4);

        // the hot words open search with the word
        TextView words = root.findViewById(R.id.fragment_store_search_Bookname);
        // The search box shows the hot word from the server.
        assertEquals("山海", words.getText().toString());
        Screens.click(words);
        Intent search = next(a);
        assertEquals(BaseOptionActivity.class.getName(), search.getComponent().getClassName());
        // Search is BaseOptionActivity with OPTION 19, and the word goes in the SerachKeyWors
        // extra.
        assertEquals(19, search.getIntExtra("OPTION", 0));
        assertEquals("山海", search.getStringExtra("SerachKeyWors"));

        // the top buttons
        Screens.click(root.findViewById(R.id.fragment_store_top_catgray));
        // The category button opens the channel list, and the history button opens OPTION 7.
        assertEquals(ChannelListActivity.class.getName(), next(a).getComponent().getClassName());
        Screens.pause();
        Screens.click(root.findViewById(R.id.fragment_store_top_history));
        assertEquals(7, next(a).getIntExtra("OPTION", 0));
        Screens.pause();
        // Storage permissions are granted first, so the download button opens its list, OPTION 6,
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(root.findViewById(R.id.fragment_store_top_down));
        Intent down = next(a);
        assertEquals(PublicActivity.class.getName(), down.getComponent().getClassName());
        assertEquals(6, down.getIntExtra("OPTION", 0));
    }

    @Test
    public void withNoChannelAnswerTheSearchBoxStillOpensSearch() throws Exception {
        // A handler that returns null for /video/channels leaves home with no channel answer.
        api.server.add("/video/channels", r -> null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = Screens.fragment(a.getSupportFragmentManager(), Public_main_fragment.class).getView();
        // The pager still gets an adapter when no channels arrive.
        waitFor(() -> ((ViewPager) root.findViewById(R.id.fragment_pubic_main_ViewPager)).getAdapter() != null);
        // The search box opens search even without a hot word.
        Screens.click(root.findViewById(R.id.fragment_store_search));
        Intent search = next(a);
        assertEquals(BaseOptionActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(19, search.getIntExtra("OPTION", 0));
    }

    @Test
    public void channelListOpensAChannelsVideosWhoseFiltersNarrowThem() throws Exception {
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Four channels are listed under the all-channels title.
        waitFor(() -> items(root).size() == 4);
        assertEquals("全部频道", text(root, R.id.public_sns_topbar_title));
        // Tapping a channel opens OPTION 2 with its id, which is 3 here.
        clickText(root, "综艺");
        Intent intent = next(list);
        assertEquals(2, intent.getIntExtra("OPTION", 0));
        assertEquals("3", intent.getStringExtra("channel_id"));

        // Built from that intent, the channel's screen shows its name as the title and lists its
        // two videos.
        PublicActivity videos = Robolectric.buildActivity(PublicActivity.class, intent).setup().get();
        View page = videos.getWindow().getDecorView();
        assertEquals("综艺", text(page, R.id.public_sns_topbar_title));
        waitFor(() -> names(page).equals(Arrays.asList("小镇美食家", "声声入耳")));
        // The filter narrows the list to one video.
        clickText(page, "音乐");
        waitFor(() -> names(page).equals(Arrays.asList("声声入耳")));
    }
}
