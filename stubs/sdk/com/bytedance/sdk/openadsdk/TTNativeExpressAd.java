// Stand-in for the ad SDK's banner ("express") ad (com.bytedance.sdk.openadsdk, not served).
// getExpressAdView is a view showing the word "Ad" sized as the slot asked (dp) and a close
// button. render() reports onRenderSuccess on the main looper (onRenderFail once destroyed);
// onAdShow comes when the view is on screen, onAdClicked on a tap, and the close button reports
// the dislike callback's onSelected.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a local view instead of rendering a served ad template, so rendering fails only after
 * destroy.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot slot;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StandInAdView view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new StandInAdView(context, "×");
        float density = context.getResources().getDisplayMetrics().density;
        int w = slot.width > 0 ? (int) (slot.width * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        int h = slot.height > 0 ? (int) (slot.height * density) : (int) (60 * density);
        view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        view.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, getInteractionType());
                }
            }
        });
        view.corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislike != null) {
                    dislike.onSelected(0, "关闭");
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null && !destroyed) {
                    listener.onAdShow(view, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Always the browser type here; the real SDK reports the type of the ad it loaded.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here; the real SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    /** The stand-in's ads never download an app. */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (destroyed) {
                    listener.onRenderFail(view, "ad destroyed", 1);
                } else {
                    listener.onRenderSuccess(view, slot.width, slot.height);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
