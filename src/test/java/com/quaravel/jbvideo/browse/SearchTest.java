/*
 * Drives the search screen through Robolectric against the rule's server, checking hot-word tabs,
 * per-channel result pages, saved history and the cancel path. open builds the activity with
 * option 19 and an optional keyword, digs the fragment out of the manager tree and waits until the
 * hot-word pager has an adapter; search types into the box and fires the keyboard's search action.
 * Assertions read pages, tab titles and row names through the Screens helpers. History is read
 * from the "searchHistory" preference, which outlives one activity, so a second open in the same
 * test sees what the first saved.
 */
package com.quaravel.jbvideo.browse;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.standin.Catalog;
import com.quaravel.jbvideo.testing.StandInRule;
import com.quaravel.jbvideo.ui.activity.BaseOptionActivity;
import com.quaravel.jbvideo.ui.fragment.BaseOptionNewFragment;
import com.quaravel.jbvideo.utils.ShareUitls;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.quaravel.jbvideo.browse.Screens.names;
import static com.quaravel.jbvideo.browse.Screens.page;
import static com.quaravel.jbvideo.browse.Screens.tabs;
import static com.quaravel.jbvideo.browse.Screens.text;
import static com.quaravel.jbvideo.testing.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J6 search (BaseOptionActivity OPTION 19): hot words, results per channel, history, cancel. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The rule's server answers the app's requests; a test that edits api.server.catalog() changes
     * what every later answer holds.
     */
    @Rule
    public StandInRule api = new StandInRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private BaseOptionNewFragment open(String keyword) throws Exception {
        Intent intent = new Intent(app, BaseOptionActivity.class).putExtra("OPTION", 19);
        // A null keyword leaves the extra unset; a given one becomes the box's hint, not its text,
        // as the first test asserts.
        if (keyword != null) intent.putExtra("SerachKeyWors", keyword);
        BaseOptionActivity a = Robolectric.buildActivity(BaseOptionActivity.class, intent).setup().get();
        BaseOptionNewFragment f = Screens.fragment(a.getSupportFragmentManager(), BaseOptionNewFragment.class);
        // The hot-word pager gets its adapter only after the server answers, so without this wait
        // page() would cast a null adapter.
        waitFor(() -> f.activity_baseoption_viewpage.getAdapter() != null);
        return f;
    }

    private static void search(BaseOptionNewFragment f, String keyword) {
        f.fragment_store_search_Bookname.setText(keyword);
        // setText alone only runs the box's text watcher, which reacts to emptying (see the return
        // to hot words below); the search itself runs from the editor action, as the keyboard's
        // search key would send it.
        f.fragment_store_search_Bookname.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Null when nothing is saved; otherwise the keywords joined by "-", newest first, e.g.
     * "a7-a6-a5-a4-a3-a2".
     */
    private static String history() {
        return ShareUitls.getString(RuntimeEnvironment.getApplication(), "searchHistory", null);
    }

    @Test
    public void keywordGivesResultsPerChannelAndCancelGoesBackToHotWords() throws Exception {
        BaseOptionNewFragment f = open("林远");
        assertEquals("林远", f.fragment_store_search_Bookname.getHint().toString());
        assertEquals(Arrays.asList("热搜榜", "高分榜"), tabs(f.getView().findViewById(R.id.public_selection_XTabLayout), f.activity_baseoption_viewpage));
        assertEquals("星河漫游", names(page(f.activity_baseoption_viewpage, 0).getView()).get(0));

        search(f, "黄启明");
        ViewPager results = f.activity_baseoption_viewpage_srach;
        // Results arrive asynchronously; the adapter check comes first in the && so page() is
        // never called on a null adapter.
        waitFor(() -> results.getAdapter() != null && names(page(results, 0).getView()).size() == 2);
        // One tab per channel in the catalog, headed by the all-channels tab.
        assertEquals(Arrays.asList("全部", "电视剧", "电影", "综艺", "动漫"), tabs(f.public_selection_XTabLayout_serach_result, results));
        assertEquals(Arrays.asList("港湾往事", "午夜列车"), names(page(results, 0).getView()));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, f.activity_baseoption_viewpage.getVisibility());
        results.setCurrentItem(1);
        // Page 1 sends its own request for its channel, so its list fills later and holds only
        // that channel's match.
        waitFor(() -> names(page(results, 1).getView()).equals(Collections.singletonList("港湾往事")));
        assertEquals("黄启明", history());
        // cover() always reads page 0, and position 0 there is not a video, so positions 1 and 2
        // are the first two videos; covers load after the names, hence the wait.
        waitFor(() -> cover(results, 1) != null && cover(results, 2) != null);

        // the same pages show the next keyword's matches; one with no score or cover shows none of the row before's
        Catalog.Video detective = api.server.catalog().video(202);
        // The chained assignment nulls all four fields of video 202 in the server's catalog, so
        // its next answer carries no score, flag or cover.
        detective.flag = detective.score = detective.cover = detective.horizontal_cover = null;
        search(f, "侦探");
        waitFor(() -> names(page(results, 0).getView()).equals(Collections.singletonList("侦探阿满")));
        // The row at position 1 is reused from the previous keyword's first video, which had a
        // score; an empty text shows the old score is cleared on rebinding.
        assertEquals("", text(row(results, 1), R.id.item_publicvideolistadapter_score));
        // A null drawable shows the previous row's cover was not kept either.
        assertNull(cover(results, 1));
        // each page asks for its own channel: page 1's answer may come after page 0's
        waitFor(() -> names(page(results, 1).getView()).isEmpty());

        // emptying the box goes back to the hot words
        f.fragment_store_search_Bookname.setText("");
        // Emptying the box switches the pagers synchronously through the text watcher, so no wait
        // is needed.
        assertEquals(View.VISIBLE, f.activity_baseoption_viewpage.getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // a history entry searches again
        ((GridView) f.getView().findViewById(R.id.fragment_store_search_history_GridView)).performItemClick(null, 1, 1);
        assertEquals("黄启明", f.fragment_store_search_Bookname.getText().toString());
        waitFor(() -> results.getVisibility() == View.VISIBLE && names(page(results, 0).getView()).size() == 2);

        // The last result tab is left selected so the checks after cancel can show that the next
        // search starts back on tab 0.
        results.setCurrentItem(4);
        // Sleeps past the screens' 800 ms guard so the cancel tap is not dropped as a repeat.
        Screens.pause();
        Screens.click(f.getView().findViewById(R.id.fragment_store_search_cancle));
        f.activity_baseoption_viewpage.setCurrentItem(1);
        assertEquals("", f.fragment_store_search_Bookname.getText().toString());
        assertEquals(View.VISIBLE, f.activity_baseoption_viewpage.getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.public_selection_rank_serach_history).getVisibility());
        // Cancel also empties the result pages' lists, not just hides them.
        assertTrue(names(page(results, 0).getView()).isEmpty());

        // the next keyword starts on the first result tab, the one tab coloured as selected
        search(f, "侦探");
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getCurrentItem() == 0);
        // Only tab 0 is coloured red; tab 4, the one selected before cancel, has gone back to
        // black.
        assertEquals(app.getColor(R.color.red), tab(f, 0).getCurrentTextColor());
        assertEquals(app.getColor(R.color.black), tab(f, 4).getCurrentTextColor());
    }

    @Test
    public void anAnswerWithOtherChannelTabsGetsItsOwnResultPages() throws Exception {
        BaseOptionNewFragment f = open(null);
        ViewPager results = f.activity_baseoption_viewpage_srach;
        search(f, "黄启明");
        waitFor(() -> results.getAdapter() != null && names(page(results, 0).getView()).size() == 2);

        // Removing the catalog's first channel makes the next answer carry four tabs instead of
        // five: the second tab of the old set is gone.
        api.server.catalog().channels.remove(0);
        search(f, "侦探");
        waitFor(() -> tabs(f.public_selection_XTabLayout_serach_result, results).equals(Arrays.asList("全部", "电影", "综艺", "动漫")));
        waitFor(() -> names(page(results, 0).getView()).equals(Collections.singletonList("侦探阿满")));
        results.setCurrentItem(1);
        // Page 1 now belongs to a different channel than before, so it must show the new answer's
        // match rather than a page kept from the old tab set.
        waitFor(() -> names(page(results, 1).getView()).equals(Collections.singletonList("侦探阿满")));
    }

    private static TextView tab(BaseOptionNewFragment f, int i) {
        return f.public_selection_XTabLayout_serach_result.getTabAt(i).findViewById(R.id.item_tablayout_text);
    }

    /** a row of the first result page, laid out (the list's first video is at 1) */
    private static View row(ViewPager results, int position) {
        // Laying the page out makes the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition finds nothing for rows never bound.
        View page = page(results, 0).getView();
        Screens.layout(page);
        return ((RecyclerView) page.findViewById(R.id.public_recycleview)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Null while the image has not been set, and also for a video whose answer has no cover.
     */
    private static Drawable cover(ViewPager results, int position) {
        return row(results, position).<ImageView>findViewById(R.id.item_publicvideolistadapter_img).getDrawable();
    }

    @Test
    public void historyKeepsTheLastSixNewestFirstAndClears() throws Exception {
        BaseOptionNewFragment f = open(null);
        // Seven searches with six kept: the oldest, a1, falls out.
        for (String keyword : new String[]{"a1", "a2", "a3", "a4", "a5", "a6", "a7"}) {
            search(f, keyword);
        }
        assertEquals("a7-a6-a5-a4-a3-a2", history());
        // Searching a stored keyword moves it to the front instead of adding it twice: a4 leaves
        // the middle and the list stays six long.
        search(f, "a4");
        assertEquals("a4-a7-a6-a5-a3-a2", history());
        // whitespace is no keyword; an empty box repeats the last one
        search(f, "  ");
        search(f, "");
        assertEquals("a4", f.fragment_store_search_Bookname.getText().toString());
        assertEquals("a4-a7-a6-a5-a3-a2", history());
        waitFor(() -> f.activity_baseoption_viewpage_srach.getAdapter() != null);

        // A second activity loads the history saved by the first from the preference.
        BaseOptionNewFragment again = open(null);
        assertEquals(Arrays.asList("a4", "a7", "a6", "a5", "a3", "a2"), again.searchHistoryList);
        assertEquals(6, again.searchHistoryAdapter.getCount());
        // Deleting clears the preference to null, empties the grid's adapter and hides the whole
        // history block.
        Screens.click(again.getView().findViewById(R.id.fragment_store_search_delete_history));
        assertNull(history());
        assertEquals(0, again.searchHistoryAdapter.getCount());
        assertEquals(View.GONE, again.getView().findViewById(R.id.public_selection_rank_serach_history).getVisibility());
    }
}
