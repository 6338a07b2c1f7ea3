/*
 * Cycles a list of texts in one TextView: the next Runnable advances index, shows it with a
 * slide-up animation and reposts itself every INTERVAL ms. The click listener reads the same
 * index, so a click reports the text shown at that moment. Attaching to and detaching from a
 * window start and stop the cycle; setTextArraysAndClickListener must be called before it can run.
 */
package com.quaravel.jbvideo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaravel.jbvideo.R;

import java.util.List;

/**
 * 搜索框里轮播的热词：每 3 秒自下而上换一条，点击回调当前那一条的下标
 */
public class MarqueeTextView extends TextView {
    /**
     * Time in ms each text stays before the next one appears.
     */
    private static final long INTERVAL = 3000;
    private List<String> texts;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with three texts the index runs 0, 1, 2, 0.
            index = (index + 1) % texts.size();
            show();
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(ContextCompat.getColor(context, R.color.gray5));
    }

    /**
     * texts must hold at least one entry, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public void setTextArraysAndClickListener(List<String> texts, final MarqueeTextViewClickListener listener) {
        this.texts = texts;
        index = 0;
        setText(texts.get(0));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, index);
            }
        });
        // Cancels any cycle that is already pending, so calling this twice does not leave two
        // cycles running at double speed.
        removeCallbacks(next);
        // A single text stays still and is never animated.
        if (texts.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    private void show() {
        setText(texts.get(index));
        // Moves from one view height below down to its normal place, so the new text slides up
        // from the bottom over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight(), 0);
        animation.setDuration(300);
        startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting Runnable while the view is off screen.
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the cycle after a re-attach, but only when texts were set and more than one can
        // rotate.
        if (texts != null && texts.size() > 1) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }
}
