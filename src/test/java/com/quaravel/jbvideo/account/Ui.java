package com.quaravel.jbvideo.account;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaravel.jbvideo.R;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the account screens. */
class Ui {

    /** the text of the latest toast, plain or ZToast */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.toast_z_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A tap, then the main looper idled. ButterKnife drops taps until its shared re-enable runnable
     * has run; a test that ends without idling leaves taps dropped for the next, so it is reset.
     */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a tap after the 800 ms that screens like LoginActivity drop repeated taps within */
    static void tap(View view) throws Exception {
        Thread.sleep(810);
        click(view);
    }
}
