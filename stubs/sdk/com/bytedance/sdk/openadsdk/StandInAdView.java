// Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk, not served): the view every stand-in
// ad shows, a grey box with the word "Ad" and, when asked, a small control in its top right corner
// (skip or close).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

class StandInAdView extends FrameLayout {
    final TextView label;
    final TextView corner;

    StandInAdView(Context context, String cornerText) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        corner = new TextView(context);
        corner.setText(cornerText);
        corner.setTextColor(Color.WHITE);
        corner.setBackgroundColor(0x80000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        corner.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(pad, pad, pad, pad);
        addView(corner, lp);
        corner.setVisibility(cornerText == null ? View.GONE : View.VISIBLE);
    }
}
