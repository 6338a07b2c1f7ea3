/*
 * Follows the actor screens from the area index to one area's full list and then to an actor's
 * works in PublicActivity, reading the extras each tap puts on the started intent. It then opens
 * BaseOptionActivity with OPTION 21 and checks its VIP channel tabs and the videos on their pages.
 * Each screen under test is built from the intent the previous screen started, so the chain checks
 * both the extras that are sent and how the next screen reads them.
 */
package com.quaravel.jbvideo.browse;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.Actor;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.ActorListActivity;
import com.quaravel.jbvideo.ui.activity.BaseOptionActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.fragment.BaseOptionNewFragment;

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

/** J11 actors (ActorListActivity, an actor's works at PublicActivity OPTION 4), J12 VIP channels (OPTION 21). */
@RunWith(RobolectricTestRunner.class)
public class ActorsAndVipTest {
    @Rule
    public StandInRule api = new StandInRule();

    @Test
    public void actorDirectoryOpensAnAreaAndAnActorsWorks() throws Exception {
        ActorListActivity index = Robolectric.buildActivity(ActorListActivity.class).setup().get();
        View root = index.getWindow().getDecorView();
        // The index lists three entries once the server answers.
        waitFor(() -> items(root).size() == 3);
        // The area's more link opens the list for area 1.
        clickText(root, "更多 >");
        Intent area = next(index);
        assertEquals("1", area.getStringExtra("area_id"));
        // Tapping an actor opens OPTION 4 with that actor's id.
        clickText(root, "林远");
        Intent works = next(index);
        assertEquals(4, works.getIntExtra("OPTION", 0));
        assertEquals("1", works.getStringExtra("actor_id"));

        // Built from the intent captured above, so it shows the area's title and its four actors.
        ActorListActivity areaList = Robolectric.buildActivity(ActorListActivity.class, area).setup().get();
        View areaRoot = areaList.getWindow().getDecorView();
        assertEquals("内地", text(areaRoot, R.id.public_sns_topbar_title));
        waitFor(() -> items(areaRoot).size() == 4);
        // The list items are Actor models, and the fourth is checked by name.
        assertEquals("陈小满", ((Actor) items(areaRoot).get(3)).getActor_name());

        PublicActivity actor = Robolectric.buildActivity(PublicActivity.class, works).setup().get();
        View worksRoot = actor.getWindow().getDecorView();
        // The works title is built from the actor's name.
        assertEquals("林远的作品", text(worksRoot, R.id.public_sns_topbar_title));
        waitFor(() -> names(worksRoot).equals(Arrays.asList("山海长歌", "星河漫游", "声声入耳")));
        clickText(worksRoot, "星河漫游");
        assertEquals(VideoInfoLookActivity.class.getName(), next(actor).getComponent().getClassName());
        // Opening a video starts no second screen and finishes the works screen.
        assertTrue(next(actor) == null && actor.isFinishing());
    }

    @Test
    public void vipChannelsListTheirVipVideos() throws Exception {
        // OPTION 21 selects the VIP layout, and the title extra becomes the top bar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseOptionActivity.class).putExtra("OPTION", 21).putExtra("title", "VIP专区");
        BaseOptionActivity a = Robolectric.buildActivity(BaseOptionActivity.class, intent).setup().get();
        assertEquals("VIP专区", text(a.getWindow().getDecorView(), R.id.public_sns_topbar_title));
        // Finds the fragment inside the activity that holds the channel pager.
        BaseOptionNewFragment f = Screens.fragment(a.getSupportFragmentManager(), BaseOptionNewFragment.class);
        ViewPager pages = f.activity_baseoption_viewpage;
        // The pager gets its adapter only after the channel list loads.
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(Arrays.asList("电视剧", "电影", "动漫"), tabs(f.getView().findViewById(R.id.public_selection_XTabLayout), pages));
        // The first channel's page lists its one VIP video.
        waitFor(() -> names(page(pages, 0).getView()).equals(Arrays.asList("长夜将明")));
        pages.setCurrentItem(2);
        // A page away from the current one may not have a view yet, so the wait checks for null
        // before reading names.
        waitFor(() -> page(pages, 2).getView() != null && names(page(pages, 2).getView()).equals(Arrays.asList("机甲少年")));
    }
}
