// Stand-in for the ad SDK's init settings (com.bytedance.sdk.openadsdk, not served).
package com.bytedance.sdk.openadsdk;

/**
 * Holds only app id and name; the real builder has more.
 */
public class TTAdConfig {
    String appId;
    String appName;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
