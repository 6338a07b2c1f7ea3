/*
 * Builds a centred toast with an optional icon. MakeText only stores its arguments. show posts a
 * Runnable to the activity's UI thread, and that Runnable inflates toast_z, fills in the icon and
 * text, and shows a new Toast on each call.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;

/**
 * 居中显示的带图标提示
 */
public class ZToast {

    private Activity activity;
    private String text;
    private int duration;
    private int iconRes;

    private ZToast(Activity activity, String text, int duration, int iconRes) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
        this.iconRes = iconRes;
    }

    /**
     * @param duration 显示时长，毫秒；不超过2000按短提示，否则按长提示
     * @param iconRes  图标资源，0为不显示图标
     */
    public static ZToast MakeText(Activity activity, String text, int duration, int iconRes) {
        return new ZToast(activity, text, duration, iconRes);
    }

    /**
     * 可在任意线程调用，在主线程显示
     */
    public void show() {
        // Without an activity there is neither a thread to post to nor a context to inflate with,
        // so the call returns silently.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = View.inflate(activity, R.layout.toast_z, null);
                view.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 8), "#CC000000"));
                ImageView icon = view.findViewById(R.id.toast_z_icon);
                // An iconRes of 0 sets the ImageView to GONE, so the layout reserves no empty
                // space for it.
                if (iconRes != 0) {
                    icon.setImageResource(iconRes);
                } else {
                    icon.setVisibility(View.GONE);
                }
                TextView textView = view.findViewById(R.id.toast_z_text);
                textView.setText(text);
                Toast toast = new Toast(activity.getApplicationContext());
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Toast offers only two lengths, so the millisecond value is reduced against a
                // threshold: 2000 gives LENGTH_SHORT and 2500 gives LENGTH_LONG.
                toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
