// Stand-in for the ad SDK's "close this ad" callback (com.bytedance.sdk.openadsdk, not served).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        /** The user closed the ad; the caller removes its view. */
        void onSelected(int position, String value);

        void onCancel();
    }
}
