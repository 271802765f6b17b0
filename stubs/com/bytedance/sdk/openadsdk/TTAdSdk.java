// Stand-in for the ad SDK's entry point (the ad SDK is not served): no ad service, every request is
// filled locally with a plain placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * init keeps the application context; getAdManager hands out the one manager.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
