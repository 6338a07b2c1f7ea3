/*
 * Wraps one reusable waiting popup for the given activity. The constructor inflates dialog_wait on
 * a rounded, translucent background once, and ShowDialog turns that same instance on or off.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;

/**
 * 请求时的等待框
 */
public class WaitDialog extends Dialog {

    private FragmentActivity activity;

    /**
     * @param flag 样式，目前只有转圈加“加载中...”一种
     */
    public WaitDialog(FragmentActivity activity, int flag) {
        super(activity, R.style.NormalDialogStyle);
        this.activity = activity;
        View view = View.inflate(activity, R.layout.dialog_wait, null);
        view.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 8), "#CC000000"));
        setContentView(view);
    }

    /**
     * Showing is skipped while the activity is finishing or when the dialog is already up, so
     * repeated true calls never stack. A false call does nothing when nothing is shown.
     */
    public void ShowDialog(boolean show) {
        if (show) {
            if (!activity.isFinishing() && !isShowing()) {
                show();
            }
        } else if (isShowing()) {
            dismiss();
        }
    }
}
