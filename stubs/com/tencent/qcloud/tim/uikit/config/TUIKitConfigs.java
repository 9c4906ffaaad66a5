// Stand-in for TUIKit's TUIKitConfigs.
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private final GeneralConfig mGeneralConfig = new GeneralConfig();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public GeneralConfig getGeneralConfig() {
        return mGeneralConfig;
    }

    /** The stand-in's chat has no group live entry, so there is nothing to switch. */
    public void setEnableGroupLiveEntry(boolean enable) {
    }
}
