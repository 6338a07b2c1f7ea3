package com.quaravel.jbvideo.account;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaravel.jbvideo.R;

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

    /** a tap, after the 800 ms that screens like LoginActivity drop repeated taps within */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(810);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
