package com.quaravel.jbvideo.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.ui.adapter.LookMoviceAdapter;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Reading the browse screens in tests. */
class Screens {

    /** the first fragment of the type in the manager or any fragment's child manager */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T child = fragment(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** the page's fragment at position of a pager built on a FragmentPagerAdapter */
    static Fragment page(ViewPager pager, int position) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    static List<String> tabs(SmartTabLayout tabs, ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).findViewById(R.id.item_tablayout_text)).getText().toString());
        }
        return titles;
    }

    /** the items of the list of a page (its SCRecyclerView public_recycleview) */
    static List<?> items(View root) {
        RecyclerView rv = root.findViewById(R.id.public_recycleview);
        if (rv == null || rv.getAdapter() == null) return new ArrayList<>();
        for (RecyclerView.Adapter<?> adapter : ((ConcatAdapter) rv.getAdapter()).getAdapters()) {
            if (adapter instanceof BaseRecAdapter) return ((BaseRecAdapter<?, ?>) adapter).list;
            if (adapter instanceof LookMoviceAdapter) return ((LookMoviceAdapter) adapter).list;
        }
        return new ArrayList<>();
    }

    static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        for (Object o : items(root)) names.add(((BaseVideo) o).video_name);
        return names;
    }

    /** the list's own adapter of the type (inside SCRecyclerView's header/footer wrapper) */
    static <T> T adapter(View root, Class<T> type) {
        RecyclerView rv = root.findViewById(R.id.public_recycleview);
        for (RecyclerView.Adapter<?> adapter : ((ConcatAdapter) rv.getAdapter()).getAdapters()) {
            if (type.isInstance(adapter)) return type.cast(adapter);
        }
        return null;
    }

    /** the first shown TextView with the text, or null */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** lays the screen out, then taps the text (or the row that holds it) */
    static void clickText(View root, String text) {
        layout(root);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** lays a view out as a 480x1600 screen would, so its lists bind their rows */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    /** a tap, then the main looper run (ButterKnife's click listeners re-enable themselves through it) */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** the screens drop taps within 800 ms of the last one (wall clock) */
    static void pause() throws InterruptedException {
        Thread.sleep(820);
    }

    /** what the list does when scrolled to its end: asks for the next page, unless load-more is off; false then */
    static boolean loadMore(View root) throws Exception {
        Object list = root.findViewById(R.id.public_recycleview);
        if (!(Boolean) field(list, "loadingMoreEnabled") || (Boolean) field(list, "isNoMore")) return false;
        ((com.quaravel.jbvideo.ui.view.screcyclerview.SCRecyclerView.LoadingListener) field(list, "mLoadingListener")).onLoadMore();
        return true;
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
