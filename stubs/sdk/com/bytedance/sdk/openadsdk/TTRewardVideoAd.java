// Stand-in for the ad SDK's rewarded video (com.bytedance.sdk.openadsdk, not served).
// showRewardVideoAd opens a full-screen dialog showing the word "Ad" and reports onAdShow; the
// "video" plays for PLAY_MS, then reports onVideoComplete and onRewardVerify and the dialog
// closes (onAdClose). The skip button ends it early with onSkippedVideo and no reward; a tap on
// the ad reports onAdVideoBarClick. Shown on a finishing activity it reports onVideoError.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTRewardVideoAd {
    public static final long PLAY_MS = 5000;
    /** getRewardVideoAdType: a plain video ad. */
    public static final int REWARD_VIDEO_AD_TYPE_VIDEO = 0;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final transient Handler handler = new Handler(Looper.getMainLooper());
    private transient RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public int getRewardVideoAdType() {
        return REWARD_VIDEO_AD_TYPE_VIDEO;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads never download an app. */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        final RewardAdInteractionListener l = listener;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (l != null) {
                l.onVideoError();
            }
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        StandInAdView view = new StandInAdView(activity, "跳过");
        dialog.setContentView(view);
        dialog.setCancelable(false);
        final Runnable complete = new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onVideoComplete();
                    l.onRewardVerify(true, 1, "reward", 0, "");
                }
                dialog.dismiss();
            }
        };
        view.corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(complete);
                if (l != null) {
                    l.onSkippedVideo();
                }
                dialog.dismiss();
            }
        });
        view.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onAdVideoBarClick();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(complete);
                if (l != null) {
                    l.onAdClose();
                }
            }
        });
        dialog.show();
        if (l != null) {
            l.onAdShow();
        }
        handler.postDelayed(complete, PLAY_MS);
    }
}
