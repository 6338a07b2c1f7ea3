// Stand-in for the ad SDK's constants (com.bytedance.sdk.openadsdk, not served).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int HORIZONTAL = 2;
    int VERTICAL = 1;

    /** What a click on the ad does: open a page, or download an app. */
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes {
        HOME_OPEN_BONUS, GAME_MORE_OPPORTUNITIES, CUSTOMIZE_SCENES
    }
}
