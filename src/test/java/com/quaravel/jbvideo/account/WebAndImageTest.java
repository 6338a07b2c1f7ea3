/*
 * Opens WebViewActivity and LookBigImageActivity straight from intents, with no server rule. The
 * web screen either loads its url extra in its WebView under its title extra or, with
 * is_otherBrowser set, hands the url to another app and finishes. The image screen pages through
 * the images extra, starting at the position extra. It shows a page counter along with the title
 * and the content.
 */
package com.quaravel.jbvideo.account;

import com.quaravel.jbvideo.testing.StandInRule;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.activity.LookBigImageActivity;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 web page and J35 big image. */
@RunWith(RobolectricTestRunner.class)
public class WebAndImageTest {

    /**
     * Builds an explicit intent for the given screen in the test application.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void webPageLoadsItsUrlWithItsTitleOrHandsItToABrowser() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                intent(WebViewActivity.class).putExtra("url", "http://127.0.0.1:9/h5/privacy.html").putExtra("title", "隐私政策")).setup().get();
        // Robolectric's WebView shadow records the last loaded URL, so the test can check it
        // without a real page load.
        assertEquals("http://127.0.0.1:9/h5/privacy.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.activity_webview)).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.public_sns_topbar_title)).getText().toString());

        WebViewActivity other = Robolectric.buildActivity(WebViewActivity.class,
                intent(WebViewActivity.class).putExtra("url", "http://127.0.0.1:9/ad").putExtra("is_otherBrowser", true)).setup().get();
        // The hand-off is an ACTION_VIEW intent with the URL as its data.
        Intent view = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:9/ad"), view.getData());
        // The web screen closes itself after handing the URL on.
        assertTrue(other.isFinishing());
    }

    @Test
    public void bigImagesPageWithTheirTexts() throws Exception {
        LookBigImageActivity activity = Robolectric.buildActivity(LookBigImageActivity.class, intent(LookBigImageActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("data:image/png;base64,AA==", "data:image/png;base64,AQ==")))
                .putExtra("position", 1).putExtra("title", "反馈图片").putExtra("content", "播放卡顿")).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.activity_lookbigimage_ViewPager2);
        TextView page = activity.findViewById(R.id.activity_lookbigimage_title2);
        // Two images give two pages.
        assertEquals(2, pager.getAdapter().getItemCount());
        // position is zero-based, so position 1 shows on the counter as 2/2.
        assertEquals("2/2", page.getText().toString());
        // With smoothScroll false the page switches at once, so the page-change callback updates
        // the counter before the next assertion.
        pager.setCurrentItem(0, false);
        assertEquals("1/2", page.getText().toString());
        assertEquals("反馈图片", ((TextView) activity.findViewById(R.id.activity_lookbigimage_title1)).getText().toString());
        assertEquals("播放卡顿", ((TextView) activity.findViewById(R.id.activity_lookbigimage_content)).getText().toString());
        StandInRule.click(activity.findViewById(R.id.activity_lookbigimage_back));
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
