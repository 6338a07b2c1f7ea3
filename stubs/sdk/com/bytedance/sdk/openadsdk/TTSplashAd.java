// Stand-in for the ad SDK's splash ad (com.bytedance.sdk.openadsdk, not served).
// Its view shows the word "Ad" with a skip button. Once the view is on screen it reports
// onAdShow and counts SHOW_MS down: the skip button reports onAdSkip, a tap on the ad onAdClicked,
// the end of the time onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    public static final long SHOW_MS = 5000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StandInAdView view;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context) {
        this.context = context;
    }

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (!over) {
                over = true;
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }
        }
    };

    public View getSplashView() {
        if (view == null) {
            view = new StandInAdView(context, "跳过");
            // the splash fills the container it is added to
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.corner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!over) {
                        over = true;
                        handler.removeCallbacks(timeOver);
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }
                }
            });
            view.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(view, getInteractionType());
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // posted: the caller sets its listener right after adding the view
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdShow(view, getInteractionType());
                            }
                            handler.postDelayed(timeOver, SHOW_MS);
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(timeOver);
                }
            });
        }
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /** The stand-in's ads never download an app. */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }
}
