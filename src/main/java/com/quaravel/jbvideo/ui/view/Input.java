/*
 * Hides the soft keyboard for an EditText through a lazily created shared instance that keeps no
 * state.
 */
package com.quaravel.jbvideo.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class Input {
    private static Input input;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static Input getInstance() {
        if (input == null) {
            input = new Input();
        }
        return input;
    }

    /**
     * 收起输入框的软键盘
     */
    public void hindInput(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden for the window the EditText is attached to; flag 0 requests
            // no extra hide conditions.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The cursor stays hidden after this call until setCursorVisible(true) is called again.
        editText.setCursorVisible(false);
    }
}
