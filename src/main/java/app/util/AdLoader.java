/*
 * Requests a native express ad for the given code id and puts the first returned ad's view into
 * the frame layout, hiding the layout when loading fails or returns nothing.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads one list ad into an ad row's container: the container is shown with the ad once it
 * arrives, and stays hidden when no ad comes.
 */
public class AdLoader {

    public void loadAd(Context context, String codeId, final FrameLayout adLayout) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.logError("AdLoader", message);
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is handled as an error, so the layout is emptied and hidden
                // just as on a failure.
                if (ads == null || ads.isEmpty()) {
                    onError(0, "no ad");
                    return;
                }
                // Old views are removed first so a reload replaces the earlier ad instead of
                // stacking another; only the first ad of the list is shown.
                adLayout.removeAllViews();
                adLayout.addView(ads.get(0).getExpressAdView());
                adLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
