/*
 * Loads one Pangle template banner into a FrameLayout and replaces any earlier ad view there.
 * getTodayOneBanner builds an AdSlot from the BaseAd key and size, then loads asynchronously. On
 * load it attaches the interaction and dislike listeners and calls render. A successful render
 * adds the ad view at index 0 under AD_VIEW_TAG. Load errors, empty results and render failures
 * all go through onFail, which clears and hides the container and then tells adCallback.
 */
package com.quaravel.jbvideo.ui.bwad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quaravel.jbvideo.model.BaseAd;
import com.quaravel.jbvideo.ui.utils.MyToash;

import java.util.List;

/**
 * 穿山甲横幅（模板）广告：以 ad_android_key 为代码位，按 BaseAd 的宽高（dp）请求，
 * 渲染成功后放进容器；加载或渲染失败、用户关闭时收起容器，失败时回调 adCallback。
 * 正方形小广告（IS_SQUARE）按容器的 150×100dp 请求，并保留容器里原有的关闭按钮。
 */
public class TTAdShow {
    /**
     * Marks the single ad view inside a container. WebAdshow uses the same tag, so either kind of
     * ad replaces the other.
     */
    static final String AD_VIEW_TAG = "TTAdShow";
    private final Activity activity;
    private final int type;
    private final BaseAd baseAd;
    private final BaseAd.AdCallback adCallback;

    public TTAdShow(Activity activity, int type, BaseAd baseAd) {
        this(activity, type, baseAd, null);
    }

    public TTAdShow(Activity activity, int type, BaseAd baseAd, BaseAd.AdCallback adCallback) {
        this.activity = activity;
        this.type = type;
        this.baseAd = baseAd;
        this.adCallback = adCallback;
    }

    public void getTodayOneBanner(final FrameLayout container) {
        // Square ads ignore BaseAd's size and ask for 150×100; every other type passes ad_width
        // and ad_height straight through.
        float width = type == BaseAd.IS_SQUARE ? 150 : baseAd.getAd_width();
        float height = type == BaseAd.IS_SQUARE ? 100 : baseAd.getAd_height();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(baseAd.getAd_android_key())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                MyToash.Log("TTAdShow", "onError " + code + " " + message);
                onFail(container);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is treated the same as a load error.
                if (ads == null || ads.isEmpty()) {
                    onFail(container);
                    return;
                }
                // Only the first ad is used, which matches the requested count of 1.
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onFail(container);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The render can finish after the screen has started closing. In that case
                        // the ad is destroyed and never attached.
                        if (activity.isFinishing()) {
                            ad.destroy();
                            return;
                        }
                        removeAdView(container);
                        view.setTag(AD_VIEW_TAG);
                        // A view can have only one parent, so it is detached from any previous
                        // parent before adding. Otherwise addView throws IllegalStateException.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        // Index 0 places the ad under any views already in the container, such as
                        // the square ad's close button.
                        container.addView(view, 0);
                    }
                });
                // Dismissing the ad through the dislike menu hides the container and destroys the
                // ad. Unlike a failure, it does not call adCallback.
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        removeAdView(container);
                        container.setVisibility(View.GONE);
                        ad.destroy();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Rendering is asynchronous and ends in onRenderSuccess or onRenderFail above.
                ad.render();
            }
        });
    }

    /**
     * Removes only the tagged ad view and then hides the whole container; adCallback is optional.
     */
    private void onFail(FrameLayout container) {
        removeAdView(container);
        container.setVisibility(View.GONE);
        if (adCallback != null) {
            adCallback.onAdError();
        }
    }

    /**
     * Leaves every other child of the container in place, and does nothing if no tagged view is
     * found.
     */
    static void removeAdView(FrameLayout container) {
        View old = container.findViewWithTag(AD_VIEW_TAG);
        if (old != null) {
            container.removeView(old);
        }
    }
}
