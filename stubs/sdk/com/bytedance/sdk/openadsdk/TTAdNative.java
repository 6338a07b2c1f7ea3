// Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk, not served).
// Ad services are not rebuilt: a load with a code id answers, on the main looper, with a local ad
// whose view shows the word "Ad"; a load without a code id answers onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    /** Error code of a request without a code id. */
    public static final int ERROR_NO_CODE_ID = 40004;
    /** How long a rewarded video takes to load, as over a network. */
    public static final long REWARD_LOAD_MS = 2000;

    final transient Context context;
    final transient Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private boolean refused(final AdSlot slot, final ErrorSink sink) {
        if (slot == null || TextUtils.isEmpty(slot.codeId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sink.onError(ERROR_NO_CODE_ID, "code id is empty");
                }
            });
            return true;
        }
        return false;
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    /** The ad arrives at once, so the timeout never runs out. */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        if (refused(slot, new ErrorSink() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        })) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    /** Loaded after REWARD_LOAD_MS, then cached, each in its own main-looper turn. */
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        if (refused(slot, new ErrorSink() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        })) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                    }
                });
            }
        }, REWARD_LOAD_MS);
    }

    /** Banner-sized ads, slot.adCount of them; each must be render()ed before it shows. */
    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        if (refused(slot, new ErrorSink() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        })) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }
}
