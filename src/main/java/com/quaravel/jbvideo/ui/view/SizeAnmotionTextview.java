/*
 * Splits the text at '#' and appends the parts to a SpannableStringBuilder, dropping the markers;
 * each part at an odd index that a later '#' closes gets a colour span and a larger absolute size
 * span. A trailing unclosed part is shown as typed, with its '#'.
 */
package com.quaravel.jbvideo.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标注文字：文本中用 # 括起的片段以给定颜色显示，并放大 size 个 sp。
 * 例如 setMyText("试看#6分钟#，开通会员看全片", 1, 红) 中的"6分钟"为红色、大 1sp。
 */
public class SizeAnmotionTextview extends TextView {

    public SizeAnmotionTextview(Context context) {
        super(context);
    }

    public SizeAnmotionTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyText(String text, int size, int color) {
        if (text == null) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Both sizes are in px: with 14sp text and a scaledDensity of 3, textSizePx is 42 and a
        // size of 1 adds 3, giving 45 px.
        int textSizePx = (int) getTextSize();
        int addPx = (int) (size * getResources().getDisplayMetrics().scaledDensity);
        // The limit -1 keeps trailing empty parts, so "a#b#" splits into "a", "b" and "", which
        // marks "b" as closed.
        String[] parts = text.split("#", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i]);
            // 奇数段位于一对 # 之间；缺少收尾的 # 时最后一段照常显示
            if (i % 2 == 1 && i < parts.length - 1 && parts[i].length() > 0) {
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(textSizePx + addPx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (i % 2 == 1 && i == parts.length - 1) {
                // Puts back the '#' of an unclosed part: "a#b" splits into "a" and "b" and is
                // shown as "a#b". An empty closed part such as in "a##b" gets no span and both '#'
                // are dropped, giving "ab".
                builder.insert(start, "#");
            }
        }
        setText(builder);
    }
}
