package com.quaravel.jbvideo.account;

import android.view.View;

import com.quaravel.jbvideo.testing.StandInRule;

/** Test helpers for the account screens. */
class Ui {

    /** a tap after the 800 ms that screens like LoginActivity drop repeated taps within */
    static void tap(View view) throws Exception {
        Thread.sleep(810);
        StandInRule.click(view);
    }
}
